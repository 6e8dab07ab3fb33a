/*
 * Stand-in for the remote hosts the app names (settings JSON, audio, grammar tests and reports), which
 * cannot be reached here. One small HTTP server on 127.0.0.1 that the JVM's standard proxy settings
 * (http.proxyHost/http.proxyPort) point at, so no URL in the code changes. It answers a GET from the
 * file stubs/data/<host><path> (a folder's file "index"), and records each POST body. A grammar test
 * page (getTest/<cat_id>/<offset>) is cut from the question file tests.xml beside it: the category's
 * questions from the offset on, at most 15.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** Each POST as "host/path body", in the order received. */
    public static final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
    private static HttpServer server;
    private static final Pattern TEST_PAGE = Pattern.compile("(edu-provider\\.example/apiv1/api/grammar/)getTest/(\\w+)/(\\d+)");
    private static final Pattern TEST = Pattern.compile("<test cat=\"(\\w+)\">.*?</test>", Pattern.DOTALL);

    /** Starts the server once, points the JVM's HTTP proxy at it and returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StubServer::answer);
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    static void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        byte[] body = read(exchange.getRequestBody());
        int status = 200;
        byte[] reply;
        if ("POST".equals(exchange.getRequestMethod())) {
            posts.add(host + uri.getPath() + " " + new String(body, "UTF-8"));
            reply = "OK".getBytes("UTF-8");
        } else if (TEST_PAGE.matcher(host + uri.getPath()).matches()) {
            reply = testPage(host + uri.getPath());
        } else {
            File file = new File(dataFolder(), host + uri.getPath());
            if (file.isDirectory()) {
                file = new File(file, "index");
            }
            if (file.isFile()) {
                reply = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                reply = "Not Found".getBytes("UTF-8");
            }
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    static byte[] testPage(String hostPath) throws IOException {
        Matcher page = TEST_PAGE.matcher(hostPath);
        page.matches();
        File file = new File(dataFolder(), page.group(1) + "tests.xml");
        Matcher test = TEST.matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        StringBuilder xml = new StringBuilder("<tests>\n");
        for (int n = 0, offset = Integer.parseInt(page.group(3)); test.find() && n < offset + 15; ) {
            if (test.group(1).equals(page.group(2)) && n++ >= offset) {
                xml.append(test.group()).append("\n");
            }
        }
        return xml.append("</tests>\n").toString().getBytes("UTF-8");
    }

    static File dataFolder() {
        return new File(System.getProperty("stubserver.data", "stubs/data"));
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
