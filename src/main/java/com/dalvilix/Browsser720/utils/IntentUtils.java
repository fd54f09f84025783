/*
 * Moves whole files to and from UTF-8 strings through one shared read loop, and builds a view
 * intent typed by file extension.
 */
package com.dalvilix.Browsser720.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the app's text files, and builds the intent that opens a file in the app
 * that handles its type.
 */
public class IntentUtils {

	public static String readFile(File file) throws IOException {
		return readStream(new FileInputStream(file));
	}

	/** Reads the stream to its end as UTF-8 text and closes it. */
	public static String readStream(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			// read returns -1 at the end of the stream, which stops the loop.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			// Decoding once at the end keeps multi-byte characters intact when they are split
			// across two 4096-byte reads.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public static void writeFile(File file, String text) throws IOException {
		// FileOutputStream truncates an existing file, so the text replaces the old content.
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/**
	 * An ACTION_VIEW intent for the file with the MIME type of its extension, or null when the
	 * file does not exist.
	 */
	public static Intent getOpenFileIntent(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		String name = file.getName().toLowerCase();
		// "a.tar.gz" gives "gz"; a name with no dot gives the whole name, since lastIndexOf
		// returns -1 and substring(0) keeps everything.
		String extension = name.substring(name.lastIndexOf('.') + 1);
		// apk is mapped by hand so that the package installer receives the file.
		String type = extension.equals("apk") ? "application/vnd.android.package-archive"
				: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the intent be started from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		return intent;
	}
}
