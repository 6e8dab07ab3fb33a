/* Stand-in for the Classic audiobooks screen, a module whose code is not in this source. */
package audiobookplay.com.audiobook.classicbooks.classicaudiobooks;

public class MainActivity extends standin.Module_Screen {
    public MainActivity() {
        super("Classic audiobooks");
    }
}
