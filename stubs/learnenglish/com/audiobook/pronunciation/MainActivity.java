/* Stand-in for the Pronunciation screen, a module whose code is not in this source. */
package learnenglish.com.audiobook.pronunciation;

public class MainActivity extends standin.Module_Screen {
    public MainActivity() {
        super("Pronunciation");
    }
}
