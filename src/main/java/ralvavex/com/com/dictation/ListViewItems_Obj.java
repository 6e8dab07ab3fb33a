/*
 * Plain holder of three strings, a title, an intro text and a row id. Each is null until its
 * setter runs and is stored without checks.
 */
package ralvavex.com.com.dictation;

public class ListViewItems_Obj {
    private String tieu_de;
    private String text_gioi_thieu;
    private String row_id;

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getTieu_de() {
        return tieu_de;
    }

    public void setTieu_de(String tieu_de) {
        this.tieu_de = tieu_de;
    }

    public String getText_gioi_thieu() {
        return text_gioi_thieu;
    }

    public void setText_gioi_thieu(String text_gioi_thieu) {
        this.text_gioi_thieu = text_gioi_thieu;
    }
}
