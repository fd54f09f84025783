/*
 * Shows a list of DownloadTask objects, one row each with progress, file name, URL and a stop
 * button. Each getView call fills a row and attaches a DownloadRowClickListener that opens the
 * task menu. It also records the row's widgets in maps keyed by task, so other code can reach a
 * task's progress bar through getProgressBars. context and notifyEnabled are package-visible
 * because the row and dialog listeners read them.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.model.download.DownloadTask;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 下载管理列表的Adapter
 */
public class DownloadListAdapter extends BaseAdapter {

	/**
	 * Tasks in display order. A task's list position is both its row position and its item id.
	 */
	private List downloads;
	/**
	 * Widget maps keyed by task. Each one holds the views that getView last bound for that task.
	 */
	private Map iconViews;
	private Map progressBars;
	private Map stopButtons;
	private Map textViews;
	Context context;
	boolean notifyEnabled;

	public DownloadListAdapter(Context context, List downloads, boolean notifyEnabled) {
		this.notifyEnabled = notifyEnabled;
		this.context = context;
		this.downloads = downloads;
		textViews = new Hashtable();
		progressBars = new Hashtable();
		stopButtons = new Hashtable();
		iconViews = new Hashtable();
	}

	public Map getProgressBars() {
		return progressBars;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return downloads.size();
	}

	@Override
	public Object getItem(int position) {
		return downloads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is refilled in place; a new row is inflated only when none is passed in.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.download_row, null);
		}

		DownloadTask task = (DownloadTask) downloads.get(position);
		ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.DownloadRow_ProgressBar);
		TextView txtName = (TextView) v.findViewById(R.id.DownloadRow_FileName);
		TextView txtUrl = (TextView) v.findViewById(R.id.DownloadRow_Url);
		ImageButton stopButton = (ImageButton) v.findViewById(R.id.DownloadRow_StopBtn);
		ImageView iconView = (ImageView) v.findViewById(R.id.DownloadRow_Icon);

		// The bar's maximum is 100, so task.getProgress is read as a percentage.
		progressBar.setIndeterminate(false);
		progressBar.setMax(100);
		progressBar.setProgress(task.getProgress());

		// Every state shows the file name with each ".temp" removed, so "a.apk.temp" becomes
		// "a.apk".
		if (task.isDownloading()) {
			txtName.setText(task.getFileName().replace(".temp", ""));
		} else if (task.isPaused()) {
			txtName.setText(task.getFileName().replace(".temp", ""));
		} else {
			txtName.setText(task.getFileName().replace(".temp", ""));
		}
		txtUrl.setText(task.getUrl());
		// The button is kept unfocusable so the list row itself can still take focus and clicks.
		stopButton.setFocusable(false);
		stopButton.setOnClickListener(new DownloadRowClickListener(this, task));

		// Hashtable rejects null keys and values, so a null task or a widget id missing from the
		// layout throws here.
		textViews.put(task, txtName);
		progressBars.put(task, progressBar);
		stopButtons.put(task, stopButton);
		iconViews.put(task, iconView);

		return v;
	}
}
