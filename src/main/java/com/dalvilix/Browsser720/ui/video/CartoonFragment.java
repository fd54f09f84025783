/*
 * Lists cartoon videos from a remote JSON feed in a pull-to-refresh list. onCreateView runs
 * initViews, loadCartoons and bindListeners in that order, because loading needs the queue,
 * context and list view that initViews sets. The request reports to CartoonSuccessListener, which
 * calls parseCartoons and then showCartoons, or to CartoonErrorListener. The refresh and item
 * click listeners read the package-private request and cartoons fields.
 */
package com.dalvilix.Browsser720.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.android.volley.Response;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.adapters.VideoAdapter;
import com.dalvilix.Browsser720.model.beans.VideoItem;
import com.dalvilix.Browsser720.ui.components.RTPullListView;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.volley.ParamRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartoonFragment extends android.support.v4.app.Fragment {
    RTPullListView listView;
    ArrayList cartoons;
    RequestQueue requestQueue;
    private Context context;
    ParamRequest request;
    private Response.Listener successListener = new CartoonSuccessListener(this);
    private Response.ErrorListener errorListener = new CartoonErrorListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_4_cartoon, container,
                false);
        initViews(view);
        loadCartoons();
        bindListeners();
        return view;
    }

    private void loadCartoons() {
        // A new GET request (method 0) is built on every call and kept in request for later
        // refreshes. It is queued only while no list has been parsed; otherwise the cached
        // cartoons are shown again without a network call.
        request = new ParamRequest(0, "http://www.vendor-online.example/browser/root/phone/tui_dong_man.jsp", successListener, errorListener);
        if (cartoons == null) {
            Logger.log("Cartoon", "cartoon-queue");
            requestQueue.add(request);
        } else {
            showCartoons();
        }
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new CartoonItemClickListener(this));
        listView.setonRefreshListener(new CartoonRefreshListener(this));
    }

    private void initViews(View view) {
        context = getActivity();
        listView = (RTPullListView) view.findViewById(R.id.follow_listview);
        // An existing queue is kept; a queue bound to the activity is created only when none is
        // set.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
    }

    void parseCartoons(String result) {
        cartoons = new ArrayList();
        // 返回的是数组，包装成对象后再解析
        result = "{\"cartoon\":" + result + "}";
        JSONArray jArray = null;
        try {
            JSONObject json = new JSONObject(result);
            jArray = json.getJSONArray("cartoon");
            if (jArray != null) {
                for (int i = 0, l = jArray.length(); i < l; i++) {
                    json = jArray.getJSONObject(i);
                    // Entries whose href is an empty string are skipped. A missing img, title,
                    // jishu or href key makes getString throw, which ends parsing in the catch
                    // below without showing the list.
                    if (!"".equals(json.getString("href") ) ) {
                        cartoons.add(new VideoItem(json.getString("img"), json.getString("title"), json.getString("jishu"), json.getString("href"), R.drawable.video_ic_add));
                    }
                }
            }
            showCartoons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCartoons() {
        // A new adapter is created for each display, so a refresh replaces the whole list.
        VideoAdapter adapter = new VideoAdapter(context, cartoons, requestQueue,"1");
        listView.setAdapter(adapter);
    }
}
