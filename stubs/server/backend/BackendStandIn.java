// Stand-in for the app's own backend hosts (portal.example, stats.example, the video, login and feedback hosts, ...).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs in-process on a free loopback port and is made the JVM's HTTP proxy, so the app's URLs
 * stay as the code writes them. A request for http://HOST/PATH is answered by the endpoint
 * registered for HOST/PATH, or else from the data file stubs/server/data/HOST/PATH.
 */
public class BackendStandIn implements HttpHandler {
    private static final File DATA = new File("stubs/server/data");
    private final HttpServer server;
    private String[] previousProxy;
    /** The endpoints that do more than serve a file, by "HOST/PATH". */
    private final Map<String, HttpHandler> endpoints = new HashMap<String, HttpHandler>();
    /** Every request received, as "HOST/PATH?QUERY": the statistics hosts keep nothing else. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        VideoSite videoSite = new VideoSite();
        endpoints.put("www.videosite.example/browser/root/phone/search.jsp", videoSite);
        endpoints.put("www.videosite.example/browser/root/phone/tui_collection.jsp", videoSite);
        endpoints.put("www.videosite.example/browser/root/phone/collection.jsp", videoSite);
        AccountSite accountSite = new AccountSite();
        endpoints.put("www.browser.example/browser/root/phone/qq_login.jsp", accountSite);
        endpoints.put("www.browser.example/browser/root/phone/wx_login.jsp", accountSite);
        ClaimSite claimSite = new ClaimSite();
        endpoints.put("x.vendor.example/car/jsp/active/merrychristmas_xck.jsp", claimSite);
        endpoints.put("webgame.vendor.example/cost/android/android_moqi_ri.jsp", claimSite);
        endpoints.put("webgame.vendor.example/face/jsp/browser/android_login.jsp", claimSite);
        endpoints.put("login.example/face/jsp/browser/android_login_share.jsp", claimSite);
        endpoints.put("webgame.browser.example/face/jsp/browser/android_login_share.jsp", claimSite);
        endpoints.put("www.feedback.example/browser/root/phone/feed.jsp", new FeedbackSite());
        server.createContext("/", this);
        server.start();
    }

    /** Starts the stand-in and routes the JVM's plain HTTP through it. */
    public static BackendStandIn start() throws IOException {
        BackendStandIn backend = new BackendStandIn();
        backend.previousProxy = new String[] { System.getProperty("http.proxyHost"), System.getProperty("http.proxyPort") };
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.server.getAddress().getPort()));
        return backend;
    }

    /** Stops it and gives the JVM back the proxy it had (the tests' closed loopback port). */
    public void stop() {
        restore("http.proxyHost", previousProxy[0]);
        restore("http.proxyPort", previousProxy[1]);
        server.stop(0);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(host + path + (query == null ? "" : "?" + query));
        HttpHandler endpoint = endpoints.get(host + path);
        if (endpoint != null) {
            endpoint.handle(exchange);
            return;
        }
        File file = new File(new File(DATA, host), path);
        if (file.isFile() && file.getCanonicalPath().startsWith(DATA.getCanonicalPath() + File.separator)) {
            String type = path.endsWith(".png") ? "image/png" : "text/html; charset=UTF-8";
            reply(exchange, 200, type, Files.readAllBytes(file.toPath()));
        } else {
            reply(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** The parameters of the query string and, for a POST, of the form in its body. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
