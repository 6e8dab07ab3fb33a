/*
 * Drives the launcher activity under Robolectric and checks what it starts, shows and hides. Every
 * test first calls start, which builds the activity from a launcher Intent and then waits for its
 * background settings fetch. The fetch either reaches StubServer or fails through an unreachable
 * proxy. The helpers click and withText find views and read the next started Intent. Each test
 * then matches that Intent's component class, extras or data string, or reads the newest dialog
 * from ShadowDialog. Start reuses start, so a change to its waiting steps affects that class too.
 */
package ralvavex.com.talkenglishconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import learnenglish.com.audiobook.grammar.ultimate.englishgrammar.ListTypesActivity;
import ralvavex.com.com.dictation.MainActivity3;
import stubserver.StubServer;

/** The launcher: its start, settings fetch, exit dialog, share and the menu_* handlers. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class MainActivityTest {

    /** Starts the launcher as the system does, with or without the stand-in server, and waits for its settings fetch. */
    static MainActivity start(boolean server) throws Exception {
        // With true, the fetch goes to StubServer; with false, a failing fetch is forced so tests
        // run without network.
        if (server) {
            StubServer.start();
        } else {
            // Routes plain HTTP connections through a proxy on port 1 of the loopback address,
            // where nothing listens, so the settings request fails at once instead of waiting.
            // These properties are never cleared.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "1");
        }
        // An ACTION_MAIN Intent with the launcher category matches how the system starts the app,
        // so onCreate sees the same Intent shape.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        CountDownLatch fetched = new CountDownLatch(1);
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only
        // after every task queued before it has finished. That includes any fetch started during
        // setup.
        AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
        // Fails the test instead of hanging if the queued work takes longer than 20 seconds.
        assertTrue(fetched.await(20, TimeUnit.SECONDS));
        // Runs the main-thread callbacks the finished task posted, such as onPostExecute, before
        // the caller inspects views or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the Intent the click started, or null if none was started; getNextStartedActivity
     * also removes it from the shadow's queue, so each call sees only the newest start.
     */
    static Intent click(MainActivity main, View button) {
        button.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Depth-first, pre-order search for the first TextView (buttons included) whose whole text
     * equals the argument; returns null when no view in the tree matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check in the loop condition stops the loop at once for leaf views, so
        // only ViewGroups are walked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void launcherOpensAndItsButtonsStartTheirScreensWithTheData() throws Exception {
        MainActivity main = start(false);
        // The btn_hai chapter must carry its title and the lesson titles under the MainActivity
        // key names, not only the target class.
        Intent chapter = click(main, main.findViewById(R.id.btn_hai));
        assertEquals(ListConversation.class.getName(), chapter.getComponent().getClassName());
        assertEquals("II. College Life", chapter.getStringExtra(MainActivity.val_tieu_de));
        assertEquals(Arrays.asList("College Life 1", "College Life 2"), chapter.getStringArrayListExtra(MainActivity.val_title));

        // Each row pairs a view id with the activity class its click must start; all are read from
        // one launch, in table order.
        Object[][] buttons = {{R.id.easy_read, Easy_Reading_English_Fragment.class}, {R.id.short_conversation_one, Short_Conversation_English_Fragment.class},
                {R.id.short_conversation_tow, Short_Conversation_English_Fragment_Hai.class}, {R.id.short_conversation_three, Short_Conversation_English_Fragment_Ba.class},
                {R.id.story_audio, Story_English_Fragment.class}, {R.id.toeic, Story_Detail.class}, {R.id.listenenglish, Listen_Fragment.class},
                {R.id.btn_interview, Speaking_English_Fragment.class}, {R.id.btn_speak2, Extra_English_Fragment.class},
                {R.id.btnPronunciation, Pronun_English_Fragment.class}, {R.id.about_menu, HelloJni.class}};
        for (Object[] button : buttons) {
            Intent screen = click(main, main.findViewById((Integer) button[0]));
            assertEquals(((Class<?>) button[1]).getName(), screen.getComponent().getClassName());
        }
        Intent listen = click(main, main.findViewById(R.id.listenenglish));
        // The listening screen gets three lesson ids; building Listen_Fragment from this exact
        // Intent then checks that it can start with the extras the launcher gives it.
        assertEquals(3, listen.getIntegerArrayListExtra("com.example.talkenglishconversation.val_mang_id_lis_02").size());
        Robolectric.buildActivity(Listen_Fragment.class, listen).setup();
    }

    @Test
    public void settingsFromTheServerShowTheUpdateDialogAndHideTheRadioEntry() throws Exception {
        MainActivity main = start(true);
        // With the settings StubServer returns, the radio entry is hidden and the update dialog is
        // shown.
        assertEquals(View.GONE, main.findViewById(R.id.english_radio).getVisibility());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("A new version with more lessons is ready.", ((TextView) update.findViewById(R.id.id_message)).getText().toString());
        // The dialog's yes button must open the app's own store page and also dismiss the dialog.
        update.findViewById(R.id.btn_yes).performClick();
        assertEquals("market://details?id=ralvavex.com.talkenglishconversation", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void aFailedFetchLeavesTheScreenAsItWas() throws Exception {
        MainActivity main = start(false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.english_radio).getVisibility());
        // ShadowDialog's latest dialog is null here because no dialog was shown in this test, so a
        // failed fetch must neither show the update dialog nor hide the radio entry.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNonNumericMenuFlagKeepsTheSettingsReadBeforeIt() throws Exception {
        // Copies the served settings into a temporary directory and changes only menu3 from "0" to
        // an empty string, so any numeric parse of that flag fails.
        File data = Files.createTempDirectory("stubdata").toFile();
        File settings = new File(data, "www.bookstore.example/json/samplestore/index");
        settings.getParentFile().mkdirs();
        String served = new String(Files.readAllBytes(new File("stubs/data/www.bookstore.example/json/samplestore/index").toPath()), "UTF-8");
        Files.write(settings.toPath(), served.replace("\"menu3\": \"0\"", "\"menu3\": \"\"").getBytes("UTF-8"));
        // The test expects StubServer to serve the edited copy from the directory named by
        // stubserver.data.
        System.setProperty("stubserver.data", data.getPath());
        // The default handler collects exceptions thrown on any thread, including background
        // threads that JUnit would not see. The list is copy-on-write so adds from those threads
        // are safe.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            MainActivity main = start(true);
            // The radio entry stays visible, and the update message read before menu3 still shows,
            // so a bad flag must not throw away the earlier settings.
            assertEquals(View.VISIBLE, main.findViewById(R.id.english_radio).getVisibility());
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("A new version with more lessons is ready.", ((TextView) update.findViewById(R.id.id_message)).getText().toString());
        } finally {
            System.clearProperty("stubserver.data");
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Checked only after restoring, so a crash on another thread still fails this test.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void backShowsTheExitDialogAndItsNoClosesTheApp() throws Exception {
        MainActivity main = start(false);
        // The back key is sent straight to onKeyDown; it must open the exit dialog, not finish the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        // The rating bar starts at 5 stars; the delta of 0 requires an exact match.
        assertEquals(5f, ((RatingBar) exit.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertFalse(main.isFinishing());
        // On this dialog, "No" is the button that finishes the activity.
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareStartsTheChooserWithTheShareText() throws Exception {
        MainActivity main = start(false);
        Intent chooser = click(main, main.findViewById(R.id.btn_share_app));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share Intent in EXTRA_INTENT, so the text is read from the
        // inner Intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("English 1500 Conversation"));
    }

    @Test
    public void rateBuyAndStoreButtonsOpenTheirStorePages() throws Exception {
        MainActivity main = start(false);
        View root = main.findViewById(android.R.id.content);
        String own = "market://details?id=ralvavex.com.talkenglishconversation";
        String pro = "market://details?id=ralvavex.com.talkenglishconversationpro";
        assertEquals(own, click(main, main.findViewById(R.id.btn_rate)).getDataString());
        // These two buttons have no ids used here, so they are found by their visible text.
        assertEquals(pro, click(main, withText(root, "Get the Pro version")).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=English+Conversations", click(main, withText(root, "More Apps")).getDataString());
        // The exit dialog is opened again before each of its buttons is clicked, so each click
        // acts on a freshly shown dialog.
        main.findViewById(R.id.exit_menu).performClick();
        assertEquals(own, click(main, ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes)).getDataString());
        main.findViewById(R.id.exit_menu).performClick();
        assertEquals(pro, click(main, ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy)).getDataString());
        // Neither store button of the exit dialog may finish the activity, unlike its "No" button.
        assertFalse(main.isFinishing());
    }

    @Test
    public void menuHandlersStartTheirScreens() throws Exception {
        MainActivity main = start(false);
        View root = main.findViewById(android.R.id.content);
        // Menu entries are found by label. Two labels lead to the same NewBookActivity class.
        Object[][] menus = {{"Grammar Tests", ListTypesActivity.class}, {"Dictation and Multi-level Listening", MainActivity3.class},
                {"English Radio", lettalkenglish.com.englishlisten.MainActivityty.class},
                {"English Test", audiobookplay.com.audiobook.englishtest.speakingenglish.Conversation_MainActivity.class},
                {"Pronunciation Course", learnenglish.com.audiobook.pronunciation.MainActivity.class},
                {"Advanced Listening and Reading", studyenglishvn.com.liblisteningandreading.Story_Detail.class},
                {"Audiobook Library", audiobookplay.com.audiobook.audiobooklibrary.audiobookplayandtext.NewBookActivity.class},
                {"Audiobooks", audiobookplay.com.audiobook.audiobooklibrary.audiobookplayandtext.NewBookActivity.class},
                {"Classic Audiobooks", audiobookplay.com.audiobook.classicbooks.classicaudiobooks.MainActivity.class},
                {"All Radio Stations", ralvavex.com.radiodroid2.ActivityMain.class}};
        for (Object[] menu : menus) {
            Intent screen = click(main, withText(root, (String) menu[0]));
            assertEquals(((Class<?>) menu[1]).getName(), screen.getComponent().getClassName());
            // Each target is also built from the Intent it received, to check that the screen
            // starts with what the menu handler put in it.
            Robolectric.buildActivity((Class<? extends android.app.Activity>) menu[1], screen).setup();
        }
    }
}
