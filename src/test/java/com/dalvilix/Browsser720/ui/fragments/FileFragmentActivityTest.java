/*
 * MediaRows is registered under the authority "media", so queries against MediaStore URIs return
 * only the rows this test inserts. The test registers StatFs figures for external storage. It then
 * inserts one path per kind: an image, a video and an audio file under their own URIs, and two
 * pdfs, a zip and an apk under the files URI. Every file is created except gone.pdf.
 * FileFragmentActivity is then opened, the test waits for its apk count, and every kind must show
 * 1 next to the formatted storage line.
 */
package com.dalvilix.Browsser720.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileFragmentActivityTest {

    /** The device's media store: keeps the _data of the rows inserted under each URI. */
    public static class MediaRows extends ContentProvider {
        /**
         * Rows are keyed by the exact URI, so the images URI and the files URI keep separate
         * lists.
         */
        final Map<Uri, List<String>> rows = new HashMap<Uri, List<String>>();

        /**
         * Returns the URI it was given, not a row URI, and stores only the _data value.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            if (!rows.containsKey(uri)) rows.put(uri, new ArrayList<String>());
            rows.get(uri).add(values.getAsString("_data"));
            return uri;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "_size"});
            // Every row has _id 1 and _size 0, so only _data varies; a URI with nothing inserted
            // gives an empty cursor that still has the three columns.
            if (rows.containsKey(uri)) for (String path : rows.get(uri)) cursor.addRow(new Object[] {1, path, 0});
            return cursor;
        }

        /**
         * onCreate returns true so the provider is usable; getType, delete and update do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    // E2: the hub shows the storage and counts, per kind, the existing files the media store lists.
    @Test
    public void hubCountsMediaStoreFilesPerKind() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File dir = Environment.getExternalStorageDirectory();
        // Robolectric's ShadowStatFs takes block count, free blocks and available blocks with
        // 4096-byte blocks. That gives 250 × 4096 = 1,024,000 available bytes, shown as 1.02 MB,
        // and 1000 × 4096 = 4,096,000 total, shown as 4.10 MB; the 500 free blocks don't appear in
        // the line.
        ShadowStatFs.registerStats(dir, 1000, 500, 250);
        // "media" is the authority of the MediaStore URIs used below, so those inserts and the
        // hub's queries reach MediaRows.
        Robolectric.buildContentProvider(MediaRows.class).create("media");
        Uri files = MediaStore.Files.getContentUri("external");
        Object[][] rows = {{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "f.jpg"}, {MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "e.mp4"},
                {MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "d.mp3"}, {files, "gone.pdf"}, {files, "c.pdf"}, {files, "b.zip"}, {files, "a.apk"}};
        for (Object[] row : rows) {
            File file = new File(dir, (String) row[1]);
            // gone.pdf is listed but never created, so the document count of 1 comes from c.pdf
            // alone.
            if (!file.getName().startsWith("gone")) file.createNewFile();
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            main.getContentResolver().insert((Uri) row[0], values);
        }

        FileFragmentActivity hub = Robolectric.buildActivity(FileFragmentActivity.class).setup().get();
        TextView apk = (TextView) hub.findViewById(R.id.apk_num_tv);
        // The counts arrive later; the apk count reaching "1" is awaited for up to 500 rounds of
        // 10 ms before all six are checked.
        for (int i = 0; i < 500 && !"1".equals(apk.getText().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int id : new int[] {R.id.apk_num_tv, R.id.img_num_tv, R.id.video_num_tv, R.id.music_num_tv, R.id.document_num_tv, R.id.zip_num_tv}) {
            assertEquals("1", ((TextView) hub.findViewById(id)).getText().toString());
        }
        assertEquals("可用 1.02 MB/共 4.10 MB", ((TextView) hub.findViewById(R.id.sd_size_tv)).getText().toString());
    }
}
