/* Stand-in for the Full English listening screen, a module whose code is not in this source. */
package learnenglish.com.audiobook.grammar.listen.englishlisteningfull;

public class ListeningActivity extends standin.Module_Screen {
    public ListeningActivity() {
        super("Full English listening");
    }
}
