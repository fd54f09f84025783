/*
 * Builds the default-zoom picker as an AlertDialog.Builder. buildDialog turns each string in items
 * into one list row, attaches ZoomLevelClickListener to write the choice through editor, and adds
 * a cancel button. getDialogBuilder returns null until buildDialog has run.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.SimpleAdapter;

import com.dalvilix.Browsser720.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class DefaultZoomDialog {
	private 	String 			   title;
	private 	String []		   items;
	SharedPreferences.Editor           editor;
	private AlertDialog.Builder 	   dialogBuilder;
	SettingActivity                    activity;

	public DefaultZoomDialog(String title, String [] items, SharedPreferences.Editor editor, SettingActivity activity) {
		this.title = title;
		this.items = items;
		this.editor = editor;
		this.activity = activity;
	}
	
	public void buildDialog() {
		dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle(title);

		ArrayList <Map <String, String>> dataList = new ArrayList <Map <String, String>> ();
		Map <String, String> item;
		
		// A row's position equals its array index and arrives as which in ZoomLevelClickListener:
		// with items {"a","b","c"}, tapping "c" gives which 2. An empty array gives an empty list,
		// and a null one throws here.
		for(int i=0;i<items.length;i++) {
			item = new HashMap <String, String> ();
			item.put("itemname", items[i]);
			dataList.add(item);
		}

		SimpleAdapter adapter = new SimpleAdapter(activity, dataList, R.layout.dialog_list, new String[] {"itemname"}, new int[] {R.id.item_name});

		dialogBuilder.setAdapter(adapter, new ZoomLevelClickListener(this));

		dialogBuilder.setNegativeButton("取消", new DefaultZoomCancelListener(this, dialogBuilder));
	}
	
	public  AlertDialog.Builder getDialogBuilder() {
		return dialogBuilder;
	}
}
