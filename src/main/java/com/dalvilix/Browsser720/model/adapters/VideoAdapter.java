/*
 * Binds VideoItem rows of video_item and sends follow changes: each row's button gets a
 * VideoFollowClickListener that calls sendFollow, and the Volley reply goes to
 * VideoFollowResponseListener or VideoFollowErrorListener. Posters load through a Volley
 * ImageLoader over the app's ImageCache, with a default picture while loading and on error. The
 * items list is the caller's own object, so the response listener's removal changes it for the
 * caller too.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.beans.VideoItem;
import com.dalvilix.Browsser720.ui.video.FollowFragment;
import com.dalvilix.Browsser720.ui.video.VideoFragmentActivity;
import com.dalvilix.Browsser720.utils.ImageCache;
import com.dalvilix.Browsser720.volley.ParamRequest;

import java.util.ArrayList;

/**
 * Video rows: poster, title, episode or category line and the row's icon button. type "1" (the
 * lists) adds the video to the user's follow list; type "0" (the follow list) takes it off, and
 * the row goes once the video host has answered.
 */
public class VideoAdapter extends BaseAdapter {
	/** Adds (state 1) or removes (state 0) a video of the list tui_collection.jsp beside it. */
	private static final String FOLLOW_URL = "http://www.videosite.example/browser/root/phone/collection.jsp";
	/**
	 * These fields are package-private so the listener classes can read context, items and type.
	 */
	final Context context;
	final ArrayList items;
	private final RequestQueue requestQueue;
	final String type;
	private final ImageLoader imageLoader;

	public VideoAdapter(Context context, ArrayList items, RequestQueue requestQueue, String type) {
		this.context = context;
		this.items = items;
		this.requestQueue = requestQueue;
		this.type = type;
		this.imageLoader = new ImageLoader(requestQueue, new ImageCache(context));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.video_item, parent, false);
		}
		VideoItem item = (VideoItem) items.get(position);
		NetworkImageView poster = (NetworkImageView) view.findViewById(R.id.video_img);
		poster.setDefaultImageResId(R.drawable.default_video_poster);
		poster.setErrorImageResId(R.drawable.default_video_poster);
		// NetworkImageView drops a pending request for another URL when rebound, so a recycled row
		// does not show its old poster.
		poster.setImageUrl(item.getImg(), imageLoader);
		((TextView) view.findViewById(R.id.video_title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.video_jishu)).setText(item.getJishu());
		ImageButton button = (ImageButton) view.findViewById(R.id.video_btn);
		// The label follows the icon: the delete icon gets the remove text, and any other icon
		// gets the add text.
		button.setImageResource(item.getIconResId());
		((TextView) view.findViewById(R.id.video_btn_text)).setText(
				item.getIconResId() == R.drawable.video_ic_delete ? R.string.video_follow_remove : R.string.video_follow_add);
		// A new listener on each bind ties the button to this row's item, so a recycled view never
		// acts on its old item.
		button.setOnClickListener(new VideoFollowClickListener(this, item));
		return view;
	}

	/** Sends the video with the user's name to the follow list, state = type. */
	void sendFollow(VideoItem item) {
		// The POST parameters come from FollowFragment.buildVideoMap with this adapter's type;
		// nothing changes locally until the reply arrives.
		requestQueue.add(new ParamRequest(Request.Method.POST, FOLLOW_URL,
				FollowFragment.buildVideoMap(type, item.getTitle(), item.getImg(), item.getUrl(), item.getJishu(), VideoFragmentActivity.username),
				new VideoFollowResponseListener(this, item), new VideoFollowErrorListener(this)));
	}
}
