/*
 * Same shape as Mix_Ch: four private String fields behind plain getters and setters, with no
 * checks or conversion, so values come back exactly as set.
 */
package ralvavex.com.com.model;

public class Mix_Ch_Tow {
    /**
     * row_id is a String; nothing here parses or checks it, and it is null until setRow_id runs.
     */
    private String row_id;
    private String tieu_de_trac_nghiem;
    private String cau_hoi_trac_nghiem;
    private String tra_loi_trac_nghiem;

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getTieu_de_trac_nghiem() {
        return tieu_de_trac_nghiem;
    }

    public void setTieu_de_trac_nghiem(String tieu_de_trac_nghiem) {
        this.tieu_de_trac_nghiem = tieu_de_trac_nghiem;
    }

    public String getCau_hoi_trac_nghiem() {
        return cau_hoi_trac_nghiem;
    }

    public void setCau_hoi_trac_nghiem(String cau_hoi_trac_nghiem) {
        this.cau_hoi_trac_nghiem = cau_hoi_trac_nghiem;
    }

    public String getTra_loi_trac_nghiem() {
        return tra_loi_trac_nghiem;
    }

    public void setTra_loi_trac_nghiem(String tra_loi_trac_nghiem) {
        this.tra_loi_trac_nghiem = tra_loi_trac_nghiem;
    }
}
