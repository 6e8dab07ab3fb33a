/*
 * Holds the data for one list row: a title, a drawable resource id, a progress value, a count text
 * and an audio URL string. It also keeps flags that say whether the counter, the progress bar and
 * the icon should show, and whether the row is a header. Each constructor sets a subset of these
 * and leaves the rest at their defaults. NavDrawerListAdapter_progress reads the title, icon and
 * flags when it draws a row.
 */
package ralvavex.com.talkenglishconversation;

public class NavDrawerItem_progressbar {

	private String title;
	private int icon, progress;
	/**
	 * count starts as the text "0", so a row built without a count shows "0" if its counter is
	 * later made visible.
	 */
	private String count = "0", url_audio;
	// boolen to set visiblity of the counter
	private boolean isCounterVisible = false;
	/**
	 * By default a row shows its progress bar and icon, hides its counter, and is not a header.
	 */
	private boolean isProgressVisible = true;
	private boolean isioconVisible = true;
	private boolean isHeader = false;
	
	public void setHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}

	public boolean getHeader() {
		return this.isHeader;
	}
	
	/**
	 * isIsioconVisible and getisioconVisible read the same flag.
	 */
	public boolean isIsioconVisible() {
		return isioconVisible;
	}

	public void setIsioconVisible(boolean isioconVisible) {
		this.isioconVisible = isioconVisible;
	}

	public boolean getisioconVisible() {
		return this.isioconVisible;
	}
	
	public boolean isProgressVisible() {
		return isProgressVisible;
	}

	public void setProgressVisible(boolean isProgressVisible) {
		this.isProgressVisible = isProgressVisible;
	}

	/**
	 * Returns the same field as isProgressVisible.
	 */
	public boolean getProgressVisibility() {
		return this.isProgressVisible;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public NavDrawerItem_progressbar() {

	}

	/**
	 * This is the constructor the list screens use: count stays "0", progress stays 0, the counter
	 * stays hidden and the progress flag stays true.
	 */
	public NavDrawerItem_progressbar(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public NavDrawerItem_progressbar(String title, int icon,
			boolean isProgressVisible) {

		this.title = title;
		this.icon = icon;
		this.isProgressVisible = isProgressVisible;
	}

	/**
	 * Leaves progress at 0 and the progress flag at its default of true.
	 */
	public NavDrawerItem_progressbar(String title, int icon, String count,
			boolean isCounterVisible) {
		this.title = title;
		this.icon = icon;
		this.count = count;
		this.isCounterVisible = isCounterVisible;
	}

	/**
	 * Leaves the progress flag at its default of true.
	 */
	public NavDrawerItem_progressbar(String title, int icon, int progress,
			String count, boolean isCounterVisible) {
		this.title = title;
		this.icon = icon;
		this.progress = progress;
		this.count = count;
		this.isCounterVisible = isCounterVisible;
	}

	public NavDrawerItem_progressbar(String title, int icon, int progress,
			String count, boolean isCounterVisible, boolean isProgressVisible) {

		this.title = title;
		this.icon = icon;
		this.progress = progress;
		this.count = count;
		this.isCounterVisible = isCounterVisible;
		this.isProgressVisible = isProgressVisible;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIcon() {
		return this.icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getCount() {
		return this.count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public boolean isCounterVisible() {
		return this.isCounterVisible;
	}

	public void setCounterVisible(boolean isCounterVisible) {
		this.isCounterVisible = isCounterVisible;
	}

	public boolean getCounterVisibility() {
		return this.isCounterVisible;
	}
	public String getUrl_audio() {
		return url_audio;
	}
	public void setUrl_audio(String url_audio) {
		this.url_audio = url_audio;
	}
	
}
