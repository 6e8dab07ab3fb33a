/*
 * Shows the lesson titles of one menu as a numbered list and opens List_Listen for the tapped
 * lesson. onCreate parses the menu number from the MESSAGE extra, creates and then opens the
 * database, reads the titles and ids for that menu, and closes it before building rows. Titles go
 * to the adapter's rows, while ids go to a parallel string array indexed by row, so a tap at
 * position p sends the id held in slot p.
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

public class List_Title_Listen extends Activity {

	/**
	 * Extra key under which the chosen lesson id is put on the intent to List_Listen.
	 */
	public final static String ID_ARTICAL = "com.example.talkenglishconversation.ID_ARTICAL";
	private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
	private NavDrawerListAdapter_progress adapter;
	private ListView listview;
	private String[] navMenuTitles, mang_id_tmp;
	private TypedArray navMenuIcons;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_title_listen);

		Intent intent = getIntent();
		String message = intent.getStringExtra("com.example.talkenglishconversation.MESSAGE");

		// The extra must hold a decimal number; a missing or non-numeric value makes parseInt
		// throw NumberFormatException, and the activity fails to start.
		int id_menu = Integer.parseInt(message);

		mang_id_tmp = new String[400];
		navMenuTitles = getResources().getStringArray(
				R.array.speaking_english_lessons);
		navMenuIcons = getResources().obtainTypedArray(
				R.array.speaking_english_lessons_icons);

		listview = (ListView) findViewById(R.id.list_title_listen);

		navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();

		// Create and open the database to load the titles

		DatabaseHandler_Listen_English db = new DatabaseHandler_Listen_English(
				this);
		try {
			// createDataBase has to run before openDataBase; an IOException here is rethrown as an
			// Error, which ends the activity.
			db.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			db.openDataBase();

		}

		catch (SQLException sqle) {
			throw sqle;
		}

		// The loop reads mang_id at every index of mang_title, so mang_id needs at least as many
		// entries, in the same order.
		ArrayList<String> mang_title = db.gettitle(id_menu);
		ArrayList<Integer> mang_id = db.getid(id_menu);
		db.close();

		for (int i = 0; i < mang_title.size(); i++) {

			// Labels start at 1, as in the fragments. Every row uses icon index 1.
			navDrawerItems.add(new NavDrawerItem_progressbar((i + 1) + ". " + mang_title.get(i), navMenuIcons
					.getResourceId(1, -1)));
			// Slot i holds the lesson id, which List_Listen reads as a number.
			mang_id_tmp[i] = mang_id.get(i).toString();
		}

		adapter = new NavDrawerListAdapter_progress(getApplicationContext(),
				navDrawerItems);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				listen_english_lession_click(pos, mang_id_tmp);
			}
		});

		// Every getResourceId call happens before this point, because a recycled TypedArray must
		// not be read again.
		navMenuIcons.recycle();
		listview.setAdapter(adapter);
	}

	// When the user clicks a line, send the selected entry
	// to List_Listen with key ID_ARTICAL
	public void listen_english_lession_click(int pos, String[] mang) {

		Intent intent = new Intent(List_Title_Listen.this, List_Listen.class);

		intent.putExtra(ID_ARTICAL, mang[pos]);

		startActivity(intent);

	}
}
