/*
 * Activity that loads the native hello-jni library when the class initializes. On create, it runs
 * two MCrypt calls whose results are only printed or dropped, and it sets no content view.
 */
package ralvavex.com.com.dictation;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import ralvavex.com.talkenglishconversation.MCrypt;

public class HelloJni extends Activity
{

    /* Native method from the 'hello-jni' library.
     */
    public native String  stringFromJNI();

    /* Another native method declaration.
     */
    public native String  unimplementedStringFromJNI();

    /* Loads the 'hello-jni' library when the class is initialized.
     */
    static {
        System.loadLibrary("hello-jni");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        MCrypt mc=new MCrypt();
        try {
            // The decrypt result is wrapped in a String and discarded. Any exception is caught and
            // printed, so the second call still runs.
            new String(mc.decrypt("fd0734499e40eb593ebe22fc2c99c15090ffb427450f08284cd8ffd25dadeb30f46edfe907331fa88f2010b355084b15e467d9c32b6693c34c401622b06bd7db27edc08e9e93b530e75173510dba56609c7d2380ac6ab85ba0d2309d1e967d09c3d6b73482655f36d18c8d79741782db1d239eacac7239c160f555cb97787169db0af47cf9c31ede497fc137809de766a09ad68d911f43c097fd7a104134825fedd62de50e152029cd5a35528f83ab7fa14757a8a3f86dfd33db3128ecc5ae1f"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String key;
            // The encrypt output is written to standard output and to the debug log under the tag
            // test.
            key = new String(mc.encrypt("1"));
            System.out.print(key);
            Log.d("test",key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
