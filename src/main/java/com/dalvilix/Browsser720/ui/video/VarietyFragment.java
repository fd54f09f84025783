/*
 * Shows the variety list in a pull-to-refresh view. onCreateView inflates the layout and runs
 * initViews, which creates the Volley queue and calls loadVarieties. loadVarieties sends the GET
 * while nothing is cached and otherwise rebinds the cached list. parseVarieties turns an array
 * body into varieties and sets a new adapter. The fields are package-private so that listener
 * classes in this package can reach them.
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
import com.dalvilix.Browsser720.volley.ParamRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VarietyFragment extends Fragment {

	ParamRequest request;
	Context activity;
	ArrayList varieties;
	RTPullListView listView;
	RequestQueue requestQueue;
	private Response.Listener responseListener = new VarietySuccessListener(this);
	private Response.ErrorListener errorListener = new VarietyErrorListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_5_variety, container, false);
		initViews(view);
		setListeners();
		return view;
	}

	private void setListeners() {
		listView.setOnItemClickListener(new VarietyItemClickListener(this));
		listView.setonRefreshListener(new VarietyRefreshListener(this));
	}

	private void initViews(View view) {
		activity = getActivity();
		// Looks up follow_listview inside the variety layout.
		listView = (RTPullListView) view.findViewById(R.id.follow_listview);
		// The queue is created once per fragment instance and reused when the view is recreated.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(activity);

		loadVarieties();
	}

	/**
	 * Wraps the array body as {"variety":[...]}, so
	 * [{"img":"i","title":"t","jishu":"5","href":"h"}] yields one item, and rows with an empty
	 * href are skipped. Any parse exception is caught before showAdapter, so the old adapter
	 * stays.
	 */
	void parseVarieties(String varietiesString) {
		String wrapped = "{\"variety\":" + varietiesString + "}";
		varieties = new ArrayList();

		JSONArray array;
		try {
			array = new JSONObject(wrapped).getJSONArray("variety");

			if (array != null) {
				int len = array.length();
				for (int i = 0; i < len; i++) {
					JSONObject obj = array.getJSONObject(i);
					if (!"".equals(obj.getString("href"))) {
						varieties.add(new VideoItem(obj.getString("img"), obj.getString("title"), obj.getString("jishu"), obj.getString("href"), R.drawable.video_ic_add));
					}
				}
			}
			showAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The request is rebuilt every time so that a later refresh has one to re-queue.
	 */
	private void loadVarieties() {
		request = new ParamRequest(Method.GET, "http://www.videosite.example/browser/root/phone/tui_zong_yi.jsp",responseListener, errorListener);
		// varieties stays null until a body has been parsed, so only the first load reaches the
		// network.
		if (varieties == null) {
			requestQueue.add(request);
		} else {
			showAdapter();
		}
	}

	private void showAdapter() {
		VideoAdapter videoAdapter = new VideoAdapter(activity, varieties,requestQueue, "1");
		listView.setAdapter(videoAdapter);
	}

}
