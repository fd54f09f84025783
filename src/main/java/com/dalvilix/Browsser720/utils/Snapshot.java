/*
 * Gives read access to one cache entry's values as a fixed array of input streams, one per value
 * index, and closes them all together.
 */
package com.dalvilix.Browsser720.utils;

import java.io.Closeable;
import java.io.InputStream;

public final class Snapshot implements Closeable
{
    final DiskLruCache cache;
    private final String key;
    private final long sequenceNumber;
    private final InputStream[] ins;
    
    Snapshot(final DiskLruCache cache, final String key, final long sequenceNumber, final InputStream[] ins) {
        this.cache = cache;
        this.key = key;
        this.sequenceNumber = sequenceNumber;
        this.ins = ins;
    }
    
    public InputStream getInputStream(final int index) {
        // index must lie within the array, else ArrayIndexOutOfBoundsException; callers receive
        // the stored stream itself, not a new one.
        return this.ins[index];
    }
    
    @Override
    public void close() {
        for (final Closeable in : this.ins) {
            DiskLruCache.closeQuietly(in);
        }
    }
}
