/*
 * An activity that only runs the base onCreate and never sets a layout.
 */
package ralvavex.com.talkenglishconversation;

import android.app.Activity;
import android.os.Bundle;

public class ReplaceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
