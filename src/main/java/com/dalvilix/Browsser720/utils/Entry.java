/*
 * Holds one cache key's per-value state: the byte length of each value, parsed from journal text
 * and printed back to it, plus the committed and temporary file names for each value index inside
 * the cache directory.
 */
package com.dalvilix.Browsser720.utils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class Entry
{
    boolean readable;
    /**
     * Editor.newOutputStream compares itself against this to decide whether it may still write.
     */
    Editor currentEditor;
    long sequenceNumber;
    final String key;
    final long[] lengths;
    final DiskLruCache cache;
    
    Entry(final DiskLruCache cache, final String key) {
        this.cache = cache;
        this.key = key;
        // One slot per value, so the array always has cache.valueCount entries.
        this.lengths = new long[cache.valueCount];
    }
    
    void setLengths(final String[] strings) throws IOException {
        if (strings.length != this.cache.valueCount) {
            throw this.invalidLengths(strings);
        }
        try {
            // On a bad number, slots parsed before it keep their new values.
            for (int i = 0; i < strings.length; ++i) {
                this.lengths[i] = Long.parseLong(strings[i]);
            }
        }
        catch (NumberFormatException ex) {
            throw this.invalidLengths(strings);
        }
    }
    
    private IOException invalidLengths(final String[] strings) throws IOException {
        throw new IOException("unexpected journal line: " + Arrays.toString(strings));
    }
    
    public File getCleanFile(final int index) {
        // Key "abc" and index 0 give "abc.0"; the dirty file for the same index adds ".tmp".
        return new File(this.cache.directory, this.key + "." + index);
    }
    
    public String getLengths() {
        final StringBuilder sb = new StringBuilder();
        for (final long length : this.lengths) {
            // Each length gets a leading space, so lengths {12, 0} yield " 12 0".
            sb.append(' ').append(length);
        }
        return sb.toString();
    }
    
    public File getDirtyFile(final int index) {
        return new File(this.cache.directory, this.key + "." + index + ".tmp");
    }
    
}
