/*
 * Accepts regular files whose path ends in lowercase ".xml"; directories and names like "A.XML"
 * are rejected.
 */
package com.dalvilix.Browsser720.utils;

import java.io.File;
import java.io.FileFilter;

final class XmlFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getPath().endsWith(".xml");
    }
}
