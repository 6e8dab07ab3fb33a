/*
 * Shows the short conversations passed in the launch intent under keys ending in 11 as a list, and
 * starts List_Story with the tapped one's id. Titles become adapter rows in order while the ids go
 * into a local array at the same indexes. The click listener captures that array, so a list
 * position maps straight to the id sent on.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class Short_Conversation_Fragment_Basic_Three_03 extends Fragment {
    private ListView listview;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
    private NavDrawerListAdapter_progress adapter;
    /**
     * Key of the extra that List_Story receives with the chosen id.
     */
    public final static String ID_ARTICAL_SHORT_CONVERSATION = "com.example.talkenglishconversation.MESSAGE_CONVERSATION";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.speaking_fragment_basic, container,
                false);
        ArrayList<String> mang_IDD = new ArrayList<String>();
        ArrayList<String> mang_TITLE = new ArrayList<String>();
        // Gives 400 slots; only indexes below the id count are written, and the others remain
        // null.
        String[] mang_id_tmp = new String[400];
        navMenuTitles = getResources().getStringArray(R.array.speaking_english_lessons);
        navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);
        listview = (ListView) view.findViewById(R.id.list_speaking_fragment_basic);
        navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
        Intent intent = getActivity().getIntent();
        // Reads the parallel id and title lists. The count comes from the id list, so each index i
        // must exist in the title list too.
        mang_IDD = intent.getStringArrayListExtra("com.example.talkenglishconversation.val_mang_id_short_conversation_11");
        mang_TITLE = intent.getStringArrayListExtra("com.example.talkenglishconversation.val_mang_title_short_conversation_11");
        for (int i = 0 ; i < mang_IDD.size() ; i++ ) {
            // Each row shares icon index 7 from the typed array; getResourceId yields -1 when that
            // entry has no resource.
            navDrawerItems.add(new NavDrawerItem_progressbar(mang_TITLE.get(i), navMenuIcons.getResourceId(7,-1)));
            mang_id_tmp[i] = mang_IDD.get(i);
        }
        adapter = new NavDrawerListAdapter_progress(getActivity(), navDrawerItems);
        listview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Position and array index coincide: tapping row 1 (position 0) sends
                // mang_id_tmp[0].
                speaking_english_lession_click(arg2,mang_id_tmp);
            }
        });

        // The typed array is released here, after the last getResourceId call in the loop.
        navMenuIcons.recycle();
        listview.setAdapter(adapter);
        return view;

    }


    /**
     * Wraps the id found at pos in an intent and starts List_Story with it.
     */
    public void speaking_english_lession_click(int pos,String[] mang_id_tmp) {
        Intent intent = new Intent(getActivity(), List_Story.class);
        intent.putExtra(ID_ARTICAL_SHORT_CONVERSATION, mang_id_tmp[pos]);
        startActivity(intent);
    }
}
