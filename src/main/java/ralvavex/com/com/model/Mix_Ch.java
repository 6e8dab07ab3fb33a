/*
 * Plain holder with four private String fields, each with a getter and setter that store and
 * return the value as given, with no checks.
 */
package ralvavex.com.com.model;

public class Mix_Ch {
    /**
     * All fields start null until their setters run.
     */
    private String row_id;
    private String list_ch;
    private String cau_hoi_ch;
    private String tra_loi_ch;

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getList_ch() {
        return list_ch;
    }

    public void setList_ch(String list_ch) {
        this.list_ch = list_ch;
    }

    public String getCau_hoi_ch() {
        return cau_hoi_ch;
    }

    public void setCau_hoi_ch(String cau_hoi_ch) {
        this.cau_hoi_ch = cau_hoi_ch;
    }

    public String getTra_loi_ch() {
        return tra_loi_ch;
    }

    public void setTra_loi_ch(String tra_loi_ch) {
        this.tra_loi_ch = tra_loi_ch;
    }
}
