package com.dalvilix.Browsser720.model.weave;

/**
 * One synced Weave bookmark or folder. The ids are the server's; parentId 0 is the top level.
 */
public class BookmarkItem {

	private final long id;
	private final long parentId;
	private final String title;
	private final String url;
	private final boolean folder;

	public BookmarkItem(long id, long parentId, String title, String url, boolean folder) {
		this.id = id;
		this.parentId = parentId;
		this.title = title;
		this.url = url;
		this.folder = folder;
	}

	public long getId() {
		return id;
	}

	public long getParentId() {
		return parentId;
	}

	public String getTitle() {
		return title;
	}

	/** Null for a folder. */
	public String getUrl() {
		return url;
	}

	public boolean isFolder() {
		return folder;
	}
}
