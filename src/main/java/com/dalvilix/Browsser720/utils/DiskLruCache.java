/*
 * Data enters through edit, which logs DIRTY and hands back an Editor. completeEdit then turns the
 * dirty files into clean ones and logs CLEAN or REMOVE. get opens the clean files as a Snapshot
 * and logs READ, and remove and trimToSize evict entries. All of these share lruEntries, size,
 * redundantOpCount and the journal writer, and the public methods lock on the cache. Once size
 * passes maxSize or stale lines pile up, a CleanupCallable runs on the single background thread.
 * open must come first, and nothing may be called after close.
 */
package com.dalvilix.Browsser720.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A size-bounded cache of files on disk, each key holding valueCount values (key.0, key.1, ...).
 * The "journal" file records every change, one line each:
 * "CLEAN key len0 len1" (values committed), "DIRTY key" (edit started), "REMOVE key", "READ key".
 * open replays it to rebuild the entries in least-recently-used order; when it holds too many
 * stale lines a CleanupCallable rewrites it. Keys must not hold spaces or line breaks.
 */
public final class DiskLruCache {
    /**
     * The first two header lines; a journal written with other values fails readJournal, and open
     * then deletes the directory's files.
     */
    private static final String MAGIC = "Browsser720.DiskLruCache";
    private static final String VERSION = "1";
    /**
     * The journal is rewritten only after at least 2000 lines that no longer describe a live
     * entry.
     */
    private static final int REDUNDANT_OP_LIMIT = 2000;

