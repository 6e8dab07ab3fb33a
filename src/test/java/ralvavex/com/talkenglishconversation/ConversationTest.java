/*
 * Opens the conversation screens with the same extras the launcher sends and follows each tap into
 * the player. `db` reads a list through the conversation database helper, and `putLists` turns it
 * into parallel id and title extras. `open` replays any intent into a freshly set-up activity.
 * `tap` clicks a row, checks which activity was started and opens it. `assertPlayer` checks the
 * shown title and text. The remaining tests cover one player opened by row id: download with
 * permission, word definitions after zoom, prepare/play/pause timing, cursor closing, and release
 * on destroy. They use the stub server and the shadow MediaPlayer.
 */
package ralvavex.com.talkenglishconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The conversation lists, started as the launcher starts them, and the player they open. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    /**
     * Prefix of the extra keys the conversation screens read. S is the prefix the easy-reading and
     * story hosts read.
     */
    static final String P = "com.example.talkenglishconversation.";
    static final String S = "com.example.studyenglishwithfullaudio.";
    /**
     * Registered as a data source so the shadow MediaPlayer gives conversation 1's audio a 65000
     * ms length and a 500 ms preparation delay.
     */
    static final String CONVERSATION_MP3 = "http://www.bookstore.example/audio/conversation.mp3";

    // The launcher's lists, read the way MainActivity reads them.
    static ArrayList<Short_Conversation> db(String loai, String loai_con) throws Exception {
        // A fresh helper per call, opened and closed around one query, so each returned list needs
        // no open database.
        DatabaseHandler_Short_Conversation_Mahoa db = new DatabaseHandler_Short_Conversation_Mahoa(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
        // A null loai_con picks the one-category query. Otherwise the `_tow` query narrows to a
        // sub-list, e.g. chapter "I. Small Talk" inside "intermedicate_listen".
        ArrayList<Short_Conversation> list = loai_con == null ? db.get_list_short_conversation(loai)
                : db.get_list_short_conversation_tow(loai, loai_con);
        db.close();
        return list;
    }

    // Only easy-reading titles are trimmed, as the launcher does.
    static void putLists(Intent intent, String idKey, String titleKey, ArrayList<Short_Conversation> list) {
        // Filled in one loop, so the id and title at index i always describe the same
        // conversation.
        ArrayList<String> ids = new ArrayList<String>(), titles = new ArrayList<String>();
        for (Short_Conversation c : list) {
            ids.add(c.getRow_id());
            // Only keys ending in "easy_read" get trimmed titles, e.g. S +
            // "val_mang_id_easy_read"; every other list keeps titles exactly as stored.
            titles.add(idKey.endsWith("easy_read") ? c.getTitle().trim() : c.getTitle());
        }
        intent.putStringArrayListExtra(idKey, ids);
        intent.putStringArrayListExtra(titleKey, titles);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass replaces whatever component the intent had. That lets an intent captured from
        // `getNextStartedActivity` be started for real, and setup then runs it through to a
        // resumed activity.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static String row(ListView list, int position) {
        // Passing no convertView builds a fresh row, so the text is exactly what the adapter
        // renders for that position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }

    // Taps a row and opens the screen it starts, which must be of the given type.
    static <T extends Activity> T tap(Activity from, ListView list, int position, Class<T> type) {
        // The position doubles as the row id. The shadow only records the started intent; nothing
        // is launched until `open` below.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checked before `open`, so a tap that starts the wrong screen fails as a name mismatch
        // rather than as a cast error.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    static void assertPlayer(Activity player, String title, String text) {
        // The player pads its title with three spaces, e.g. "Small Talk 2" shows as "Small Talk 2
        // ".
        assertEquals(title + "   ", ((TextView) player.findViewById(R.id.title)).getText().toString());
        // Checked with contains because the shown text holds the whole conversation, not just this
        // phrase.
        assertTrue(((TextView) player.findViewById(R.id.text_show_conver)).getText().toString().contains(text));
    }

    static ListView tabList(FragmentActivity host, int tab) {
        ((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(tab);
        // Changing the page makes the pager add that page's fragment, and idling runs the pending
        // transaction so the fragment has a view to search.
        shadowOf(Looper.getMainLooper()).idle();
        // This is the tag FragmentPagerAdapter gives each page, "android:switcher:" plus the pager
        // id plus ":" plus the position.
        return (ListView) host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab)
                .getView().findViewById(R.id.list_speaking_fragment_basic);
    }

    @Test
    public void chapterListsItsConversationsAndTapShowsOneByTitle() throws Exception {
        Intent intent = new Intent().putExtra("so_menu", 1).putExtra(P + "val_tieu_de_01", "I. Small Talk");
        putLists(intent, P + "val_id_01", P + "val_title_01", db("intermedicate_listen", "I. Small Talk"));
        ListConversation chapter = open(ListConversation.class, intent);

        assertEquals("I. Small Talk", ((TextView) chapter.findViewById(R.id.tieu_de)).getText().toString());
        ListView list = (ListView) chapter.findViewById(R.id.story_detail_lisview);
        // The test database holds two conversations in this chapter.
        assertEquals(2, list.getCount());
        // The list numbers its rows: position 1 shows "2. Small Talk 2", while the player later
        // shows the bare title.
        assertEquals("2. Small Talk 2", row(list, 1));
        List_Story_Tow player = tap(chapter, list, 1, List_Story_Tow.class);
        assertPlayer(player, "Small Talk 2", "talking about small talk 2");
    }

    @Test
    public void topicHostShowsItsFourTabsAndTapShowsTheConversation() throws Exception {
        // Case 8 of the launcher: housing goes under the _05 keys, which the first tab reads.
        Intent intent = new Intent();
        putLists(intent, P + "val_mang_id_short_conversation_05", P + "val_mang_title_short_conversation_05", db("housing", null));
        String[] topics = {"housing", "election", "health", "entertainment"};
        // For n = 1 to 3 the topic lands under suffix 1(n-1): election under _10, health under _11
        // and entertainment under _12.
        for (int n = 1; n < 4; n++) {
            putLists(intent, P + "val_mang_id_short_conversation_1" + (n - 1), P + "val_mang_title_short_conversation_1" + (n - 1), db(topics[n], null));
        }
        Short_Conversation_English_Fragment_Ba host = open(Short_Conversation_English_Fragment_Ba.class, intent);

        assertEquals("Health", ((ViewPager) host.findViewById(R.id.pager)).getAdapter().getPageTitle(2));
        for (int tab = 3; tab >= 0; tab--) {
            ListView list = tabList(host, tab);
            assertEquals(2, list.getCount());
            // Each tab's first row is its topic capitalised plus " 1", e.g. "election" gives
            // "Election 1".
            assertEquals(topics[tab].substring(0, 1).toUpperCase() + topics[tab].substring(1) + " 1", row(list, 0));
        }
        // Tab 0 holds housing, and its second row opens List_Story on "Housing 2".
        List_Story player = tap(host, tabList(host, 0), 1, List_Story.class);
        assertPlayer(player, "Housing 2", "talking about housing 2");
    }

    @Test
    public void easyReadingListsItsRowsAndOpensOne() throws Exception {
        Intent intent = new Intent();
        putLists(intent, S + "val_mang_id_easy_read", S + "val_mang_title_easy_read", db("easy", null));
        Easy_Reading_English_Fragment host = open(Easy_Reading_English_Fragment.class, intent);

        ListView list = tabList(host, 0);
        // Three easy-reading rows are in the test data; the last is position 2.
        assertEquals(3, list.getCount());
        assertEquals("Easy Reading 3", row(list, 2));
        assertPlayer(tap(host, list, 2, List_Story.class), "Easy Reading 3", "easy reading 3");
    }

    @Test
    public void storyAudioListsTheStoriesItselfAndOpensOne() throws Exception {
        Intent intent = new Intent();
        putLists(intent, S + "val_mang_id_story", S + "val_mang_title_story", db("s", null));
        Story_English_Fragment host = open(Story_English_Fragment.class, intent);

        // This host has no pager, so the list is found directly on the activity.
        ListView list = (ListView) host.findViewById(R.id.list_speaking_fragment_basic);
        assertEquals(3, list.getCount());
        assertEquals("Story 1", row(list, 0));
        assertPlayer(tap(host, list, 0, List_Story.class), "Story 1", "talking about story 1");
    }

    @Test
    public void toeicListsTheEslLabAndOpensOne() {
        // Opened with an empty intent: the TOEIC screen builds its ESL Lab list without any
        // extras.
        Story_Detail toeic = open(Story_Detail.class, new Intent());

        assertEquals("TOEIC Listening", ((TextView) toeic.findViewById(R.id.tieu_de)).getText().toString());
        ListView list = (ListView) toeic.findViewById(R.id.story_detail_lisview);
        assertEquals(3, list.getCount());
        // A TOEIC row opens List_Story_Esl, not List_Story.
        assertPlayer(tap(toeic, list, 1, List_Story_Esl.class), "ESL Lab 2", "looking for the train station");
    }

    static List_Story player(String row_id) {
        // The player is opened by row id alone, skipping any list.
        return open(List_Story.class, new Intent().putExtra(List_Story.ID_ARTICAL_SHORT_CONVERSATION, row_id));
    }

    @Test
    public void downloadAsksPermissionThenSavesTheAudioFromTheServer() throws Exception {
        StubServer.start();
        List_Story story = player("1");
        // The first tap on this button only asks for WRITE_EXTERNAL_STORAGE. Nothing downloads
        // yet.
        story.findViewById(R.id.btn_pdf).performClick();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(story).getLastRequestedPermission().requestedPermissions));

        // A denial is answered with a "Permissions denied !" dialog and no download prompt.
        story.onRequestPermissionsResult(7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permissions denied !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // The grant is made on the application first, so the permission state matches the granted
        // result passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        story.onRequestPermissionsResult(7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After a grant the player asks before downloading; this dialog is reused for both
        // attempts below.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download audio file !", shadowOf(ask).getTitle().toString());
        // Where a finished download of row 1 lands: the "English Conversation/listen" folder, file
        // "conversation_" plus the row id.
        File saved = new File(Environment.getExternalStorageDirectory(), "English Conversation/listen/conversation_1");

        // With no server the download fails: no file is kept and the button stays for a retry.
        System.setProperty("http.proxyPort", "1");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CountDownLatch failed = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order. The latch therefore counts down only
        // after the download task queued ahead of it has finished, and the idle then delivers that
        // task's result.
        AsyncTask.SERIAL_EXECUTOR.execute(failed::countDown);
        assertTrue(failed.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(story.findViewById(R.id.btn_pdf).isEnabled());
        assertFalse(saved.exists());

        StubServer.start();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls for up to 100 × 50 ms = 5 s, running the main looper each time, until the button
        // turns disabled, which marks a finished download.
        for (int i = 0; i < 100 && story.findViewById(R.id.btn_pdf).isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(story.findViewById(R.id.btn_pdf).isEnabled());
        // The saved file must match the stub server's data file byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/data/www.bookstore.example/audio/conversation.mp3").toPath()),
                Files.readAllBytes(saved.toPath())));
        // A player opened later finds the saved file and offers no second download.
        assertFalse(player("1").findViewById(R.id.btn_pdf).isEnabled());
    }

    static ClickableSpan span(TextView text, String word) {
        Spanned spanned = (Spanned) text.getText();
        // Returns the first clickable span whose covered text equals the word, and throws an
        // AssertionError when no span covers it.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (word.equals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())) {
                return span;
            }
        }
        throw new AssertionError("no span for " + word);
    }

    @Test
    public void tappedWordShowsItsDefinitionAlsoAfterZoom() {
        List_Story story = player("1");
        TextView text = (TextView) story.findViewById(R.id.text_show_conver);
        ((android.widget.ZoomControls) story.findViewById(R.id.zoomControls)).getChildAt(1).performClick();
        // One tap on the zoom control's second child must leave the text at 22 px; the definition
        // lookup is then checked at that size.
        assertEquals(22f, text.getTextSize(), 0.01f);

        // The span's onClick is called directly with the TextView, skipping touch handling.
        span(text, "great").onClick(text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("great", shadowOf(dialog).getTitle().toString());
        // The definition text carries a part-of-speech label such as "adjective: ".
        assertTrue(shadowOf(dialog).getMessage().toString().contains("adjective: "));
    }

    @Test
    public void playWaitsForThePreparedAudioThenPlaysAndPauses() {
        // With a 500 ms preparation delay, the audio is ready only once the main looper has
        // advanced by 500 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CONVERSATION_MP3), new ShadowMediaPlayer.MediaInfo(65000, 500));
        List_Story story = player("1");
        // Still preparing: a tap only asks to wait.
        story.findViewById(R.id.btn_play).performClick();
        // While preparing, the tap shows a "Downloading" dialog and the button keeps its play
        // image.
        assertEquals("Downloading", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(R.drawable.btn_play, shadowOf(story.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId());

        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        // Preparation is done, and the 65000 ms length shows as one minute 5 seconds, "1m:5s".
        assertEquals("1m:5s", ((TextView) story.findViewById(R.id.time_total)).getText().toString());
        story.findViewById(R.id.btn_play).performClick();
        assertEquals(R.drawable.btn_pause, shadowOf(story.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
        // After 2100 ms of playback the counter reads 2 seconds; the extra 100 ms lets the 2 s
        // update run.
        assertEquals("0:2", ((TextView) story.findViewById(R.id.time_count)).getText().toString());
        story.findViewById(R.id.btn_play).performClick();
        assertEquals(R.drawable.btn_play, shadowOf(story.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        // A further second after pausing leaves the counter at "0:2", so the pause also stopped
        // the updates.
        assertEquals("0:2", ((TextView) story.findViewById(R.id.time_count)).getText().toString());
    }

    @Test
    public void conversationQueriesCloseTheirCursors() throws Exception {
        DatabaseHandler_Short_Conversation_Mahoa db = new DatabaseHandler_Short_Conversation_Mahoa(RuntimeEnvironment.getApplication());
        db.createDataBase();
        // Opened before the reset, so the helper's own database open is not counted.
        db.getWritableDatabase();
        // Only what opens from here on counts: each cursor left open keeps its window open.
        ShadowCloseGuard.reset();
        db.get_list_short_conversation("housing");
        db.get_short_conversation("1");
        db.get_list_short_conversation_tow("intermedicate_listen", "I. Small Talk");
        db.get_list_short_conversation_three("intermedicate_listen", "Small Talk 2");
        db.get_list_esl();
        db.get_short_conversation_esl("1");
        db.get_country();
        db.get_state();
        // No CloseGuard errors means every query above closed its cursor.
        assertEquals(0, ShadowCloseGuard.getErrors().size());
        db.close();
    }

    @Test
    public void closedPlayerReleasesItsAudioAndStopsItsUpdates() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CONVERSATION_MP3), new ShadowMediaPlayer.MediaInfo(65000, 500));
        // The controller is kept so the test can drive the rest of the lifecycle itself.
        org.robolectric.android.controller.ActivityController<List_Story> screen = Robolectric.buildActivity(List_Story.class,
                new Intent().putExtra(List_Story.ID_ARTICAL_SHORT_CONVERSATION, "1")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        // `mp` is a private field of Base_Story, so the activity's `base_story` player is read by
        // reflection.
        Field mp = ralvavex.com.conversation.Base_Story.class.getDeclaredField("mp");
        mp.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) mp.get(screen.get().base_story));

        screen.pause().stop().destroy();
        // Polls for up to 40 × 100 ms = 4 s, since the release is awaited with real time and
        // main-looper idling rather than happening inside destroy.
        for (int i = 0; i < 40 && player.getState() != ShadowMediaPlayer.State.END; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        // A next task time of zero means nothing is left scheduled on the main looper, so no
        // periodic update outlives the screen.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
