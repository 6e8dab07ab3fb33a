/*
 * Shows a numbered list of speaking lessons whose integer ids and titles arrive as parallel lists
 * under intent keys ending in 01, and opens List_Detail with the tapped lesson's id. Each row's
 * label is its 1-based number plus the title. Its id is stored as a string at the same index of a
 * local array, which the click listener captures to map positions to ids.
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
public class Speaking_Fragment_Basic extends Fragment {
    private ListView listview;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
    private NavDrawerListAdapter_progress adapter;
    /**
     * Filled from the activity intent in onCreateView; the initial empty list is replaced there.
     */
    ArrayList<Integer> mang_id = new ArrayList<Integer>();
    ArrayList<String> mang_title = new ArrayList<String>();
    /**
     * Extra key under which List_Detail receives the lesson id as a string.
     */
    public final static String ID_ARTICAL = "com.example.studyenglishwithfullaudio.MESSAGE";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.speaking_fragment_basic, container,
                false);
        Intent intent = getActivity().getIntent();
        // Ids are Integer here, not String, and the id list's size sets how many rows are built.
        mang_id = intent.getIntegerArrayListExtra("com.example.studyenglishwithfullaudio.speak_val_mang_id_01");
        mang_title = intent.getStringArrayListExtra("com.example.studyenglishwithfullaudio.speak_val_mang_title_01");
        String[] mang_id_tmp = new String[400];
        navMenuTitles = getResources().getStringArray(R.array.speaking_english_lessons);
        navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);
        listview = (ListView) view.findViewById(R.id.list_speaking_fragment_basic);
        navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
        final int count = mang_id.size();
        for (int i = 0 ; i < mang_id.size() ; i++ ) {
            // Rows are numbered from 1: with i = 0 and title "X", the label becomes "1. X". Every
            // row uses icon index 0.
            navDrawerItems.add(new NavDrawerItem_progressbar(""+(i+1)+". "+mang_title.get(i), navMenuIcons.getResourceId(0,-1)));
            // Converts the Integer id to text, e.g. 42 becomes "42", so the intent extra is a
            // String.
            mang_id_tmp[i] = mang_id.get(i).toString();
        }
        adapter = new NavDrawerListAdapter_progress(getActivity(), navDrawerItems);
        listview.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The list position is the array index: the first row sends mang_id_tmp[0].
                speaking_english_lession_click(arg2,mang_id_tmp);
            }
        });

        // Recycled after the loop has read icon index 0 for every row.
        navMenuIcons.recycle();
        listview.setAdapter(adapter);
        return view;

    }


    /**
     * Starts List_Detail with the string id at pos; slots past the id count hold null.
     */
    public void speaking_english_lession_click(int pos,String[] mang_id_tmp) {
        Intent intent = new Intent(getActivity(), List_Detail.class);
        intent.putExtra(ID_ARTICAL, mang_id_tmp[pos]);
        startActivity(intent);
    }
}
