/*
 * Checks the speaking hosts and the lesson detail screen with the extras the launcher would give
 * them. launch fills a host Intent from the speaking database, keyed by menu number. tap moves the
 * host's ViewPager to a tab, taps a row of that tab's list and returns the List_Detail Intent it
 * started. The lesson tests use ShadowMediaPlayer to check which audio source is played. The last
 * test points ConfigSetting.Host at a server that drops each file after a few bytes, then checks
 * that no partial file is left behind.
 */
package ralvavex.com.talkenglishconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/** Interview, speak and pronunciation hosts (started as the launcher starts them) and List_Detail. */
@RunWith(RobolectricTestRunner.class)
public class SpeakingTest {
    /**
     * Prefix shared by every extra key these screens read; keys below are appended to it.
     */
    static final String S = "com.example.studyenglishwithfullaudio.";
    /**
     * The test application, which also serves as the Context for the database and the string
     * resources.
     */
    final Global app = (Global) RuntimeEnvironment.getApplication();

    /** The host's Intent with speaking lists filled as the launcher fills them: {id key, title key, id_menu}... */
    Intent launch(Class<?> host, Object... keysAndMenus) throws Exception {
        // The database is created and opened before the queries and closed after them, so each
        // launch call uses a fresh handle.
        DatabaseHandler_Speaking_Basic_MaHoa db = new DatabaseHandler_Speaking_Basic_MaHoa(app);
        db.createDataBase();
        db.openDataBase();
        Intent intent = new Intent(app, host);
        // Reads the arguments in threes: for example, "speak_val_mang_id_01",
        // "speak_val_mang_title_01", 1 puts db.getid(1) and db.gettitle(1) under S plus those two
        // keys. A count that is not a multiple of three throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndMenus.length; i += 3) {
            intent.putIntegerArrayListExtra(S + keysAndMenus[i], db.getid((Integer) keysAndMenus[i + 2]));
            intent.putStringArrayListExtra(S + keysAndMenus[i + 1], db.gettitle((Integer) keysAndMenus[i + 2]));
        }
        db.close();
        return intent;
    }

    /** Shows tab `tab` of the host and taps row `row` of its list; returns the lesson Intent it starts. */
    static Intent tap(FragmentActivity host, int tab, int row, String title) {
        ((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(tab);
        // Idling lets the pager create and attach the fragment for the chosen tab before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id, a colon and
        // the position, so this finds the fragment for tab.
        View page = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
        ListView list = (ListView) page.findViewById(R.id.list_speaking_fragment_basic);
        // Every speaking tab is expected to list three lessons from the database.
        assertEquals(3, list.getCount());
        assertEquals(title, ((NavDrawerItem_progressbar) list.getItemAtPosition(row)).getTitle());
        list.performItemClick(null, row, row);
        Intent lesson = shadowOf(host).getNextStartedActivity();
        assertEquals(List_Detail.class.getName(), lesson.getComponent().getClassName());
        return lesson;
    }

    @Test
    public void interviewHostListsItsLessonsAndATapOpensThatLesson() throws Exception {
        Intent intent = launch(Speaking_English_Fragment.class, "speak_val_mang_id_01", "speak_val_mang_title_01", 1,
                "speak_val_mang_id_02", "speak_val_mang_title_02", 2, "speak_val_mang_id_03", "speak_val_mang_title_03", 3);
        Speaking_English_Fragment host = Robolectric.buildActivity(Speaking_English_Fragment.class, intent).setup().get();
        // Tab 0 holds menu 1; its third row opens lesson "422".
        assertEquals("422", tap(host, 0, 2, "3. Interview Lesson 3").getStringExtra(S + "MESSAGE"));
    }

    @Test
    public void speakHostShowsIdiomsAndBusinessAndATapOpensThatLesson() throws Exception {
        Intent intent = launch(Extra_English_Fragment.class, "speak_val_mang_id_04", "speak_val_mang_title_04", 4,
                "speak_val_mang_id_05", "speak_val_mang_title_05", 5, "speak_val_mang_id_07", "speak_val_mang_title_07", 7);
        Extra_English_Fragment host = Robolectric.buildActivity(Extra_English_Fragment.class, intent).setup().get();
        // Tab 0 is the idioms list (menu 4) and tab 1 the business list (menu 5); each row opens
        // its own lesson id.
        assertEquals("432", tap(host, 0, 0, "1. Idioms Lesson 1").getStringExtra(S + "MESSAGE"));
        assertEquals("439", tap(host, 1, 1, "2. Business Lesson 2").getStringExtra(S + "MESSAGE"));
    }

    @Test
    public void pronunciationHostListsItsLessonsAndATapOpensThatLesson() throws Exception {
        Intent intent = launch(Pronun_English_Fragment.class, "val_mang_id_pro_03", "val_mang_title_pro_03", 6);
        Pronun_English_Fragment host = Robolectric.buildActivity(Pronun_English_Fragment.class, intent).setup().get();
        // The pronunciation host has only menu 6; its first row opens lesson "435".
        assertEquals("435", tap(host, 0, 0, "1. Pronunciation Lesson 1").getStringExtra(S + "MESSAGE"));
    }

    @Test
    public void lessonListsItsLinesAndATapPlaysThatLinesAudio() {
        // Every line of lesson 420 is expected to stream this one URL. It gets a 4000 ms duration
        // and a 500 ms preparation delay, so the loading indicator can be seen before playback
        // starts.
        String audio = ConfigSetting.Host + "/Audioxxx/speaking.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(4000, 500));
        List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Intent intent = new Intent(app, List_Detail.class).putExtra(S + "MESSAGE", "420");
        List_Detail lesson = Robolectric.buildActivity(List_Detail.class, intent).setup().get();

        ListView lines = (ListView) lesson.findViewById(R.id.list_artical_detail);
        // Five rows: a heading row at 0, then the lesson's lines.
        assertEquals(5, lines.getCount());
        assertEquals("Interview Lesson 1", ((NavDrawerItem_progressbar) lines.getItemAtPosition(0)).getTitle());
        assertEquals("Interview I have worked here for three years.", ((NavDrawerItem_progressbar) lines.getItemAtPosition(3)).getTitle());
        lines.performItemClick(null, 3, 3);
        // Right after the tap the player is still preparing, so the progress view shows.
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.pro_audio_prepaire).getVisibility());
        // Advancing the main looper by the 500 ms preparation delay completes preparation, which
        // must start playback and hide the progress view.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        MediaPlayer mp = players.get(0);
        assertTrue(mp.isPlaying());
        assertEquals(DataSource.toDataSource(audio), shadowOf(mp).getDataSource());
        assertEquals(View.GONE, lesson.findViewById(R.id.pro_audio_prepaire).getVisibility());
    }

    /** An audio host whose connection drops after the first bytes of each file. */
    static ServerSocket droppingHost() throws IOException {
        // Port 0 picks any free port on the loopback address; the caller reads it from
        // getLocalPort.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    // Reads the request once (up to 8192 bytes) without parsing it, so any path
                    // gets the same answer.
                    socket.getInputStream().read(new byte[8192]);
                    // Sends one 7-byte chunk ("partial" is 7 bytes) and no terminating zero-length
                    // chunk; closing the socket then ends the body early, so the client sees a
                    // broken transfer.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n7\r\npartial\r\n".getBytes());
                } catch (IOException e) {
                    // accept throws once the test closes the server, which ends this thread.
                    return;
                }
            }
        }).start();
        return server;
    }

    @Test
    public void onlineLessonAndItsCopiesFetchEachLineAndKeepNoPartOfADroppedFile() throws Exception {
        String host = ConfigSetting.Host;
        // The same file path is checked for all three screens, so a leftover from one would also
        // fail the ones after it.
        File line = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/Speaking/420/2.mp3");
        try (ServerSocket server = droppingHost()) {
            // ConfigSetting.Host is static and shared, so the old value is saved first and
            // restored in finally for the other tests.
            ConfigSetting.Host = "http://127.0.0.1:" + server.getLocalPort();
            for (Class<? extends Activity> screen : List.of(List_Detail.class, List_Detail_bk_offlinemode.class, List_Detail_bk_down_normal.class)) {
                Activity lesson = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra(S + "MESSAGE", "420")).setup().get();
                ListenTest.finishTasks();
                ListView lines = (ListView) lesson.findViewById(R.id.list_artical_detail);
                // After the dropped download, row 2 may not keep showing progress, and no part of
                // its file may remain on disk.
                assertFalse(screen.getName(), ((NavDrawerItem_progressbar) lines.getItemAtPosition(2)).isProgressVisible());
                assertFalse(screen.getName(), line.exists());
            }
        } finally {
            ConfigSetting.Host = host;
        }
    }
}
