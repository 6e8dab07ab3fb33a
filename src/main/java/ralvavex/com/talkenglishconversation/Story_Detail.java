/*
 * Builds the TOEIC list: prepares the database, reads every ESL conversation, closes the database,
 * then shows one row per title, all with the same icon. The list read here stays in list_esl, so a
 * tap at position n opens List_Story_Esl with row n's row_id.
 */
package ralvavex.com.talkenglishconversation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * TOEIC: lists the ESL lab conversations; a tap shows that one in the player (List_Story_Esl).
 */
public class Story_Detail extends Activity {
    /**
     * Filled once in onCreate; adapter positions index straight into it, so its order must match
     * the order navDrawerItems were added.
     */
    private ArrayList<Short_Conversation> list_esl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.story_detail);
        ((TextView) findViewById(R.id.tieu_de)).setText(R.string.toeic);
        DatabaseHandler_Short_Conversation_Mahoa db_short = new DatabaseHandler_Short_Conversation_Mahoa(this);
        try {
            // createDataBase must succeed before openDataBase; any IOException ends the activity
            // with an Error rather than showing an empty list.
            db_short.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        db_short.openDataBase();
        list_esl = db_short.get_list_esl();
        // Closed right after the read, since everything the screen needs is now in list_esl.
        db_short.close();
        TypedArray navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);
        ArrayList<NavDrawerItem_progressbar> navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
        for (int i = 0; i < list_esl.size(); i++) {
            // Every row uses the icon at index 7 of the lessons icon array, or -1 if that entry is
            // not a resource.
            navDrawerItems.add(new NavDrawerItem_progressbar(list_esl.get(i).getTitle(), navMenuIcons.getResourceId(7, -1)));
        }
        // Must come after the last getResourceId call, because a recycled TypedArray can no longer
        // be read.
        navMenuIcons.recycle();
        ListView listview = (ListView) findViewById(R.id.story_detail_lisview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Story_Detail.this, List_Story_Esl.class);
                intent.putExtra(List_Story.ID_ARTICAL_SHORT_CONVERSATION, list_esl.get(position).getRow_id());
                startActivity(intent);
            }
        });
        listview.setAdapter(new NavDrawerListAdapter_progress(this, navDrawerItems));
    }
}
