/*
 * Plain data holder for one speaking row; id_content can only be set, while title, content and
 * link_audio each have a getter and setter.
 */
package ralvavex.com.talkenglishconversation;

/**
 * One row of speaking_basic: a lesson's title row (id_content 1) or one of its lines.
 */
public class Speaking_Basic {
    private String title;
    /**
     * Set by whoever fills the row; nothing in this class reads it back.
     */
    private int id_content;
    private String content;
    /**
     * Audio location kept exactly as read from the row, with no checks.
     */
    private String link_audio;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId_content(int id_content) {
        this.id_content = id_content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink_audio() {
        return link_audio;
    }

    public void setLink_audio(String link_audio) {
        this.link_audio = link_audio;
    }
}
