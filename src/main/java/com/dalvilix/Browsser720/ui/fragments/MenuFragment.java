/*
 * Menu page with six entries. Bookmarks, history, screen capture and downloads are handled here by
 * starting an activity for a result through the host, with request codes 0, 0, 4 and 1. Share and
 * exit go to an outer click listener. Each click handled here first hides the container layout,
 * then starts the chosen activity and applies the zoom transition. The container and listener come
 * from the constructor or, when missing, from the host in onCreateView, which must run before any
 * click.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.activities.BookmarksListActivity;
import com.dalvilix.Browsser720.ui.activities.CaptureActivity;
import com.dalvilix.Browsser720.ui.activities.HistoryListActivity;

public class MenuFragment extends Fragment implements
        View.OnClickListener {
	private Context context;
	private RelativeLayout container;
	private View.OnClickListener listener;

	/**
	 * Only the two-argument constructor sets container and listener; with this one, as when the
	 * system makes the fragment again, onCreateView takes the host's menu bar and the host.
	 */
	public MenuFragment(){
	}
	@SuppressLint("ValidFragment")
	public MenuFragment(RelativeLayout container,View.OnClickListener listener){
		this.container = container;
		this.listener = listener;
	}
	
	private void bindViews(View view) {
		LinearLayout ll_bookmark = (LinearLayout) view
				.findViewById(R.id.menu_bookmark);
		LinearLayout ll_history = (LinearLayout) view
				.findViewById(R.id.menu_history);
		LinearLayout ll_capture = (LinearLayout) view
				.findViewById(R.id.menu_Capture);
		LinearLayout ll_Down = (LinearLayout) view
				.findViewById(R.id.menu_Down);
		LinearLayout ll_share = (LinearLayout) view
				.findViewById(R.id.menu_share);
		LinearLayout ll_exit = (LinearLayout) view
				.findViewById(R.id.menu_exit);
		// Four entries go to this fragment's onClick; share and exit go to the outer listener, so
		// onClick never sees their ids.
		ll_bookmark.setOnClickListener(this);
		ll_history.setOnClickListener(this);
		ll_capture.setOnClickListener(this);
		ll_Down.setOnClickListener(this);
		ll_share.setOnClickListener(listener);
		ll_exit.setOnClickListener(listener);
	}

	/**
	 * 打开历史记录
	 */
	private void openHistory() {
		Intent intent = new Intent(context,
				HistoryListActivity.class);
		// Started through the host activity, so the result for request code 0 goes to the host's
		// onActivityResult, not to this fragment's.
		getActivity().startActivityForResult(intent, 0);
	}

	/**
	 * 打开书签
	 */
	private void openBookmarks() {
		Intent intent = new Intent(context,
				BookmarksListActivity.class);
		getActivity().startActivityForResult(intent, 0);
	}

	/**
	 * 打开屏幕捕捉
	 */	
	private void openCapture() {
		Intent intent = new Intent(context,
				CaptureActivity.class);
		// Request code 4 lets the host tell a capture result apart from bookmarks or history,
		// which both use 0.
		getActivity().startActivityForResult(intent, 4);
	}

	/**
	 * 打开我的下载
	 */	
	private void openDownloads() {
		// Request code 1 marks the downloads screen, which is in this package.
		Intent intent = new Intent(context,
				DownloadFragmentActivity.class);
		getActivity().startActivityForResult(intent, 1);
	}
	
	/**
	 * Only sets the zoom animations for the activity change just started; the hiding is done in
	 * onClick.
	 */
	public void closeMenu(){
        getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@Override
	public void onClick(View v) {
		// Hidden before the switch, so the container goes away for any id, including ids the
		// switch ignores.
		container.setVisibility(View.GONE);
		switch (v.getId()) {
			case R.id.menu_bookmark:
				openBookmarks();
				break;
			case R.id.menu_history:
				openHistory();
				break;
			case R.id.menu_Capture:
				openCapture();
				break;
            case R.id.menu_Down:
                openDownloads();
			break;
		}
		// Runs after every click, even when no activity was started.
		closeMenu();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//将fragment布局添加到Activity中
		View view=inflater.inflate(R.layout.fragment_1_menu, container, false);
		// The open methods build their intents from this context, so they rely on the view having
		// been created.
		context = getActivity();
		// The host's menu_bar view must be a RelativeLayout and the host must implement
		// View.OnClickListener, or these casts throw.
		if (listener == null) {
			this.container = (RelativeLayout) getActivity().findViewById(R.id.menu_bar);
			listener = (View.OnClickListener) getActivity();
		}
		//绑定控件
		bindViews(view);
		return view;
	}
	
}
