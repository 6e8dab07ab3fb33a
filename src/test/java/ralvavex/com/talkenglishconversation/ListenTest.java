/*
 * Covers the listening part: the Listen_Fragment host with its three level lists, and one
 * List_Listen lesson for answers, download, playback and seeking. setUp starts the stub server,
 * gives the lesson audio a 65 s length and records every MediaPlayer created. `open` starts a
 * lesson by id and idles. `finishTasks` waits for the AsyncTasks a click queued and then delivers
 * their results.
 */
package ralvavex.com.talkenglishconversation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Listening: the launcher's Listen_Fragment host, and one lesson in List_Listen. */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {
    static final String K = "com.example.talkenglishconversation.";
    /**
     * Registered with the shadow MediaPlayer in setUp. The failed-download test expects it as the
     * data source when playback streams.
     */
    static final String AUDIO = ConfigSetting.Host + "/Audioxxx/listening.mp3";
    final Global app = (Global) RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // No preparation delay by default; the seek test overrides this with 2000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(65000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs posted clicks, waits for the AsyncTasks they started (one after another) and delivers their results. */
    static void finishTasks() throws Exception {
        idle();
        CountDownLatch done = new CountDownLatch(1);
        // The latch is queued behind everything already on the serial executor, so it counts down
        // only once those tasks are done.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // The second idle delivers the results the finished tasks posted back to the main looper.
        idle();
    }

    List_Listen open(String id) {
        Intent intent = new Intent(app, List_Listen.class).putExtra(K + "ID_ARTICAL", id);
        List_Listen lesson = Robolectric.buildActivity(List_Listen.class, intent).setup().get();
        idle();
        return lesson;
    }

    @Test
    public void hostListsTheThreeLevelsAndATapOpensThatLesson() throws Exception {
        DatabaseHandler_Listen_English_Mahoa db = new DatabaseHandler_Listen_English_Mahoa(app);
        db.createDataBase();
        db.openDataBase();
        Intent intent = new Intent(app, Listen_Fragment.class);
        for (int n = 1; n <= 3; n++) {
            // Level n goes under the keys ending _0n, e.g. level 3 under "val_mang_id_lis_03".
            intent.putIntegerArrayListExtra(K + "val_mang_id_lis_0" + n, db.getid(n));
            intent.putStringArrayListExtra(K + "val_mang_title_lis_0" + n, db.gettitle(n));
        }
        db.close();
        Listen_Fragment host = Robolectric.buildActivity(Listen_Fragment.class, intent).setup().get();
        idle();
        ((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        ListView advanced = (ListView) host.findViewById(R.id.list_title_listen_advance);
        assertEquals(3, advanced.getCount());
        // Rows carry numbered titles, e.g. "2. Unit 2".
        assertEquals("2. Unit 2", ((NavDrawerItem_progressbar) advanced.getItemAtPosition(1)).getTitle());

        advanced.performItemClick(null, 1, 1);
        Intent lesson = shadowOf(host).getNextStartedActivity();
        assertEquals(List_Listen.class.getName(), lesson.getComponent().getClassName());
        // The lesson id arrives as a String extra, though the host was given Integer lists.
        assertEquals("8", lesson.getStringExtra(K + "ID_ARTICAL"));
    }

    @Test
    public void checkingAnswersScoresTheRightChoiceOnly() {
        List_Listen lesson = open("1");
        ((RadioButton) lesson.findViewById(1000).findViewById(R.id.radio0)).setChecked(true);
        ((RadioButton) lesson.findViewById(1001).findViewById(R.id.radio0)).setChecked(true);
        lesson.findViewById(R.id.btn_check_answer).performClick();

        TextView result = (TextView) lesson.findViewById(R.id.text_check_answer);
        // Unanswered questions show "0", and only one of the two first choices is right, hence
        // "1/4".
        assertEquals("Your Answer :\nA. at a bank\nA. at seven\n0\n0\n*******\nYour Scrore: 1/4.", result.getText().toString());
    }

    @Test
    public void downloadSavesTheServersFileAndPlayThenPlaysIt() throws Exception {
        // The permission is granted up front, so the first tap goes straight to the download
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List_Listen lesson = open("2");
        lesson.findViewById(R.id.btn_pdf).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        finishTasks();
        assertFalse(lesson.findViewById(R.id.btn_pdf).isEnabled());
        // The progress bar is left at 100 once the download completes.
        assertEquals(100, ((ProgressBar) lesson.findViewById(R.id.progress_load_audio)).getProgress());
        // Saved as "listen/" plus the lesson id under a folder named after app_name.
        File saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/listen/2");
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/www.bookstore.example/Audioxxx/listening.mp3").toPath()),
                Files.readAllBytes(saved.toPath()));

        // The saved path must be registered too, or the shadow player would not know it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        lesson.findViewById(R.id.btn_play).performClick();
        MediaPlayer mp = players.get(0);
        assertTrue(mp.isPlaying());
        // Once downloaded, play uses the local file rather than streaming.
        assertEquals(DataSource.toDataSource(saved.getPath()), shadowOf(mp).getDataSource());
    }

    @Test
    public void playWaitsForPreparationSeeksAndClosingStopsTheTimer() {
        // The device's player: 2 s to prepare, and calls in a wrong state fail as on a phone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(65000, 2000));
        // Replaces setUp's listener, so EMULATE applies to every player this test creates, and
        // players are still recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        ActivityController<List_Listen> screen = Robolectric.buildActivity(List_Listen.class,
                new Intent(app, List_Listen.class).putExtra(K + "ID_ARTICAL", "3")).setup();
        List_Listen lesson = screen.get();
        // Created during setup, before any tap.
        MediaPlayer mp = players.get(0);
        lesson.findViewById(R.id.btn_play).performClick();
        assertEquals("Downloading", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The first tap only shows the wait dialog and leaves preparation running.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(mp).getState());

        // Two seconds of looper time finish the 2000 ms preparation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1m:5s", ((TextView) lesson.findViewById(R.id.time_total)).getText().toString());
        lesson.findViewById(R.id.btn_play).performClick();
        assertTrue(mp.isPlaying());
        int at = mp.getCurrentPosition();
        lesson.findViewById(R.id.btn_next).performClick();
        idle();
        // Next seeks forward by 3000 ms, and the idle runs anything the click posted before the
        // position is read.
        assertEquals(at + 3000, mp.getCurrentPosition());
        lesson.findViewById(R.id.btn_pre).performClick();
        idle();
        // Previous seeks back by the same 3000 ms, returning to the starting position.
        assertEquals(at, mp.getCurrentPosition());

        screen.pause().stop().destroy();
        // With EMULATE, an update still running after destroy would hit the released player and
        // fail, so a quiet second shows the timer stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void failedDownloadKeepsTheButtonAndPlayStillStreams() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List_Listen lesson = open("4");
        // An empty temporary folder as the stub's data makes the server hold no audio, so the
        // download fails. The property is cleared in finally so later tests see the normal data.
        System.setProperty("stubserver.data", Files.createTempDirectory("empty").toString());
        try {
            lesson.findViewById(R.id.btn_pdf).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            finishTasks();
        } finally {
            System.clearProperty("stubserver.data");
        }
        // After the failure the button stays enabled for another try, and no partial file is left.
        assertTrue(lesson.findViewById(R.id.btn_pdf).isEnabled());
        assertFalse(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/listen/4").exists());
        lesson.findViewById(R.id.btn_play).performClick();
        assertTrue(players.get(0).isPlaying());
        // With no local file, play streams from AUDIO.
        assertEquals(DataSource.toDataSource(AUDIO), shadowOf(players.get(0)).getDataSource());
    }

    @Test
    public void aRecycledRowShowsTheCounterOfItsNewItem() {
        ArrayList<NavDrawerItem_progressbar> items = new ArrayList<NavDrawerItem_progressbar>();
        items.add(new NavDrawerItem_progressbar("1. Unit 1", 0));
        // Only this item carries a visible counter, "3".
        items.add(new NavDrawerItem_progressbar("2. Unit 2", 0, "3", true));
        NavDrawerListAdapter_progress adapter = new NavDrawerListAdapter_progress(app, items);
        View row = adapter.getView(0, null, null);
        // Item 0's row is reused as the convertView for item 1, so the adapter must reset the
        // counter's visibility and text rather than keep the old row's state.
        TextView counter = (TextView) adapter.getView(1, row, null).findViewById(R.id.counter);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("3", counter.getText().toString());
    }
}
