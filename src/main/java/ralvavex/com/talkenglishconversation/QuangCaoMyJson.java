/*
 * Plain holder of six public string fields, each with a getter and a setter. The visibility value
 * is kept as text in vi and is read and written through getVisible and setVisible.
 */
package ralvavex.com.talkenglishconversation;

public class QuangCaoMyJson {
	
	/**
	 * The fields are public, so they can be set directly as well as through the setters.
	 */
	public String title_app, pakage_name_app, name_button, text_desc_app,
			url_image_icon,vi;

	public String getVisible() {
		return vi;
	}

	public void setVisible(String vi) {
		this.vi = vi;
	}

	public String getTitle_app() {
		return title_app;
	}

	public String getPakage_name_app() {
		return pakage_name_app;
	}

	public String getName_button() {
		return name_button;
	}

	public String getText_desc_app() {
		return text_desc_app;
	}

	public String getUrl_image_icon() {
		return url_image_icon;
	}

	public void setTitle_app(String title_app) {
		this.title_app = title_app;
	}

	public void setPakage_name_app(String pakage_name_app) {
		this.pakage_name_app = pakage_name_app;
	}

	public void setName_button(String name_button) {
		this.name_button = name_button;
	}

	public void setText_desc_app(String text_desc_app) {
		this.text_desc_app = text_desc_app;
	}

	public void setUrl_image_icon(String url_image_icon) {
		this.url_image_icon = url_image_icon;
	}
}
