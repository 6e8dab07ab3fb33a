/*
 * Lists the pronunciation lessons handed over by the host activity and opens List_Detail for the
 * tapped one. onCreateView reads parallel id and title lists under the pro_03 keys from the
 * activity's intent. It builds a numbered row with icon index 7 for each id and stores each id as
 * text in an array indexed by row. A tap at position p sends the text in slot p.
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

public class Pronunciation_Fragment_Basic extends Fragment {

	/**
	 * This key string differs from the one the listening screens use, so List_Detail has to read
	 * this exact name.
	 */
	public final static String ID_ARTICAL = "com.example.studyenglishwithfullaudio.MESSAGE";
	private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
	private NavDrawerListAdapter_progress adapter;
	private ListView listview;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View GroupMenuLayout = inflater.inflate(
				R.layout.speaking_fragment_basic, container, false);
		ArrayList<Integer> mang_id = new ArrayList<Integer>();
		ArrayList<String> mang_title = new ArrayList<String>();
		String[] mang_id_tmp = new String[400];

		navMenuTitles = getResources().getStringArray(
				R.array.speaking_english_lessons);
		navMenuIcons = getResources().obtainTypedArray(
				R.array.speaking_english_lessons_icons);

		listview = (ListView) GroupMenuLayout
				.findViewById(R.id.list_speaking_fragment_basic);
		navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();

		Intent intent_read = getActivity().getIntent();
		// These keys use the studyenglishwithfullaudio prefix, and the host activity's intent must
		// carry both lists under them.
		mang_id = intent_read
				.getIntegerArrayListExtra("com.example.studyenglishwithfullaudio.val_mang_id_pro_03");
		mang_title = intent_read
				.getStringArrayListExtra("com.example.studyenglishwithfullaudio.val_mang_title_pro_03");
		mang_id.size();
		// The loop runs over mang_id, so mang_title needs at least as many entries, in the same
		// order.
		for (int i = 0; i < mang_id.size(); i++) {
			
			navDrawerItems.add(new NavDrawerItem_progressbar((i + 1) + ". "
					+ mang_title.get(i), navMenuIcons.getResourceId(7, -1)));
			// Row p's id is kept as text in slot p; for example, an id of 12 is stored as "12".
			mang_id_tmp[i] = mang_id.get(i).toString();
		}

		adapter = new NavDrawerListAdapter_progress(getActivity(), navDrawerItems);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				speaking_english_lession_click(pos, mang_id_tmp);
			}
		});

		navMenuIcons.recycle();
		listview.setAdapter(adapter);
		return GroupMenuLayout;
	}

	// When the user clicks a line, send the id of that lesson
	// to List_Detail with key ID_ARTICAL
	public void speaking_english_lession_click(int pos, String[] mang) {

		Intent intent = new Intent(getActivity(), List_Detail.class);

		// For example, a tap on row "1. ..." has pos 0 and sends mang[0].
		intent.putExtra(ID_ARTICAL, mang[pos]);

		startActivity(intent);

	}

}