    final File directory;
    final int valueCount;
    private final File journalFile;
    private final File journalFileTmp;
    private final long maxSize;
    /**
     * Total bytes of committed values. processJournal, completeEdit and remove keep it current,
     * and it is compared with maxSize to decide on trimming.
     */
    private long size = 0;
    /**
     * Increased on each successful commit and stored on the entry, which passes it to every
     * Snapshot taken of that version.
     */
    private long nextSequenceNumber = 0;
    Writer journal;
    /**
     * Journal lines beyond one per live entry; journalRebuildRequired compares it with the entry
     * count.
     */
    int redundantOpCount;
    // Access order: iteration starts at the least recently used entry.
    private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<String, Entry>(0, 0.75f, true);
    // One background thread at most, which ends when idle.
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * Only fields are set here; open does all reading and writing of files.
     */
    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.journalFile = new File(directory, "journal");
        this.journalFileTmp = new File(directory, "journal.tmp");
    }

    /**
     * Opens the cache in directory, replaying its journal. A journal that cannot be read
     * (another format or valueCount, a broken line) makes the directory's files be dropped and
     * the cache start empty.
     */
    public static DiskLruCache open(File directory, int valueCount, long maxSize) throws IOException {
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                // Opened in append mode, so later operations add lines after the replayed ones.
                cache.journal = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(cache.journalFile, true), "US-ASCII"));
                return cache;
            } catch (IOException e) {
                Logger.error("DiskLruCache", "journal " + cache.journalFile + " dropped: " + e.getMessage());
                File[] files = directory.listFiles();
                // Every file in the directory is deleted, not only the cache's own, so the
                // directory must hold nothing else.
                for (File f : files) {
                    f.delete();
                }
                // A fresh instance discards the entries and size built by the partial replay.
                cache = new DiskLruCache(directory, valueCount, maxSize);
            }
        }
        // Reached when there is no journal or it was dropped: a journal with only the header is
        // written, since lruEntries is empty.
        directory.mkdirs();
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(journalFile), "US-ASCII"));
        try {
            // The header is four lines: magic, version, valueCount and a blank line. Opening with
            // a different valueCount therefore counts as unreadable.
            if (!MAGIC.equals(reader.readLine()) || !VERSION.equals(reader.readLine())
                    || !String.valueOf(valueCount).equals(reader.readLine())
                    || !"".equals(reader.readLine())) {
                throw new IOException("unexpected journal header");
            }
            int lineCount = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
                lineCount++;
            }
            // For example, 10 lines that leave 3 live keys give 7 redundant lines.
            redundantOpCount = lineCount - lruEntries.size();
        } finally {
            closeQuietly(reader);
        }
    }

    private void readJournalLine(String line) throws IOException {
        // Splitting on single spaces turns "CLEAN k 12" into ["CLEAN", "k", "12"]; a key with a
        // space would shift the lengths.
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String key = parts[1];
        // REMOVE is handled before the lookup so that it never creates an entry.
        if (parts[0].equals("REMOVE") && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }
        // A get on the access-ordered map moves the key to the recent end, so replaying READ and
        // other lines in order rebuilds the LRU order.
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(this, key);
            lruEntries.put(key, entry);
        }
        if (parts[0].equals("CLEAN")) {
            String[] lengths = new String[parts.length - 2];
            System.arraycopy(parts, 2, lengths, 0, lengths.length);
            // The fields after the key are the value lengths, one per value index.
            entry.setLengths(lengths);
            entry.readable = true;
            // A CLEAN after a DIRTY closes that edit.
            entry.currentEditor = null;
        } else if (parts[0].equals("DIRTY") && parts.length == 2) {
            // The entry stays marked as being edited until a later CLEAN for the key;
            // processJournal discards entries still marked at the end.
            entry.currentEditor = new Editor(this, entry);
        } else if (!parts[0].equals("READ") || parts.length != 2) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * Sums the sizes of the clean entries. An edit left open when the cache was last closed
     * (DIRTY with no CLEAN or REMOVE after it) is thrown away with its files.
     */
    private void processJournal() {
        // Drops a journal.tmp left by a rebuild that stopped before its rename.
        journalFileTmp.delete();
        // Iterates a copy because entries are removed inside the loop; removing from the map while
        // iterating it directly would throw ConcurrentModificationException.
        for (Entry entry : new ArrayList<Entry>(lruEntries.values())) {
            if (entry.currentEditor == null) {
                for (int i = 0; i < valueCount; i++) {
                    size += entry.lengths[i];
                }
            } else {
                entry.currentEditor = null;
                for (int i = 0; i < valueCount; i++) {
                    entry.getCleanFile(i).delete();
                    entry.getDirtyFile(i).delete();
                }
                lruEntries.remove(entry.key);
            }
        }
    }

    /**
     * Writes a journal holding one line per entry to journal.tmp, then puts it in place of the
     * old one.
     */
    synchronized void rebuildJournal() throws IOException {
        // Closes the old writer before the replacement journal is written.
        if (journal != null) {
            journal.close();
        }
        Writer writer = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(journalFileTmp), "US-ASCII"));
        try {
            writer.write(MAGIC + "\n" + VERSION + "\n" + valueCount + "\n\n");
            // The map is iterated in access order, so the new journal keeps the entries' LRU
            // order.
            for (Entry entry : lruEntries.values()) {
                if (entry.currentEditor != null) {
                    writer.write("DIRTY " + entry.key + "\n");
                } else {
                    writer.write("CLEAN " + entry.key + entry.getLengths() + "\n");
                }
            }
        } finally {
            writer.close();
        }
        // If the process dies between this delete and the rename, open finds no journal and starts
        // with an empty cache.
        journalFile.delete();
        if (!journalFileTmp.renameTo(journalFile)) {
            throw new IOException("cannot rename " + journalFileTmp);
        }
        // Later operations append to the new journal.
        journal = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(journalFile, true), "US-ASCII"));
    }

    /**
     * Returns the key's values as open streams, or null when the key has no committed value or
     * one of its files has gone.
     */
    public synchronized Snapshot get(String key) throws IOException {
        // The lookup marks the key as recently used even when it returns no snapshot.
        Entry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // closeQuietly skips null, so slots not yet opened are passed over.
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            return null;
        }
        // A READ line changes no state, so it counts as redundant at once. It is not flushed here.
        redundantOpCount++;
        journal.append("READ " + key + "\n");
        if (journalRebuildRequired()) {
            // Cleanup runs on the executor, not on the caller's thread.
            executor.submit(new CleanupCallable(this));
        }
        // The open streams and the entry's current sequence number are handed to the Snapshot.
        return new Snapshot(this, key, entry.sequenceNumber, ins);
    }

    /**
     * Starts an edit of key, or returns null while another edit of it is open. A new key needs
     * every value written before commit.
     */
    public synchronized Editor edit(String key) throws IOException {
        Entry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new Entry(this, key);
            // A new key gets an entry that is not readable; get returns null for it until the
            // first successful commit.
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            // At most one editor per key.
            return null;
        }
        Editor editor = new Editor(this, entry);
        entry.currentEditor = editor;
        // Flushed at once, so after a crash the DIRTY line makes open discard the half-written
        // files.
        journal.write("DIRTY " + key + "\n");
        journal.flush();
        return editor;
    }

    synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        // Only the entry's current editor may complete; an editor that was already completed
        // throws.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!entry.getDirtyFile(i).exists()) {
                    // The editor is aborted before throwing, so the entry is not left marked as
                    // being edited.
                    editor.abort();
                    throw new IllegalStateException("new entry " + entry.key + " has no value " + i);
                }
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            // A dirty file replaces the clean one and size moves by the difference: an old length
            // of 100 and a new one of 250 add 150.
            if (success && dirty.exists()) {
                File clean = entry.getCleanFile(i);
                clean.delete();
                dirty.renameTo(clean);
                long length = clean.length();
                size += length - entry.lengths[i];
                entry.lengths[i] = length;
            } else {
                // Values the edit did not write, and all values of a failed edit, lose their dirty
                // file; the clean file stays.
                dirty.delete();
            }
        }
        redundantOpCount++;
        entry.currentEditor = null;
        // A failed edit of an entry that already had values still logs CLEAN to close its DIRTY
        // line, and its sequence number is unchanged. A failed first edit removes the entry.
        if (entry.readable || success) {
            entry.readable = true;
            journal.write("CLEAN " + entry.key + entry.getLengths() + "\n");
            if (success) {
                entry.sequenceNumber = nextSequenceNumber++;
            }
        } else {
            lruEntries.remove(entry.key);
            journal.write("REMOVE " + entry.key + "\n");
        }
        journal.flush();
        // Both trimming and the journal rewrite happen on the background thread.
        if (size > maxSize || journalRebuildRequired()) {
            executor.submit(new CleanupCallable(this));
        }
    }

    /**
     * The journal is rewritten once its stale lines reach the limit and outnumber the entries.
     */
    boolean journalRebuildRequired() {
        // For example, 2500 stale lines with 3000 live entries trigger nothing; with 2000 entries
        // they trigger a rewrite.
        return redundantOpCount >= REDUNDANT_OP_LIMIT && redundantOpCount >= lruEntries.size();
    }

    /**
     * Drops key and its files. Returns false when the key is absent or being edited.
     */
    public synchronized boolean remove(String key) throws IOException {
        Entry entry = lruEntries.get(key);
        // Entries being edited cannot be removed; that is why trimToSize passes over them.
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            // size drops by the recorded length even when the file was already gone.
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journal.append("REMOVE " + key + "\n");
        lruEntries.remove(key);
        if (journalRebuildRequired()) {
            executor.submit(new CleanupCallable(this));
        }
        return true;
    }

    /**
     * Removes least recently used entries until the total size fits maxSize. Entries being
     * edited are passed over.
     */
    synchronized void trimToSize() throws IOException {
        // The keys are copied, oldest first, because remove changes the map during the loop.
        for (String key : new ArrayList<String>(lruEntries.keySet())) {
            if (size <= maxSize) {
                break;
            }
            // A false result for an entry being edited just moves on to the next key.
            remove(key);
        }
    }

    /**
     * Aborts open edits, trims to size and closes the journal. The cache cannot be used after.
     */
    public synchronized void close() throws IOException {
        // A null journal marks the cache as closed, so a second close returns at once.
        if (journal == null) {
            return;
        }
        for (Entry entry : new ArrayList<Entry>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        trimToSize();
        journal.close();
        journal = null;
    }

    /**
     * Close failures are ignored; it is used for the journal reader and for streams left
     * half-opened in get.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
