/*
 * Shows one recorded audio file as a list row with play/pause, a seek bar, the file name and its
 * duration, using a single MediaPlayer owned by the row. The constructor inflates the layout,
 * prepares the player from path and wires the listeners. Play starts a self-rescheduling handler
 * task that moves the seek bar every 100 ms, and dragging the bar seeks to a percentage of total.
 * Long press renames the file to a sanitized unique name, and delete releases the player and
 * removes the file. A background thread polls co_audio so that setting it to 0 stops and releases
 * the player on the handler's thread.
 */
package ralvavex.com.talkenglishconversation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;

import ralvavex.com.com.dictation.Utilities;

public class Base_List_File extends LinearLayout{

	private Context mContext;
	private View view;
	private Button btn_play, btn_delete;
	private TextView txt_title, txt_time;
	private SeekBar seekbar;
	private AlertDialog delete_dialog;
	String newname="";
	public String path;
	/**
	 * Created once with the row and reused across renames through reset(); after release() in
	 * dung_mp3 or delete_file the player can no longer be used.
	 */
	private final MediaPlayer mp = new MediaPlayer();
    private RelativeLayout layout_all;
    private Utilities utils;
    /**
     * Created on the thread that constructs the view, so posted runnables such as the progress
     * updates and dung_mp3 run on that thread, normally the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts at 1; setting it to 0 makes the next poll in check_audio stop the updates and release
     * the player.
     */
    public int co_audio ;
    /**
     * Keeps the polling loop in check_audio running; dung_mp3 clears it, so the loop ends after
     * its current sleep.
     */
    private boolean flag_audio = true;
    /**
     * Duration in milliseconds; set by prepair_media, refreshed by mUpdateTimeTask, and used to
     * turn the seek bar percentage into a position.
     */
    private int total;
    private LayoutInflater inflater;

    public String getPath() {
        return path;
    }

    public Base_List_File(Context context, final String path) {
        super(context);
        this.mContext = context;
        this.path = path;
        this.co_audio = 1;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.base_list_file, this, true);
        this.btn_play = ((Button) findViewById(R.id.btn_play));
        this.btn_delete = (Button) findViewById(R.id.btn_delete);
        this.txt_title = ((TextView) findViewById(R.id.txt_title));
        this.txt_time = ((TextView) findViewById(R.id.txt_time));
        this.seekbar = ((SeekBar) findViewById(R.id.seekbar));
        this.layout_all = ((RelativeLayout) findViewById(R.id.layout_all));

