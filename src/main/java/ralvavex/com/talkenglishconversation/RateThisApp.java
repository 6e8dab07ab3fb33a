/*
 * Decides when to ask for a rating from three values kept in the private "RateThisApp"
 * preferences: first launch time, launch count and an opt-out flag. onStart must run on each
 * launch to record the time once and raise the count; showRateDialogIfNeeded then compares both
 * with sConfig and shows the dialog when either threshold is met. The dialog's buttons write back
 * to the same preferences: rating or declining sets the opt-out for good, while Later restarts
 * both counters.
 */
package ralvavex.com.talkenglishconversation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Asks the user to rate the app once it was installed Config's days ago or launched Config's times.
 * onStart counts the launches; "Later" starts the days again, "No, thanks" stops asking.
 */
public class RateThisApp {
    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    private static final String KEY_OPT_OUT = "rta_opt_out";

    /**
     * Defaults to 7 days or 10 launches until init replaces it; the check reads sConfig on every
     * call, so init must run before the first check to take effect.
     */
    private static Config sConfig = new Config(7, 10);

    public static void init(Config config) {
        sConfig = config;
    }

    /** Call from the main screen's onStart: stores the first launch date and counts this launch. */
    public static void onStart(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // 0 means no date was ever stored, so the first launch time is written once and never
        // overwritten by later launches.
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, new Date().getTime());
        }
        // The count is read from the stored preferences before this edit, so a missing count
        // starts at 0 and the first launch stores 1.
        editor.putInt(KEY_LAUNCH_TIMES, pref.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    public static boolean showRateDialogIfNeeded(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Once opted out, no count or date is even read and the method always returns false.
        if (pref.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        // With no stored date the default is now, so days comes out 0; a date stored 8 days ago
        // gives 8, which passes the default of 7.
        long days = TimeUnit.MILLISECONDS.toDays(new Date().getTime() - pref.getLong(KEY_INSTALL_DATE, new Date().getTime()));
        // Either condition alone is enough: with the defaults, 10 launches on day 0 or 7 days
        // after a single launch both show the dialog.
        if (pref.getInt(KEY_LAUNCH_TIMES, 0) >= sConfig.mCriteriaLaunchTimes || days >= sConfig.mCriteriaInstallDays) {
            showRateDialog(context);
            return true;
        }
        return false;
    }

    public static void showRateDialog(final Context context) {
        final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you mind taking a moment to rate it? Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                        // Set after either intent starts, so a user who went to rate is not asked
                        // again.
                        pref.edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Resets the day count and the launch count, so the dialog returns only
                        // after a full threshold passes again.
                        pref.edit().putLong(KEY_INSTALL_DATE, new Date().getTime()).putInt(KEY_LAUNCH_TIMES, 0).apply();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        pref.edit().putBoolean(KEY_OPT_OUT, true).apply();
                    }
                })
                .show();
    }

    /** Days since the first launch and number of launches after which the dialog shows. */
    public static class Config {
        private final int mCriteriaInstallDays;
        private final int mCriteriaLaunchTimes;

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            mCriteriaInstallDays = criteriaInstallDays;
            mCriteriaLaunchTimes = criteriaLaunchTimes;
        }
    }
}
