/*
 * Writes one value through an Editor, closes the cache, opens it again on the same folder and
 * reads the value back from a Snapshot. The reopened cache must therefore rebuild its entries from
 * what it stored on disk.
 */
package com.dalvilix.Browsser720.utils;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The picture cache keeps what an Editor committed across a close and reopen (journal replay). */
public class DiskLruCacheTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void committedEntryIsReadAfterReopen() throws Exception {
        File dir = tmp.newFolder("pic");
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1024);
        Editor editor = cache.edit("k1");
        OutputStream out = editor.newOutputStream(0);
        out.write("hello".getBytes("US-ASCII"));
        out.close();
        editor.commit();
        // Closing before the reopen means nothing from the first instance stays in memory.
        cache.close();

        cache = DiskLruCache.open(dir, 1, 1024);
        Snapshot snapshot = cache.get("k1");
        assertEquals("hello", new BufferedReader(new InputStreamReader(snapshot.getInputStream(0))).readLine());
        snapshot.close();
        cache.close();
    }
}
