/*
 * Shows the user's followed videos in a pull-to-refresh list. onCreateView inflates the layout,
 * and initViews creates the Volley queue and fires the first GET through loadVideos.
 * FollowResponseListener hands the body to parseVideos, which rebuilds videos and sets a fresh
 * adapter. The fields are package-private because the listener classes read listView, request,
 * requestQueue, videos and activity directly. A refresh re-adds the same request object, so the
 * username in its query is fixed when loadVideos builds it.
 */
package com.dalvilix.Browsser720.ui.video;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.adapters.VideoAdapter;
import com.dalvilix.Browsser720.model.beans.VideoItem;
import com.dalvilix.Browsser720.ui.components.RTPullListView;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.volley.ParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowFragment extends Fragment {

	ParamRequest request;
	Context activity;
	ArrayList videos;
	RTPullListView listView;
	RequestQueue requestQueue;
	private Response.Listener responseListener = new FollowResponseListener(this);
	private Response.ErrorListener errorListener = new FollowErrorListener(this);
	
	/**
	 * Packs six video fields into an untyped map under their own names, except that username goes
	 * under the key "name"; the map is logged before it is returned.
	 */
	public static Map buildVideoMap(String state, String title,String img,String href,String jishu,String username) {
		Map map = new HashMap();
		map.put("state", state);
		map.put("title", title);
		map.put("img", img);
		map.put("href",href);
		map.put("jishu", jishu);
		map.put("name", username);
		Logger.log("addFollow", "视频的数据" + map);
		return map;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_1_follow, container, false);
		initViews(view);
		setListeners();
		return view;
	}
	
	private void initViews(View view){
		activity = getActivity();
		listView = (RTPullListView) view.findViewById(R.id.follow_listview);
		// The queue is only created while null, so a fragment whose view is recreated keeps its
		// existing queue.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(activity);

		loadVideos();
	}
	
	/**
	 * Counts the object's keys and then reads "1" through that count. For example,
	 * {"1":[{...}],"2":[{...}]} gives size 2, and entries "1" and "2" are each read at index 0.
	 * Rows with an empty href are skipped, and the title is trimmed. If a numbered key or a field
	 * is absent, the exception stops the loop and the catch skips showAdapter, so the list keeps
	 * its previous adapter.
	 */
	void parseVideos(String videosString){

		videos = new ArrayList();
		int size;
		try {
			size = new JSONObject(videosString).length();

			// entries are keyed "1".."n", each holding a one-element array
			for(int i =1;i<=size;i++){
				JSONArray array = new JSONObject(videosString).getJSONArray(i+"");
				if (array != null) {
					JSONObject obj = array.getJSONObject(0);
					if (!"".equals(obj.getString("href"))) {
						videos.add(new VideoItem(obj.getString("img"), obj.getString("title").trim(), obj.getString("jishu"), obj.getString("href"),R.drawable.video_ic_delete));
					}
				}
			}
			showAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void setListeners(){
		listView.setOnItemClickListener(new FollowItemClickListener(this));
		listView.setonRefreshListener(new FollowRefreshListener(this));
	}
	
	private void showAdapter() {
		// Passes "0" as the last adapter argument, where the other list fragments pass "1".
		VideoAdapter videoAdapter = new VideoAdapter(activity, videos,requestQueue,"0");
		listView.setAdapter(videoAdapter);
	}

	public void loadVideos() {
		// The username is URL-encoded so that spaces or non-ASCII characters survive in the query
		// string.
		String query = "?name=" + Uri.encode(VideoFragmentActivity.username);
		request = new ParamRequest(Method.GET, "http://www.videosite.example/browser/root/phone/tui_collection.jsp" + query,responseListener, errorListener);
		// When the view is recreated, the earlier videos are shown at once while the new request
		// is still pending.
		if (videos != null) {
			showAdapter();
		}
		requestQueue.add(request);
	}
}
