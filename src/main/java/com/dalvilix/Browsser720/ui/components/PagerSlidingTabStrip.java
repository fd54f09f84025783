/*
 * Draws a scrollable tab row tied to a ViewPager. setViewPager builds one TextView per adapter
 * page and installs TabStripPageListener, which writes currentPosition and currentPositionOffset
 * as the pager moves. onDraw reads those fields to place the underline, and updateTabStyles
 * recolours the tabs. A tab click only changes the pager's page, and the change comes back through
 * the page listener. The style setters may run before setViewPager, because the tab loop is empty
 * then.
 */
package com.dalvilix.Browsser720.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page, labelled with the adapter's page titles. Tapping a
 * tab shows its page; the current page's tab is underlined and drawn in the selected text colour,
 * and thin dividers separate the tabs.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private LinearLayout tabsContainer;
	private ViewPager pager;
	/**
	 * These are written by TabStripPageListener. onDraw underlines the tab at this index, shifted
	 * toward the next tab by currentPositionOffset, which runs from 0 to just under 1.
	 */
	int currentPosition;
	float currentPositionOffset;

	private boolean shouldExpand;
	private int indicatorColor = 0xFF666666;
	private int dividerColor = 0x1A000000;
	private int textColor = 0xFF666666;
	private int selectedTextColor = 0xFF666666;
	private int tabBackgroundResId;
	private int indicatorHeight;
	private int dividerPadding;
	private int tabPadding;
	private Paint rectPaint;
	private Paint dividerPaint;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches tabsContainer to the strip's width when the tabs are narrower,
		// which the equal weights of shouldExpand need.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, so without this the underline and dividers would
		// not appear.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		indicatorHeight = dp(3);
		dividerPadding = dp(12);
		tabPadding = dp(24);
		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		dividerPaint = new Paint();
		dividerPaint.setAntiAlias(true);
		dividerPaint.setStrokeWidth(dp(1));
	}

	private int dp(int value) {
		// The cast truncates: at density 1.5, dp(3) is 4.5 and becomes 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/** Builds one tab per page of the pager's adapter and follows its page changes. */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any page listener already set on the pager.
		pager.setOnPageChangeListener(new TabStripPageListener(this));
		tabsContainer.removeAllViews();
		// The pager's adapter must already be set. Its count and titles are read only here, so a
		// changed adapter needs another setViewPager call.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(pager, i));
			tabsContainer.addView(tab, i);
		}
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	/** Lays the tabs out again and colours the current one. */
	void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			if (shouldExpand) {
				tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
				tab.setPadding(0, 0, 0, 0);
			} else {
				tab.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
				tab.setPadding(tabPadding, 0, tabPadding, 0);
			}
			tab.setBackgroundResource(tabBackgroundResId);
			// This compares with the pager's current item, not currentPosition, so a pager must be
			// set whenever tabs exist.
			tab.setTextColor(i == pager.getCurrentItem() ? selectedTextColor : textColor);
		}
		invalidate();
	}

	/** Keeps the current tab in view. */
	void scrollToTab(int position) {
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// Centres the tab: with left 400, width 100 and a 300-wide strip, it scrolls to 400 -
			// (300 - 100) / 2 = 300.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View currentTab = tabsContainer.getChildAt(currentPosition);
		if (isInEditMode() || currentTab == null) {
			return;
		}
		int height = getHeight();
		// While the pager is dragged the underline slides toward the next tab.
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		View nextTab = tabsContainer.getChildAt(currentPosition + 1);
		if (currentPositionOffset > 0.0F && nextTab != null) {
			// Example: at offset 0.25, with the current tab's left at 0 and the next tab's at 200,
			// the left edge is drawn at 0 + 0.25 * 200 = 50.
			left = left + currentPositionOffset * (nextTab.getLeft() - left);
			right = right + currentPositionOffset * (nextTab.getRight() - right);
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
		dividerPaint.setColor(dividerColor);
		// The loop stops one short, so dividers sit between tabs but not after the last one, each
		// inset dividerPadding from the top and bottom.
		for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	/** true: the tabs share the strip's width equally. */
	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setDividerColor(int color) {
		this.dividerColor = color;
		invalidate();
	}

	public void setIndicatorColor(int color) {
		this.indicatorColor = color;
		invalidate();
	}

	/** The text colour of the current page's tab. */
	public void setSelectedTextColor(int color) {
		this.selectedTextColor = color;
		updateTabStyles();
	}

	/** A drawable resource for each tab's background; 0 for none. */
	public void setTabBackground(int resId) {
		this.tabBackgroundResId = resId;
		updateTabStyles();
	}
}
