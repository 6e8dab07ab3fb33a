/*
 * Presents the short conversations passed under intent keys ending in 10 as a list; a tap launches
 * List_Story with that conversation's id. onCreateView builds one adapter row per title, all with
 * the same icon. It stores ids in a local array in the same order, and the click listener captures
 * that array so positions map directly to ids.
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
public class Short_Conversation_Fragment_Basic_Tow_03 extends Fragment {
    private ListView listview;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
    private NavDrawerListAdapter_progress adapter;
    /**
     * Extra key carrying the selected id into List_Story.
     */
    public final static String ID_ARTICAL_SHORT_CONVERSATION = "com.example.talkenglishconversation.MESSAGE_CONVERSATION";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.speaking_fragment_basic, container,
                false);
        ArrayList<String> mang_IDD = new ArrayList<String>();
        ArrayList<String> mang_TITLE = new ArrayList<String>();
        // Capacity is 400; only indexes below the id count receive values, and the others stay
        // null.
        String[] mang_id_tmp = new String[400];
        navMenuTitles = getResources().getStringArray(R.array.speaking_english_lessons);
        navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);
        listview = (ListView) view.findViewById(R.id.list_speaking_fragment_basic);
        navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
        Intent intent = getActivity().getIntent();
        // The loop runs over the id list, so the title list read next must not be shorter.
        mang_IDD = intent.getStringArrayListExtra("com.example.talkenglishconversation.val_mang_id_short_conversation_10");
        mang_TITLE = intent.getStringArrayListExtra("com.example.talkenglishconversation.val_mang_title_short_conversation_10");
        for (int i = 0 ; i < mang_IDD.size() ; i++ ) {
            // Icon index 7 is used for every row; getResourceId gives -1 when that entry holds no
            // resource.
            navDrawerItems.add(new NavDrawerItem_progressbar(mang_TITLE.get(i), navMenuIcons.getResourceId(7,-1)));
            mang_id_tmp[i] = mang_IDD.get(i);
        }
        adapter = new NavDrawerListAdapter_progress(getActivity(), navDrawerItems);
        listview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Tapping the second row yields position 1, which sends mang_id_tmp[1].
                speaking_english_lession_click(arg2,mang_id_tmp);
            }
        });

        // Recycled after the loop, which is the last reader of the typed array.
        navMenuIcons.recycle();
        listview.setAdapter(adapter);
        return view;

    }


    /**
     * Reads the id at pos and opens List_Story with it as an extra.
     */
    public void speaking_english_lession_click(int pos,String[] mang_id_tmp) {
        Intent intent = new Intent(getActivity(), List_Story.class);
        intent.putExtra(ID_ARTICAL_SHORT_CONVERSATION, mang_id_tmp[pos]);
        startActivity(intent);
    }

}
