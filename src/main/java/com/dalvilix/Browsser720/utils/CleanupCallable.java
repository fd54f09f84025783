/*
 * Performs cache maintenance as a Callable: holding the cache's lock, it does nothing when the
 * journal is null, else trims and, if required, rebuilds the journal.
 */
package com.dalvilix.Browsser720.utils;

import java.io.IOException;
import java.util.concurrent.Callable;

class CleanupCallable implements Callable<Void> {
    final DiskLruCache cache;

    CleanupCallable(final DiskLruCache diskLruCache) {
        this.cache = diskLruCache;
    }
    
    public Void cleanup() throws IOException {
    	   synchronized (this.cache) {
    	        if (this.cache.journal == null) {
    	            return null;
    	        }
    	        this.cache.trimToSize();
    	        if (this.cache.journalRebuildRequired()) {
    	            this.cache.rebuildJournal();
    	            // Cleared only after a rebuild; runs that skip the rebuild leave the counter
    	            // as it was.
    	            this.cache.redundantOpCount = 0;
    	        }
    	        return null;
    	    }
    }

    @Override
    public Void call() throws IOException {
        return cleanup();
    }
}
