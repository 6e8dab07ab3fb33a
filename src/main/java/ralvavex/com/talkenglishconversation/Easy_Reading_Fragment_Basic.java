/*
 * Lists reading items whose titles and ids come from the hosting activity's intent, and opens
 * List_Story with the chosen item's id. onCreateView copies the ids into mang_id_tmp in list
 * order. A row's position is therefore the index of its id when speaking_english_lession_click
 * runs.
 */
package ralvavex.com.talkenglishconversation;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class Easy_Reading_Fragment_Basic extends Fragment {

    /**
     * Extra key under which the chosen item's id is sent to List_Story.
     */
    public static final String ID_ARTICAL_SHORT_CONVERSATION = "com.example.talkenglishconversation.MESSAGE_CONVERSATION";
    private NavDrawerListAdapter_progress adapter;
    private ListView listview;
    private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
    private TypedArray navMenuIcons;
    private String[] navMenuTitles;

    public Easy_Reading_Fragment_Basic(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.speaking_fragment_basic, container, false);
        ArrayList<Integer> mangid = new ArrayList<Integer>();
        ArrayList<String> mangtitle = new ArrayList<String>();
        // Holds at most 400 ids; a longer id list throws ArrayIndexOutOfBoundsException in the
        // loop below.
        final String[] mang_id_tmp = new String[400];
        navMenuTitles = getResources().getStringArray(R.array.speaking_english_lessons);
        navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);
        listview = (ListView) rootView.findViewById(R.id.list_speaking_fragment_basic);
        navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();

        Intent intent = getActivity().getIntent();
        // Both extras must be present: a missing id list makes the size call below throw
        // NullPointerException, and the title list needs at least as many entries as the id list.
        ArrayList<String> val_mang_id_easy_read = intent.getStringArrayListExtra("com.example.studyenglishwithfullaudio.val_mang_id_easy_read");
        ArrayList<String> val_mang_title_easy_read = intent.getStringArrayListExtra("com.example.studyenglishwithfullaudio.val_mang_title_easy_read");


            int len = val_mang_id_easy_read.size();


            for (int i = 0; i < val_mang_id_easy_read.size(); i++) {

                // Every row gets the icon at index 7 of the icons array, or -1 when that entry is
                // not a resource.
                navDrawerItems.add(new NavDrawerItem_progressbar(val_mang_title_easy_read.get(i), navMenuIcons.getResourceId(7, -1)));
                mang_id_tmp[i] = val_mang_id_easy_read.get(i);
            }
        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter_progress(getActivity(),
                navDrawerItems);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                speaking_english_lession_click(position,mang_id_tmp);
            }
        });

        // Recycled only after the loop has read every icon id, since a TypedArray must not be read
        // after recycle.
        navMenuIcons.recycle();
        listview.setAdapter(adapter);

        return rootView;
    }

    /**
     * position is used directly as the array index; this matches because rows were added in the
     * same order that mang_id_tmp was filled.
     */
    public void speaking_english_lession_click(int position,String[] mang_id_tmp){
        int id = position;
        Intent intent;
        intent = new Intent(getActivity(),List_Story.class);

        String ID = mang_id_tmp[id];

        intent.putExtra(ID_ARTICAL_SHORT_CONVERSATION, ID);
        startActivity(intent);
    }
}
