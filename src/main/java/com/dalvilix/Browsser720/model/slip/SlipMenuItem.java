package com.dalvilix.Browsser720.model.slip;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: an icon in a strip of the given width in pixels.
 */
public class SlipMenuItem {
	private final Context context;
	private int width;
	private int icon;

	public SlipMenuItem(Context context) {
		this.context = context;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setIcon(int resId) {
		icon = resId;
	}

	public Drawable getIcon() {
		return context.getResources().getDrawable(icon);
	}
}
