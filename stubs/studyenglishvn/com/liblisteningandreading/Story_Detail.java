/* Stand-in for the Advanced listening and reading screen, a module whose code is not in this source. */
package studyenglishvn.com.liblisteningandreading;

public class Story_Detail extends standin.Module_Screen {
    public Story_Detail() {
        super("Advanced listening and reading");
    }
}
