/*
 * Lists the intermediate listening lessons handed over by the host activity and opens List_Listen
 * for the tapped one. onCreateView reads parallel id and title lists under the lis_02 keys from
 * the activity's intent, adds a numbered row with icon index 1 for each title, and attaches the
 * adapter and click listener. A tap at position p sends mang_id entry p, so ids and titles must
 * come in the same order.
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

public class Listen_Fragment_Intermedicate extends Fragment {
	private int id_menu;

	ArrayList<Integer> mang_id = new ArrayList<Integer>();
	ArrayList<String> mang_title = new ArrayList<String>();
	public final static String ID_ARTICAL = "com.example.talkenglishconversation.ID_ARTICAL";
	private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
	private NavDrawerListAdapter_progress adapter;
	private ListView listview;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View GroupMenuLayout = inflater.inflate(
				R.layout.listen_fragment_intermedicate, container, false);
		listview = (ListView) GroupMenuLayout
				.findViewById(R.id.list_title_listen_intermedicate);
		navMenuTitles = getResources().getStringArray(
				R.array.speaking_english_lessons);
		navMenuIcons = getResources().obtainTypedArray(
				R.array.speaking_english_lessons_icons);

		navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
		// The adapter is built on the same list that the loop fills, so every row is present when
		// setAdapter runs.
		adapter = new NavDrawerListAdapter_progress(getActivity(), navDrawerItems);
		id_menu = 2;
		Intent intent_read = getActivity().getIntent();
		// getIntegerArrayListExtra and getStringArrayListExtra return null for an absent key;
		// without the title list, the loop's size() call throws NullPointerException.
		mang_id = intent_read
				.getIntegerArrayListExtra("com.example.talkenglishconversation.val_mang_id_lis_02");
		mang_title = intent_read
				.getStringArrayListExtra("com.example.talkenglishconversation.val_mang_title_lis_02");

		final String[] mang_id_tmp = new String[400];
		for (int i = 0; i < mang_title.size(); i++) {
			navDrawerItems.add(new NavDrawerItem_progressbar((i+1) + ". "+ mang_title.get(i), navMenuIcons
					.getResourceId(1, -1)));
			// This array receives titles, and the click handler does not use it to pick the id it
			// sends.
			mang_id_tmp[i] = mang_title.get(i);

		}
		navMenuIcons.recycle();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				listen_english_lession_click(pos, mang_id_tmp);
			}
		});

		return GroupMenuLayout;
	}

	// When the user clicks a line, send the id of that lesson
	// to List_Listen with key ID_ARTICAL
	public void listen_english_lession_click(int pos, String[] mang_id_tmp) {

		Intent intent = new Intent(getActivity(), List_Listen.class);

		// For example, a tap at pos 0 sends mang_id.get(0).toString().
		intent.putExtra(ID_ARTICAL, this.mang_id.get(pos).toString());

		startActivity(intent);

	}

}
