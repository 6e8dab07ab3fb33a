/*
 * Holds app-wide static strings: a host address and store name, key names for book fields, genre
 * labels, and the selected genre in typebook.
 */
package ralvavex.com.talkenglishconversation;

public class ConfigSetting {
	/**
	 * Every field here is public, static and non-final, so any code can reassign it and the change
	 * is seen process-wide.
	 */
	public static String Host = "http://www.bookstore.example";
	public static String Store = "samplestore";
	/**
	 * These values are short identifiers named after book fields, in the form used for keys.
	 */
	public static String URL_BOOK = "url_book";
	public static String TITLE_BOOK = "title_book";
	public static String DESC_BOOK = "desc_book";
	public static String ID_BOOK = "id_book";
	public static String AUTHOR = "author";
	public static String LIKE = "like";
	public static String GENE_BOOK = "gene_book";
	public static String TEXT_BOOK = "text_book";
	/**
	 * Genre labels; most are spelled with underscores instead of spaces, while Non_fiction keeps
	 * its hyphen.
	 */
	public static String Non_fiction = "Non-fiction";
	public static String Fiction = "Fiction";
	public static String Philosophy = "Philosophy";
	public static String Art = "";
	public static String Ancient_Texts = "Ancient_Texts";
	public static String Animals = "Animals";
	
	public static String Fantasy = "Fantasy";
	public static String Advice = "Advice";
	public static String Poetry = "Poetry";
	public static String History = "History";
	public static String Literature = "Literature";
	public static String Short_stories = "Short_stories";
	public static String Science_fiction = "Science_fiction";
	public static String Mystery = "Mystery";
	public static String Teen_Young_adult = "Teen_Young_adult";
	public static String Religion = "Religion";
	public static String Humor = "Humor";
	public static String Historical_Fiction = "Historical_Fiction";
	public static String Comedy = "Comedy";
	public static String Adventure = "Adventure";
	public static String Children = "Children";
	public static String Romance = "Romance";
	public static String Fairy_tales = "Fairy_tales";
	
	
	
	/**
	 * Starts out pointing at the Children label, "Children", and can be reassigned at runtime to
	 * pick another genre.
	 */
	public static String typebook = Children;
	public static String ID = "";
	public static String testdevice = "";
}
