/*
 * Holds one row of the nghe_nang_cao or listening table as nine String fields with plain getters
 * and setters. DatabaseHandler_Mix fills them column by column, and the object does no checking,
 * so any field may be null.
 */
package ralvavex.com.com.model;

public class Books {
    /**
     * Fields have package access, so code in the model package can read or write them without the
     * accessors.
     */
    String row_id;
    String id_story;
    String title;
    String loai;
    String link_img;
    String link_mp3;
    String text;
    String thich;
    String them;

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getId_story() {
        return id_story;
    }

    public void setId_story(String id_story) {
        this.id_story = id_story;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLoai() {
        return loai;
    }

    public void setLoai(String loai) {
        this.loai = loai;
    }

    public String getLink_img() {
        return link_img;
    }

    public void setLink_img(String link_img) {
        this.link_img = link_img;
    }

    /**
     * For listening rows this holds the giai_ma output with .mp3 appended; for nghe_nang_cao rows
     * it holds the raw column.
     */
    public String getLink_mp3() {
        return link_mp3;
    }

    public void setLink_mp3(String link_mp3) {
        this.link_mp3 = link_mp3;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getThich() {
        return thich;
    }

    public void setThich(String thich) {
        this.thich = thich;
    }

    public String getThem() {
        return them;
    }

    public void setThem(String them) {
        this.them = them;
    }
}
