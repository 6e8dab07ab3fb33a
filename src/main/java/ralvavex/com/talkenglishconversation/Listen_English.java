/*
 * Holds one listening lesson as plain mutable fields filled through setters; title can be set but
 * has no getter, the other four have both.
 */
package ralvavex.com.talkenglishconversation;

/**
 * One row of listen_english: a listening lesson with its questions, answers and transcript.
 */
public class Listen_English {
    private String title;
    /**
     * Question text of the lesson, kept exactly as read from the row with no parsing.
     */
    private String cauhoi;
    private String traloi;
    private String conversation;
    /**
     * Audio location exactly as stored in the row; nothing here checks, resolves or downloads it.
     */
    private String link_audio;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCauhoi() {
        return cauhoi;
    }

    public void setCauhoi(String cauhoi) {
        this.cauhoi = cauhoi;
    }

    public String getTraloi() {
        return traloi;
    }

    public void setTraloi(String traloi) {
        this.traloi = traloi;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public String getLink_audio() {
        return link_audio;
    }

    public void setLink_audio(String link_audio) {
        this.link_audio = link_audio;
    }
}
