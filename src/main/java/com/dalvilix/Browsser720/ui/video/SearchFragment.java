/*
 * Lets the user search videos by title and shows the first match in a plain list. The button
 * listener calls hideKeyboard and performSearch, which POSTs the trimmed title.
 * SearchResponseListener passes the body to parseResult, which rebuilds results and sets a new
 * adapter. SearchItemClickListener indexes results directly, so the list must always be rebuilt
 * from the current results; that is why the not-found path also calls showAdapter.
 */
package com.dalvilix.Browsser720.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.adapters.VideoAdapter;
import com.dalvilix.Browsser720.model.beans.VideoItem;
import com.dalvilix.Browsser720.utils.ConnectionUtils;
import com.dalvilix.Browsser720.volley.ParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

	Context activity;
	private ParamRequest request;

	private TextView searchButton;
	private ListView listView;
	ArrayList results;
	private EditText searchInput;

	private RequestQueue requestQueue;
	private Response.Listener responseListener = new SearchResponseListener(this);
	private Response.ErrorListener errorListener = new SearchErrorListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_6_search, container, false);
		initViews(view);
		setListeners();
		return view;
	}

	private void setListeners() {
		searchButton.setOnClickListener(new SearchButtonListener(this));
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}

	private void initViews(View view) {
		activity = getActivity();

		// The queue is created once and reused for every later search from this fragment.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(activity);
		
		// This is a plain ListView with no header row, so item positions match results indexes one
		// to one.
		listView = (ListView) view.findViewById(R.id.follow_listview);
		searchButton = (TextView) view.findViewById(R.id.goSearch_tv);
		searchInput = ((EditText) view.findViewById(R.id.search_et));
	}

	/**
	 * For a body like [{"title":" X ","img":"i","href":"h","jishu":"3"}], it builds one VideoItem
	 * titled "X". An empty array becomes an empty JSONObject, and optString returns "" for absent
	 * keys. The resulting href of "" triggers the not-found toast rather than an exception. Any
	 * other parse failure is caught and skips showAdapter.
	 */
	void parseResult(String resultString) {
		results = new ArrayList();
		JSONArray jsonArray;
		String title;
		String img;
		String href;
		String jishu;
		String wrapped = "{\"data\":" + resultString + "}";

		try {
			jsonArray = new JSONObject(wrapped).getJSONArray("data");
			if (jsonArray != null) {
				// only the first match is shown; an empty array is no match
				JSONObject first = jsonArray.length() > 0 ? jsonArray.getJSONObject(0) : new JSONObject();
				title = first.optString("title").trim();
				img = first.optString("img");
				href = first.optString("href");
				jishu = first.optString("jishu");
				if (href.equals("")) {
					ConnectionUtils.showToast(this.activity, "未找到您搜索的视频");
					// the list shows the empty results, so no earlier row is left to tap
					showAdapter();
					return;
				}
				results.add(new VideoItem(img, title, jishu, href,R.drawable.video_ic_add));
			}
			showAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void performSearch() {
		// The title is trimmed first, so input made only of spaces counts as empty.
		String title = searchInput.getText().toString().trim();
		if (title.isEmpty()) {
			ConnectionUtils.showToast(activity, "请输入视频名称");
			return;
		}
		// Each search builds a new POST request, and the title is sent as the only form parameter.
		Map map = new HashMap();
		map.put("title", title);
		request = new ParamRequest(Method.POST,"http://www.videosite.example/browser/root/phone/search.jsp", map,responseListener, errorListener);
		requestQueue.add(request);
	}

	private void showAdapter() {
		// Passes "1" as the last adapter argument, like the movie, teleplay and variety lists.
		VideoAdapter videoAdapter = new VideoAdapter(activity, results,requestQueue, "1");
		listView.setAdapter(videoAdapter);
	}

	final void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding is only asked for while the input method reports active, using the search field's
		// window token with HIDE_NOT_ALWAYS.
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	
}
