/*
 * Shows one story as a view: a title, a hidden story text and an audio player for a file kept on
 * external storage under the story's row id. The constructor cleans the text and wires the
 * buttons. It then uses the cached file, starts DownloadFileFromURL, or shows a dialog and polls
 * each second until a network appears. Playback moves through flag_play: 0 while no file is known,
 * 1 once the file exists, 2 after MediaPlayer is prepared on a play or listen click. A second
 * polling thread watches co_audio, so the owner can stop and release the player by setting it to
 * 0.
 */
package ralvavex.com.com.dictation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import ralvavex.com.talkenglishconversation.R;

public class Base_Story extends LinearLayout {
	/**
	 * Keeps the network polling loop running. It is set before kiemtra_internet starts and cleared
	 * by displayData once a download starts. It is volatile because the loop reads it on its own
	 * thread.
	 */
	volatile boolean isRunning = false;
	private final Handler check_internet = new Handler();
	private final Handler check_co_audio = new Handler();

	private final TextView text_title;
	private final TextView text_story;
	private final String filename;
	private final Button play;
	private final LinearLayout layout_click_to_listent;
	private final Handler mHandler = new Handler();
	/**
	 * 0 means no file yet, 1 means the file is on disk but the player is not prepared, and 2 means
	 * prepared and playable. The download task sets 1 from both its background and main-thread
	 * steps.
	 */
	private int flag_play = 0;
	/**
	 * True once a network was seen or a cached file exists; the play button only tries to play
	 * when it is set.
	 */
	private boolean flag_connect = false;
	/**
	 * Set on the first click-to-listen click, so only that click can auto-start playback.
	 */
	private int flag_click_to_listen = 0;
	private final MediaPlayer mp = new MediaPlayer();
	Context mContext;
	private final String title;
	private final String link_audio;
	private final SeekBar songProgressBar;
	private final Utilities utils;
	private final int seekForwardTime = 3000;
	private final int seekBackwardTime = 3000;
	private final Button pre;
	private final Button next;
	/**
	 * Starts at 1; the owner sets it to 0 to have check_audio stop and release the player within
	 * about a second.
	 */
	public int co_audio;
	public String base_filename;
	/**
	 * Volatile because the check_audio thread reads it to decide whether to keep looping.
	 */
	private volatile boolean flag_audio = true;
	ProgressBar progress_download;
	private String story;

