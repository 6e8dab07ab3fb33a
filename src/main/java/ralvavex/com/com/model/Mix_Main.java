/*
 * Plain holder of twelve private String fields behind getters and setters, with no checks or
 * conversion; every field is null until its setter runs.
 */
package ralvavex.com.com.model;

public class Mix_Main {
    /**
     * id and row_id are two independent fields; nothing here keeps them in step.
     */
    private  String id;
    private  String row_id;
    private  String loai;
    private  String main_title;
    /**
     * Image values come in three fields, link_image, link_image2 and name_image, and each is set
     * on its own.
     */
    private  String link_image;
    private  String link_image2;
    private  String name_image;
    /**
     * Audio values mirror the image trio: two link fields and a name, none of them derived from
     * another.
     */
    private  String link_audio;
    private  String link_audio2;
    private  String name_audio;
    /**
     * thich and vote are Strings, so comparing or counting with them means parsing or string
     * comparison by the caller.
     */
    private  String thich;
    private  String vote;

    public String getLoai() {
        return loai;
    }

    public void setLoai(String loai) {
        this.loai = loai;
    }

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    /**
     * getId returns id, not row_id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMain_title() {
        return main_title;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public String getLink_image() {
        return link_image;
    }

    public void setLink_image(String link_image) {
        this.link_image = link_image;
    }

    public String getLink_image2() {
        return link_image2;
    }

    public void setLink_image2(String link_image2) {
        this.link_image2 = link_image2;
    }

    public String getName_image() {
        return name_image;
    }

    public void setName_image(String name_image) {
        this.name_image = name_image;
    }

    public String getLink_audio() {
        return link_audio;
    }

    public void setLink_audio(String link_audio) {
        this.link_audio = link_audio;
    }

    public String getLink_audio2() {
        return link_audio2;
    }

    public void setLink_audio2(String link_audio2) {
        this.link_audio2 = link_audio2;
    }

    public String getName_audio() {
        return name_audio;
    }

    public void setName_audio(String name_audio) {
        this.name_audio = name_audio;
    }

    public String getThich() {
        return thich;
    }

    public void setThich(String thich) {
        this.thich = thich;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }
}
