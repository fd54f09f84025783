/*
 * Binds bookmark rows from a cursor through SimpleCursorAdapter's column-to-view mapping, then
 * adds a square thumbnail drawn from the row's "favicon" blob. thumbnailSize sets the side of that
 * square in pixels. Rows whose favicon is null get a fixed fallback icon.
 */
package com.dalvilix.Browsser720.model.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import com.dalvilix.Browsser720.R;

public class BookmarkCursorAdapter extends SimpleCursorAdapter {

	private int thumbnailSize;

	public BookmarkCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int thumbnailSize) {
		super(context, layout, c, from, to);
		this.thumbnailSize = thumbnailSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		ImageView thumbnailView = (ImageView) v.findViewById(R.id.BookmarkRow_Thumbnail);

		// super.getView has already moved the cursor to this position, so the blob read here
		// belongs to the same row. The "favicon" column must exist, because getColumnIndex returns
		// -1 when it is missing.
		byte[] data = getCursor().getBlob(getCursor().getColumnIndex("favicon"));
		if (data != null) {
			Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			BitmapDrawable drawable = new BitmapDrawable(null, bmp);
			
			// The decoded icon is stretched to fill a new thumbnailSize square. For example, a
			// 16x16 favicon drawn into a 48x48 bitmap covers all of it, so every row shows the
			// same size.
			Bitmap bitmap = Bitmap.createBitmap(
					thumbnailSize,
					thumbnailSize,
					Bitmap.Config.ARGB_4444);
			
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0,0, thumbnailSize, thumbnailSize);
			drawable.draw(canvas);
			
			thumbnailView.setImageBitmap(bitmap);
		} else {
			thumbnailView.setImageResource(R.drawable.fav_icn_unknown);
		}
		return v;
	}
}
