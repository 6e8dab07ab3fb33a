/*
 * Shows one list of short conversations, whose heading and parallel id and title lists all arrive
 * as extras from the calling screen. Each title becomes a row numbered from 1 with a fixed icon. A
 * tap sends the title at that position, not its id, to List_Story_Tow under
 * ID_ARTICAL_SHORT_CONVERSATION. The back key finishes the screen.
 */
package ralvavex.com.talkenglishconversation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;


public class ListConversation extends Activity {
	private InterstitialAd mInterstitialAd;
	int co_click_quang_cao = 0;
	private final Handler check_hien_quangcao = new Handler();
	int show = 0;
	// navheader
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private ListView listview;
	private TextView tieude;
	private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
	private NavDrawerListAdapter_progress adapter;
	public final static String ID_ARTICAL_SHORT_CONVERSATION = "com.example.talkenglishconversation.MESSAGE_CONVERSATION";

	/**
	 * Both flags are static, so their values are shared by every instance of this screen and
	 * outlive any single one.
	 */
	private static int flag_quangcao;
	private static int flag_tai_quangcao = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.story_detail);
		try {
			getActionBar().hide();
		} catch (Exception e) {
		}
		// The cast throws ClassCastException unless the application object declared for the app is
		// a Global.
		Global = (Global) this.getApplicationContext();
		// Each new instance of the screen resets the shared flag to 0.
		flag_tai_quangcao = 0;
		ArrayList<String> arr_id_02 = new ArrayList<String>();
		ArrayList<String> arr_title_02 = new ArrayList<String>();
		String[] mang_id_tmp = new String[4000];
		navMenuTitles = getResources().getStringArray(R.array.speaking_english_lessons);
		navMenuIcons = getResources().obtainTypedArray(R.array.speaking_english_lessons_icons);
		listview = (ListView) findViewById(R.id.story_detail_lisview);
		tieude = (TextView) findViewById(R.id.tieu_de);
		navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
		Intent intent = getIntent();
		// Falls back to 1 when the caller sends no so_menu extra.
		somenu = intent.getIntExtra("so_menu", 1);
		String tieu_de = intent.getStringExtra("com.example.talkenglishconversation.val_tieu_de_01");
		// The caller must supply both lists; the loop below reads the title list by the id list's
		// indexes, so it needs at least as many titles as ids.
		arr_id_02 = intent.getStringArrayListExtra("com.example.talkenglishconversation.val_id_01");
		arr_title_02 = intent.getStringArrayListExtra("com.example.talkenglishconversation.val_title_01");
		tieude.setText(tieu_de);
		for (int i = 0; i < arr_id_02.size(); i++) {
			// Rows are numbered from 1, so with titles "Greetings" and "Shopping" the rows read
			// "1. Greetings" and "2. Shopping"; every row uses icon index 7.
			navDrawerItems.add(new NavDrawerItem_progressbar((i + 1) + ". " + arr_title_02.get(i), navMenuIcons.getResourceId(7, -1)));
			// The title, not the id, is kept at the row's index, and a tap forwards exactly this
			// value.
			mang_id_tmp[i] = arr_title_02.get(i);
		}
		adapter = new NavDrawerListAdapter_progress(this, navDrawerItems);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView arg0, View arg1, final int item, long arg3) {
				speaking_english_lession_click(item, mang_id_tmp);
			}
		});
		// Recycle the typed array
		navMenuIcons.recycle();
		listview.setAdapter(adapter);
	}

	public void speaking_english_lession_click(int position, String[] arr) {
		Intent intent = new Intent(this, List_Story_Tow.class); // your class
		// The receiving screen must read the value under this same key.
		intent.putExtra(ID_ARTICAL_SHORT_CONVERSATION, arr[position]);
		startActivity(intent);
	}

	private int somenu;
	Global Global;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish() is called on the back key, and the event is still passed to the base class,
		// which also handles back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
