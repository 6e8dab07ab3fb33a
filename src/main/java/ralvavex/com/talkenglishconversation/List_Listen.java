/*
 * Plays the audio of one listening lesson, chosen by the id in the starting Intent, and shows its
 * four multiple-choice questions, transcript and answer key, all read from a local database. Audio
 * comes from a copy saved on external storage when write permission is granted and that copy
 * exists; otherwise it is streamed from the lesson's link into the one shared MediaPlayer. The
 * fields flag_play and flag_connect decide what Play does: play, prepare from the saved file,
 * report that no network is available, or ask the user to wait. When the device is offline, a
 * background thread checks the network every second and starts streaming once a connection
 * appears. A repeating Handler task keeps the seek bar and elapsed-time label in step with
 * playback, and tapped words in the transcript and score text are passed to a dictionary dialog.
 */
package ralvavex.com.talkenglishconversation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.ocoder.dictionarylibrary.CustomSpanWordUtils;
import com.ocoder.dictionarylibrary.DictionaryDialogGlobe;
import com.ocoder.dictionarylibrary.TranslateWordListenner;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import ralvavex.com.com.dictation.Utilities;

/**
 * Acts as its own completion listener and seek-bar listener, and as the TranslateWordListenner
 * that receives tapped words.
 */
public class List_Listen extends Activity implements MediaPlayer.OnCompletionListener,
		SeekBar.OnSeekBarChangeListener, TranslateWordListenner {
	private Button play;
	private Button btn_pdf;
	String link_audio;
	private Button pre;
	private Button next;
	private SeekBar songProgressBar;
	private String traloi;
	/**
	 * The single player for the screen: every new source is loaded after reset(), and onDestroy
	 * releases it, so nothing may use it after that.
	 */
	private final MediaPlayer mp = new MediaPlayer();
	private ProgressDialog pDialog;

	/** Handler to update UI timer, progress bar etc,. */
	private final Handler mHandler = new Handler();

	/**
	 * Created while the activity is constructed on the main thread, so work the polling thread
	 * posts here runs on the UI thread and may touch views.
	 */
	private final Handler check_internet = new Handler();

	private final Handler check_hien_quangcao = new Handler();

	private Utilities utils;

	/**
	 * Step used by the next button; the pre button uses seekBackwardTime.
	 */
	private final int seekForwardTime = 3000; // 3000 milliseconds

	private final int seekBackwardTime = 3000; // 3000 milliseconds

	Global Global;
	private String filename;
	/**
	 * flag_play: 0 means nothing is loaded locally, 1 means a local file exists but the player
	 * must be reset and prepared from it, and 2 means the player is prepared and Play goes
	 * straight to PlayAudio.
	 */
	private int flag_play = 0;
	/**
	 * Play opens the "Not Connect" dialog while this is false; it is set once a network is seen or
	 * a saved file is found.
	 */
	private boolean flag_connect = false;
	TextView time_count;
	TextView time_total;
	public String id_get;
	public static final int progress_bar_type = 0;

	private AlertDialog download_dialog;
	private String base_filename;
	private ProgressBar progressBar4;
	/**
	 * Becomes 1 after the first tap on the listen button, so later taps only open or close its
	 * panel.
	 */
	private int flag_click_to_listen = 0;
	private AdView adView;
	private static final int flag_tai_quangcao = 0;
	private static int flag_quangcao = flag_tai_quangcao;
	private LayoutInflater inflater;
	private final int co_file = 0;

	/**
	 * Volatile because the main thread writes it (displayData, onDestroy) while the polling thread
	 * reads it in its loop.
	 */
	volatile boolean isRunning = false;

	String id_artical;
	String tmp_answer;
	ProgressBar progress_download;


	public int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 8;

	/**
	 * Request code passed to requestPermissions when the download button needs storage access.
	 */
	public int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 7;

	Context mcontext;


	@SuppressLint("SdCardPath")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme must be set before setContentView, or the layout is inflated without it.
		setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar);
		setContentView(R.layout.list_listen);
		ViewGroup layout = (ViewGroup) findViewById(R.id.question_layout);

		LinearLayout structure = (LinearLayout) findViewById(R.id.admodLayout);
		AlertDialog.Builder builder = new AlertDialog.Builder(List_Listen.this);
		builder.create();


		// With a NoActionBar theme getActionBar() can return null; the catch absorbs the resulting
		// exception.
		try {
			getActionBar().hide();
		} catch (Exception e) {
		}

		dicDialog = new DictionaryDialogGlobe(this);


		// Works only if the application class is Global; any other class makes this cast throw.
		Global = (Global) getApplicationContext();
		time_count = (TextView) findViewById(R.id.time_count);
		time_total = (TextView) findViewById(R.id.time_total);
		progressBar4 = (ProgressBar) findViewById(R.id.progressBar4);
		mcontext = getApplicationContext();

		btn_pdf = (Button) findViewById(R.id.btn_pdf);
		btn_pdf.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Downloading needs write permission, so the first tap only requests it; once it
				// is granted, a tap asks the user to confirm the download.
				if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					Log.d("quyen", "chua cap quyen");
					ActivityCompat.requestPermissions(List_Listen.this,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
				} else {
					Log.d("quyen", "da cap quen write ext");
					show_redownloading();

				}


			}
		});

		// ====================================================================

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		builder.setMessage("Please Wait").setTitle("Loading Audio...");
		builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});


		layout.setVisibility(View.GONE);
		Intent intent = getIntent();

		id_get = intent.getStringExtra("com.example.talkenglishconversation.ID_ARTICAL");
		// A missing or non-numeric extra makes parseInt throw NumberFormatException, so the screen
		// cannot open without a valid lesson id.
		Integer id = Integer.parseInt(id_get);
		// =========================================
		DatabaseHandler_Listen_English_Mahoa db = new DatabaseHandler_Listen_English_Mahoa(this);

		// A failed database copy becomes an Error, which stops onCreate.
		try {
			db.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			db.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		// This one row supplies the audio link, conversation, questions and answer key used in the
		// rest of onCreate.
		Listen_English tmp = db.get_listen_basic(id);

		db.close();
		String tmp_link_audio = tmp.getLink_audio();
		// Points the stored link at ConfigSetting.Host; the trimmed result is used both for
		// streaming and for DownloadFileFromURL.
		link_audio = tmp_link_audio.replace("http://www.listen-audio.example",
				ConfigSetting.Host);
		try {
			link_audio = link_audio.replace("Audio", "Audioxxx");
		} catch (Exception e) {
		}
		traloi = tmp.getTraloi();
		// The saved copy is named by the lesson id inside an app-named folder; base_filename is
		// that folder, which the download task creates.
		filename = Environment.getExternalStorageDirectory() + "/" +
				getResources().getString(R.string.app_name) + "/listen" +
				"/" + id_get;
		base_filename = Environment.getExternalStorageDirectory() + "/" +
				getResources().getString(R.string.app_name) + "/listen" +
				"/";

		try {
			link_audio = link_audio.trim();
			filename = filename.trim();
			base_filename = base_filename.trim();
		} catch (Exception e) {

		}
		progress_download = (ProgressBar) findViewById(R.id.progress_load_audio);
		progress_download.setProgress(0);
		progress_download.setMax(100);
		// Without write permission the saved copy is never checked: the lesson streams if any
		// network is active, and otherwise waits for one by polling.
		if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			//1.tim link tren internet
			Log.d("quyen", "chua cap quyen");
			if (haveInternet(mcontext)) {
				flag_connect = true;

				prepair_onl(link_audio);
			} else {
				isRunning = true;


				kiemtra_internet();
			}


		} else {

			// flag_play starts at 1 here; the onPrepared callback from prepair_off raises it to 2,
			// and if Play is tapped first, Play prepares the file itself.
			if (new File(filename).exists()) {
				flag_play = 1;
				flag_connect = true;
				progress_download.setProgress(100);
				btn_pdf.setBackgroundResource(R.drawable.btn_downloaded);
				btn_pdf.setEnabled(false);
				prepair_off(filename);

			} else {
				//1.tim link tren internet
				if (haveInternet(List_Listen.this)) {
					flag_connect = true;

					prepair_onl(link_audio);
				} else {
					// Must be true before kiemtra_internet starts, or the polling loop exits at
					// once.
					isRunning = true;

					show_internet_connect();
					kiemtra_internet();
				}
			}
		}

		// =============================================

		songProgressBar = (SeekBar) findViewById(R.id.seekBar1);

		songProgressBar.setOnSeekBarChangeListener(this); // Important

		// When the track ends, onCompletion stops the repeating progress updates.
		mp.setOnCompletionListener(this); // Important

		utils = new Utilities();

		final LinearLayout layout_question = (LinearLayout) findViewById(R.id.view_question_layout);
		final Button btn_hide_show_question = (Button) findViewById(R.id.btn_show_hide_quetion);
		final Button btn_check_answer = (Button) findViewById(R.id.btn_check_answer);
		final Button btn_show_conver = (Button) findViewById(R.id.btn_show_conver);
		final Button btn_view_answer = (Button) findViewById(R.id.btn_view_anser);
		final Button btn_click_to_listen = (Button) findViewById(R.id.btn_click_to_listen);
		play = (Button) findViewById(R.id.btn_play);
		pre = (Button) findViewById(R.id.btn_pre);
		next = (Button) findViewById(R.id.btn_next);
		next.setBackgroundResource(R.drawable.btn_next);
		pre.setBackgroundResource(R.drawable.btn_pre);
		play.setBackgroundResource(R.drawable.btn_play);
		final TextView check_answer_text = (TextView) findViewById(R.id.text_check_answer);
		final TextView show_conver_text = (TextView) findViewById(R.id.text_show_conver);
		final TextView view_answer_text = (TextView) findViewById(R.id.text_view_anser);

		final LinearLayout layout_click_to_listent = (LinearLayout) findViewById(R.id.layout_click_to_listen);
		// =============================================================================

		String tmp_conver = tmp.getConversation();
		String tmp_traloi = tmp.getTraloi();

		// In the stored text '*' separates entries: conversation turns are shown with a blank line
		// between them, and answers one per line.
		tmp_conver = tmp_conver.replace("*", "\r\n\r\n");
		tmp_traloi = tmp_traloi.replace("*", "\r\n");
		show_conver_text.setText(tmp_conver.trim());
		view_answer_text.setText(tmp_traloi);

		check_answer_text.setVisibility(View.GONE);
		show_conver_text.setVisibility(View.GONE);
		view_answer_text.setVisibility(View.GONE);
		layout_click_to_listent.setVisibility(View.GONE);

		// ==================== Hien question
		Question_Obj qObj = new Question_Obj();

		String tmp_cauhoi = tmp.getCauhoi();

		// Both '*' and '/' split the questions; each question uses five fields, a title and then
		// four options. Question one uses fields 0 to 4, question two fields 5 to 9, and so on, so
		// fewer than 20 fields makes this loop throw.
		tmp_cauhoi = tmp_cauhoi.replace("*", "/");
		String chuoi[] = tmp_cauhoi.split("/");
		int length_ques = chuoi.length;

		// hien 4 cau hoi
		Question q;
		int cong = 0;
		final ArrayList<Question> mang_cauhoi_truyen = new ArrayList<Question>();
		for (int i = 0; i < 4; i++) {
			qObj.setTieude(chuoi[cong].trim());
			qObj.setNum1(chuoi[cong + 1]);
			qObj.setNum2(chuoi[cong + 2]);
			qObj.setNum3(chuoi[cong + 3]);
			qObj.setNum4(chuoi[cong + 4]);

			q = new Question(List_Listen.this, null, qObj);
			layout.addView(q);

			// them vao mang de sau compare
			mang_cauhoi_truyen.add(q);
			q.setVisibility(View.VISIBLE);
			// Gives the four Question views the distinct ids 1000 to 1003.
			q.setId(1000 + i);
			cong = cong + 5;
		}

		// =============================================================================

		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// get current song position

				int currentPosition = mp.getCurrentPosition();

				// check if seekForward time is lesser than song duration

				if (currentPosition + seekForwardTime <= mp.getDuration()) {

					// For example, at 58 s of a 60 s track 58000 + 3000 exceeds 60000, so the else
					// branch seeks to 0.
					currentPosition = currentPosition + seekForwardTime;

					// forward song

					mp.seekTo(currentPosition);

				} else {

					// wrap around to the starting position

					mp.seekTo(0);

				}

			}

		});

		// For example, at 2 s, 2000 - 3000 is negative, so the player jumps to the track's end.
		pre.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// get current song position

				int currentPosition = mp.getCurrentPosition();

				// check if seekBackward time is greater than 0 sec

				if (currentPosition - seekBackwardTime >= 0) {

					// backward song

					mp.seekTo(currentPosition - seekBackwardTime);

				} else {

					// wrap around to the end position

					mp.seekTo(mp.getDuration());

				}

			}

		});

		// Listeners

		songProgressBar.setProgress(0);
		// The seek bar runs from 0 to 100 percent, the scale used by utils.getProgressPercentage
		// and utils.progressToTimer.
		songProgressBar.setMax(100);

		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With flag_play 1, the player is prepared synchronously from the saved file, and
				// the result falls through to the flag_play == 2 check below. If prepare throws,
				// the flag stays 1 and the wait dialog appears; with 0, the stream is still
				// preparing, so the same dialog appears.
				if (flag_connect) {
					if (flag_play == 1) {
						try {
							mp.reset();

							mp.setDataSource(filename);

							mp.prepare();
							flag_play = 2;
						} catch (IOException e) {
							Log.v(getString(R.string.app_name), "" + e.getMessage());
						}

					}

					if (flag_play == 2) {
						// dang chay thi pause
						PlayAudio();

						// Updating progress bar
						updateProgressBar();
					} else {
						// dang hiden thi download
						show_downloading();
					}
				} else {
					show_internet_connect();
				}
			}

		});
		btn_click_to_listen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// set cho biet da click vao nglay tu dong de hiden dc button

				if (flag_play == 1 && flag_click_to_listen == 0) {
					if (flag_play == 1) {
						try {
							mp.reset();

							mp.setDataSource(filename);

							mp.prepare();
							flag_play = 2;
						} catch (IOException e) {
							Log.v(getString(R.string.app_name), "" + e.getMessage());
						}

					}

					if (flag_play == 2) {
						// dang chay thi pause
						PlayAudio();

						// Updating progress bar
						updateProgressBar();
					} else if (flag_play == 0) {

						// dang hiden thi download
						show_downloading();
					}
				}
				// ==========================
				flag_click_to_listen = 1;

				// The same expand/collapse toggle used for the other panels.
				if (layout_click_to_listent.getVisibility() == View.VISIBLE) {
					collapse_view(layout_click_to_listent);
				} else {
					expand_view(layout_click_to_listent);
				}

			}
		});

		// /=========================================

		btn_hide_show_question.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (layout.getVisibility() == View.VISIBLE) {
					collapse_view(layout);
				} else {
					expand_view(layout);
				}
			}

		});
		// =====================================================================

		btn_check_answer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The key entries look like "1. text": every '.' becomes '/', and the piece after
				// the first split is trimmed and kept. For example, "1. red" gives "red".
				// Replacing into traloi itself is harmless on later taps because no '*' is left.
				traloi = traloi.replace("*", "/");
				String dapan[] = traloi.split("/");

				// tu ket qua bai lam tao ra chuoi user_answer
				ArrayList<String> right_answer = new ArrayList<String>();
				ArrayList<String> user_answer = new ArrayList<String>();
				String traloi_a = mang_cauhoi_truyen.get(0).getAnswer();
				String traloi_b = mang_cauhoi_truyen.get(1).getAnswer();
				String traloi_c = mang_cauhoi_truyen.get(2).getAnswer();
				String traloi_d = mang_cauhoi_truyen.get(3).getAnswer();
				// This list holds each Question's getAnswer_text, and user_answer below holds the
				// answer-key values; the score counts positions where the two are equal.
				for (int i = 1; i < 5; i++) {
					right_answer.add(mang_cauhoi_truyen.get(i - 1)
							.getAnswer_text());
				}
				for (int i = 0; i < 4; i++) {
					dapan[i] = dapan[i].replace(".", "/");
					String cau_hoi[] = dapan[i].split("/");
					user_answer.add(cau_hoi[1].trim());
				}
				//
				int count = 0;
				for (int i = 0; i < 4; i++) {
					if (user_answer.get(i).equals(right_answer.get(i))) {
						count++;
					}
				}
				// hien thi user_answer
				//
				String all_answer = traloi_a + traloi_b + traloi_c + traloi_d;
				// The shown text joins the four getAnswer strings, followed by the score out of 4.
				String text_answer_final = "Your Answer :\n" + all_answer
						+ "*******\nYour Scrore: " + count + "/4.";

				check_answer_text.setText(text_answer_final);
				boolean hien_tai_text = false;

				if (check_answer_text.getVisibility() == View.VISIBLE) {
					hien_tai_text = true;
				}
				// Collapses only when the result is already visible and the answers are the same
				// as on the last tap; a changed answer always re-expands so the new score is
				// shown.
				if (all_answer.equals(tmp_answer) & hien_tai_text) {
					collapse_view(check_answer_text);
				} else {
					expand_view(check_answer_text);
				}
				tmp_answer = traloi_a + traloi_b + traloi_c + traloi_d;
			}

		});

		btn_show_conver.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (show_conver_text.getVisibility() == View.VISIBLE) {
					collapse_view(show_conver_text);
				} else {
					expand_view(show_conver_text);
				}
			}

		});

		btn_view_answer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (view_answer_text.getVisibility() == View.VISIBLE) {
					collapse_view(view_answer_text);
				} else {
					expand_view(view_answer_text);
				}
			}

		});
		//
		tvs.add(show_conver_text);
		tvs.add(check_answer_text);
		// tvs is a field set at its declaration, so it already exists when onCreate fills it; the
		// transcript and score text are made tappable word by word.
		initSpanClickDictionary(tvs);
	}

	/**
	 * Each pass sleeps one second and then posts displayData to the main thread. The loop ends
	 * once isRunning is false, which displayData sets on connecting and onDestroy sets on exit, so
	 * the first check comes about one second after the start.
	 */
	private void kiemtra_internet() {

		new Thread(new Runnable() {
			public void run() {
				while (isRunning) {

					try {
						Thread.sleep(1000);
						check_internet.post(new Runnable() {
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
	 * Loads the saved file without blocking. onPrepared hides the loading spinner, shows the total
	 * time and sets flag_play to 2 so Play starts at once. Any exception is swallowed, which
	 * leaves flag_play unchanged.
	 */
	private void prepair_off(String dir) {
		try {
			mp.reset();
			mp.setDataSource(dir);
			mp.prepareAsync();
			mp.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer arg0) {
					progressBar4.setVisibility(View.GONE);
					update_ui_time();
					flag_play = 2;
				}
			});

			play.setBackgroundResource(R.drawable.btn_play);
		} catch (Exception e) {

		}
	}

	/**
	 * Streams from the URL in the same way as prepair_off. While preparation runs, flag_play stays
	 * as it was (0 on a fresh screen), so Play shows the wait dialog.
	 */
	private void prepair_onl(String dir) {
		try {
			mp.reset();
			mp.setDataSource(dir);
			mp.prepareAsync();

			mp.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer arg0) {
					progressBar4.setVisibility(View.GONE);
					update_ui_time();
					flag_play = 2;
				}
			});

			play.setBackgroundResource(R.drawable.btn_play);
		} catch (Exception e) {

		}
	}

	/**
	 * A duration of 1 ms or less, such as an unknown length, skips this. Otherwise it starts the
	 * progress updates and shows the total; for example, 125000 ms becomes 125 s, then 0 h, 2 min
	 * and 5 s, displayed as "2m:5s".
	 */
	private void update_ui_time() {

		long totalDuration = mp.getDuration();
		if (totalDuration > 1) {
			updateProgressBar();

			totalDuration = totalDuration / 1000;
			int hours = (int) totalDuration / 3600;
			int remainder = (int) totalDuration - hours * 3600;
			int mins = remainder / 60;
			remainder = remainder - mins * 60;
			int secs = remainder;

			time_total.setText(mins + "m:" + secs + "s");
		}
	}

	/**
	 * Runs on the main thread for each poll; on the first connected result it starts streaming and
	 * clears isRunning, which ends the loop.
	 */
	private void displayData() {
		ConnectivityManager connMgr = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			flag_connect = true;
			prepair_onl(link_audio);
			isRunning = false;
		} else {
			flag_connect = false;

		}
	}

	/**
	 * Reports true whenever an active network entry exists; unlike displayData, it does not ask
	 * isConnected.
	 */
	public static boolean haveInternet(Context ctx) {
		ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();

		if (info != null) {
			return true;
		}


		return false;
	}

	/**
	 * Function to play or pause the audio
	 */
	@SuppressWarnings("ConstantConditions")
	public void PlayAudio() {

		// check for already playing
		if (mp.isPlaying()) {
			mp.pause();

			// Changing button image to play button
			play.setBackgroundResource(R.drawable.btn_play);
		} else {
			// Resume song
			mp.start();

			// Changing button image to pause button
			play.setBackgroundResource(R.drawable.btn_pause);
		}

	}


	/**
	 * The first run comes after 100 ms; after that mUpdateTimeTask reposts itself.
	 */
	public void updateProgressBar() {
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Background Runnable thread
	 */
	private final Runnable mUpdateTimeTask = new Runnable() {


		// Repeats every 100 ms until something removes it: seek-bar touch, completion, onDestroy
		// or the back key. For example, 75400 ms shows as "1:15", and seconds are not zero-padded,
		// so 65 s reads "1:5".
		public void run() {
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();
			try {
				currentDuration = mp.getCurrentPosition();
			} catch (Exception e) {

			}

			// Displaying time completed playing
			int time_now = (int) currentDuration / 1000;
			int min = time_now / 60;
			int sec = time_now - min * 60;
			time_count.setText(min + ":" + sec);

			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration,
					totalDuration);
			songProgressBar.setProgress(progress);

			// Running this thread after 100 milliseconds
			mHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Builds a horizontal progress dialog only for id progress_bar_type; every other id gets null.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case progress_bar_type: // we set this to 0
				pDialog = new ProgressDialog(this);
				pDialog.setMessage("Downloading file. Please wait...");
				pDialog.setIndeterminate(false);
				pDialog.setMax(100);
				pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pDialog.setCancelable(true);
				pDialog.show();
				return pDialog;
			default:
				return null;
		}
	}

	/**
	 * Runs the download on a background thread and writes to filename. Percentages go to
	 * progress_download, and onPostExecute marks the lesson as saved.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			String url = f_url[0];
			// An existing copy skips the network entirely, reports 100 and marks the file as ready
			// to load.
			if (new File(filename).exists()) {
				publishProgress("100");
				flag_play = 1;
				return "";
			}
			if (url != null && url != "") {
				InputStream input = null;
				OutputStream output = null;
				try {
					URL url_con = new URL(url);
					System.out.println(url_con);
					URLConnection conection = url_con.openConnection();
					// Asks the server not to compress the body, so the content length matches the
					// bytes written and the percentage stays correct.
					conection.setRequestProperty("Accept-Encoding", "identity");
					conection.connect();
					// getting file length
					int lenghtOfFile = conection.getContentLength();

					// input stream to read file - with 8k buffer
					input = new BufferedInputStream(url_con
							.openStream(), 8192);

					// Creates the lesson folder if needed; the result is ignored, since the folder
					// may already exist.
					File dir = new File(base_filename);
					dir.mkdirs();
					System.out.println(dir);
					output = new FileOutputStream(filename);
					System.out.println(filename);
					byte data[] = new byte[1024];
					long total = 0;
					while ((count = input.read(data)) != -1) {
						total += count;
						// Percentage from bytes so far: 512 KB read of a 2048 KB file publishes
						// 25.
						// A server that sends no length (-1) gets no percentage until the end.
						if (lenghtOfFile > 0)
							publishProgress("" + (int) ((total * 100) / lenghtOfFile));
						output.write(data, 0, count);
					}

					output.flush();
					output.close();
					input.close();
				} catch (Exception e) {
					// On any failure the streams are closed and the partial file is deleted, so
					// the exists() checks elsewhere only ever find complete downloads.
					try {
						if (output != null) output.close();
						if (input != null) input.close();
					} catch (IOException ignored) {
					}
					new File(filename).delete();
					Log.e("Error: ", "" + e.getMessage());
				}
			}
			return "";

		}

		/**
		 * Runs on the UI thread with the 0 to 100 value from doInBackground.
		 */
		protected void onProgressUpdate(String... progress) {
			progress_download.setProgress(Integer.parseInt(progress[0]));
		}


		@Override
		protected void onPostExecute(String file_url) {

			// download_dialog is null unless the wait dialog was shown, so the catch covers that
			// case.
			try {
				download_dialog.dismiss();
			} catch (Exception e) {
			}
			// A failed download leaves the button and flags as they were.
			if (!new File(filename).exists()) {
				return;
			}
			try {
				btn_pdf.setBackgroundResource(R.drawable.btn_downloaded);
				btn_pdf.setEnabled(false);
			} catch (Exception e) {
			}
			progress_download.setProgress(100);
			// The next Play or listen tap reloads the player from the saved file instead of the
			// stream.
			flag_play = 1;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromTouch) {

	}

	/**
	 * When user starts moving the progress handler
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// remove message Handler from updating progress bar
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/**
	 * When user stops moving the progress hanlder
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The percentage is turned back into milliseconds against the total duration by
		// utils.progressToTimer, and updates resume after the seek.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mp.getDuration();
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),
				totalDuration);

		// forward or backward to certain seconds
		mp.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}

	/**
	 * On Song Playing completed
	 */
	@Override
	public void onCompletion(MediaPlayer arg0) {

		// stop thread update time progress in sub
		mHandler.removeCallbacks(mUpdateTimeTask);

	}

	//onDestroy the application - release the media player object
	@Override
	protected void onDestroy() {
		// The player is released last, after the update task is removed, so no queued update reads
		// a released player.
		super.onDestroy();
		mHandler.removeCallbacks(mUpdateTimeTask);
		// Ends the polling thread that waits for a connection.
		isRunning = false;
		mp.release();
	}

	/**
	 * Back stops the time updates and deletes whatever lies at filename if nothing was ever marked
	 * saved (flag_play 0). It then finishes and still passes the key to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				mHandler.removeCallbacks(mUpdateTimeTask);
				mHandler.sendEmptyMessageDelayed(0, 0);
				if (flag_play == 0) {
					File file = new File(filename);
					file.delete();
				}
			} catch (Exception e) {
			}
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Kept in download_dialog so onPostExecute can dismiss it.
	 */
	public void show_downloading() {
		download_dialog = new AlertDialog.Builder(this)
				.setTitle("Downloading")
				.setMessage("Please wait...")

				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {

							}

						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	public void show_internet_connect() {
		new AlertDialog.Builder(this)
				.setTitle("Not Connect To Internet !")
				.setMessage("Please connect to Internet to listen...")

				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {

							}

						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Measures the natural height, starts the view at height 0 and grows it in proportion to the
	 * animation time, then sets WRAP_CONTENT at the end. The duration is one dp per millisecond:
	 * 300 px at density 2 takes 150 ms.
	 */
	public static void expand_view(final View v) {
		v.measure(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final int targtetHeight = v.getMeasuredHeight();

		v.getLayoutParams().height = 0;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime,
											   Transformation t) {
				v.getLayoutParams().height = interpolatedTime == 1 ? LinearLayout.LayoutParams.WRAP_CONTENT
						: (int) (targtetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// 1dp/ms
		a.setDuration((int) (targtetHeight / v.getContext().getResources()
				.getDisplayMetrics().density));
		v.startAnimation(a);
	}

	/**
	 * Shrinks from the last measured height toward 0 and sets GONE on the final frame. The height
	 * is left shrunk, and expand_view resets it before growing.
	 */
	public static void collapse_view(final View v) {
		final int initialHeight = v.getMeasuredHeight();

		Animation a = new Animation() {

			@Override
			protected void applyTransformation(float interpolatedTime,
											   Transformation t) {
				if (interpolatedTime == 1) {
					v.setVisibility(View.GONE);
				} else {
					v.getLayoutParams().height = initialHeight
							- (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// 1dp/ms
		a.setDuration((int) (initialHeight / v.getContext().getResources()
				.getDisplayMetrics().density));
		v.startAnimation(a);
	}

	/**
	 * Yes starts DownloadFileFromURL with link_audio; No only closes the dialog.
	 */
	public void show_redownloading() {
		new AlertDialog.Builder(this)
				.setTitle("Download audio file !")
				.setMessage("Do you want to download ?")

				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								new DownloadFileFromURL().execute(link_audio);
							}

						})

				.setNegativeButton(android.R.string.no,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						}).setIcon(R.drawable.btn_download).show();
	}

	/**
	 * Filled in onCreate with the text views whose words can be tapped.
	 */
	List<TextView> tvs = new ArrayList<TextView>();


	//Dictionary
	DictionaryDialogGlobe dicDialog;

	/**
	 * Each view gets word spans that report taps to this activity.
	 */
	private void initSpanClickDictionary(List<TextView> tv) {
		for (TextView view : tv) {
			CustomSpanWordUtils.init(view, List_Listen.this);
		}

	}

	/**
	 * Called with the tapped word, which is handed to the dictionary dialog created in onCreate.
	 */
	@Override
	public void translateWord(final String word) {
		dicDialog.translate(word);
	}
}
