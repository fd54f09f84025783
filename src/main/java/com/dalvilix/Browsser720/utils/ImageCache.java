/*
 * Looks up each Volley key first in memory, then on disk, where a hit is decoded and copied back
 * into memory. putBitmap writes to both. Both caches are static and are set up by the first
 * constructor. If the disk cache cannot open, every method works from memory alone.
 */
package com.dalvilix.Browsser720.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Volley's image cache: bitmaps in memory (an eighth of the heap), and as PNG files in the pic
 * cache folder (10 MB) so they outlive the process. Every ImageCache shares the same two caches,
 * so only one DiskLruCache ever writes the folder's journal.
 */
public class ImageCache implements ImageLoader.ImageCache {
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private static final LruCache<String, Bitmap> memoryCache =
            new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 8));
    private static DiskLruCache diskCache;

    public ImageCache(Context context) {
        // Locking on the class means two constructors running together still open only one
        // DiskLruCache.
        synchronized (ImageCache.class) {
            if (diskCache == null) {
                try {
                    diskCache = DiskLruCache.open(StorageUtils.getPicCacheDirectory(context), 1, DISK_CACHE_SIZE);
                } catch (IOException e) {
                    // diskCache stays null, so the next ImageCache constructed tries to open it
                    // again.
                    Logger.error("ImageCache", "no disk cache: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Disk keys are the MD5 hex of Volley's key, which holds characters a file name cannot.
     */
    private static String diskKey(String url) {
        // The 32 hex digits hold no spaces or line breaks, as DiskLruCache keys require.
        return new SignatureHelper().getSignature(url);
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null || diskCache == null) {
            return bitmap;
        }
        try {
            Snapshot snapshot = diskCache.get(diskKey(url));
            if (snapshot != null) {
                // Value index 0 is the only one, since the cache was opened with valueCount 1.
                bitmap = BitmapFactory.decodeStream(snapshot.getInputStream(0));
                snapshot.close();
                // A file that does not decode gives null, which is returned without being put into
                // memory.
                if (bitmap != null) {
                    memoryCache.put(url, bitmap);
                }
            }
        } catch (IOException e) {
            Logger.error("ImageCache", "disk read failed: " + e.getMessage());
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        // Memory is filled first, so a failed disk write still leaves the bitmap available in this
        // process.
        memoryCache.put(url, bitmap);
        if (diskCache == null) {
            return;
        }
        try {
            Editor editor = diskCache.edit(diskKey(url));
            // edit returns null while another write of the same key is open; this write is then
            // skipped on disk.
            if (editor != null) {
                OutputStream out = editor.newOutputStream(0);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                editor.commit();
            }
        } catch (IOException e) {
            Logger.error("ImageCache", "disk write failed: " + e.getMessage());
        }
    }

    /** Counts each bitmap by its pixel bytes. */
    private static class BitmapLruCache extends LruCache<String, Bitmap> {
        BitmapLruCache(int maxBytes) {
            super(maxBytes);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Bytes per row times rows: a 100×100 ARGB_8888 bitmap counts 400 × 100 = 40000 bytes.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }
}
