/*
 * A value with no setters, built once per row; equals is not overridden, so removal in
 * VideoFollowResponseListener matches only the same object. iconResId also picks the row button's
 * label in VideoAdapter.
 */
package com.dalvilix.Browsser720.model.beans;

/**
 * One video of the online-video lists: poster URL, title, episode or category line, the page
 * that plays it, and the icon of its row button (add on the lists, delete on the follow list).
 */
public class VideoItem {
	private String img;
	private String title;
	private String jishu;
	private String url;
	private int iconResId;

	public VideoItem(String img, String title, String jishu, String url, int iconResId) {
		this.img = img;
		this.title = title;
		this.jishu = jishu;
		this.url = url;
		this.iconResId = iconResId;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getJishu() {
		return jishu;
	}

	public String getUrl() {
		return url;
	}

	public int getIconResId() {
		return iconResId;
	}
}
