package ralvavex.com.com.param;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the app settings JSON from the server.
 */
public class ServiceHandler {

    /**
     * Sends a GET (the only method the callers ask for, 1) and returns the response body, or null
     * when the request fails or the server does not answer 200.
     */
    public String makeServiceCall(String url, int method) {
        // Kept outside the try so that finally can disconnect it on every path.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getResponseCode sends the request, so any status other than 200 returns null before
            // the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The body is read in 4096-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                // The connection is released whether the call returned a body, returned null, or
                // failed.
                connection.disconnect();
            }
        }
    }
}
