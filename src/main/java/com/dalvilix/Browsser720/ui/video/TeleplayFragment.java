/*
 * Shows the teleplay list in a pull-to-refresh view. Unlike the other lists, onCreateView calls
 * loadTeleplays itself, after initViews has created the queue and before setListeners. The first
 * GET goes out only while no teleplays are cached. TeleplayResponseListener passes the body to
 * parseTeleplays, which rebuilds teleplays and sets a new adapter. TeleplayRefreshListener
 * re-queues the same request.
 */
package com.dalvilix.Browsser720.ui.video;

import android.content.Context;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class TeleplayFragment extends Fragment {

	ParamRequest request;
	private Context activity;
	ArrayList teleplays;
	RTPullListView listView;
	RequestQueue requestQueue;
	private Response.Listener responseListener = new TeleplayResponseListener(
			this);
	private Response.ErrorListener errorListener = new TeleplayErrorListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_3_teleplay, container,
				false);

		initViews(view);

		// Must run after initViews, because loadTeleplays uses requestQueue and listView.
		loadTeleplays();
		setListeners();
		return view;
	}

	private void setListeners() {
		listView.setOnItemClickListener(new TeleplayItemClickListener(this));
		listView.setonRefreshListener(new TeleplayRefreshListener(this));
	}

	private void initViews(View view) {
		activity = getActivity();
		listView = (RTPullListView) view
				.findViewById(R.id.teleplay_listview);
		// The queue is created once per fragment instance and survives view recreation.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(activity);

	}

	/**
	 * Wraps the array body as {"teleplay":[...]} and keeps each row with a non-empty href, taking
	 * img, title, jishu and href as given. A missing field throws, and the catch skips
	 * showAdapter, leaving the old adapter in place.
	 */
	void parseTeleplays(String teleplaysString) {
		teleplays = new ArrayList();
		String wrapped = "{\"teleplay\":" + teleplaysString + "}";
		JSONArray array;
		try {
			array = new JSONObject(wrapped).getJSONArray("teleplay");

			if (array != null) {
				int len = array.length();
				for (int i = 0; i < len; i++) {
					JSONObject obj = array.getJSONObject(i);
					if (!"".equals(obj.getString("href"))) {
						teleplays.add(new VideoItem(obj.getString("img"), obj
								.getString("title"), obj.getString("jishu"), obj
								.getString("href"), R.drawable.video_ic_add));
					}
				}
			}

			showAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The request is rebuilt on every call so that refresh has one to re-queue. teleplays being
	 * null means nothing has been parsed yet, so only then is the network hit.
	 */
	private void loadTeleplays() {
		request = new ParamRequest(Method.GET,
				"http://www.videosite.example/browser/root/phone/tui_dian_shi_ju.jsp",
				responseListener, errorListener);
		if (teleplays == null) {
			Logger.log("getVideo", "teleplay queue");
			requestQueue.add(request);
		} else {
			showAdapter();
			Logger.log("getVideo", "adapter");
		}
	}

	private void showAdapter() {
		VideoAdapter videoAdapter = new VideoAdapter(activity, teleplays,
				requestQueue, "1");
		listView.setAdapter(videoAdapter);
	}

}
