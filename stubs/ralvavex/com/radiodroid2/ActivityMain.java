/* Stand-in for the Internet radio screen, a module whose code is not in this source. */
package ralvavex.com.radiodroid2;

public class ActivityMain extends standin.Module_Screen {
    public ActivityMain() {
        super("Internet radio");
    }
}
