/*
 * Sends a form POST in the background and passes the reply text back to the UI thread. Callers set
 * the handler with setHandle and the pairs with setParams, then execute with the URL as the first
 * argument. doInBackground builds the url-encoded body, posts it, and reads the reply as UTF-8.
 * onPostExecute forwards only a successful reply; a failure produces no message at all.
 */
package learnenglish.com.audiobook.grammar.ultimate.englishgrammar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Posts the name/value pairs given to setParams as a form to the url and, when the server
 * answers, hands its reply to the handler (msg.obj).
 */
public class DownloadWebpageTask extends AsyncTask<String, Void, String> {
    private Handler handler;
    /**
     * Starts empty, so without setParams the body is an empty form.
     */
    private ArrayList<String[]> params = new ArrayList<String[]>();

    /**
     * Reports whether an active network exists and is connected; doInBackground never calls it, so
     * callers check it before executing.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void setHandle(Handler handler) {
        this.handler = handler;
    }

    public void setParams(ArrayList<String[]> params) {
        this.params = params;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            StringBuilder form = new StringBuilder();
            for (String[] param : params) {
                // Pairs are joined with '&' and a null value is sent as empty. For example,
                // {"a","1 2"} and {"b",null} give "a=1+2&b=".
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // setDoOutput is needed before getOutputStream will give a request body.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) > 0) {
                reply.write(buffer, 0, length);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            // Any failure, including an HTTP error status that makes getInputStream throw, yields
            // null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The reply goes out as msg.obj with what 0; nothing is sent when the request failed or no
        // handler was set.
        if (result != null && handler != null) {
            handler.sendMessage(handler.obtainMessage(0, result));
        }
    }
}
