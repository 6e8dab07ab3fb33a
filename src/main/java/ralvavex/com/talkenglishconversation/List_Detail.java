/*
 * Shows the lines of one lesson, read from the encrypted database by the id in the intent, with a
 * header row above them. Tapping a row streams that row's audio link through one shared
 * MediaPlayer. In the background, DownloadFileFromURL saves each link into a folder named after
 * the lesson id, as <index>.mp3, and hides a row's progress bar once its file exists or its
 * download attempt ends. When the device starts offline, an alert is shown and a one-second poll
 * starts the same download as soon as a network connects. The back key stops playback and makes
 * the downloader skip the files it has not reached.
 */
package ralvavex.com.talkenglishconversation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class List_Detail extends Activity {
	/**
	 * Starts as a task that has not run, so the cancel on the back key is legal even when no
	 * download was ever started.
	 */
	private AsyncTask<ArrayList<String>, String, String> mTask;
	// navheader
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private ListView listview;
	private ArrayList<NavDrawerItem_progressbar> navDrawerItems;
	private NavDrawerListAdapter_progress adapter;
	private String id_artical;
	private MediaPlayer mp;
	/**
	 * Kept index-aligned with navDrawerItems: slot 0 is an empty link for the header row, and slot
	 * i+1 holds the audio link of database record i.
	 */
	private final ArrayList<String> arr_link = new ArrayList<String>();
	private String filename;
	private String base_filename;

	private int tam;

	/**
	 * Set by the back key and read from the download thread before each file; a download already
	 * in progress still runs to its end.
	 */
	private boolean flag_cancel = false;

	private final int flag_play = 0;

	private boolean flag_connect = false;
	ProgressBar pro_audio_prepaire;

	// tạo 1 con timer để kiểm tra kết nối internet
	private final Handler check_internet = new Handler();
	/**
	 * Controls the loop of the polling thread; displayData and onDestroy set it to false to end
	 * the loop.
	 */
	boolean isRunning = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.AppBaseTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_detail);
		try {
			getActionBar().hide();
		} catch (Exception e) {
		}
		pro_audio_prepaire = (ProgressBar) findViewById(R.id.pro_audio_prepaire);
		pro_audio_prepaire.setVisibility(View.GONE);
		layout_ad=(LinearLayout) findViewById(R.id.admodLayout);

		mp = new MediaPlayer();
		mTask = new DownloadFileFromURL();
		id_artical = getIntent().getStringExtra("com.example.studyenglishwithfullaudio.MESSAGE");
		// For lesson id "12" this gives <external storage>/<app name>/Speaking/12/, and download
		// index 3 is saved there as 3.mp3.
		filename = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/Speaking/" + id_artical + "/";
		base_filename = Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name) + "/Speaking/";
		navMenuTitles = getResources().getStringArray(R.array.speaking_english_lessons);
		navMenuIcons = getResources().obtainTypedArray(R.array.icon);
		listview = (ListView) findViewById(R.id.list_artical_detail);
		navDrawerItems = new ArrayList<NavDrawerItem_progressbar>();
		DatabaseHandler_Speaking_Basic_MaHoa db_basic = new DatabaseHandler_Speaking_Basic_MaHoa(this);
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
		ArrayList<Speaking_Basic> arr = new ArrayList<Speaking_Basic>();
		try {
			// A non-numeric id or a query error is only printed, leaving arr as the empty list.
			arr = db_basic.get_speaking_basic(Integer.parseInt(id_artical));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db_basic.close();
		arr.get(0).getTitle();

		NavDrawerItem_progressbar navdrawer_header = new NavDrawerItem_progressbar(arr.get(0).getTitle(), navMenuIcons.getResourceId(1, -1));
		navdrawer_header.setProgressVisible(false);
		navdrawer_header.setIsioconVisible(true);
		navdrawer_header.setHeader(true);
		navDrawerItems.add(navdrawer_header);
		// The empty link keeps arr_link aligned with the header row added just above.
		arr_link.add("");
		for (int i = 0; i < arr.size(); i++) {
			String link = arr.get(i).getLink_audio();
			try {
				// Each "Audio" in the link becomes "Audioxxx" and the fixed host prefix is
				// replaced by ConfigSetting.Host; a null link throws here, the exception is
				// swallowed, and the link stays null.
				link = link.replace("Audio", "Audioxxx");
				link = link.replace("http://www.lessons.example", ConfigSetting.Host);
			} catch (Exception e) {
			}
			arr_link.add(link);
			// Rows with a link keep their progress bar until the downloader reports them; rows
			// without one hide the bar and the icon right away.
			if (link != null && !link.isEmpty()) {
				navdrawer_header = new NavDrawerItem_progressbar(arr.get(i).getContent(), navMenuIcons.getResourceId(0, -1), true);
				navdrawer_header.setUrl_audio(link);
				navDrawerItems.add(navdrawer_header);
			} else {
				navdrawer_header = new NavDrawerItem_progressbar(arr.get(i).getContent(), navMenuIcons.getResourceId(0, -1), true);
				navdrawer_header.setProgressVisible(false);
				navdrawer_header.setIsioconVisible(false);
				navdrawer_header.setUrl_audio(link);
				navDrawerItems.add(navdrawer_header);
			}
		}
		adapter = new NavDrawerListAdapter_progress(getApplicationContext(), navDrawerItems);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("rawtypes")
			public void onItemClick(AdapterView arg0, View arg1, int item_listview_position, long arg3) {
				// A null link, left by a failed rewrite above, makes the tap do nothing.
				if (arr_link.get(item_listview_position) != null) {
					Play_Music(arr_link.get(item_listview_position));
				}
			}
		});
		ArrayList<String> arr_file = arr_link;
		if (haveInternet(this)) {
			flag_connect = true;
			// The adapter is set before this call, because onProgressUpdate refreshes it as soon
			// as the first file is reported.
			mTask = new DownloadFileFromURL().execute(arr_file);
		} else {
			isRunning = true;
			show_internet_connect();
			kiemtra_internet();
		}

		// Keeps the link list so displayData can later start the same download once a network
		// appears.
		this.arr = arr_file;

	}

	private ArrayList<String> arr;

	/**
	 * Treats list index i and file i.mp3 as the same row and hides that row's bar when the file is
	 * already on disk.
	 */
	public void kiem_tra_file(ArrayList<String> arr) {
		for (int i = 0; i < arr.size(); i++) {
			String filename = this.filename + i + ".mp3";
			File file = new File(filename);
			if (file.exists()) {
				navDrawerItems.get(i).setProgressVisible(false);
			}
			adapter.notifyDataSetChanged();
		}
	}

	public void Play_Music(String link) {
		pro_audio_prepaire.setVisibility(View.VISIBLE);
		try {
			// reset returns the player to its idle state, so a new data source can be set even
			// while an earlier link is still playing.
			mp.reset();
			mp.setDataSource(link);
			// Preparation runs asynchronously; playback starts and the spinner hides only in
			// onPrepared.
			mp.prepareAsync();
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mpp) {
					mp.start();
					pro_audio_prepaire.setVisibility(View.GONE);
				}
			});

		} catch (IOException e) {
			// An IOException from setDataSource only logs and hides the spinner, so the row stays
			// tappable.
			Log.v(getString(R.string.app_name), e.getMessage());
			pro_audio_prepaire.setVisibility(View.GONE);
		}
	}

	/**
	 * Kiểm tra internet mỗi 1s - nếu không mà có mạng thì bắt đầu download
	 * */
	private void kiemtra_internet() {
		// Polls once a second off the main thread and posts each check to the main thread through
		// the handler; the loop ends once displayData or onDestroy clears isRunning.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (isRunning) {
					try {
						// mỗi 1s kiểm tra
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
		}).start();
	}

	/**
	 * Runs on the main thread via the handler. On the first connected check it starts the download
	 * and stops the polling loop.
	 */
	private void displayData() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			// connected to the internet
			flag_connect = true;
			mTask = new DownloadFileFromURL().execute(arr);
			isRunning = false;
		} else {
			flag_connect = false;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// ngừng phát nhạc + huỷ quá trình download
			try {
				// The player is reset and released before the download is cancelled; failures
				// while releasing are ignored so the cancel still runs.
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
		isRunning = false;
		mp.release();
		super.onDestroy();
	}

	public void update_view(int position, ListView listview_ob) {
		// getChildAt counts only visible rows, so the absolute position is shifted by the first
		// visible position; a row scrolled off screen has no view and is skipped.
		View v = listview_ob.getChildAt(position - listview_ob.getFirstVisiblePosition());

		if (v == null) {
			return;
		}
		ProgressBar progressBar1 = (ProgressBar) v.findViewById(R.id.progressBar1);
		progressBar1.setVisibility(View.INVISIBLE);

	}

	class DownloadFileFromURL extends AsyncTask<ArrayList<String>, String, String> {

		@Override
		protected void onProgressUpdate(String... item_listview_position) {
			// The row index travels as a string from the download thread and is parsed back here
			// on the main thread.
			int item = Integer.parseInt(item_listview_position[0]);
			NavDrawerItem_progressbar item_data = navDrawerItems.get(item);
			item_data.setProgressVisible(false);
			adapter.notifyDataSetChanged();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(ArrayList<String>... arr) {
			// Only the first list passed to execute is used; its index i is both the file name and
			// the row to update.
			ArrayList<String> arr_tmp = arr[0];

			// đây là phần tải dạng content
			int count;
			for (int i = 0; i < arr_tmp.size(); i++) {
				String filename = List_Detail.this.filename + i + ".mp3";
				File file = new File(filename);
				// A file already on disk is not fetched again, but its row is still reported so
				// its progress bar hides.
				if (file.exists()) {
					publishProgress(i + "");
				} else {
					if (!flag_cancel) {
						String link = arr_tmp.get(i);
						if (link != null && !link.isEmpty()) {
							InputStream input = null;
							OutputStream output = null;
							try {
								URL url = new URL(arr_tmp.get(i));
								System.out.println(url);

								URLConnection conection = url.openConnection();
								conection.connect();
								// getting file length
								int lengthOfFile = conection.getContentLength();

								// input stream to read file - with 8k buffer
								input = new BufferedInputStream(url.openStream(), 8192);

								// Output stream to write file
								File folder = new File(List_Detail.this.filename);
								// mkdirs returns false when the folder already exists, and that
								// result is not checked, so a second file in the same folder still
								// proceeds.
								boolean success = folder.mkdirs();
								output = new FileOutputStream(filename);

								byte data[] = new byte[1024];

								// Copies in 1024-byte chunks until read returns -1 at the end of
								// the stream.
								while ((count = input.read(data)) != -1) {
									// writing data to file
									output.write(data, 0, count);
								}

								// flushing output
								output.flush();

								// closing streams
								output.close();
								input.close();

							} catch (Exception e) {
								// A failed download is closed and its part file deleted, so a later
								// run fetches it again; the progress update below still hides that
								// row's bar.
								try {
									input.close();
									output.close();
								} catch (Exception e1) {
								}
								new File(filename).delete();
								Log.e("Error: ", "" + e.getMessage());
							}

						}
						// Reported after every attempt, success or failure, including the empty
						// header link at index 0, so each non-skipped row's bar is hidden; after a
						// back-key cancel, later rows are not reported.
						publishProgress(i + "");
					}

				}
			}
			return "";
		}

		/**
		 * Refreshes the list after all downloads finish
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Kiểm tra user đã kết nối mạng hay chưa
	 * */
	public static boolean haveInternet(Context ctx) {

		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		// Counts an active network as online only once it is connected, as displayData does.
		if (info == null || !info.isConnected()) {
			return false;
		}
		return true;
	}

	/**
	 * Hàm thông báo lỗi connection
	 * */
	public void show_internet_connect()

	{

		// The dialog only informs the user; its button has no action of its own and only dismisses
		// it, while the retry comes from the polling thread.
		new AlertDialog.Builder(this)
				.setTitle("Not Connect To Internet !")
				.setMessage("Please connect to Internet to listen...")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int which) {
							}
						}).setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}

	LinearLayout layout_ad;
    private AdView adView;
}
