/*
 * Plain holder of six private String fields behind getters and setters, with no checks, so each
 * value is null until set and is returned exactly as stored.
 */
package ralvavex.com.com.model;

public class Mix_Note {
    private String row_id;
    private String title_note;
    /**
     * The two audio link fields and the name field are independent; setting one leaves the others
     * as they were.
     */
    private String link_audio_note;
    private String link_audio_note2;
    private String name_audio_note;
    private String text_note;

    /**
     * The name_audio_note accessors come first, ahead of row_id, unlike the field order.
     */
    public String getName_audio_note() {
        return name_audio_note;
    }

    public void setName_audio_note(String name_audio_note) {
        this.name_audio_note = name_audio_note;
    }

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getTitle_note() {
        return title_note;
    }

    public void setTitle_note(String title_note) {
        this.title_note = title_note;
    }

    public String getLink_audio_note() {
        return link_audio_note;
    }

    public void setLink_audio_note(String link_audio_note) {
        this.link_audio_note = link_audio_note;
    }

    public String getLink_audio_note2() {
        return link_audio_note2;
    }

    public void setLink_audio_note2(String link_audio_note2) {
        this.link_audio_note2 = link_audio_note2;
    }

    public String getText_note() {
        return text_note;
    }

    public void setText_note(String text_note) {
        this.text_note = text_note;
    }
}
