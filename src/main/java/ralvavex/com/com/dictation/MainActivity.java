/*
 * Runs the home screen: it loads the shared lesson lists into the Global application object,
 * starts a background request for an app status flag, and sends each lesson or level button to
 * Story_Detail after storing the chosen menu and lesson kind in Global. The status request runs in
 * DownloadFileJson. Its doInBackground parses the reply into the Param_App field pra, then
 * onPostExecute copies that value into status_app and Global on the UI thread. Back presses and
 * the exit button both go through show_back, which asks before finishing the activity.
 */
package ralvavex.com.com.dictation;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ralvavex.com.com.param.Param_App;
import ralvavex.com.com.param.ServiceHandler;
import ralvavex.com.conversation.Thuong_Dung;
import ralvavex.com.talkenglishconversation.Global;
import ralvavex.com.talkenglishconversation.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen. Each lesson or level button stores a menu number and a lesson kind in
 * Global, and Story_Detail reads both to decide which items to list.
 */
public class MainActivity  extends BaseActivity {

	public static final String ANY = "Any";
	public static final String WIFI = "Wi-Fi";

	/**
	 * Stays "1" until the status task finishes; onPostExecute then overwrites it with whatever pra
	 * holds, even when the request or parse failed.
	 */
	String status_app = "1";
	RelativeLayout show_hide_layout_about;

