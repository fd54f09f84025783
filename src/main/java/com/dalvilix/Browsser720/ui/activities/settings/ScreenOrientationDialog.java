/*
 * Builds the screen-orientation picker. buildDialog turns each string in items into a list row and
 * hands row clicks to ScreenOrientationClickListener, which writes "ScreenOrientation" through
 * editor and commits. getDialogBuilder returns null until buildDialog has been called.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.SimpleAdapter;

import com.dalvilix.Browsser720.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ScreenOrientationDialog {
	private 	String 			   title;
	private 	String []		   items;
	SharedPreferences.Editor           editor;
	private AlertDialog.Builder dialogBuilder;
	SettingActivity    activity;

	public ScreenOrientationDialog(String title, String[] items, SharedPreferences.Editor editor, SettingActivity activity) {
		this.title = title;
		this.items = items;
		this.editor = editor;
		this.activity = activity;
	}

	public void buildDialog() {
		dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setTitle(title);

		List <Map<String, String>> dataList = new ArrayList <Map <String,String>> ();
		Map <String, String> item;
		
		// Row order fixes what is stored. With items {"auto","portrait","landscape"}, tapping the
		// third row gives which 2, and that position is stored as landscape. An empty array yields
		// no rows, and a null array throws here.
		for(int i=0;i<items.length;i++) {
			item = new HashMap <String, String> ();
			item.put("itemname", items[i]);
			dataList.add(item);
		}

		SimpleAdapter adapter = new SimpleAdapter(activity, dataList, R.layout.dialog_list,
								new String[] {"itemname"}, new int[] {R.id.item_name});

		dialogBuilder.setAdapter(adapter, new ScreenOrientationClickListener(this));

		
		dialogBuilder.setNegativeButton("取消", new ScreenOrientationCancelListener(this, dialogBuilder));
		
	}

	public  AlertDialog.Builder getDialogBuilder() {
		return dialogBuilder;
	}
}
