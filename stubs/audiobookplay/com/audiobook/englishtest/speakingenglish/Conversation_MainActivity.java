/* Stand-in for the English test screen, a module whose code is not in this source. */
package audiobookplay.com.audiobook.englishtest.speakingenglish;

public class Conversation_MainActivity extends standin.Module_Screen {
    public Conversation_MainActivity() {
        super("English test");
    }
}
