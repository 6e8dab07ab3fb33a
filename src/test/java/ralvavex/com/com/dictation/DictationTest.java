/*
 * Exercises the dictation screens under Robolectric with a stub server started before each test.
 * Screens are reached as a user would: hub or home is built, a button is clicked, and next builds
 * the started activity after checking its class. waitFor polls a condition while idling the main
 * looper, because downloads and server reads finish on background threads and post back. Some
 * tests set state first, such as an install date in preferences or a clicked item in the Global
 * application, before building the screen.
 */
package ralvavex.com.com.dictation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import audiobookplay.com.audiobook.audiobooklibrary.audiobookplayandtext.NewBookActivity;
import ralvavex.com.talkenglishconversation.Global;
import ralvavex.com.talkenglishconversation.NavDrawerItem_progressbar;
import ralvavex.com.talkenglishconversation.R;
import stubserver.StubServer;

/** The dictation hub MainActivity3, the dictation MainActivity, their lists, the player, likes, trial and rating. */
@RunWith(RobolectricTestRunner.class)
public class DictationTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * Tries up to 200 times at 25 ms, about five seconds, idling the main looper between tries;
     * the last call decides the assertion.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    static MainActivity3 hub() {
        // Each call builds a new hub through setup, so every call counts as a fresh visit and
        // launch.
        return Robolectric.buildActivity(MainActivity3.class, new Intent()).setup().get();
    }

    /**
     * Fails if nothing was started or if the class differs, then builds the target through setup
     * with the same Intent and extras.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.story_detail_lisview);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void hubOpensChapterAndLevelAndTapPlaysItemAndFetchHidesRadio() throws Exception {
        hub();
        final MainActivity3 hub = hub(); // a second visit must not double the lists
        waitFor(() -> hub.findViewById(R.id.english_radio).getVisibility() == View.GONE); // settings menu3 "0"

        hub.findViewById(R.id.chapter2).performClick();
        // Items are ListViewItems, so titles are read from the adapter data rather than from the
        // row views.
        Story_Detail3 chapter = next(hub, Story_Detail3.class);
        assertEquals("By Dictation - Chapter 2", text(chapter, R.id.tieu_de));
        assertEquals(40, list(chapter).getCount());
        assertEquals("Dictation 41: the Library", ((ListViewItems) list(chapter).getItemAtPosition(0)).getTieu_de());

        hub.findViewById(R.id.level6).performClick();
        Story_Detail3 level = next(hub, Story_Detail3.class);
        assertEquals("By Listening - Level 6", text(level, R.id.tieu_de));
        assertEquals(90, list(level).getCount());
        list(level).performItemClick(null, 0, 0);
        Intent intent = shadowOf(level).getNextStartedActivity();
        // Kept as a controller so the player can be destroyed at the end and let go of its audio.
        ActivityController<List_Story_Tow> controller = Robolectric.buildActivity(List_Story_Tow.class, intent).setup();
        final List_Story_Tow story = controller.get();
        // The title keeps its trailing spaces, and the comparison includes them.
        assertEquals("Level 6 Listening 1: a Job Interview   ", text(story, R.id.title));

        story.findViewById(R.id.btn_show_conver).performClick();
        assertEquals(View.VISIBLE, story.findViewById(R.id.text_show_conver).getVisibility());
        // The transcript keeps its CRLF breaks; the shown text begins with the first paragraph
        // followed by a blank line.
        assertTrue(text(story, R.id.text_show_conver).startsWith("She wrote a short note about a job interview.\r\n\r\n"));

        // Audio downloads in the background; progress reaching 100 marks the file as fully written
        // before it is checked.
        waitFor(() -> ((ProgressBar) story.findViewById(R.id.progress_load_audio)).getProgress() == 100);
        File audio = new File(Environment.getExternalStorageDirectory(), "English Conversation/listen/listening_482");
        // The exact file size is checked so a partial download fails here.
        assertEquals(3336, audio.length());
        // Robolectric's player needs media info for this path before it can prepare: a 60000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        story.findViewById(R.id.btn_play).performClick();
        // Each click swaps the button background between the pause and play drawables, showing
        // whether audio is playing.
        assertEquals(R.drawable.btn_pause, shadowOf(story.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId());
        story.findViewById(R.id.btn_play).performClick();
        assertEquals(R.drawable.btn_play, shadowOf(story.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId());
        controller.destroy();

        // Back on the hub opens a custom exit dialog; clicking its btn_no is what finishes the hub
        // here.
        hub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void aNonNumericMenuFlagFromTheServerDoesNotStopTheHubsFetch() throws Exception {
        // Writes a settings response whose menu3 is an empty string and points the stub server at
        // it through a system property.
        File data = Files.createTempDirectory("stubdata").toFile();
        File settings = new File(data, "www.bookstore.example/json/samplestore/index");
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), "{\"data\": {\"status_app\": \"1\", \"title_app_quang_cao_1\": \"\", \"link_app_quang_cao_1\": \"\", \"menu3\": \"\"}}".getBytes("UTF-8"));
        System.setProperty("stubserver.data", data.getPath());
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on background threads would not fail the test by themselves, so they are
        // collected and asserted empty.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            hub();
            CountDownLatch fetched = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs tasks one at a time in order, so the countdown runs only after
            // any task already queued there, such as the hub's fetch.
            AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
            assertTrue(fetched.await(20, TimeUnit.SECONDS));
        } finally {
            System.clearProperty("stubserver.data");
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void dictationHomeOpensLessonListStraightAway() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        home.findViewById(R.id.level_6).performClick();
        Story_Detail lessons = next(home, Story_Detail.class);
        assertEquals("By Listening Level 6", text(lessons, R.id.tieu_de));
        assertEquals(90, list(lessons).getCount());
        // Position 1 carries id 483, one after the 482 of the first level 6 item whose audio the
        // first test downloads.
        list(lessons).performItemClick(null, 1, 1);
        assertEquals("483", shadowOf(lessons).getNextStartedActivity().getStringExtra(Story_Detail.ID_TRUYEN));

        home.findViewById(R.id.lession_1).performClick();
        assertEquals(40, list(next(home, Story_Detail.class)).getCount());

        home.findViewById(R.id.btn_about).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_chua_about).getVisibility());
        home.findViewById(R.id.btn_share).performClick();
        // Share opens a chooser rather than going straight to one target.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Home's exit prompt is a standard AlertDialog, unlike the hub's custom dialog, and its
        // positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs posted work so the effect of the click has landed before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void likeShowsInLikedListAndUnlikeThereClearsItsOwnTable() {
        MainActivity3 hub = hub();
        hub.findViewById(R.id.level1).performClick();
        Story_Detail3 level = next(hub, Story_Detail3.class);
        // Position 2 of level 1 is the item that later shows up as the only liked entry.
        list(level).performItemClick(null, 2, 2);
        ActivityController<List_Story_Tow> controller = Robolectric.buildActivity(List_Story_Tow.class,
                shadowOf(level).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.btn_like).performClick();
        // The like button's text changes to the heart label right after the click.
        assertEquals("\u2665 Liked", text(controller.get(), R.id.btn_like));
        controller.destroy();

        hub.findViewById(R.id.thick_listening).performClick();
        Story_Detail3 liked = next(hub, Story_Detail3.class);
        assertEquals("Liked Listening", text(liked, R.id.tieu_de));
        assertEquals(1, list(liked).getCount());
        assertEquals("Level 1 Listening 3: the Weather", ((ListViewItems) list(liked).getItemAtPosition(0)).getTieu_de());
        // The heart marker is checked on a row built directly from the adapter, since the list is
        // not laid out on screen.
        assertEquals(View.VISIBLE, list(liked).getAdapter().getView(0, null, list(liked)).findViewById(R.id.thich).getVisibility());

        list(liked).performItemClick(null, 0, 0);
        controller = Robolectric.buildActivity(List_Story_Tow.class, shadowOf(liked).getNextStartedActivity()).setup();
        // Liking again from the liked list removes it, and both the listening and dictation liked
        // lists come back empty.
        controller.get().findViewById(R.id.btn_like).performClick();
        controller.destroy();
        hub.findViewById(R.id.thick_listening).performClick();
        assertEquals(0, list(next(hub, Story_Detail3.class)).getCount());
        hub.findViewById(R.id.thick_dictation).performClick();
        assertEquals(0, list(next(hub, Story_Detail3.class)).getCount());
    }

    @Test
    public void afterSevenDaysFeaturesShowBuyPopup() {
        Context app = RuntimeEnvironment.getApplication();
        // A date 3 days back leaves 4 of the 7 trial days: 7 − 3 = 4; the date is stored as the
        // text of Date.toString.
        app.getSharedPreferences("InstallDate", Context.MODE_PRIVATE).edit()
                .putString("InstallDate", new Date(System.currentTimeMillis() - 3 * 86400000L).toString()).commit();
        MainActivity3 hub = hub();
        assertEquals("You have 4 day left on free trial.\nPlease buy this app.", text(hub, R.id.text_exp));
        hub.findViewById(R.id.menu_audiobooks).performClick();
        assertEquals(NewBookActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // A French default locale is set before the stored date is read back; at 8 days the shown
        // count is 0, not −1.
        Locale.setDefault(Locale.FRANCE);
        app.getSharedPreferences("InstallDate", Context.MODE_PRIVATE).edit()
                .putString("InstallDate", new Date(System.currentTimeMillis() - 8 * 86400000L).toString()).commit();
        hub = hub();
        assertEquals("You have 0 day free trial.\nPlease buy this app.", text(hub, R.id.text_exp));
        hub.findViewById(R.id.menu_audiobooks).performClick();
        // Once the trial is over the feature starts nothing and shows the buy popup instead.
        assertNull(shadowOf(hub).getNextStartedActivity());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btn_buy).performClick();
        // Buy opens the store page of the pro package and closes the popup.
        assertEquals("market://details?id=ralvavex.com.talkenglishconversationpro",
                shadowOf(hub).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void rateDialogShowsOnFifthLaunch() {
        // Four builds show no dialog and the fifth does, which fits a launch threshold of 5 when
        // each hub build counts one launch.
        for (int launch = 1; launch < 5; launch++) {
            hub();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        MainActivity3 hub = hub();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rate now opens the store scheme for this app's own package, as RateThisApp builds it.
        assertEquals("market://details?id=ralvavex.com.talkenglishconversation", shadowOf(hub).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedAudioDownloadIsNotShownDoneAndClosedLessonReleasesPlayer() throws Exception {
        // An item whose audio is missing on the server, handed to the player through Global rather
        // than through the Intent.
        ListViewItems item = new ListViewItems();
        item.setTieu_de("Missing audio");
        item.setLink_mp3("http://www.bookstore.example/Audio/missing.mp3");
        item.set_text("A text.");
        item.setBang("listening");
        item.setRow_id("9999");
        ((Global) RuntimeEnvironment.getApplication()).set_click_itm(item);
        ActivityController<List_Story_Tow> controller = Robolectric.buildActivity(List_Story_Tow.class, new Intent()).setup();
        CountDownLatch done = new CountDownLatch(1);
        // The latch runs after any task already queued on SERIAL_EXECUTOR, so it waits for the
        // failed download to end.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // A failed download leaves progress at 0 and no file behind, so the lesson is never shown
        // as downloaded.
        assertEquals(0, ((ProgressBar) controller.get().findViewById(R.id.progress_load_audio)).getProgress());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "English Conversation/listen/listening_9999").exists());

        // The player's MediaPlayer is read from base_story's private field so its state can be
        // checked after destroy.
        final MediaPlayer mp = ReflectionHelpers.getField(controller.get().base_story, "mp");
        controller.destroy();
        // Destroy must release the player; END is the state a released player reaches.
        waitFor(() -> shadowOf(mp).getState() == ShadowMediaPlayer.State.END);
    }

    @Test
    public void recycledProgressRowShowsCounterOfCountedItem() {
        // Only the second item passes true as its last argument; the first passes false.
        NavDrawerListAdapter_progress adapter = new NavDrawerListAdapter_progress(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new NavDrawerItem_progressbar("a", 0, "1", false),
                        new NavDrawerItem_progressbar("b", 0, "2", true))));
        // Row 1 is drawn into the view first made for row 0, as a list recycles rows, so whatever
        // row 0 left behind must be overwritten.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.counter).getVisibility());
    }
}
