package ralvavex.com.com.thuongdung;

import android.view.View;

import ralvavex.com.com.dictation.Base_Story;

/**
 * Common helpers ("thuong dung"): the panel slide open and shut is the player's own
 * (Base_Story.expand_view / collapse_view).
 */
public class Thuong_Dung {

	public static void expand_view(View v) {
		Base_Story.expand_view(v);
	}

	public static void collapse_view(View v) {
		Base_Story.collapse_view(v);
	}
}
