package com.dalvilix.Browsser720.model.slip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * One row of a SlipMenuListView: the adapter's view, with the menu strip laid out just past its
 * right edge. Scrolling the row to the left by up to the strip's width reveals the menu.
 */
class SlipMenuLayout extends ViewGroup {
	View content;
	final SlipMenu menu;
	private final LinearLayout menuView;
	int position;

	SlipMenuLayout(Context context, View content, SlipMenu menu, SlipMenuListView listView) {
		super(context);
		this.content = content;
		this.menu = menu;
		menuView = new LinearLayout(context);
		List<SlipMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			ImageView itemView = new ImageView(context);
			itemView.setImageDrawable(items.get(i).getIcon());
			itemView.setScaleType(ImageView.ScaleType.CENTER);
			itemView.setOnClickListener(new SlipMenuItemClickHandler(listView, this, i));
			menuView.addView(itemView, new LinearLayout.LayoutParams(items.get(i).getWidth(),
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		addView(content);
		addView(menuView);
	}

	/** Puts the view the adapter returned for a recycled row in place of the old one. */
	void setContent(View view) {
		if (view != content) {
			removeView(content);
			addView(view, 0);
			content = view;
		}
	}

	int getMenuWidth() {
		return menuView.getMeasuredWidth();
	}

	/** Scrolls the row to x, kept between closed (0) and fully open (the menu's width). */
	void slideTo(int x) {
		scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
		int height = content.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		content.layout(0, 0, width, content.getMeasuredHeight());
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), content.getMeasuredHeight());
	}
}
