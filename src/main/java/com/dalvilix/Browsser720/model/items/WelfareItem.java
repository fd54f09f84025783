package com.dalvilix.Browsser720.model.items;

/**
 * One welfare offer: its title, the image shown on its page and the address its claim is sent to.
 * The offers are built from their names alone, so the image and the address stay null.
 */
public class WelfareItem {
	private String title;
	private String imageUrl;
	private String url;

	public WelfareItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}
}
