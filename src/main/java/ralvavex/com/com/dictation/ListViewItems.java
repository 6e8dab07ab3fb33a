/*
 * Holder for one list entry: strings for title, text, audio and image links, ids, year and genre,
 * plus an int image value. Values are read and written only through getters and setters, which
 * store what they are given without checks.
 */
package ralvavex.com.com.dictation;

public class ListViewItems {
	private String tieu_de;
	private String text;
	private String link_mp3;
	private int ten_anh;
	private String thich;
	private String bang;
	private String link_image;
	private String row_id;
	private String id_book;
	private String book_year;
	private String book_gen;

	public String getBang() {
		return bang;
	}

	public void setBang(String s) {
		this.bang = s;
	}

	public void set_text(String to_set_text) {
		text = to_set_text;

	}

	public String getText() {
		return text;
	}

	public void setLink_mp3(String link) {
		link_mp3 = link;

	}

	public String getLink_mp3() {
		return link_mp3;

	}

	public String getBook_gen() {
		return book_gen;
	}

	public void setBook_gen(String book_gen) {
		this.book_gen = book_gen;
	}

	public String getBook_year() {
		return book_year;
	}

	public void setBook_year(String book_year) {
		this.book_year = book_year;
	}

	public String getLink_image() {
		return link_image;
	}

	public void setLink_image(String link_image) {
		this.link_image = link_image;
	}

	public String getId_book() {
		return id_book;
	}

	public void setId_book(String id_book) {
		this.id_book = id_book;
	}

	public String getRow_id() {
		return row_id;
	}

	public void setRow_id(String row_id) {
		this.row_id = row_id;
	}

	/**
	 * All fields stay null, and ten_anh stays 0, until their setters run.
	 */
	public ListViewItems() {
		super();
	}

	/**
	 * Sets only ten_anh, tieu_de and thich; every other field stays null until set.
	 */
	public ListViewItems(int aTen_anh
			, String aTieu_de
			, String aThich) {
		super();
		ten_anh = aTen_anh;
		tieu_de = aTieu_de;
		thich = aThich;
	}

	public int getTen_anh() {
		return ten_anh;
	}

	public void setTen_anh(int ten_anh) {
		this.ten_anh = ten_anh;
	}

	public String getTieu_de() {
		return tieu_de;
	}

	public void setTieu_de(String tieu_de) {
		this.tieu_de = tieu_de;
	}

	public String getThich() {
		return thich;
	}

	public void setThich(String thich) {
		this.thich = thich;
	}

}
