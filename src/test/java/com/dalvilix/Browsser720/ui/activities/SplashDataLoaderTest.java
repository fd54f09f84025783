/*
 * Runs SplashDataLoader on the test thread against a local backend and checks what it leaves in
 * storage. Both JSON files must be non-empty, each served tile icon must be saved with the same
 * length as its file under stubs/server/data, and an icon that is already present but not served
 * must be removed. The saved data is then read back through NavigationLinks to check one tile's
 * name and that its icon path decodes as a bitmap.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.os.Environment;

import backend.BackendStandIn;

import com.dalvilix.Browsser720.model.navigation.NavItem;
import com.dalvilix.Browsser720.utils.NavigationLinks;
import com.dalvilix.Browsser720.utils.StorageUtils;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Home data (A2): the splash's loader saves the portal's JSON and its tile icons, dropping stale
 * icons; the home page then shows the portal's tiles with their icons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashDataLoaderTest {
    /**
     * Started inside the test and stopped after it, even when an assertion fails.
     */
    private BackendStandIn backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void savesPortalJsonAndIcons() throws Exception {
        backend = BackendStandIn.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File stale = new File(StorageUtils.getIconsDirectory(), "gone.png");
        // An icon the portal does not serve; the loader must delete it.
        assertTrue(stale.createNewFile());
        // run() is called directly, so everything it saves exists when it returns. The splash
        // activity is only built, never set up.
        new SplashDataLoader(Robolectric.buildActivity(SplashActivity.class).get()).run();
        assertTrue(new File(StorageUtils.getJsonDirectory(), "mweblinks.json").length() > 0);
        assertTrue(new File(StorageUtils.getJsonDirectory(), "navitems.json").length() > 0);
        File served = new File("stubs/server/data/portal.example/browser/icons/vip.png");
        assertEquals(served.length(), new File(StorageUtils.getIconsDirectory(), "vip.png").length());
        assertFalse(stale.exists());
        // Position 1 of the navigate_love_game group. NATIVE graphics lets decodeFile really
        // decode the saved icon.
        NavItem quiz = (NavItem) NavigationLinks.create().getItems("navigate_love_game").get(1);
        assertEquals("竞猜中心", quiz.getName());
        assertNotNull(BitmapFactory.decodeFile(quiz.getIconPath()));
    }
}
