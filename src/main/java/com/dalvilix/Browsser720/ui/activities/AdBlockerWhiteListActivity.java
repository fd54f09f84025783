/*
 * Shows and edits a list of whitelisted URLs kept in UrlListStore. onCreate opens the store and
 * loads the list. The options menu adds a URL through a text dialog, or clears everything after a
 * yes/no confirmation. A long press on a row offers to delete it. Every change follows the same
 * order: write the store, tell DownloadController to reset its cached whitelist, then rebuild the
 * list. The store therefore has to stay open from onCreate until onDestroy closes it.
 */
package com.dalvilix.Browsser720.ui.activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.download.DownloadController;
import com.dalvilix.Browsser720.model.UrlListStore;
import com.dalvilix.Browsser720.utils.DialogUtils;

public class AdBlockerWhiteListActivity extends ListActivity {

	/**
	 * Opened in onCreate and closed in onDestroy; every read and write of the list goes through
	 * it.
	 */
	private UrlListStore database;
	/**
	 * Only the cursor from the latest reloadList is kept here; earlier ones are still managed by
	 * the activity through startManagingCursor.
	 */
	private Cursor cursor;
	private SimpleCursorAdapter adapter;

	/**
	 * Every call builds a new cursor and adapter from the current table contents. The "url" column
	 * fills the row title.
	 */
	private void reloadList() {
		cursor = database.getWhiteListUrls();
		// startManagingCursor ties the cursor to the activity lifecycle, so the activity
		// deactivates and requeries it along with itself.
		startManagingCursor(cursor);
		String[] from = new String[] { "url" };
		int[] to = new int[] { R.id.AdBlockerWhiteListRow_Title };
		adapter = new SimpleCursorAdapter(this, R.layout.adblocker_white_list_row, cursor, from, to);
		setListAdapter(adapter);
		applyListAnimation();
	}

	/**
	 * Every change to the table resets the controller's cached whitelist, then redraws the list.
	 */
	final void addToWhiteList(String url) {
		database.addWhiteListUrl(url);
		// Without this reset the controller would keep using the whitelist it cached before the
		// add.
		DownloadController.getInstance().resetWhiteListUrls();
		reloadList();
	}

	private void applyListAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0F, 1.0F);
		animation.setDuration(100);
		animationSet.addAnimation(animation);
		// Each row slides down from one row-height above its slot while fading in over 100 ms.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, 0.0F);
		animation.setDuration(100);
		animationSet.addAnimation(animation);
		// A delay of 0.5 starts each row half a duration, 50 ms, after the one before it.
		LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.5F);
		getListView().setLayoutAnimation(controller);
	}

	/**
	 * Asks for one URL in a URI-typed field. AdBlockerWhiteListAddListener receives the field
	 * itself, so the typed text is read when OK is pressed, not here.
	 */
	private void showAddDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setIcon(android.R.drawable.ic_input_add);
		builder.setTitle(getResources().getString(R.string.AdBlockerWhiteListActivity_AddMessage));
		builder.setInverseBackgroundForced(true);
		EditText editText = new EditText(this);
		editText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
		builder.setView(editText);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(getResources().getString(R.string.Commons_Ok),
				new AdBlockerWhiteListAddListener(this, editText));
		builder.setNegativeButton(getResources().getString(R.string.Commons_Cancel), new AdBlockerDismissListener(this));
		builder.create().show();
	}

	/**
	 * Empties the whole table in one call. It is reached through the yes/no dialog from
	 * confirmClear, and the no-undo message there warns that it cannot be reversed.
	 */
	final void clearAll() {
		database.clearWhiteListUrls();
		DownloadController.getInstance().resetWhiteListUrls();
		reloadList();
	}

	/**
	 * The answer to the yes/no dialog, with its clear and no-undo messages, goes to
	 * AdBlockerWhiteListConfirmListener.
	 */
	private void confirmClear() {
		DialogUtils.showYesNoDialog(this, android.R.drawable.ic_dialog_alert, R.string.AdBlockerWhiteListActivity_ClearMessage,
				R.string.Commons_NoUndoMessage, new AdBlockerWhiteListConfirmListener(this));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The menu info is the adapter's kind because the context menu was registered on the list
		// view in onCreate.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		boolean handled;
		switch (item.getItemId()) {
		// 11 must match the item id added in onCreateContextMenu.
		case 11:
			// info.id is the row id the cursor adapter supplies for the long-pressed row.
			database.deleteWhiteListUrl(info.id);
			// The controller's cached whitelist is reset so it sees the deletion, and then the
			// list is rebuilt without the row.
			DownloadController.getInstance().resetWhiteListUrls();
			reloadList();
			handled = true;
			break;
		default:
			handled = super.onContextItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adblocker_white_list_activity);
		setTitle(R.string.AdBlockerWhiteListActivity_Title);
		database = new UrlListStore(this);
		// The database must be open before reloadList queries it.
		database.open();
		// Long presses on rows now open the menu built in onCreateContextMenu.
		this.registerForContextMenu(this.getListView());
		reloadList();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		long id = info.id;
		// The URL header is set only for real rows.
		if (id != AdapterView.INVALID_ROW_ID) {
			String url = database.getWhiteListUrl(id);
			menu.setHeaderTitle(url);
		}
		// The Delete item is added even when the row id is invalid and no header was set.
		menu.add(0, 11, 0, R.string.Commons_Delete);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Ids 1 and 2 are handled in onMenuItemSelected.
		menu.add(0, 1, 0, R.string.Commons_Add).setIcon(R.drawable.ic_menu_add);
		menu.add(0, 2, 0, R.string.Commons_Clear).setIcon(R.drawable.ic_menu_delete);
		return true;
	}

	@Override
	protected void onDestroy() {
		// The database is closed first, then the last cursor handed out by reloadList.
		database.close();
		cursor.close();
		super.onDestroy();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean handled;
		// The ids come from onCreateOptionsMenu: 1 opens the add dialog and 2 asks before
		// clearing.
		switch (item.getItemId()) {
		case 1:
			showAddDialog();
			handled = true;
			break;
		case 2:
			confirmClear();
			handled = true;
			break;
		default:
			handled = super.onMenuItemSelected(featureId, item);
			break;
		}
		return handled;
	}

}
