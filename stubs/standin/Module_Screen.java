/*
 * Base of the stand-ins for screens of other modules whose code is not in this source: each shows
 * only a text that names the module it stands for.
 */
package standin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Module_Screen extends Activity {
    private final String module;

    protected Module_Screen(String module) {
        this.module = module;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(module + " (module not in this source)");
        text.setPadding(32, 32, 32, 32);
        setContentView(text);
    }
}
