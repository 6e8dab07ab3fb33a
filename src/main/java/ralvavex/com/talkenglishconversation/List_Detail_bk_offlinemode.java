/*
 * Shows one speaking lesson as a list of lines and downloads each line's MP3 into a folder for
 * that lesson on external storage, so that tapping a row plays the saved file. Before each link is
 * stored, it is rewritten to point at ConfigSetting.Host. The links are kept in arr_link in step
 * with the rows, with the header at index 0, so position n always means link n and file n.mp3.
 * DownloadFileFromURL fetches files that are missing and clears each row's spinner on the main
 * thread. When offline, it shows a dialog and polls every second, then starts the same download
 * once a network is connected.
 */
package ralvavex.com.talkenglishconversation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class List_Detail_bk_offlinemode extends Activity {
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private ListView listview;
	private NavDrawerListAdapter_progress adapter;
	private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
	/**
	 * Parallel to navDrawerItems: index 0 is an empty link for the header, and each later index
	 * holds the rewritten link for that row, or null when the line has none.
	 */
	private final ArrayList<String> arr_link = new ArrayList<String>();
	private final MediaPlayer mp = new MediaPlayer();
	/**
	 * Written on the UI thread when back is pressed and read by the download loop to stop starting
	 * new downloads.
	 */
	private boolean flag_cancel = false;
	private final int flag_play = 0;
	private boolean flag_connect = false;
	/**
	 * Bound to the main thread because the activity is built there; posting to it moves
	 * displayData off the polling thread.
	 */
	private final Handler check_internet = new Handler();
	/**
	 * Condition of the polling loop; cleared by displayData on reconnect and by onDestroy.
	 */
	boolean isRunning = false;
	private AsyncTask<ArrayList<String>, String, String> mTask;
	private String id_artical;
	private String filename;
	private String base_filename;
	private ArrayList<String> arr;
	private AdView adView;
	private int tam;
	LinearLayout layout_ad;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView, so the layout is inflated with this theme.
		setTheme(R.style.AppBaseTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_detail);
		// getActionBar() is null under the app's AppCompat theme; the catch makes that a no-op.
		try {
			getActionBar().hide();
		} catch (Exception e) {
		}
		layout_ad = (LinearLayout) findViewById(R.id.admodLayout);
		// A placeholder task, so mTask is never null when back cancels it in an offline session.
		mTask = new DownloadFileFromURL();
		Intent intent = getIntent();
		id_artical = intent
				.getStringExtra("com.example.studyenglishwithfullaudio.MESSAGE");
		// Lesson folder; for example, with id 7 the first line's row is stored as <external
		// storage>/<app name>/Speaking/7/1.mp3.
		filename = Environment.getExternalStorageDirectory() + "/"
				+ getResources().getString(R.string.app_name) + "/Speaking/"
				+ id_artical + "/";
		base_filename = Environment.getExternalStorageDirectory() + "/"
				+ getResources().getString(R.string.app_name) + "/Speaking/";
		navMenuTitles = getResources().getStringArray(
				R.array.speaking_english_lessons);
		navMenuIcons = getResources().obtainTypedArray(R.array.icon);
		listview = (ListView) findViewById(R.id.list_artical_detail);
		navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
		DatabaseHandler_Speaking_Basic_MaHoa myDbHelper;
		myDbHelper = new DatabaseHandler_Speaking_Basic_MaHoa(this);
		// Database setup failures are not handled: an IOException becomes an Error and an
		// SQLException is rethrown.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		ArrayList<Speaking_Basic> list = new ArrayList<Speaking_Basic>();
		try {
			// If the id is absent or not numeric, the exception is only printed and list remains
			// empty.
			int id_truyen = Integer.parseInt(id_artical);
			list = myDbHelper.get_speaking_basic(id_truyen);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		myDbHelper.close();
		// The header title comes from the first row, so the query must return at least one;
		// otherwise get(0) throws.
		String title = list.get(0).getTitle();
		NavDrawerItem_progressbar header = new NavDrawerItem_progressbar(title,
				navMenuIcons.getResourceId(1, -1));
		header.setProgressVisible(false);
		header.setIsioconVisible(true);
		header.setHeader(true);
		navDrawerItems.add(header);
		// row 0 is the header, which has no audio
		arr_link.add("");
		for (int i = 0; i < list.size(); i++) {
			String link = list.get(i).getLink_audio();
			// point the stored link at the configured audio host
			try {
				link = link.replace("Audio", "Audioxxx");
				link = link.replace("http://www.lessons.example",
						ConfigSetting.Host);
			} catch (Exception e) {

			}
			arr_link.add(link);
			// Lines without a link get neither spinner nor icon; the others keep the default
			// spinner until their position is reported.
			if (link == null || link.isEmpty()) {
				NavDrawerItem_progressbar temp = new NavDrawerItem_progressbar(
						list.get(i).getContent(),
						navMenuIcons.getResourceId(0, -1), true);
				temp.setProgressVisible(false);
				temp.setIsioconVisible(false);
				navDrawerItems.add(temp);
			} else {
				NavDrawerItem_progressbar temp = new NavDrawerItem_progressbar(
						list.get(i).getContent(),
						navMenuIcons.getResourceId(0, -1), true);
				navDrawerItems.add(temp);
			}
		}
		adapter = new NavDrawerListAdapter_progress(getApplicationContext(),
				navDrawerItems);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Only a null link is filtered out; Play_Music then decides by whether the
				// numbered file exists.
				if (arr_link.get(arg2) != null) {
					Play_Music(arg2);
				}
			}
		});
		ArrayList<String> arr_current_link = arr_link;
		// Not a copy: arr and arr_link are the same list.
		arr = arr_current_link;
		// haveInternet, like displayData, requires an active network that is connected.
		if (haveInternet(this) == true) {
			flag_connect = true;
			mTask = new DownloadFileFromURL()
					.execute(arr);
		} else {
			kiem_tra_file(arr);
			isRunning = true;// cho doan nay kiem tra lien tuc
			show_internet_connect();
			kiemtra_internet();
		}

	}

	/**
	 * Hides the spinner for each position whose file is already saved, so an offline session still
	 * shows which rows can play.
	 */
	public void kiem_tra_file(ArrayList<String> arrr) {
		for (int i = 0; i < arrr.size(); i++) {
			String file_check = filename + i + ".mp3";
			File file = new File(file_check);
			if (file.exists()) {
				navDrawerItems.get(i).setProgressVisible(false);
			}
			adapter.notifyDataSetChanged();
		}
	}

	public void Play_Music(int arg2) {
		// Plays the saved file for the tapped position and does nothing if it is missing; reset
		// lets the single player switch to a new file.
		String file_check = filename + arg2 + ".mp3";
		File file = new File(file_check);
		if (file.exists()) {
			try {
				mp.reset();
				mp.setDataSource(filename + arg2 + ".mp3");
				mp.prepare();
				mp.start();
			} catch (IOException e) {
				Log.v(getString(R.string.app_name), e.getMessage());
			}
		}
	}

	// polls the connection once a second until it comes back
	private void kiemtra_internet() {
		// Every second while isRunning is set, posts a check to the main thread; an exception,
		// including an interrupt during sleep, is swallowed and the loop goes on.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (isRunning) {
					try {
						Thread.sleep(1000);
						check_internet.post(new Runnable() {
							@Override
							public void run() {
								displayData();
							}
						});

					} catch (Exception e) {
					}
				}
			}
		});
		thread.start();
	}

	@SuppressWarnings("unchecked")
	private void displayData() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected()) {
			flag_connect = true;
			mTask = new DownloadFileFromURL()
					.execute(arr);
			isRunning = false;
		} else {
			flag_connect = false;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The catch absorbs a failure from reset or release, so cancelling the task and
			// setting flag_cancel still happen.
			try {
				mp.reset();
				mp.release();
			} catch (Exception e) {

			}
			mTask.cancel(true);
			flag_cancel = true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Ends the polling loop and releases the player before the activity is torn down.
		isRunning = false;
		mp.release();
		super.onDestroy();
	}

	/**
	 * Runs once per connected session: fetches missing files in row order and hands each finished
	 * position to the main thread.
	 */
	class DownloadFileFromURL extends
			AsyncTask<ArrayList<String>, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(ArrayList<String>... params) {
			int count;
			ArrayList<String> ar = params[0];
			// For example, index 0 is the header with an empty link, so its progress is published
			// without any network access.
			for (int i = 0; i < ar.size(); i++) {
				String file_check = filename + i + ".mp3";
				File file = new File(file_check);
				if (file.exists()) {
					publishProgress(i + "");
				} else {
					// Once back has set flag_cancel, missing files are neither fetched nor
					// reported.
					if (flag_cancel == false) {
						String link = ar.get(i);
						if (link != null && !link.isEmpty()) {
							InputStream input = null;
							OutputStream output = null;
							try {
								URL url_audio = new URL(ar.get(i));
								System.out.println(url_audio);
								// Opens and connects a connection, but the data is read from the
								// separate stream returned by openStream.
								URLConnection conection = url_audio.openConnection();
								conection.connect();
								conection.getContentLength();
								// input stream to read file - with 8k buffer
								input = new BufferedInputStream(
										url_audio.openStream(), 8192);

								// Output stream to write file
								new File(filename).mkdirs();
								// mkdirs above makes the lesson folder first, because
								// FileOutputStream cannot create missing directories.
								output = new FileOutputStream(
										file_check);

								byte data[] = new byte[1024];

								// read returns the byte count or -1 at the end; only the bytes
								// actually read are written.
								while ((count = input.read(data)) != -1) {
									output.write(data, 0, count);
								}
								output.flush();
								output.close();
								input.close();
							} catch (Exception e) {
								// The part file of a failed download is deleted, so a later run
								// fetches it again.
								try {
									// A null stream here throws, and the inner catch swallows it,
									// so the delete below still runs.
									input.close();
									output.close();
								} catch (Exception e1) {
								}
								new File(file_check).delete();
								Log.e("Error: ", "" + e.getMessage());

							}
						}
						// Reported whether or not the download worked; a failed row loses its
						// spinner but has no file to play.
						publishProgress(i + "");
					}
				}

			}

			return "";
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			// Converts the string position back to an int to find the row, then refreshes the
			// list.
			navDrawerItems.get(Integer.parseInt(progress[0]))
					.setProgressVisible(false);
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onPostExecute(String file_url) {
			adapter.notifyDataSetChanged();
		}
	}

	public void update_view(int index, ListView listView) {
		// Visible children are indexed from the first visible row: position 10 with first visible
		// 8 is child 2; rows off screen return null.
		View v = listView.getChildAt(index
				- listView.getFirstVisiblePosition());

		if (v == null)
			return;

		ProgressBar progress = (ProgressBar) v.findViewById(R.id.progressBar1);
		progress.setVisibility(View.INVISIBLE);
	}

	/**
	 * Returns false when there is no active network or it is not connected.
	 */
	public static boolean haveInternet(Context ctx) {
		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void show_internet_connect() {
		// The OK button only closes the dialog; the polling started in onCreate keeps running.
		new AlertDialog.Builder(this)
				.setTitle("Not Connect To Internet !")
				.setMessage("Please connect to Internet to listen...")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}
}
