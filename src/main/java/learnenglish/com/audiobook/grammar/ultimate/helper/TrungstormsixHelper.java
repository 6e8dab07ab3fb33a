/*
 * Gathers the small services the grammar screens share: default shared preferences, short toasts,
 * a connectivity check, and background drawables looked up by name. Each instance holds the
 * context it was built with and uses it for all of these.
 */
package learnenglish.com.audiobook.grammar.ultimate.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Shared helper of the grammar screens: preferences, toasts, the connection check and the
 * background drawables bg_0, bg_1 ... named by their index.
 */
public class TrungstormsixHelper {
    private final Context context;
    /**
     * These are the app's default preferences, so keys such as the test scores are visible to any
     * other code that uses the default preferences.
     */
    private final SharedPreferences pref;

    public TrungstormsixHelper(Context context) {
        this.context = context;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isInternetConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public Drawable getBgResource(int i) {
        // The drawable is found by the name "bg_" + i, so bg_3 must exist for i = 3; getIdentifier
        // returns 0 when no such drawable exists.
        int id = context.getResources().getIdentifier("bg_" + i, "drawable", context.getPackageName());
        return context.getResources().getDrawable(id);
    }

    /** Pop-up ads are for the free version only. */
    public boolean isShowPopup() {
        return !AppConfig.IS_PRO;
    }

    public int getIntPref(String key, int defaultValue) {
        return pref.getInt(key, defaultValue);
    }

    public void setIntPref(String key, int value) {
        // apply writes to disk in the background, and reads in this process see the new value at
        // once.
        pref.edit().putInt(key, value).apply();
    }

    public void setLongPref(String key, long value) {
        pref.edit().putLong(key, value).apply();
    }
}
