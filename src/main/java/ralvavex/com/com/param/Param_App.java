/*
 * Holds the settings parsed from the server reply: the app status, and the title and link of one
 * promoted app.
 */
package ralvavex.com.com.param;

/**
 * Settings read from the server: the app's status and the app it promotes.
 */
public class Param_App {
    private String status_app;
    private String title_app_quang_cao_1;
    private String link_app_quang_cao_1;

    public String getStatus_app() {
        return status_app;
    }

    public void setStatus_app(String status_app) {
        this.status_app = status_app;
    }

    public void setTitle_app_quang_cao_1(String title_app_quang_cao_1) {
        this.title_app_quang_cao_1 = title_app_quang_cao_1;
    }

    public String getLink_app_quang_cao_1() {
        return link_app_quang_cao_1;
    }

    public void setLink_app_quang_cao_1(String link_app_quang_cao_1) {
        this.link_app_quang_cao_1 = link_app_quang_cao_1;
    }
}
