/*
 * Writes one cache entry's values through temporary files and then ends the edit. newOutputStream
 * opens the dirty file for a value index behind a stream that records I/O failures in hasErrors
 * instead of throwing. commit reads that flag to end the edit as failed and remove the key, while
 * abort always ends it as failed.
 */
package com.dalvilix.Browsser720.utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Editor {
    final Entry entry;
    boolean hasErrors;
    final DiskLruCache cache;
    
    Editor(final DiskLruCache cache, final Entry entry) {
        this.cache = cache;
        this.entry = entry;
    }
    
    public OutputStream newOutputStream(final int index) throws FileNotFoundException {
        synchronized (this.cache) {
            // Only the editor currently attached to the entry may write; a stale editor gets
            // IllegalStateException.
            if (this.entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            return new FaultHidingOutputStream(this, new FileOutputStream(this.entry.getDirtyFile(index)));
        }
    }
    
    public void commit() throws IOException {
        if (this.hasErrors) {
            this.cache.completeEdit(this, false);
            this.cache.remove(this.entry.key);
        } else {
            this.cache.completeEdit(this, true);
        }
    }
    
    public void abort() throws IOException {
        this.cache.completeEdit(this, false);
    }
}
