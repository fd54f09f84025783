// Stand-in for the video host's dynamic pages: the video search and each user's follow list (追剧), add and remove.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * search.jsp: the videos of the four list files whose title holds the POSTed title; no hit is one
 * entry with an empty href. tui_collection.jsp?name=U: U's follow list as {"1":[video],"2":[...]}.
 * collection.jsp: state 1 adds the posted video to name's list, any other state removes it by href.
 */
class VideoSite implements HttpHandler {
    private static final String[] LISTS = {
            "www.videosite.example/browser/root/phone/tui_dian_ying.jsp",
            "www.videosite.example/browser/root/phone/tui_dian_shi_ju.jsp",
            "www.vendor-online.example/browser/root/phone/tui_dong_man.jsp",
            "www.videosite.example/browser/root/phone/tui_zong_yi.jsp"};
    /** Follow lists by user name, each by href in the order added. */
    private final Map<String, Map<String, JSONObject>> follows = new HashMap<String, Map<String, JSONObject>>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = BackendStandIn.params(exchange);
        String path = exchange.getRequestURI().getPath();
        try {
            String body;
            if (path.endsWith("/search.jsp")) {
                body = search(params.get("title")).toString();
            } else if (path.endsWith("/tui_collection.jsp")) {
                JSONObject list = new JSONObject();
                int key = 1;
                for (JSONObject video : followList(params.get("name")).values()) {
                    list.put(String.valueOf(key++), new JSONArray().put(video));
                }
                body = list.toString();
            } else {
                Map<String, JSONObject> list = followList(params.get("name"));
                if ("1".equals(params.get("state"))) {
                    list.put(params.get("href"), new JSONObject().put("title", params.get("title"))
                            .put("img", params.get("img")).put("jishu", params.get("jishu")).put("href", params.get("href")));
                } else {
                    list.remove(params.get("href"));
                }
                body = "ok";
            }
            BackendStandIn.reply(exchange, 200, "text/html; charset=UTF-8", body.getBytes("UTF-8"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private Map<String, JSONObject> followList(String name) {
        Map<String, JSONObject> list = follows.get(name);
        if (list == null) {
            list = new LinkedHashMap<String, JSONObject>();
            follows.put(name, list);
        }
        return list;
    }

    private static JSONArray search(String title) throws IOException, JSONException {
        JSONArray hits = new JSONArray();
        for (String list : LISTS) {
            JSONArray videos = new JSONArray(new String(Files.readAllBytes(new File("stubs/server/data/" + list).toPath()), "UTF-8"));
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                if (!video.getString("href").isEmpty() && video.getString("title").contains(title)) {
                    hits.put(video);
                }
            }
        }
        return hits.length() > 0 ? hits : new JSONArray().put(new JSONObject().put("href", ""));
    }
}
