/*
 * Shows the about screen, whose email image opens a mail chooser with a prefilled recipient,
 * subject and body. During onCreate it also runs MCrypt over a hard-coded string and over the text
 * "1", and opens the encrypted lesson database to read record 436. It then runs the first returned
 * title through MCrypt.decrypt. buy_click is the click target that sends the user to the store
 * page of the pro package.
 */
package ralvavex.com.talkenglishconversation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class HelloJni extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);
		try {
			// The screen may have no action bar, so getActionBar() can return null; any exception
			// from hiding it is swallowed and layout setup continues.
			getActionBar().hide();
		} catch (Exception e) {
		}
		TextView text_about = (TextView)findViewById(R.id.text_about);
		ImageView mango_email = (ImageView) findViewById(R.id.email);
		mango_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ACTION_SEND with type text/plain lets every mail or text app that accepts plain
				// text offer itself in the chooser.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "From English Listener.Listen English Full Audio");
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Send your idea :  ");
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			}
		});
		TextView tv = new TextView(this);
		MCrypt mCrypt = new MCrypt();
		String test = "";
		try {
			String mango = "fd0734499e40eb593ebe22fc2c99c15090ffb427450f08284cd8ffd25dadeb30f46edfe907331fa88f2010b355084b15e467d9c32b6693c34c401622b06bd7db27edc08e9e93b530e75173510dba56609c7d2380ac6ab85ba0d2309d1e967d09c3d6b73482655f36d18c8d79741782db1d239eacac7239c160f555cb97787169db0af47cf9c31ede497fc137809de766a09ad68d911f43c097fd7a104134825fedd62de50e152029cd5a35528f83ab7fa14757a8a3f86dfd33db3128ecc5ae1f";
			byte[] enc = mCrypt.decrypt(mango);
			// A null result from decrypt leaves the label empty instead of failing in the String
			// constructor.
			if (enc == null) {
				test = "";
			} else {
				// The decrypted bytes are turned into text with the platform default charset.
				test = new String(enc);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		tv.setText(test);
		try {
			String s = new String(mCrypt.encrypt("1"));
			System.out.print(s);
			Log.d("test", s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		DatabaseHandler_Speaking_Basic_MaHoa db = new DatabaseHandler_Speaking_Basic_MaHoa(this);
		try {
			// createDataBase must finish before openDataBase; an IOException here becomes an
			// unchecked Error, which ends the activity.
			db.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			db.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		ArrayList<Speaking_Basic> arr = new ArrayList<Speaking_Basic>();

		int id = 436;
		try {
			// Both catch blocks only print the trace, so on failure arr stays the empty list built
			// above.
			arr = db.get_speaking_basic(id);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		String content = arr.get(0).getTitle();
		try {
			new String(mCrypt.decrypt(content));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void buy_click(View view) {
		try {
			// The market scheme is tried first; when no installed app can handle it,
			// ActivityNotFoundException switches to the web address of the same package.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "ralvavex.com.talkenglishconversationpro")));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "ralvavex.com.talkenglishconversationpro")));
		}
	}
}