        this.layout_all.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus)
            {
                layout_all.setBackgroundColor(Color.parseColor(""));
            }
        });
        this.utils = new Utilities();
        prepair_media(path);
        this.txt_title.setText(getname(path));

        this.layout_all.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                rename_dialog();
                return false;
            }
        });
        this.btn_play.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                PlayAudio();
            }
        });
        this.btn_delete.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                delete_diaglog();
            }
        });
        this.seekbar.setProgress(0);
        this.seekbar.setMax(100);
        this.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mp != null) {
                    int progress = seekbar.getProgress();
                    // The seek bar runs from 0 to 100, so for example a total of 60000 ms at
                    // progress 25 gives 60000*25/100 = 15000 ms.
                    int currentPosition = total * progress / 100;
                    mp.seekTo(currentPosition);
                }
            }
        });
        // When playback ends, stop the progress loop and reset the button icon; the bar stays
        // hidden until the next play.
        this.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mHandler.removeCallbacks(mUpdateTimeTask);
                seekbar.setVisibility(View.GONE);
                btn_play.setBackgroundResource(R.drawable.btn_play_record);
            }
        });
        this.seekbar.setVisibility(View.GONE);
        check_audio();
    }

    private void check_audio() {
        // Polls every 100 ms off the UI thread but runs dung_mp3 through mHandler, so the player
        // is only touched on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (flag_audio) {
                    try {
                        Thread.sleep(100);
                        mHandler.post(new Runnable() {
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

	public void dung_mp3() {
		// Acts only once co_audio is 0; the pause is wrapped because isPlaying can throw
		// IllegalStateException if the player is in an error state.
		if(co_audio==0){
			flag_audio = false;
			mHandler.removeCallbacks(mUpdateTimeTask);
			try{
				if(mp.isPlaying()){
					mp.pause();
				}
			}catch(Exception ex){
		
			}
			mp.release();
		}
	}
	
	/**
	 * Resets the shared player so it can take a new source, prepares it synchronously and shows
	 * its duration; any failure is swallowed, which leaves total and the time text as they were.
	 */
	public void prepair_media(String path){
			try {
		         mp.reset();
			     mp.setDataSource(path);	    
			     mp.prepare();
			     
			    total =  mp.getDuration();
			    int minute;
			  //minute
 				minute = total/1000/60;
				int second = (total/1000)-(minute*60);
				txt_time.setText(utils.milliSecondsToTimer(total));
			   
			    
		        } catch (IllegalArgumentException e) {
		        } catch (IllegalStateException e) {
		        } catch (Exception e) {
				}
			 
	}

		/**
		 * Chooses pause or start from the player's current state, swaps the button icon to match,
		 * then schedules the progress updates.
		 */
		public void PlayAudio(){
			seekbar.setVisibility(View.VISIBLE);
				if(mp.isPlaying()){
					mp.pause();
					btn_play.setBackgroundResource(R.drawable.btn_play_record);
				}else{
					mp.start();
					btn_play.setBackgroundResource(R.drawable.btn_pause_record);
				}
				updateProgressBar();
		}
		
		 public void updateProgressBar() {
			        mHandler.postDelayed(mUpdateTimeTask, 100);
			    }
		 /**
		  * Reads the duration and position, converts them to a percentage through utils, and
		  * reposts itself every 100 ms until it is removed on completion, in dung_mp3, in
		  * delete_file or on the back key.
		  */
		 private Runnable mUpdateTimeTask = new Runnable() {
		   	 	public void run() {
				
			    	long totalDuration = mp.getDuration();
			    	total = (int) totalDuration;
			    	
			    	long currentDuration = mp.getCurrentPosition();
			    	int progress = utils.getProgressPercentage(currentDuration, totalDuration);
					seekbar.setProgress(progress);
	 
				    // Running this thread after 100 milliseconds
				    mHandler.postDelayed(this, 100);
			   	   	   }
		   	 };
		   	 
		   	 /**
		   	  * Asks for confirmation; only the positive button deletes, and the other one just
		   	  * dismisses.
		   	  */
		   	 public void delete_diaglog(){
		 		delete_dialog = new AlertDialog.Builder(mContext)
		         .setTitle("Delete file !")
		         .setMessage("Do you want to delete this file ?")
		         .setPositiveButton("Yes", new DialogInterface.OnClickListener()
		         {
		         public void onClick(DialogInterface dialog, int whichButton)
		         {   
		        	 delete_file();
		            }
		        })
		         .setNegativeButton("", new DialogInterface.OnClickListener()
		         {
		             public void onClick(DialogInterface dialog, int whichButton)
		             {

		              }
		         })
		         .setIcon(android.R.drawable.ic_dialog_alert)
		         .show();
		   	 }

		     //rename
		       private void rename_dialog(){
		    	   // The input starts with the current file name; on confirm the text becomes a
		    	   // new unique .wav path, the file is moved there and re-prepared, and the title
		    	   // shows the typed text rather than the final file name.
		    	   AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		    	   alert.setTitle("Record File");
		    	   alert.setMessage("Enter name");

		    	   // Set an EditText view to get user input 
		    	 final EditText input = new EditText(mContext);
		    	 input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		    	 input.setText(getname(path));
		    	 alert.setView(input);
		    	 alert.setIcon(R.drawable.content_save);
		    	 alert.setPositiveButton("YES",
		    	 new DialogInterface.OnClickListener() {
		    	  public void onClick(DialogInterface dialog,
		    	    int whichButton) {
		    	   String value = input.getText().toString();
		    	   String newpath = makeRingtoneFilename(value,".wav");
		    	   rename_file(newpath);
		    	   txt_title.setText(value);
		    	  }
		    	});

		    	 alert.setNegativeButton("", new DialogInterface.OnClickListener() {
		    	   public void onClick(DialogInterface dialog, int whichButton) {
		    	    dialog.cancel();
		    	  }
		    	});
		     
		    	 alert.show();
		     		
		     }

	        /**
	         * path is switched to newpath and the player is re-prepared from it, so later play,
	         * seek and delete act on the new location.
	         */
	        private void rename_file(String newpath) {
	        	try {
	        		File from = new File (path);
	        		File to = new File (newpath);
	        		from.renameTo(to);
	        		path = newpath;
	        		prepair_media(newpath);
				} catch (Exception e) {
				}

		}

	       private void delete_file() {
	        	try {
	        		// Pause may throw if the player was already released or never started, so it
	        		// is isolated from the cleanup that follows.
	        		mp.pause();
				} catch (Exception e) {}
	        	mHandler.removeCallbacks(mUpdateTimeTask);
	        	mp.release();
	        	
	        	try {
	        		File outFile = new File(path);
	        		outFile.delete();
	        		// The row is hidden rather than removed from its parent.
	        		layout_all.setVisibility(View.GONE);
				} catch (Exception e) {
				}

		}

		/**
		 * The back key stops the progress updates and pauses playback, then falls through to the
		 * default key handling.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent msg) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
			mHandler.removeCallbacks(mUpdateTimeTask);
			try {
				mp.pause();
			}catch (Exception e) {
			}
			
			}

			 return super.onKeyDown(keyCode, msg);
			 }

		/**
		 * Returns the part after the last '/', for example "/x/rec/talk1.wav" gives "talk1.wav".
		 */
		public String getname(String path){
			if(path != ""){
				String[] x = path.split("/");
				path = x[x.length-1];	
			}
			return path;
		}
		/**
		 * Builds a path in the app's external files dir under audiorecorder/, and falls back to
		 * the root dir if that folder can't be made.
		 */
		private String makeRingtoneFilename(CharSequence title, String extension) {
	        String externalRootDir = mContext.getExternalFilesDir(null).getAbsolutePath();
	        if (!externalRootDir.endsWith("/")) {
	            externalRootDir += "/";
	        }
	        String subdir = externalRootDir + "audiorecorder/";

	        File path = new File(subdir);
	        path.mkdirs();
	        if (path.isDirectory()) {
	            externalRootDir = subdir;
	        }

	        String index = "";

	        // Try to make the filename unique
	        String path2 = null;
	        // Keeps only letters and digits, for example "My talk 2!" becomes "Mytalk2".
	        for (int i = 0; i < title.length(); i++) {
	            if (Character.isLetterOrDigit(title.charAt(i))) {
	                index += title.charAt(i);
	            }
	        }
	        String s;
	        int i = 0;
	        // Tries name.wav, then name1.wav up to name99.wav; a name counts as free when opening
	        // it read-only fails, and null is returned if all 100 names exist.
	        while (i < 100) {
	        		if (i > 0 ){
	        			s = externalRootDir + index + i + extension;
	        		}else {
	        			s = externalRootDir + index + extension;
	        		}

	            try {
	                RandomAccessFile f = new RandomAccessFile(new File(s), "r");
	                f.close();
                } catch (Exception ex) {
	                // Good, the file didn't exist
	                path2 = s;
	                break;
	            }
	            i++;
	        }

	        return path2;
	    }
}
