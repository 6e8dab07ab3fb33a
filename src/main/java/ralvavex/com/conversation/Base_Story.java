/*
 * Builds a LinearLayout screen for one conversation: a title, cleaned story text with
 * tap-to-translate words and zoom, and an audio player with play/pause, 3-second skips, a seek
 * bar, repeat, and elapsed and total time labels. The constructor inflates the layout, wires the
 * listeners and picks the audio source. That source is a saved file under external storage when
 * write permission is granted and the file exists; otherwise it is a network stream, or a
 * one-second connectivity poll that prepares the stream once a network appears. flag_play and
 * flag_connect are shared by the preparation callbacks and the play button, and they decide
 * whether a tap plays, shows a wait dialog or asks for a connection. AsyncTask inner classes copy
 * the audio or PDF to storage and show progress in progress_download, and a second one-second poll
 * releases the player once co_audio is set to 0.
 */
package ralvavex.com.conversation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import ralvavex.com.talkenglishconversation.ConfigSetting;
import ralvavex.com.talkenglishconversation.R;

/**
 * Implements TranslateWordListenner because this object is passed to CustomSpanWordUtils.init as
 * the listener for the story text, so tapped words come back to translateWord.
 */
public class Base_Story extends LinearLayout implements TranslateWordListenner {
    /**
     * Request code sent with the write-storage permission request from the btn_pdf button, and
     * matched again when the result arrives in onRequestPermissionsResult.
     */
    public int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 7;

