/* Stand-in for the English listening radio screen, a module whose code is not in this source. */
package lettalkenglish.com.englishlisten;

public class MainActivityty extends standin.Module_Screen {
    public MainActivityty() {
        super("English listening radio");
    }
}