	public Base_Story(Context context, AttributeSet attrs, String title_truyen,
					  String link_audio_truyen, String story_truyen, String row_id,
					  String thutu) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.base_story, this, true);
		mContext = context;

		// Example: title "Lesson" with thutu "3" shows "Lesson   3".
		title = title_truyen+"   "+thutu;
		link_audio = link_audio_truyen.trim();

		story = story_truyen;
		// The numbered markers must be stripped before the bare "*" replacement below, or "*1*"
		// would turn into "\r\n\r\n1\r\n\r\n". Example: "A*2*B*C" becomes "AB*C", then
		// "AB\r\n\r\nC".
		story = story.replace("</blockquote>", "");
		story = story.replace("*1*", "");
		story = story.replace("*2*", "");
		story = story.replace("*3*", "");
		story = story.replace("*4*", "");
		story = story.replace("*5*", "");
		story = story.replace("*", "\r\n\r\n");


		// Drops the blank lines made by a leading or trailing "*".
		story = story.trim();

		text_title = (TextView) view.findViewById(R.id.title);
		text_title.setText(title);
		text_story = (TextView) view.findViewById(R.id.text_show_conver);
		text_story.setText(story);
		co_audio = 1;
		// base_filename is the folder the download creates. filename adds row_id, so each story
		// has one cached file and a later view with the same row id reuses it.
		base_filename =  Environment.getExternalStorageDirectory()+ "/"+ getResources().getString(R.string.app_name)
						+ "/listen/";
		filename =  Environment.getExternalStorageDirectory()+ "/"+ getResources().getString(R.string.app_name)
				+ "/listen/"+row_id;
		progress_download = (ProgressBar) findViewById(R.id.progress_load_audio);
		progress_download.setVisibility(View.VISIBLE);
		progress_download.setProgress(0);
		progress_download.setMax(100);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// Chain together various setter methods to set the dialog
		// characteristics
		builder.create();
		builder.setMessage("Please Wait").setTitle(
				"Loading Audio...");
		builder.setPositiveButton("ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// User clicked OK button

					}
				});
		songProgressBar = (SeekBar) findViewById(R.id.seekBar1);
		songProgressBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onProgressChanged(SeekBar seekBar,
												  int progress, boolean fromUser) {
					}
				});
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mHandler.removeCallbacks(mUpdateTimeTask);

			}
		});

		utils = new Utilities();
		final Button showConverButton = (Button) findViewById(R.id.btn_show_conver);
		final Button clickToListenButton = (Button) findViewById(R.id.btn_click_to_listen);
		play = (Button) findViewById(R.id.btn_play);
		pre = (Button) findViewById(R.id.btn_pre);
		next = (Button) findViewById(R.id.btn_next);

		next.setBackgroundResource(R.drawable.btn_next);
		pre.setBackgroundResource(R.drawable.btn_pre);

		play.setBackgroundResource(R.drawable.btn_play);

		layout_click_to_listent = (LinearLayout) findViewById(R.id.layout_click_to_listen);
		// Both panels start hidden; their buttons toggle them with the animated expand and
		// collapse helpers.
		text_story.setVisibility(View.GONE);
		layout_click_to_listent.setVisibility(View.GONE);
		showConverButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (text_story.getVisibility() == View.VISIBLE) {
					collapse_view(text_story);
				} else {
					expand_view(text_story);
				}
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			// Jumps 3000 ms ahead, wrapping to the start when that would pass the end. Example: at
			// 9000 of 10000 ms, 12000 exceeds the duration, so it seeks to 0.
			public void onClick(View v) {
				// get current song position
				int currentPosition = mp.getCurrentPosition();
				// check if seekForward time is lesser than song duration
				if (currentPosition + seekForwardTime <= mp.getDuration()) {
					mp.seekTo(currentPosition + seekForwardTime);
				} else {
					mp.seekTo(0);
				}
			}
		});

		// pre -event
		pre.setOnClickListener(new View.OnClickListener() {
			// Jumps 3000 ms back, wrapping to the end near the start. Example: at 2000 ms, 2000 -
			// 3000 is negative, so it seeks to the duration.
			public void onClick(View v) {
				// get current song position
				int currentPosition = mp.getCurrentPosition();
				// check if seekBackward time is greater than 0 sec
				if (currentPosition - seekBackwardTime >= 0) {
					mp.seekTo(currentPosition - seekBackwardTime);
				} else {

					mp.seekTo(mp.getDuration());
				}
			}
		});
		songProgressBar.setProgress(0);
		songProgressBar.setMax(100);
		// play -event
		play.setOnClickListener(new OnClickListener() {
			// The first press with a file on disk prepares the player. An IOException leaves
			// flag_play at 1, so the downloading dialog shows instead. Once prepared, each press
			// toggles play and pause and posts the progress task.
			public void onClick(View v) {
				if (flag_connect) {
					if (flag_play == 1) {
						try {

							mp.reset();
							mp.setDataSource(filename);
							mp.prepare();
							flag_play = 2;
						} catch (IOException e) {
						}
					}
					if (flag_play == 2) {
						PlayAudio();
						updateProgressBar();
					} else {
						show_downloading();
					}
				} else {
					show_internet_connect();
				}

			}
		});
		// click-to-listen_event
		clickToListenButton.setOnClickListener(new OnClickListener() {
			// Auto-start happens only on the very first click, and only when the file is on disk
			// but not yet prepared. Every click toggles the listen panel.
			public void onClick(View v) {
				if (flag_play == 1) {
					if (flag_click_to_listen == 0) {
						if (flag_play == 1) {
							try {

								mp.reset();
								mp.setDataSource(filename);
								mp.prepare();
								flag_play = 2;
							} catch (IOException e) {
							}
						}
						if (flag_play == 2) {
							PlayAudio();
							updateProgressBar();
						} else {
							if (flag_play == 1) {
								show_downloading();
							}
						}

					}


				}


				flag_click_to_listen = 1;
				if (layout_click_to_listent.getVisibility() == View.GONE) {
					expand_view(layout_click_to_listent);
				} else {
					collapse_view(layout_click_to_listent);
				}

			}
		});
		// At startup a cached file makes playback ready at once. Otherwise a reachable network
		// starts the download, and with none the user is told and polling begins.
		if (new File(filename).exists()) {
			flag_play = 1;
			flag_connect = true;
			progress_download.setProgress(100);

		} else {
			if (haveInternet(context)) {
				flag_connect = true;
				new DownloadFileFromURL().execute(link_audio);
			} else {
				isRunning = true;
				show_internet_connect();
				kiemtra_internet();
			}
		}

		// Started whichever branch ran above.
		check_audio();
	}

	public void show_downloading() {
		new AlertDialog.Builder(mContext)
				.setTitle("Downloading")
				.setMessage("Please wait...")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog
									, int which) {

							}
						}).setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}


	/**
	 * Toggles by the player's own state and swaps the button image to match. The player must be
	 * prepared, which callers ensure by checking flag_play == 2.
	 */
	public void PlayAudio() {
		if (mp.isPlaying()) {
			mp.pause();
			play.setBackgroundResource(R.drawable.btn_play);
		} else {
			mp.start();
			play.setBackgroundResource(R.drawable.btn_pause);
		}

	}

	/**
	 * Update timer on seekbar
	 * */
	public void updateProgressBar() {
		// The first update comes after 100 ms; the task then reposts itself until removeCallbacks
		// runs on completion or in dung_mp3.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Background Runnable thread
	 * */
	private final Runnable mUpdateTimeTask = new Runnable() {
		// Reads duration and position in ms and sets the utils result on the seek bar, whose max
		// was set to 100.
		public void run() {
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();

			int progress = utils.getProgressPercentage(currentDuration,
					totalDuration);

			// Running this thread after 100 milliseconds
			songProgressBar.setProgress(progress);
			mHandler.postDelayed(this, 100);
		}
	};

	private void displayData() {
		// Unlike haveInternet, this also requires isConnected. Clearing isRunning ends
		// kiemtra_internet's loop after its current pass.
		ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			flag_connect = true;
			new DownloadFileFromURL().execute(link_audio);
			isRunning = false;
		} else {
			flag_connect = false;
		}
	}

	/**
	 * Setting the public co_audio to 0 stops and releases the player and ends the check_audio loop.
	 * The loop may post once more before it sees flag_audio, so this runs only once.
	 */
	private void dung_mp3() {

		if (co_audio == 0 && flag_audio) {
			flag_audio = false;
			mHandler.removeCallbacks(mUpdateTimeTask);
			mp.stop();
			mp.release();

		}
	}

	public void show_internet_connect() {
		new AlertDialog.Builder(getContext())
				.setTitle("Not Connect To Internet !")
				.setMessage(
						"Please connect to Internet to listen...")
				.setPositiveButton(android.R.string.yes,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
												int which) {

							}
						}).setIcon(
						android.R.drawable.ic_dialog_alert)
				.show();
	}

	/**
	 * Counts any active network as available, without checking isConnected.
	 */
	public static boolean haveInternet(Context ctx) {

		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();

		return !(info == null);

	}

	class DownloadFileFromURL extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... f_url) {
			// Only the first url is used.
			String url = f_url[0];
			// Rechecks the cache in case the file appeared since the constructor checked.
			if (new File(filename).exists())

			{
				publishProgress("" + 100);
				flag_play = 1;
			} else if (url != null && !url.isEmpty()) {

				InputStream in = null;
				OutputStream out = null;
				try {
					URL u = new URL(url);
					System.out.println(u);

					// This connection only supplies the content length; openStream below opens a
					// separate connection for the body.
					URLConnection c = u.openConnection();
					c.connect();
					int size = c.getContentLength();
					in = new BufferedInputStream(u.openStream(),
							8192);

					File f = new File(base_filename);
					// Creates the listen folder first, since FileOutputStream cannot create
					// missing parent folders.
					f.mkdirs();
					System.out.println(f);
					out = new FileOutputStream(filename);
					System.out.println(filename);
					// Copies in 1024-byte chunks, publishing progress after each chunk is read.
					byte data[] = new byte[1024];
					long total = 0;
					int count;
					while ((count = in.read(data)) != -1) {
						total += count;
						// total is a long, so total * 100 does not overflow int. Example: 512 of
						// 2048 bytes gives 25.
						// A size of -1 means the server sent no length.
						if (size > 0) publishProgress("" + (int) ((total * 100) / size));
						out.write(data, 0, count);
					}
					out.flush();
					out.close();
					in.close();

				} catch (Exception e) {
					try {
						if (out != null) out.close();
						if (in != null) in.close();
					} catch (IOException e2) {
					}
					// A partial file would pass for a cached one on the next start.
					new File(filename).delete();
					Log.e("Error: ", "" + e.getMessage());
				}
			}
			return "";
		}

		protected void onProgressUpdate(String... progress) {
			// Progress travels as a String and is parsed back to an int for the bar.
			progress_download.setProgress(Integer.parseInt(progress[0]));

		}

		@Override
		protected void onPostExecute(String file_url) {
			// A failed download left no file: flag_play stays 0 and the bar is not filled.
			if (!new File(filename).exists()) {
				return;
			}
			progress_download.setProgress(100);
			flag_play = 1;

		}

	}

	// Polls every second until a connection is available and the download has started
	private void kiemtra_internet() {
		new Thread(new Runnable() {
			public void run() {
				while (isRunning) {

					try {
						Thread.sleep(1000);
						// Posts to check_internet, so displayData runs on the thread whose Looper
						// that Handler was built on, the one that created this view. An
						// interrupted sleep is swallowed and the loop goes on.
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

	private void check_audio() {
		new Thread(new Runnable() {
			public void run() {
				while (flag_audio) {

					try {
						Thread.sleep(1000);
						// Every second this posts dung_mp3 to the thread that built this view.
						// Because flag_audio is volatile, the loop sees dung_mp3 clear it.
						check_co_audio.post(new Runnable() {
							public void run() {
								dung_mp3();

							}
						});
					} catch (Exception e) {

					}
				}
			}
		}).start();
	}

	public static void expand_view(final View v) {
		// Measures the natural height, then starts from height 0 so the view grows into place.
		v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final int targtetHeight = v.getMeasuredHeight();
		v.getLayoutParams().height = 0;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			protected void applyTransformation(float interpolatedTime,
											   Transformation t) {
				// At the end WRAP_CONTENT replaces the fixed height, so later content changes
				// still resize the view.
				v.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT
						: (int) (targtetHeight * interpolatedTime);
				v.requestLayout();
			}

			public boolean willChangeBounds() {
				return true;
			}
		};
		// The duration is the height in dp, used as milliseconds. Example: 300 px at density 2
		// runs 150 ms.
		a.setDuration((int) (targtetHeight / v.getContext().getResources()
				.getDisplayMetrics().density));
		v.startAnimation(a);
	}

	public static void collapse_view(final View v) {
		// Uses the last measured height, so the view must already have been laid out; a height of
		// 0 gives a zero-length animation.
		final int initialHeight = v.getMeasuredHeight();
		Animation a = new Animation() {
			protected void applyTransformation(float interpolatedTime,
											   Transformation t) {
				// At the end the view is set GONE instead of being given height 0.
				if (interpolatedTime == 1) {
					v.setVisibility(View.GONE);
				} else {
					v.getLayoutParams().height = initialHeight
							- (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration((int) (initialHeight / v.getContext().getResources()
				.getDisplayMetrics().density));
		v.startAnimation(a);
	}
}
