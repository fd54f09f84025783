/*
 * Builds a single-choice list dialog of user-agent names. Each string is wrapped in a one-entry
 * map and bound by a SimpleAdapter into the dialog_list layout. A tap goes to
 * UserAgentClickListener, which writes through the shared editor; the cancel button goes to
 * UserAgentCancelListener.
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

class UserAgentDialog {
	private AlertDialog.Builder builder;
	private String title;
	private String[] items;
	/**
	 * Editor shared with the settings activity, used by UserAgentClickListener to store the
	 * choice.
	 */
	SharedPreferences.Editor editor;
	SettingActivity settingActivity;

	public UserAgentDialog(String title, String[] items,
						   SharedPreferences.Editor editor,SettingActivity settingActivity) {
		this.title = title;
		this.items = items;
		this.editor = editor;
		this.settingActivity=settingActivity;
	}

	public void buildDialog() {
		this.builder = new AlertDialog.Builder(settingActivity);
		this.builder.setTitle(title);
		// Each map holds the item under the key "itemname", which the adapter below binds to the
		// item_name view; for example, three strings give three rows.
		final List<Map<String, Object>> listItems = new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			final Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("itemname", items[i]);
			listItems.add(listItem);
		}
		final SimpleAdapter adapter = new SimpleAdapter(settingActivity,
				listItems, R.layout.dialog_list, new String[] { "itemname" },
				new int[] { R.id.item_name });
		// The adapter's row positions are the which values the click listener switches on.
		this.builder.setAdapter(adapter, new UserAgentClickListener(this));
		this.builder.setNegativeButton("取消",
				new UserAgentCancelListener(this, builder));
	}

	/**
	 * Returns null until buildDialog has run.
	 */
	public AlertDialog.Builder getBuilder() {
		return this.builder;
	}
}
