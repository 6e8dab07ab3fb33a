/*
 * Lists the lessons of one group, whose number arrives as a string extra, by reading parallel id
 * and title lists from the lesson database. Row i of the list and slot i of a local array describe
 * the same lesson. A tap therefore passes that lesson's id as text to List_Detail under
 * EXTRA_MESSAGE, and List_Detail reads it back under the same key.
 */
package ralvavex.com.talkenglishconversation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The class name List hides java.util.List inside this package, so code here that needs the
 * collection interface must use its full name.
 */
public class List extends Activity {
	// field để nhận id bài viết
	public final static String EXTRA_MESSAGE = "com.example.studyenglishwithfullaudio.MESSAGE";

	// navheader
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private ListView listview;
	private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
	private NavDrawerListAdapter_progress adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list);
		String id_Month = getIntent().getStringExtra(EXTRA_MESSAGE);
		// Integer.parseInt throws NumberFormatException when the extra is missing or not a number,
		// so callers must always send a numeric string.
		int n_month = Integer.parseInt(id_Month);
		String[] mang_id_tmp = new String[400];
		String[] tmp = { "1. Books", "2. Pens", "Pencils", "Notebooks" };
		navMenuTitles = getResources().getStringArray(R.array.speaking_english_lessons);
		navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);
		listview = (ListView) findViewById(R.id.list_artical);

		navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
		DatabaseHandler_Speaking_Basic db_basic = new DatabaseHandler_Speaking_Basic(this);

		ArrayList<Integer> arr_id = new ArrayList<Integer>();
		ArrayList<String> arr_title = new ArrayList<String>();

		try {
			db_basic.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			db_basic.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		// getid and gettitle are read with the same group number and are used side by side, so the
		// title list must have at least as many entries as the id list.
		arr_id = db_basic.getid(n_month);
		arr_title = db_basic.gettitle(n_month);
		db_basic.close();
		int n_list = arr_id.size();
		for (int i = 0; i < arr_id.size(); i++) {
			// Every row uses the icon at index 1 of the typed array; the index and the number both
			// start at 0, so the first row reads "0. title".
			navDrawerItems.add(new NavDrawerItem_progressbar(i + ". " + arr_title.get(i), navMenuIcons.getResourceId(1, -1)));
			// Storing the id at the same index as the row lets the click handler turn a list
			// position straight into a lesson id.
			mang_id_tmp[i] = arr_id.get(i).toString();
		}

		adapter = new NavDrawerListAdapter_progress(getApplicationContext(), navDrawerItems);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("rawtypes")
			public void onItemClick(AdapterView arg0, View arg1, final int item, long arg3) {
				speaking_english_lession_click(item, mang_id_tmp);
			}
		});
		// Recycle the typed array
		navMenuIcons.recycle();
		// The typed array is recycled only after the loop has read every resource id it needs,
		// because reading from it after recycle throws.
		listview.setAdapter(adapter);

	}

	public void speaking_english_lession_click(int position, String[] arr) {
		Intent intent = new Intent(this, List_Detail.class); // your class
		intent.putExtra(EXTRA_MESSAGE, arr[position]);
		startActivity(intent);
	}

}
