/*
 * Runs the three database helpers the launcher uses, each in the same order: createDataBase copies
 * the asset into the app's database folder, openDataBase opens it, the queries run, then close.
 * The test checks the copied file exists and that each helper's list and detail queries return the
 * test data.
 */
package ralvavex.com.talkenglishconversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The launcher's helpers copy the shared asset into their own folder and answer its queries. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void helpersCopyTheAssetAndReadTheLaunchersLists() throws Exception {
        Global app = (Global) RuntimeEnvironment.getApplication();
        DatabaseHandler_Speaking_Basic_MaHoa speaking = new DatabaseHandler_Speaking_Basic_MaHoa(app);
        speaking.createDataBase();
        speaking.openDataBase();
        assertTrue(app.getDatabasePath("study_english_data_four.sqlite").exists());
        // getid and gettitle with the same level return parallel lists: title i belongs to id i.
        ArrayList<Integer> ids = speaking.getid(1);
        ArrayList<String> titles = speaking.gettitle(1);
        assertEquals(3, ids.size());
        assertEquals("Interview Lesson 1", titles.get(0));
        ArrayList<Speaking_Basic> lesson = speaking.get_speaking_basic(ids.get(0));
        assertEquals(4, lesson.size());
        // Audio links are built from ConfigSetting.Host plus the stored path.
        assertEquals(ConfigSetting.Host + "/Audio/speaking.mp3", lesson.get(1).getLink_audio());
        speaking.close();

        DatabaseHandler_Short_Conversation_Mahoa conversations = new DatabaseHandler_Short_Conversation_Mahoa(app);
        conversations.createDataBase();
        conversations.openDataBase();
        // The `_tow` query takes both a category and a chapter name.
        ArrayList<Short_Conversation> chapter = conversations.get_list_short_conversation_tow("intermedicate_listen", "VI. Dating");
        assertEquals(2, chapter.size());
        assertEquals("Dating 1", chapter.get(0).getTitle());
        conversations.close();

        DatabaseHandler_Listen_English_Mahoa listen = new DatabaseHandler_Listen_English_Mahoa(app);
        listen.createDataBase();
        listen.openDataBase();
        // Index 1 of level 1's titles is "Unit 2".
        assertEquals("Unit 2", listen.gettitle(1).get(1));
        listen.close();
    }
}
