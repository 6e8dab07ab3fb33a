/*
 * Activity subclass that only adds two public fields for subclasses to share.
 */
package ralvavex.com.com.dictation;

import android.app.Activity;

public class BaseActivity extends Activity {

	public  String key = "123456";
	public int co_click_quang_cao=0;
}
