/*
 * Shows the movie list in a pull-to-refresh view. onCreateView inflates it, and initViews creates
 * the Volley queue and calls loadMovies. loadMovies sends the GET only while no movies are cached;
 * later view creations just rebind the cached list. MovieResponseListener passes the body to
 * parseMovies, which fills movies and sets a new adapter. MovieRefreshListener re-adds the same
 * request.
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
import org.json.JSONException;
import org.json.JSONObject;

public class MovieFragment extends Fragment {

	ParamRequest request;
	public Context activity;
	ArrayList movies;
	RTPullListView listView;

	RequestQueue requestQueue;

	private Response.Listener responseListener = new MovieResponseListener(this);
	private Response.ErrorListener errorListener = new MovieErrorListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_2_movie, container, false);

		initViews(view);
		setListeners();

		return view;
	}
	
	private void initViews(View view){
		activity = getActivity();
		listView = (RTPullListView) view.findViewById(R.id.movie_listview);
		// The queue is created only once per fragment instance and is reused when the view is
		// recreated.
		if (requestQueue == null) requestQueue = Volley.newRequestQueue(activity);
		
		loadMovies();
	}
	
	/**
	 * A body such as [{"img":"a","title":"t","href":"h"}] is wrapped into {"movie":[...]} and
	 * yields one VideoItem. Every item gets the fixed category label instead of a jishu field, and
	 * rows with an empty href are dropped. A JSONException, such as a missing img, skips
	 * showAdapter, so the list keeps its old adapter.
	 */
	void parseMovies(String moviesString){
		// the server returns a bare array; wrap it so it can be read as an object
		String wrapped = "{\"movie\":" + moviesString + "}";
		movies = new ArrayList();
		JSONArray array;
		try {
			array = new JSONObject(wrapped).getJSONArray("movie");

			if (array != null) {
				int len = array.length();
				for (int i = 0; i < len; i++) {
					JSONObject obj = array.getJSONObject(i);
					if (!"".equals(obj.getString("href"))) {
						movies.add(new VideoItem(obj.getString("img"), obj.getString("title"), "类别:电影", obj.getString("href"),R.drawable.video_ic_add));
					}
				}
			}
			showAdapter();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void setListeners(){
		listView.setOnItemClickListener(new MovieItemClickListener(this));
		listView.setonRefreshListener(new MovieRefreshListener(this));
	}
	
	/**
	 * The request is always rebuilt so that a pull-to-refresh has one to re-queue, even when the
	 * cached list is shown instead.
	 */
	private void loadMovies(){
		request = new ParamRequest(Method.GET,
				"http://www.videosite.example/browser/root/phone/tui_dian_ying.jsp",
				responseListener, errorListener);
		// movies stays null until a response has been parsed, so it acts as the loaded flag.
		if (movies == null) {
			requestQueue.add(request);
		} else {
			showAdapter();
		}

	}
	
	private void showAdapter() {
		VideoAdapter videoAdapter = new VideoAdapter(activity, movies,
				requestQueue, "1");
		listView.setAdapter(videoAdapter);
	}
}
