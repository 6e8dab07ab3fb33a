/*
 * Shows one short conversation in a scrolling Base_Story player. onCreate prepares the
 * conversation database, reads the row named by the intent extra, closes the database, and builds
 * the player from that row. The permission result and onDestroy are forwarded to the player, which
 * needs both to finish its work.
 */
package ralvavex.com.talkenglishconversation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;

import java.io.IOException;

import ralvavex.com.conversation.Base_Story;

/**
 * Shows one conversation in the player view Base_Story: the short_conversation row whose row_id
 * comes under ID_ARTICAL_SHORT_CONVERSATION (from the topic, easy reading and story lists).
 */
public class List_Story extends Activity {
    /**
     * This key carries the row_id, as a String, of the conversation to show.
     */
    public static final String ID_ARTICAL_SHORT_CONVERSATION = "com.example.talkenglishconversation.MESSAGE_CONVERSATION";
    Base_Story base_story;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DatabaseHandler_Short_Conversation_Mahoa db_short = new DatabaseHandler_Short_Conversation_Mahoa(this);
        try {
            db_short.createDataBase();
        } catch (IOException ioe) {
            // Without its database the screen cannot show anything, so creation stops here.
            throw new Error("Unable to create database");
        }
        db_short.openDataBase();
        Short_Conversation conversation = get_conversation(db_short, getIntent().getStringExtra(ID_ARTICAL_SHORT_CONVERSATION));
        db_short.close();
        // The audio is saved under its own name per table, so rows of other tables with the same
        // number do not share a file.
        base_story = new Base_Story(this, this, null, conversation.getTitle(), conversation.getLink_audio(),
                conversation.getNoi_dung(), ten_file() + conversation.getRow_id(), "");
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(base_story);
        setContentView(scrollView);
    }

    /**
     * Package-private hooks, so a subclass in this package can read another table or use another
     * file prefix.
     */
    Short_Conversation get_conversation(DatabaseHandler_Short_Conversation_Mahoa db_short, String row_id) {
        return db_short.get_short_conversation(row_id);
    }

    String ten_file() {
        return "conversation_";
    }

    // The player asks for the storage permission; its answer comes back here.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the player can go on once storage permission is granted.
        base_story.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // co_audio 0 makes the player stop its audio when the screen closes.
    @Override
    protected void onDestroy() {
        base_story.co_audio = 0;
        super.onDestroy();
    }
}
