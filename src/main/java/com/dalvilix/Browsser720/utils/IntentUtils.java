package com.dalvilix.Browsser720.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class IntentUtils {

	/**
	 * Reads a whole text file as UTF-8.
	 */
	public static String readFile(File file) throws IOException {
		StringBuilder text = new StringBuilder();
		Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
		try {
			char[] buffer = new char[4096];
			int length;
			while ((length = reader.read(buffer)) > 0) {
				text.append(buffer, 0, length);
			}
		} finally {
			reader.close();
		}
		return text.toString();
	}
}
