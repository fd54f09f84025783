package com.dalvilix.Browsser720.model.navigation;

/**
 * One home-page tile: a name and either a built-in icon resource or the path of a cached icon file.
 */
public class NavItem {
	private String name;
	private int iconResId;
	private String iconPath;
	private int order;

	public NavItem(String name, int iconResId) {
		this.name = name;
		this.iconResId = iconResId;
	}

	public NavItem(String name, String iconPath, int order) {
		this.name = name;
		this.iconPath = iconPath;
		this.order = order;
	}

	public String getName() {
		return name;
	}

	/** 0 when the icon comes from a file. */
	public int getIconResId() {
		return iconResId;
	}

	/** null when the icon is a resource. */
	public String getIconPath() {
		return iconPath;
	}

	public int getOrder() {
		return order;
	}
}
