/*
 * Displays idiom speaking lessons from intent extras keyed with 05 as a numbered list and opens
 * List_Detail with the picked lesson's id. The intent lists are read first, then the resources.
 * Each index yields a numbered row label and a string id stored at the same position of a local
 * array. The click listener captures that array to translate a tapped position into an id.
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
public class Speaking_Fragment_Idom extends Fragment {
    private ListView listview;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
    private NavDrawerListAdapter_progress adapter;
    /**
     * Overwritten in onCreateView with the intent's id list.
     */
    ArrayList<Integer> mang_id = new ArrayList<Integer>();
    ArrayList<String> mang_title = new ArrayList<String>();
    /**
     * Key of the extra through which List_Detail gets the id string.
     */
    public final static String ID_ARTICAL = "com.example.studyenglishwithfullaudio.MESSAGE";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.speaking_fragment_basic, container,
                false);
        // Sized for 400 entries; the loop writes indexes 0 to the id count minus one.
        String[] mang_id_tmp = new String[400];
        Intent intent = getActivity().getIntent();
        // The id list's length controls the loop, so each index must also exist in the title list.
        mang_id = intent.getIntegerArrayListExtra("com.example.studyenglishwithfullaudio.speak_val_mang_id_05");
        mang_title = intent.getStringArrayListExtra("com.example.studyenglishwithfullaudio.speak_val_mang_title_05");
        navMenuTitles = getResources().getStringArray(R.array.speaking_english_lessons);
        navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);
        listview = (ListView) view.findViewById(R.id.list_speaking_fragment_basic);
        navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
        final int count = mang_id.size();
        for (int i = 0 ; i < mang_id.size() ; i++ ) {
            // Icon index 6 is shared by all rows, and numbering starts at 1, e.g. the tenth row
            // reads "10. " plus its title.
            navDrawerItems.add(new NavDrawerItem_progressbar(""+(i+1)+". "+mang_title.get(i), navMenuIcons.getResourceId(6,-1)));
            // Turns the Integer id into text, e.g. 15 becomes "15".
            mang_id_tmp[i] = mang_id.get(i).toString();
        }
        adapter = new NavDrawerListAdapter_progress(getActivity(), navDrawerItems);
        listview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The list position is the id index: position 5 sends mang_id_tmp[5].
                speaking_english_lession_click(arg2,mang_id_tmp);
            }
        });

        // Safe to recycle here because no later code reads the icon array.
        navMenuIcons.recycle();
        listview.setAdapter(adapter);
        return view;

    }
    /**
     * Sends the id text at pos to List_Detail.
     */
    public void speaking_english_lession_click(int pos,String[] mang_id_tmp) {
        Intent intent = new Intent(getActivity(), List_Detail.class);
        intent.putExtra(ID_ARTICAL, mang_id_tmp[pos]);
        startActivity(intent);
    }
}
