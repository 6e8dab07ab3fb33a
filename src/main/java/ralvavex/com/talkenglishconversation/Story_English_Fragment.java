/*
 * Shows a story list built from two parallel string lists in the Intent, row_ids and titles, with
 * one shared icon for every row. A tap at position n passes the n-th row_id to List_Story under
 * its ID_ARTICAL_SHORT_CONVERSATION key, so the player, not this screen, loads the story.
 */
package ralvavex.com.talkenglishconversation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Story audio: lists the stories whose row_ids and titles come in the Intent; a tap shows that
 * story in the player (List_Story).
 */
public class Story_English_Fragment extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speaking_fragment_basic);
        // Final so the click listener can read it after onCreate returns; it drives both the loop
        // and the tap lookup.
        final ArrayList<String> mang_id_story = getIntent().getStringArrayListExtra("com.example.studyenglishwithfullaudio.val_mang_id_story");
        ArrayList<String> mang_title_story = getIntent().getStringArrayListExtra("com.example.studyenglishwithfullaudio.val_mang_title_story");
        TypedArray navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);
        ArrayList<NavDrawerItem_progressbar> navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
        // Both extras are required and must line up: each id i takes mang_title_story.get(i) as
        // its title, so the title list must be at least as long as the id list.
        for (int i = 0; i < mang_id_story.size(); i++) {
            // Every row gets the icon at index 7 of the lessons icon array, or -1 if that entry is
            // not a resource.
            navDrawerItems.add(new NavDrawerItem_progressbar(mang_title_story.get(i), navMenuIcons.getResourceId(7, -1)));
        }
        // Recycled only after the loop, since a recycled TypedArray can no longer be read.
        navMenuIcons.recycle();
        ListView listview = (ListView) findViewById(R.id.list_speaking_fragment_basic);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Story_English_Fragment.this, List_Story.class);
                // Position maps straight onto the id list because rows were added in the same
                // order as the ids.
                intent.putExtra(List_Story.ID_ARTICAL_SHORT_CONVERSATION, mang_id_story.get(position));
                startActivity(intent);
            }
        });
        listview.setAdapter(new NavDrawerListAdapter_progress(this, navDrawerItems));
    }
}