    /**
     * View has no permission callback of its own, so this runs only when the host passes the
     * result along. Only the first grant result is read, since the request asks for one
     * permission. A grant opens the audio download prompt and a denial shows the refusal dialog.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (grantResults.length > 0 && requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE)
        {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Log.d("quyen","da cap quyen");
                show_redownloading();
            } else
            {
                Log.d("quyen","tu choi");
                show_dialog_not_allow_write();
            }
        }
    }

    /**
     * Shown after a denied request; its button does nothing beyond closing the dialog.
     */
    public void show_dialog_not_allow_write()
    {
        new AlertDialog.Builder(mycontext)
                .setTitle("Permissions denied !")
                .setMessage("You can't download or listen to audios")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    // tai audio file ve phone
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Copies the audio at params[0] into filename in 1024-byte chunks and reports percent
         * done. Any old copy is deleted first, so a file present afterwards can only come from
         * this run, and onPostExecute relies on that.
         */
        @Override
        protected String doInBackground(String... params) {
            String url_str = params[0];

            File file_remove = new File(filename);
            if (file_remove.exists()) {
                try {
                    file_remove.delete();
                } catch (Exception e) {

                }

            }
            // For a null URL nothing is fetched, and the old copy stays deleted.
            if (url_str != null && url_str != "") {
                int count;
                InputStream input = null;
                OutputStream output = null;
                try {
                    URL url = new URL(url_str);
                    System.out.println(url);
                    // The length is read from this first connection, which asks for an
                    // uncompressed body. The bytes themselves come through url.openStream, which
                    // is a separate request.
                    URLConnection conection = url.openConnection();
                    conection.setRequestProperty("Accept-Encoding", "identity");
                    conection.connect();
                    int lenghtOfFile = conection.getContentLength();
                    input = new BufferedInputStream(url.openStream(), 8192);
                    File file = new File(base_filename);
                    // Creates the listen folder before the output stream is opened on a file
                    // inside it.
                    file.mkdirs();
                    System.out.println(file);
                    output = new FileOutputStream(filename);
                    System.out.println(filename);
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percent of bytes read against the reported length: 300000 of 1200000
                        // bytes gives 30000000 / 1200000 = 25. total is a long, so total * 100
                        // does not overflow for large files.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } catch (Exception e) {
                    // A failed copy closes whatever streams were opened and deletes the partial
                    // file, so a truncated file is never later found and played as the saved copy.
                    try {
                        if (output != null) output.close();
                        if (input != null) input.close();
                    } catch (IOException ignored) {
                    }
                    new File(filename).delete();
                    Log.e("Error: ", "" + e.getMessage());
                }
            }

            // The same empty result comes back on success and on a caught failure; onPostExecute
            // tells them apart by the file, which a failure deletes.
            return "";
        }

        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread with the percent string published from doInBackground.
            progress_download.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // After a failed copy the button stays enabled, so the user can try again.
            if (!new File(filename).exists()) {
                return;
            }
            // The bar is set to 100 whatever the last published value was.
            progress_download.setProgress(100);
            try {
                // The button is marked downloaded and disabled so the same file is not fetched
                // again; the constructor does the same when it finds the file at start.
                btn_pdf.setBackgroundResource(R.drawable.btn_downloaded);
                btn_pdf.setEnabled(false);
            } catch (Exception e) {

            }

        }
    }


    /**
     * Shown by the play button when flag_connect is true but flag_play has not reached 2.
     */
    public void show_downloading() {
        new AlertDialog.Builder(mContext)
                .setTitle("Downloading")
                .setMessage("Please wait...")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
						 
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Asks before downloading. Only the positive button starts DownloadFileFromURL, with
     * link_audio after its host rewrite, and both the btn_pdf click and a granted permission end
     * here.
     */
    public void show_redownloading() {
        new AlertDialog.Builder(mContext)
                .setTitle("Download audio file !")
                .setMessage("Do you want to download ?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        new DownloadFileFromURL().execute(link_audio);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
						
                    }
                })
                .setIcon(R.drawable.download).show();
    }

    /**
     * Elapsed-time label written by mUpdateTimeTask; time_total gets the full length from
     * update_ui_time.
     */
    TextView time_count;
    TextView time_total;
    // khi bam nut listen
    public void PlayAudio() {
        // Toggles on the player's own state, so each tap flips between pause and play and swaps
        // the button image to match.
        if (mp.isPlaying()) {
            mp.pause();
            play.setBackgroundResource(R.drawable.btn_play);
        } else {
            mp.start();
            play.setBackgroundResource(R.drawable.btn_pause);
        }
    }

    /**
     * mUpdateTimeTask reposts itself every 100 ms, so one call keeps it running until dung_mp3
     * removes it. Each further call starts another chain beside it.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Every 100 ms this moves the seek bar, whose max is 100, to the value from utils. It also
     * writes elapsed time as minutes:seconds with seconds not padded: 65432 ms gives 65 s and the
     * text 1:5.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long totalDuration = mp.getDuration();
            // Displaying time completed playing
            currentDuration = mp.getCurrentPosition();
            // Updating progress bar
            int progress = utils.getProgressPercentage(currentDuration, totalDuration);
			
            songProgressBar.setProgress(progress);

            try {
                currentDuration = mp.getCurrentPosition();
            } catch (Exception iex) {
            }

            int currentSeconds = (int) (currentDuration / 1000);
            int currentMn = currentSeconds / 60;
            int currentS = currentSeconds - currentMn * 60;
            time_count.setText(currentMn + ":" + currentS);

            // Running this task again after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };
    private SeekBar songProgressBar;
    Context mycontext;
    /**
     * Created with the view, given a source by prepair_onl, prepair_off or the play button, and
     * released by dung_mp3.
     */
    private MediaPlayer mp = new MediaPlayer();
    // Handler to update UI timer, progress bar etc.,
    private Handler mHandler = new Handler();
    private Utilities utils;
    long currentDuration;
    private final int seekForwardTime = 3000; // 3000 milliseconds
    private final int seekBackwardTime = 3000; // 3000 milliseconds
    /**
     * Keeps the check_audio polling thread looping. Only dung_mp3 clears it, and its check there
     * keeps the release from running twice.
     */
    private boolean flag_audio = true;
    Activity activity;

    /**
     * Returns true whenever an active network entry exists, without checking isConnected;
     * displayData makes the stricter check.
     */
    public static boolean haveInternet(Context ctx) {
        NetworkInfo info = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        info = connectivityManager.getActiveNetworkInfo();
        return info != null;
    }

    /**
     * Grows v from 0 to its measured height and ends on WRAP_CONTENT so later content changes
     * still resize it. The duration is one ms per dp: a 600 px view at density 3 takes 200 ms.
     */
    public static void expand_view(final View v) {
        v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int targtetHeight = v.getMeasuredHeight();

        // The height is forced to 0 before the view is shown, so the first frame does not appear
        // at full size.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks v from its current measured height toward 0, then sets GONE on the last frame.
     * expand_view resets the height to 0 itself, so the small height left here does not affect the
     * next expand.
     */
    public static void collapse_view(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // For example, 300 px at interpolatedTime 0.25 gives 300 - 75 = 225 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Used only to derive name_pdf from the audio address.
     */
    Thuong_Dung thuong_dung = new Thuong_Dung();
    String link_audio;
    TextView text_story;
    ZoomControls zoomControls;
    private TextView text_title;
    /**
     * True while the kiemtra_internet thread should keep polling. It is set before that thread
     * starts and cleared by displayData once a network connects, or by dung_mp3.
     */
    boolean isRunning = false;
    Switch repeate;

    /**
     * Shown by the play button whenever flag_connect is false.
     */
    public void show_internet_connect() {
        new AlertDialog.Builder(getContext())
                .setTitle("Not Connect To Internet !")
                .setMessage("Please connect to Internet to listen...")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public String base_filename_pdf;
    private String story;
    private String title;
    ProgressBar progress_download;
    private int flag_play = 0;
    /**
     * Set true once a source can be loaded: a saved file, a network at start, or a network found
     * later by displayData. The play button checks it before anything else.
     */
    private boolean flag_connect = false;
    /**
     * Full path of the saved audio copy, built in the constructor from filename1.
     */
    private String filename;
    // tai file pdf
    class DownloadPdfFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Same copy loop as DownloadFileFromURL, but it writes filename_pdf under
         * base_filename_pdf.
         */
        @Override
        protected String doInBackground(String... params) {
            String url_str = params[0];
            File file_remove = new File(filename_pdf);
            if (file_remove.exists()) {
                try {
                    file_remove.delete();
                } catch (Exception e) {

                }

            }
            if (url_str != null && url_str != "") {
                int count;
                try {
                    URL url = new URL(url_str);
                    System.out.println(url);
                    URLConnection conection = url.openConnection();
                    conection.setRequestProperty("Accept-Encoding", "identity");
                    conection.connect();
                    int lenghtOfFile = conection.getContentLength();
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);
                    File file = new File(base_filename_pdf);
                    file.mkdirs();
                    System.out.println(file);
                    OutputStream output = new FileOutputStream(filename_pdf);
                    System.out.println(filename_pdf);
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } catch (Exception e) {
                    new File(filename_pdf).delete();
                    Log.e("Error: ", "" + e.getMessage());
                }
            }

            return "";
        }

        protected void onProgressUpdate(String... progress) {
            progress_download.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A missing file means the copy failed or was never made, and nothing is shown.
            if (!new File(filename_pdf).exists()) {
                return;
            }
            progress_download.setProgress(100);
            // The completion dialog appears only while co_audio is still 1, so a screen already
            // marked gone gets no dialog.
            if (co_audio==1) show_pdf_done();


        }
    }

    /**
     * Story text size in sp, as TextView.setTextSize(float) takes it; each zoom step adds or
     * removes 3, e.g. 19 to 22 to 25.
     */
    int size = 19;
    /**
     * Repeat flag, 1 while the switch is on; the completion listener restarts playback only then.
     */
    int lap = 0;
    String url_pdf;
    Context mContext;
    /**
     * Public so a holder can set it to 0 when this screen is dropped. The check_audio poll then
     * releases the player within about a second.
     */
    public int co_audio;
    private final String base_url_pdf = ConfigSetting.Host+"/studyenglishvn/pdf/";
    String name_pdf;
    private String filename_pdf;
    /**
     * context must be an Activity because the dictionary dialog casts it, and at is kept for the
     * permission request. Order matters here: views are found before listeners use them, and paths
     * are built before the saved-file check. text_story is added to tvs only at the end, just
     * before the first span setup.
     */
    public Base_Story(final Context context, Activity at,   AttributeSet attrs, String tittle, String path_audio, String content,String filename1,String order) {
        super(context, attrs);
        activity = at;
        mycontext = context;
        LayoutInflater inflator = LayoutInflater.from(context);
        View view = inflator.inflate(R.layout.base_story, this, true);
        mContext = context;
        time_count = (TextView) view.findViewById(R.id.time_count);
        time_total = (TextView) view.findViewById(R.id.time_total);
        // The title shows tittle and order separated by three spaces.
        title = tittle +"   "+order;
        link_audio = path_audio;
        // The host in path_audio is replaced by ConfigSetting.Host before streaming, downloading
        // and the PDF name use it.
        link_audio = link_audio.replace("http://legacy-audio-host.example", ConfigSetting.Host);
        name_pdf = thuong_dung.get_name_pdf(link_audio);
        url_pdf = base_url_pdf + name_pdf;

        story = content;
        progressBar4 = (ProgressBar) view.findViewById(R.id.progressBar4);
        // The numbered markers *1* to *5* must go before the bare * becomes a blank line, or each
        // would leave line breaks around its digit. For example, "A*1*B*C" becomes "AB*C" and then
        // "AB\r\n\r\nC".
        story = story.replace("</blockquote>", "");
        story = story.replace("*1*", "");
        story = story.replace("*2*", "");
        story = story.replace("*3*", "");
        story = story.replace("*4*", "");
        story = story.replace("*5*", "");
        story = story.replace("</p>", "");
        story = story.replace("*", "\r\n\r\n");

        story = story.trim();

        text_title = (TextView) view.findViewById(R.id.title);
        text_title.setText(title);
        // The cast needs context to be an Activity; any other context throws ClassCastException
        // here.
        dicDialog = new DictionaryDialogGlobe((Activity) context);
        text_story = (TextView) view.findViewById(R.id.text_show_conver);

        text_story.setText(story);

        btn_pdf = (Button) view.findViewById(R.id.btn_pdf);
        zoomControls = (ZoomControls) findViewById(R.id.zoomControls);

        zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text is set again and the tap-to-translate spans are applied anew through
                // tvs, which holds text_story by the time any tap can happen.
                text_story.setTextSize(size + 3);
                size = size + 3;
                text_story.setText(story);
                initSpanClickDictionary(tvs);
            }
        });
        zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                text_story.setTextSize(size - 3);
                size = size - 3;
                text_story.setText(story);
                initSpanClickDictionary(tvs);
            }
        });

        repeate = (Switch) view.findViewById(R.id.repeate);
        repeate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lap = 1;
                } else {
                    lap = 0;
                }
            }
        });
        co_audio = 1;
        // All three paths sit under a folder named after the app on external storage: listen/ for
        // audio and pdfs/ for PDFs.
        base_filename = Environment.getExternalStorageDirectory() + "/" + this.getResources().getString(R.string.app_name) + "/listen/";
        base_filename_pdf = Environment.getExternalStorageDirectory() + "/" + this.getResources().getString(R.string.app_name) + "/pdfs/";
        filename = Environment.getExternalStorageDirectory() + "/" + this.getResources().getString(R.string.app_name) + "/listen/" + filename1;
        filename_pdf = base_filename_pdf + name_pdf;

        progress_download = (ProgressBar) findViewById(R.id.progress_load_audio);
        progress_download.setVisibility(View.VISIBLE);
        progress_download.setProgress(0);
        // Download progress runs from 0 to 100, matching the percent strings both tasks publish.
        progress_download.setMax(100);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.create();
        builder.setMessage("Please Wait")
                .setTitle("Loading Audio...");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        songProgressBar = (SeekBar) findViewById(R.id.seekBar1);
        // seekbarl change progress
        songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            // seek music
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Seeking happens only while playing. A bar at 25 with a 200000 ms track seeks to
                // 50000 ms, and a drag while paused has no effect on the player.
                if (mp.isPlaying()) {
                    int totalDuration = mp.getDuration();
                    int currentPosition = totalDuration * songProgressBar.getProgress() / 100;

                    // forward or backward to certain seconds
                    mp.seekTo(currentPosition);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (lap==1) mp.start();  //manually restart playback
            }
        });
        utils = new Utilities();
        Button show_story = (Button) findViewById(R.id.btn_show_conver);
        Button click_to_listen = (Button) findViewById(R.id.btn_click_to_listen);
        play = (Button) findViewById(R.id.btn_play);
        pre = (Button) findViewById(R.id.btn_pre);
        next = (Button) findViewById(R.id.btn_next);

        next.setBackgroundResource(R.drawable.btn_next);
        pre.setBackgroundResource(R.drawable.btn_pre);
        play.setBackgroundResource(R.drawable.btn_play);
        layout_click_to_listent = (LinearLayout) findViewById(R.id.layout_click_to_listen);

        // Both the story and the player panel start hidden, and their buttons expand or collapse
        // them with the animations above.
        text_story.setVisibility(View.GONE);
        layout_click_to_listent.setVisibility(View.GONE);
        show_story.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (text_story.getVisibility() == View.VISIBLE) {
                    collapse_view(text_story);
                } else {
                    expand_view(text_story);
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                int currentPosition = mp.getCurrentPosition();
                // Near the end the skip wraps to the start: at 58000 ms of 60000, 61000 is past
                // the end, so playback goes to 0.
                if (currentPosition + seekForwardTime <= mp.getDuration()) {
                    mp.seekTo(currentPosition + seekForwardTime);
                } else {
                    mp.seekTo(0);
                }
            }

        });

        pre.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                int currentPosition = mp.getCurrentPosition();
                // Near the start the skip wraps to the end: at 2000 ms, -1000 is below 0, so the
                // player seeks to the full duration.
                if (currentPosition - seekBackwardTime >= 0) {
                    mp.seekTo(currentPosition - seekBackwardTime);
                } else {
                    mp.seekTo(mp.getDuration());
                }
            }

        });

        songProgressBar.setProgress(0);
        songProgressBar.setMax(100);

        play.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                // flag_play is 0 until a source is prepared, 1 when a saved file exists but the
                // player must be reset onto it, and 2 once a source is prepared. A value of 1
                // triggers a blocking prepare of the local file before playback.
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

        click_to_listen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                if (flag_play == 1 && flag_click_to_listen == 0) {
                    if (flag_play == 2) {
                        PlayAudio();
                        updateProgressBar();
                    } else if (flag_play == 0) {
                        show_downloading();
                    }
                }
                // After the first tap flag_click_to_listen stays 1, and each later tap only
                // expands or collapses the player panel.
                flag_click_to_listen = 1;
                if (layout_click_to_listent.getVisibility() == View.GONE) {
                    expand_view(layout_click_to_listent);
                } else {
                    collapse_view(layout_click_to_listent);
                }
            }
        });

        // Without write permission the saved copy is not looked for. The audio streams from
        // link_audio if a network is present; otherwise the one-second connectivity poll starts.
        if (ContextCompat.checkSelfPermission(mycontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
        {
            Log.d("quyen","chua cap quyen");
            if (haveInternet(context)) {
                flag_connect = true;
                prepair_onl(link_audio);
            } else {
                isRunning = true;
                kiemtra_internet();
            }
        } else {
            Log.d("quyen","da cap quen write ext");
            File f = new File(filename);
            // A saved copy sets flag_play to 1 and flag_connect to true so the play button works
            // offline. It also marks the download done and prepares the file in the background,
            // which moves flag_play to 2.
            if (f.exists()) {
                flag_play = 1;
                flag_connect = true;
                progress_download.setProgress(100);
                progressBar4.setVisibility(View.GONE);

                btn_pdf.setBackgroundResource(R.drawable.btn_downloaded);
                btn_pdf.setEnabled(false);
                prepair_off(filename);
            } else {
                if (haveInternet(context)) {
                    flag_connect = true;

                    prepair_onl(link_audio);
                } else {
                    isRunning = true;
                    kiemtra_internet();
                }
            }
        }

        // Requests write permission if it is missing, with the answer arriving through
        // onRequestPermissionsResult; otherwise it goes straight to the download prompt.
        btn_pdf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(mycontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    Log.d("quyen","chua cap quyen");
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                }else
                {
                    Log.d("quyen","da cap quen write ext");
                    show_redownloading();
                }
            }
        });

        // Starts the release poll, which does nothing until co_audio becomes 0.
        check_audio();
        tvs.add(text_story);
        initSpanClickDictionary(tvs);
    }

    /**
     * Setting flag_audio to false is what ends the check_audio loop. The player is released and
     * its progress updates and the connection polling end, since co_audio 0 means the screen is
     * gone.
     */
    private void dung_mp3() {
        if (co_audio == 0 && flag_audio) {
            flag_audio = false;
            mp.stop();
            isRunning = false;
            // removeCallbacks drops every pending post of this one runnable, so all update chains
            // started by updateProgressBar end together before the player is released.
            mHandler.removeCallbacks(mUpdateTimeTask);
            mp.release();
        }
    }

    /**
     * Called from the PDF task when its copy succeeds and co_audio is 1.
     */
    public void show_pdf_done() {
        new AlertDialog.Builder(getContext())
                .setTitle("Pdf downloaded")
                .setMessage("Pdf downloaded :" + filename_pdf)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(R.drawable.pdf)
                .show();
    }

    /**
     * Both handlers are created with the view, so the posts from the two polling threads run
     * displayData and dung_mp3 on the thread that built this view.
     */
    private final Handler check_internet = new Handler();
    private final Handler check_co_audio = new Handler();

    /**
     * Runs once a second while isRunning is true. A connected network sets flag_connect, starts
     * preparing the stream and clears isRunning, which ends the polling loop. With no connection,
     * flag_connect is left false.
     */
    private void displayData() {
        ConnectivityManager connMgr =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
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
     * Each pass sleeps a second and then posts displayData. The loop reads isRunning, which
     * displayData and dung_mp3 clear.
     */
    private void kiemtra_internet() {
        Thread myThread = new Thread(new Runnable() {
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
                    } catch (Exception ex) {
                    }

                }
            }
        });
        myThread.start();
    }

    /**
     * Same pattern for dung_mp3, looping while flag_audio is true.
     */
    private void check_audio() {
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (flag_audio) {
                    try {
                        Thread.sleep(1000);
                        check_co_audio.post(new Runnable() {
                            @Override
                            public void run() {
                                dung_mp3();

                            }
                        });
                    } catch (Exception ex) {
                    }

                }
            }
        });
        myThread.start();
    }

    /**
     * Prepares the saved file at link in the background. A failure in reset or setDataSource is
     * swallowed and leaves flag_play at 1, so a tap on play then retries with a blocking prepare.
     */
    private void prepair_off(String link) {
        try {
            mp.reset();
            mp.setDataSource(link);
            // Preparation finishes in the background. flag_play is set to 2 once onPrepared has
            // run, so a tap on play before that does not start an unprepared player.
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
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
     * Works like prepair_off but for the network address. If it throws, flag_play keeps its value
     * (0 on the start paths), and play taps show the wait dialog.
     */
    private void prepair_onl(final String link) {
        try {
            mp.reset();
            mp.setDataSource(link);
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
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
     * Shows the total length once the player reports more than 1 ms, and starts the progress
     * updates. Hours are removed before minutes are computed; for example, 125000 ms is 125 s, 0
     * h, 2 m and 5 s, shown as 2m:5s.
     */
    private void update_ui_time() {
        int totalDuration = mp.getDuration();
        if (totalDuration > 1) {
            updateProgressBar();
            int totalSeconds = totalDuration / 1000;
            int hh = totalSeconds / 3600;
            totalSeconds = totalSeconds - hh * 3600;
            int mm = totalSeconds / 60;
            int ss = totalSeconds - mm * 60;
            time_total.setText(mm + "m:" + ss + "s");
        }
    }

    private Button play;
    private Button pre;
    private Button next;
    private LinearLayout layout_click_to_listent;
    /**
     * Set to 1 by the first tap on the listen button.
     */
    private int flag_click_to_listen = 0;
    private ProgressBar progressBar4;
    private Button btn_pdf;
    DictionaryDialogGlobe dicDialog;
    ArrayList<TextView> wordList;

    /**
     * Hands each TextView to CustomSpanWordUtils.init, with this view as the
     * TranslateWordListenner.
     */
    private void initSpanClickDictionary(List<TextView> tvs) {
        for (TextView textView : tvs) {
            CustomSpanWordUtils.init(textView, this);
        }

    }

    /**
     * Holds text_story once the constructor finishes; the zoom listeners reuse it to redo the word
     * spans.
     */
    List<TextView> tvs = new ArrayList<TextView>();

    /**
     * Receives a tapped word through the listener interface and opens the dictionary dialog's
     * translation for it.
     */
    @Override
    public void translateWord(final String wordToTranslate) {
        dicDialog.translate(wordToTranslate);
    }

    /**
     * Folder for saved audio, created by the download task with mkdirs before it writes.
     */
    public String base_filename;
}
