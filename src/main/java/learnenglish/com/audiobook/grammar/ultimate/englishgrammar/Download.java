/*
 * Fetches one file over HTTP on a background thread and reports the outcome on the UI thread. The
 * constructor fixes the target file, onPostExecute reports to the handler, and the handler is
 * always called, whether or not the download succeeded.
 */
package learnenglish.com.audiobook.grammar.ultimate.englishgrammar;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into fileName in the folder TestByCatActivity.getFileDir() reads, then always
 * messages the handler (what 1 when saved, 0 when not). A failed download leaves no file behind,
 * so no earlier test is shown in its place.
 */
public class Download extends AsyncTask<Void, Void, Boolean> {
    private final String url;
    private final File file;
    private final Handler handler;

    public Download(Context context, String url, String fileName, Handler handler) {
        this.url = url;
        this.handler = handler;
        File dir;
        // App-specific external storage is used while it is mounted, and internal files storage
        // otherwise, so the reader must pick its folder by the same rule.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = context.getExternalFilesDir(null);
            dir.mkdir();
        } else {
            dir = context.getFilesDir();
        }
        file = new File(dir, fileName);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The old copy is removed first, so a failed download leaves no file rather than a stale
        // one.
        file.delete();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int length;
            // The loop copies until read returns -1, which marks the end of the stream.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            // A partly written file is removed, so only a complete download is ever left on disk.
            file.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        // The message what is 1 when the file was saved and 0 when it was not.
        handler.sendEmptyMessage(saved ? 1 : 0);
    }
}
