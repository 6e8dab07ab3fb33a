/*
 * Holds small string helpers for the conversation player.
 */
package ralvavex.com.conversation;

/**
 * Common helpers of the conversation player.
 */
public class Thuong_Dung {

    /**
     * The PDF of a story has the name of its audio file with ".pdf" in place of the extension, e.g.
     * "http://host/audio/conversation.mp3" gives "conversation.pdf".
     */
    public String get_name_pdf(String link) {
        String name = link.substring(link.lastIndexOf("/") + 1);
        // The check is > 0, so a name such as ".mp3" that only starts with a dot keeps its whole
        // name and gives ".mp3.pdf"; a name with no dot gives "name.pdf".
        if (name.lastIndexOf(".") > 0) {
            name = name.substring(0, name.lastIndexOf("."));
        }
        return name + ".pdf";
    }
}
