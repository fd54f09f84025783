/*
 * Builds MainActivity, stores a sync user name in the default preferences and opens
 * WeaveBookmarksListActivity. refresh then loads the tree from BackendStandIn while progressDialog
 * shows. Once the dialog closes, the first entry is a folder holding one bookmark; tapping it and
 * then that bookmark must finish the screen with RESULT_OK and the bookmark's URL in EXTRA_ID_URL.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.dalvilix.Browsser720.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import backend.BackendStandIn;

/** D4: the synced bookmark tree, a folder opened, a bookmark chosen. */
@RunWith(RobolectricTestRunner.class)
public class WeaveBookmarksListActivityTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend = BackendStandIn.start();
        // MainActivity is built only for the app state its setup leaves; the activity itself is
        // not used.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void syncedFolderOpensAndItsBookmarkIsReturned() throws Exception {
        // The user name is committed before the list screen is built, so it is there when the
        // screen starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREFERENCE_WEAVE_USERNAME", "demo").commit();
        WeaveBookmarksListActivity activity = Robolectric.buildActivity(WeaveBookmarksListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.WeaveBookmarksListActivity_List);
        activity.refresh();
        // Waits while progressDialog shows, up to 200 rounds of 25 ms, idling the main looper so
        // loaded results get applied.
        for (int i = 0; i < 200 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The root holds 2 entries; the first tap opens a folder whose list has 1 entry, and the
        // second tap chooses that bookmark.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("http://portal.example/browser/root/phone/index.jsp", shadowOf(activity).getResultIntent().getStringExtra("EXTRA_ID_URL"));
    }
}