	Button  btn_about,btn_exit,btn_start,btn_all_classic_book,btn_my_favorist_books,btn_share;
	Thuong_Dung thuong_dung = new Thuong_Dung();
	/**
	 * Written by doInBackground on the background thread and read only in onPostExecute, which
	 * runs after doInBackground has returned.
	 */
	private final Param_App pra = new Param_App();
	RelativeLayout layout_about;
	LinearLayout layout_lession ,layout_chua_books;
	private final Handler check_hien_quangcao = new Handler();
	TextView title;
	Global Global;
	private ActionBar actionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_tow);
		title = (TextView) findViewById(R.id.title);
		layout_about = (RelativeLayout) findViewById(R.id.layout_chua_about);
		btn_share = (Button) findViewById(R.id.btn_share);
		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT,"Learn Engish Throung Dictation https://play.google.com/store/apps/details?id=ralvavex.com.dictation");
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, "Share with"));       
			}
		});

		layout_about.setVisibility(View.GONE);
		// getActionBar returns null when the theme has no action bar; the empty catch absorbs the
		// resulting NullPointerException.
		try {getActionBar().hide();} catch (Exception e) {}


		// These counters are static, so they outlive the activity; onCreate resets both to 0 each
		// time the screen is created.
		flag_quangcao = 0;
		flag_tai_quangcao = 0;
		// The cast only works if the manifest declares Global as the application class;
		// otherwise it throws ClassCastException.
		Global = (Global) getApplicationContext();
		// Story_Detail slices these lists, so they are loaded here as MainActivity3 does.
		Global.get_all();
		Global.get_all_listening();

        try {
            // The argument becomes the app query parameter of the status request; errors inside
            // the task are handled there, and this catch only covers starting it.
            new DownloadFileJson().execute("dictation");
        } catch (Exception e) {}

	}


	public void menu_advance_click(View view){
		// This fully qualified name points at a Story_Detail in another package, not the one in
		// this package, and no menu or lesson kind is stored in Global first.
		Intent Intent = new Intent(MainActivity.this,studyenglishvn.com.liblisteningandreading.Story_Detail.class);	
		startActivity(Intent);
	}
	public void image_click(View view){

		// Menus "1" to "4" go with lesson kind "dictation" and "5" to "10" with "listening";
		// Story_Detail turns each menu number into a fixed slice of the matching list.
		switch ( view.getId() )
		{	

		case R.id.btn_about:
			// The panel starts GONE from onCreate, so the first tap expands it and the next
			// collapses it.
			if(layout_about.getVisibility() == View.GONE)
			{
				Base_Story.expand_view(layout_about);
			}
			else
			{

				Base_Story.collapse_view(layout_about);
			}	
			break;
		case R.id.btn_exit:
			show_back();			 
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			break;
		case R.id.lession_1:
			Intent Intent_lession_1 = new Intent(MainActivity.this,Story_Detail.class);
			startActivity(Intent_lession_1);
			// Setting menu and lesson after startActivity still works, since the new activity is
			// created only after this click handler returns on the main thread.
			Global.setMenu("1");
			Global.setLession("dictation");
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);	
			break;
		case R.id.lession_2:
			Intent Intent_lession_2 = new Intent(MainActivity.this,Story_Detail.class);
			startActivity(Intent_lession_2);
			Global.setMenu("2");
			Global.setLession("dictation");
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);	
			break;
		case R.id.lession_3:
			Intent Intent_lession_3 = new Intent(MainActivity.this,Story_Detail.class);
			startActivity(Intent_lession_3);
			Global.setMenu("3");
			Global.setLession("dictation");
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);	
			break;
		case R.id.lession_4:
			Intent Intent_lession_4 = new Intent(MainActivity.this,Story_Detail.class);
			startActivity(Intent_lession_4);
			Global.setMenu("4");
			Global.setLession("dictation");
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);	
			break;
		case R.id.level_1:
			Intent Intent_lession_1_listen = new Intent(MainActivity.this,Story_Detail.class);
			startActivity(Intent_lession_1_listen);
			Global.setMenu("5");
			Global.setLession("listening");
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);	
			break;
		case R.id.level_2:
			Intent Intent_level_1 = new Intent(MainActivity.this,Story_Detail.class);
			startActivity(Intent_level_1);
			Global.setMenu("6");
			Global.setLession("listening");
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);	
			break;
		case R.id.level_3:
			Intent Intent_level_2 = new Intent(MainActivity.this,Story_Detail.class);
			startActivity(Intent_level_2);
			// Here setLession comes before setMenu, unlike the cases above, but both are set
			// before this handler returns, so the order has no effect.
			Global.setLession("listening");
			Global.setMenu("7");
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);	
			break;
		case R.id.level_4:
			Intent Intent_level_3 = new Intent(MainActivity.this,Story_Detail.class);
			startActivity(Intent_level_3);
			Global.setLession("listening");
			Global.setMenu("8");
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);	
			break;
		case R.id.level_5:
			Intent Intent_level_4 = new Intent(MainActivity.this,Story_Detail.class);
			startActivity(Intent_level_4);
			Global.setLession("listening");
			Global.setMenu("9");
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);	
			break;
		case R.id.level_6:
			Intent Intent_level_5 = new Intent(MainActivity.this,Story_Detail.class);
			startActivity(Intent_level_5);
			Global.setLession("listening");
			Global.setMenu("10");
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);	
			break;

		default:
			break;
		}
	}
	/**
	 * Case 1 opens Story_Detail without setting a menu, so it relies on a menu value already
	 * stored in Global.
	 */
	public void button_press(final int i){
		// Values other than 1, 2 and 3 do nothing.
		switch (i){
		case 1:
			Intent firstIntent = new Intent(MainActivity.this, Story_Detail.class);
			startActivity(firstIntent);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			break;
		case 2:
			// Case 2 leaves Global untouched and opens HelloJni.
			Intent secondIntent = new Intent(MainActivity.this, HelloJni.class);
			startActivity(secondIntent);
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
			break;
		case 3:	 
			show_back();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			show_back();
			// let the exit dialog decide instead of closing right away
			return true;
		}	
		// Keys other than back keep their default handling.
		return super.onKeyDown(keyCode, event);
	}


	public void show_back(){

		// The dialog returns at once; the activity finishes only when the user picks yes, and no
		// just dismisses the dialog.
		new AlertDialog.Builder(this).setTitle("Exit Application")
		.setMessage("Do you want to exit ?")
		.setPositiveButton(android.R.string.yes,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, 
					int whichButton) {
				exit();
			}
		}).setNegativeButton(android.R.string.no, null)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.show();
	}

	public void exit()
	{
		// Ends only this activity; it is reached from the yes button of the exit dialog.
		MainActivity.this.finish();
	}





	//////////////// class lay json//////////////

	class DownloadFileJson extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... f_url) {

			// f_url[0] is the value passed to execute, here "dictation".
			String url = "http://www.json-service.example/json/?app="+f_url[0]+"&p=YOUR_ACCESS_CODE";
			ServiceHandler jsonParser = new ServiceHandler();
			// A null reply skips parsing and leaves pra unchanged; so does a reply missing data or
			// status_app, which throws JSONException and is only logged.
			String json = jsonParser.makeServiceCall(url, 1);
			Log.d("Response: ", "> " + json);
			if (json != null) {

				try {
					JSONObject jsonObj = new JSONObject(json);

					JSONObject data  = jsonObj.getJSONObject("data");

					pra.setStatus_app(data.getString("status_app"));



				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			// The result is always null, so onPostExecute reads the status from pra, not from its
			// argument.
			return null;
		}





		@Override
		protected void onProgressUpdate(String... values) {}

		@Override
		protected void onPostExecute(String file_url) {

			try {
				status_app = pra.getStatus_app();


				// A failure here is swallowed, and Global then keeps whatever status it held
				// before.
				Global.setStatus_app(pra.getStatus_app());
			} catch (Exception e) {

			}

		}

	}

	private static int flag_quangcao;
	private static int flag_tai_quangcao = 0;

	public static boolean refreshDisplay = true;
	public static String sPref = null;

	// Whether there is a Wi-Fi connection.
	private static final boolean wifiConnected = false;
	// Whether there is a mobile connection.
	private static final boolean mobileConnected = false;

	private static final String URL =
			"http://dictation-app.example/listenenglishfullaudio/?app=learnenglishdictation";

}
