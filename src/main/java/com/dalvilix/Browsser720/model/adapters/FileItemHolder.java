/*
 * Caches one file row's name, icon and details views, plus the FileListAdapter whose getView
 * created it.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class FileItemHolder {

	/**
	 * 视图名称
	 */
	TextView nameView;
	/**
	 * 小图图标
	 */
	ImageView icon;
	
	TextView infoView;

	final FileListAdapter owner;

	FileItemHolder(FileListAdapter owner) {
		this.owner = owner;
	}
}
