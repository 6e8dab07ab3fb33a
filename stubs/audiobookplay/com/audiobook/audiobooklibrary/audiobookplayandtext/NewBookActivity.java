/* Stand-in for the Audiobook library screen, a module whose code is not in this source. */
package audiobookplay.com.audiobook.audiobooklibrary.audiobookplayandtext;

public class NewBookActivity extends standin.Module_Screen {
    public NewBookActivity() {
        super("Audiobook library");
    }
}
