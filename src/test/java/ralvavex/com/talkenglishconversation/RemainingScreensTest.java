/*
 * Starts the list screens and two copies of the lesson detail screen directly with the Intent
 * extras they read, then checks rows, started Intents and downloaded audio. Both list tests use
 * tapRow, which checks a list and returns the Intent its tap starts. Both copy tests use
 * downloadsThenPlaysTheFile, which starts StubServer, waits for the copy's download of lesson 420
 * and plays a line from the saved file. Here List is the activity class, so java.util lists are
 * written with full names.
 */
package ralvavex.com.talkenglishconversation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** List, List_Title_Listen and the two older List_Detail copies, started with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class RemainingScreensTest {

    /**
     * Requires exactly three rows and the expected title at row; performItemClick with a null view
     * passes row as both the position and the id.
     */
    static Intent tapRow(Activity activity, int listId, int row, String title) {
        ListView list = (ListView) activity.findViewById(listId);
        assertEquals(3, list.getCount());
        assertEquals(title, ((NavDrawerItem_progressbar) list.getItemAtPosition(row)).getTitle());
        list.performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void speakingMenuListOpensTheLessonById() {
        Intent intent = new Intent().putExtra(List.EXTRA_MESSAGE, "2");
        // Menu "2" lists the job interview lessons; its second row must open List_Detail with
        // lesson id "424".
        Intent lesson = tapRow(Robolectric.buildActivity(List.class, intent).setup().get(), R.id.list_artical, 1, "1. Job Interview Lesson 2");
        assertEquals(List_Detail.class.getName(), lesson.getComponent().getClassName());
        assertEquals("424", lesson.getStringExtra(List.EXTRA_MESSAGE));
    }

    @Test
    public void listeningMenuListOpensTheLessonById() {
        Intent intent = new Intent().putExtra("com.example.talkenglishconversation.MESSAGE", "2");
        Intent lesson = tapRow(Robolectric.buildActivity(List_Title_Listen.class, intent).setup().get(), R.id.list_title_listen, 1,
                "2. Intermediate Listening Lesson 2");
        assertEquals(List_Listen.class.getName(), lesson.getComponent().getClassName());
        // The listening list passes its lesson id under ID_ARTICAL, not under the key it read its
        // menu from.
        assertEquals("5", lesson.getStringExtra(List_Title_Listen.ID_ARTICAL));
    }

    /** Opens the copy for lesson 420, waits for its downloads and plays line 2 from its file. */
    static void downloadsThenPlaysTheFile(Class<? extends Activity> copy, String stubFile) throws Exception {
        StubServer.start();
        // Fully qualified because List in this package is the speaking list activity.
        java.util.List<MediaPlayer> players = new java.util.ArrayList<MediaPlayer>();
        // The create listener records every MediaPlayer the screen makes, so the test can inspect
        // the one used for playback.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity lesson = Robolectric.buildActivity(copy, new Intent().putExtra(List.EXTRA_MESSAGE, "420")).setup().get();
        File saved = new File(Environment.getExternalStorageDirectory(), "English Conversation/Speaking/420/2.mp3");
        // Polls for up to about 5 seconds (100 times 50 ms) and idles the main looper each time,
        // so callbacks posted by the download can run.
        for (int i = 0; i < 100 && !saved.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The file exists once it is created, which can be before all of it is written; the pause
        // lets the write finish before the bytes are compared.
        Thread.sleep(200);
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/www.bookstore.example/" + stubFile).toPath()), Files.readAllBytes(saved.toPath()));

        // Gives the saved path a 3000 ms duration and no preparation delay, so the player can
        // start at once when the row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ((ListView) lesson.findViewById(R.id.list_artical_detail)).performItemClick(null, 2, 2);
        // The first recorded player must be playing the saved file, not a remote URL.
        assertTrue(players.get(0).isPlaying());
        assertEquals(DataSource.toDataSource(saved.getPath()), shadowOf(players.get(0)).getDataSource());
    }

    @Test
    public void downNormalCopyDownloadsEachLineAndPlaysItFromTheFile() throws Exception {
        downloadsThenPlaysTheFile(List_Detail_bk_down_normal.class, "Audio/speaking.mp3");
    }

    @Test
    public void offlineModeCopyDownloadsEachLineAndPlaysItFromTheFile() throws Exception {
        downloadsThenPlaysTheFile(List_Detail_bk_offlinemode.class, "Audioxxx/speaking.mp3");
    }
}
