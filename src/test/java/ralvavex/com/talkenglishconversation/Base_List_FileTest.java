/*
 * Exercises one recorded-file row under Robolectric against real files in the app's external
 * "audiorecorder" folder. The shadow MediaPlayer reports a fixed length for the recording's path.
 * The first test reads the row's labels, renames it to a name another file already holds, then
 * deletes it. The second test only sets `co_audio` to 0 and waits. The shared `players` list
 * records every MediaPlayer created after the listener is set, so either test can check that the
 * row's own player reached END.
 */
package ralvavex.com.talkenglishconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A recorded file's row: its length label, rename (to a name no other recording has), delete and its player's release. */
@RunWith(RobolectricTestRunner.class)
public class Base_List_FileTest {
    /**
     * Filled in creation order by the create listener, so index 0 is the first player made after
     * the listener is set, here the one the row builds.
     */
    final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

    @Test
    public void renameKeepsOtherRecordingsAndDeleteRemovesTheFile() throws Exception {
        // Must be registered before the row is constructed, or the row's player would be created
        // unseen and `players.get(0)` would fail.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File folder = new File(activity.getExternalFilesDir(null), "audiorecorder");
        folder.mkdirs();
        File other = new File(folder, "lesson.wav");
        File recording = new File(folder, "take.wav");
        // createNewFile returns false for a file that already exists, so this also proves both
        // names start out as fresh, empty files.
        assertTrue(other.createNewFile() && recording.createNewFile());
        // Keyed by the exact path, so only a player given this recording reports 75000 ms, with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(75000, 0));
        Base_List_File row = new Base_List_File(activity, recording.getPath());
        assertEquals("take.wav", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        // 75000 ms is 75 s, one minute and 15 seconds, which the row shows as "1:15".
        assertEquals("1:15", ((TextView) row.findViewById(R.id.txt_time)).getText().toString());

        row.findViewById(R.id.layout_all).performLongClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("lesson");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the new path is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The clash with "lesson.wav" makes the row pick "lesson1.wav" rather than overwrite the
        // other recording.
        assertEquals(new File(folder, "lesson1.wav").getPath(), row.getPath());
        // The other file is untouched, the new name exists and the old one is gone, so the file
        // was moved rather than copied.
        assertTrue(other.exists() && new File(row.getPath()).exists() && !recording.exists());

        row.findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(row.getPath()).exists());
        // The row stays in its parent and is only hidden.
        assertEquals(View.GONE, row.findViewById(R.id.layout_all).getVisibility());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // Done after the asserts because, as the second test shows, this value ends with the row's
        // player released.
        row.co_audio = 0;
    }

    @Test
    public void leavingTheScreenReleasesTheRowsPlayer() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File recording = new File(activity.getExternalFilesDir(null), "take.wav");
        assertTrue(recording.createNewFile());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(75000, 0));
        Base_List_File row = new Base_List_File(activity, recording.getPath());
        row.co_audio = 0;
        // Real wall-clock time is needed, not looper time: the release comes only after time
        // passes. The idle then runs whatever was posted to the main looper in the meantime.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }
}
