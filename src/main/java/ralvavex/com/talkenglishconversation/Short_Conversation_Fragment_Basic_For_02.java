/*
 * Lists the _08 titles passed as an Intent extra by the host activity, one row each, all with the
 * icon at index 7 of an icon resource array. The matching _08 ids are copied into a local array at
 * the same positions. A row click starts List_Story carrying the id at that position under
 * ID_ARTICAL_SHORT_CONVERSATION.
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

public class Short_Conversation_Fragment_Basic_For_02 extends Fragment{
    private NavDrawerListAdapter_progress adapter;

    private ListView listview;
    private TypedArray navMenuIcons;
    private String[] navMenuTitles;
    private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
    /**
     * The id reaches List_Story under this key, which both sides must share.
     */
    public static final String ID_ARTICAL_SHORT_CONVERSATION = "com.example.talkenglishconversation.MESSAGE_CONVERSATION";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.speaking_fragment_basic, container, false);
        ArrayList<String> arrayList_Id_Short_Conversation = new ArrayList<String>();
        ArrayList<String> arrayList_Title_Short_Conversation = new ArrayList<String>();
        // Final for capture by the listener; if more than 400 ids arrive, the loop throws
        // ArrayIndexOutOfBoundsException.
        final String[] mang_id_tmp = new String[400];

        navMenuTitles = getResources().getStringArray(R.array.speaking_english_lessons);
        navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);

        listview = (ListView) view.findViewById(R.id.list_speaking_fragment_basic);
        navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();

        //*** Nhận giá trị truyền đến từ Activity cha
        Intent i = getActivity().getIntent();

        // Null comes back for a missing extra, which would make size() in the loop condition throw
        // NullPointerException.
        arrayList_Id_Short_Conversation = i.getStringArrayListExtra("com.example.talkenglishconversation.val_mang_id_short_conversation_08");
        arrayList_Title_Short_Conversation = i.getStringArrayListExtra("com.example.talkenglishconversation.val_mang_title_short_conversation_08");

        int j = 0;
        // The ids drive the loop, so each title must sit at its id's index. Ids [m, n] and titles
        // [Q, R] give row 1 showing R and slot 1 holding n.
        while(j < arrayList_Id_Short_Conversation.size()){
            navDrawerItems.add(new NavDrawerItem_progressbar(arrayList_Title_Short_Conversation.get(j), navMenuIcons.getResourceId(7, -1)));
            mang_id_tmp[j] = arrayList_Id_Short_Conversation.get(j);
            j++;
        }

        adapter = new NavDrawerListAdapter_progress(getActivity(), navDrawerItems);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int posisi, long id) {
                speaking_english_lession_click(posisi, mang_id_tmp);
            }
        });

        // Recycled last, after the icon ids are read; any access after this throws.
        navMenuIcons.recycle();

        listview.setAdapter(adapter);

        return view;
    }

    public void speaking_english_lession_click(int posisi, String[] mang_id_tmp){

        Intent speaking_english_lession_click_intent= new Intent(getActivity(), List_Story.class);
        speaking_english_lession_click_intent.putExtra(ID_ARTICAL_SHORT_CONVERSATION,mang_id_tmp[posisi]);
        startActivity(speaking_english_lession_click_intent);
    }
}
