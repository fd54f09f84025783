// Stand-in for the Weave (Sync) server's bookmarks: it holds none until a test's own call sets them.
package com.dalvilix.Browsser720.model.weave;

import java.util.ArrayList;
import java.util.List;

public final class WeaveClient {

	private static List bookmarks = new ArrayList();

	/** The BookmarkItems the server gives on the next sync. */
	public static void setBookmarks(List items) {
		bookmarks = new ArrayList(items);
	}

	/** Every remote BookmarkItem, folders included. */
	public static List getBookmarks() {
		return new ArrayList(bookmarks);
	}
}
