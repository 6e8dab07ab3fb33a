/*
 * Plays one lesson item and lets the user toggle its like. onCreate takes the item from the Global
 * application object, puts a Base_Story player into layout_story, and wires the like button. The
 * click handler writes the new state through DatabaseHandler_Mix, then updates the in-memory item
 * so that show_like shows it.
 */
package ralvavex.com.com.dictation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ralvavex.com.com.model.DatabaseHandler_Mix;
import ralvavex.com.talkenglishconversation.Global;
import ralvavex.com.talkenglishconversation.R;

/**
 * Lesson screen: plays the item tapped in Story_Detail or Story_Detail3 (Global's click item) in
 * Base_Story, with a like that marks it in its own table (the item's bang).
 */
public class List_Story_Tow extends BaseActivity {

	/**
	 * The field has the same name as its class, so inside this class Global refers to this field.
	 */
	Global Global;
	ListViewItems item;
	Base_Story base_story;
	Button btn_like;
	DatabaseHandler_Mix db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_story_tow);
		try {getActionBar().hide();} catch (Exception e) {}

		Global = (Global) getApplicationContext();
		item = Global.get_click_itm();
		db = new DatabaseHandler_Mix(this);

		// The cache key names the table too: both tables number their rows from 1.
		base_story = new Base_Story(this, null, item.getTieu_de(), item.getLink_mp3(), item.getText(),
				item.getBang() + "_" + item.getRow_id(), "");
		((LinearLayout) findViewById(R.id.layout_story)).addView(base_story);

		btn_like = (Button) findViewById(R.id.btn_like);
		show_like();
		btn_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click flips the state: "1" becomes "0", and anything else becomes "1".
				String check = "1".equals(item.getThich()) ? "0" : "1";
				try {
					db.createDataBase();
					db.openDataBase();
				} catch (Exception e) {return;}
				db.set_thich(item.getRow_id(), check, item.getBang());
				db.close();
				// The item changes only after the database write, so the label always matches what
				// was stored.
				item.setThich(check);
				show_like();
			}
		});
	}

	void show_like() {
		btn_like.setText("1".equals(item.getThich()) ? R.string.liked : R.string.like);
	}

	@Override
	protected void onDestroy() {
		// Stops the player and its polling thread.
		base_story.co_audio = 0;
		super.onDestroy();
	}
}
