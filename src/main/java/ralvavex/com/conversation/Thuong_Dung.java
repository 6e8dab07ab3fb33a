package ralvavex.com.conversation;

import android.view.View;

/**
 * Common helpers of the conversation player; the panel slide open and shut is the player's own.
 */
public class Thuong_Dung {

    public static void expand_view(View v) {
        Base_Story.expand_view(v);
    }

    public static void collapse_view(View v) {
        Base_Story.collapse_view(v);
    }

    /**
     * The PDF of a story has the name of its audio file with ".pdf" in place of the extension, e.g.
     * "http://host/audio/conversation.mp3" gives "conversation.pdf".
     */
    public String get_name_pdf(String link) {
        String name = link.substring(link.lastIndexOf("/") + 1);
        if (name.lastIndexOf(".") > 0) {
            name = name.substring(0, name.lastIndexOf("."));
        }
        return name + ".pdf";
    }
}
