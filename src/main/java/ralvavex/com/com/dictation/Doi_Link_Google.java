/*
 * Rewrites an audio link by swapping one fixed URL prefix for another; null or empty input gives
 * an empty string.
 */
package ralvavex.com.com.dictation;

public class Doi_Link_Google {
	private final String link_driver = "https://googledrive.com/host/DRIVE_FOLDER_ID/";
	private final String link_cu = "http://www.talkenglish.com/Audio/";

	public Doi_Link_Google() {
		super();

	}

	public String chuyen_link(String link_in) {
		String link_out;
		if (link_in == null || link_in.isEmpty()) {
			link_out = "";
		} else {
			link_out = link_in.replace(link_cu, link_driver);

		}
		return link_out;
	}

}
