/*
 * Builds the welfare screen from an intent made on MainActivity and checks its pager and dots by
 * their state. The current page's dot is the disabled one, and the controller's saved Bundle is
 * fed to a fresh screen. One test method runs the whole flow, so each step relies on the state the
 * step before it left.
 */
package com.dalvilix.Browsser720.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentActivityTest {

    // H6: a page and a dot per offer; a tapped dot turns to its page; a claim needs a name; the
    // screen made again keeps its page; exit.
    @Test
    public void pagesDotsClaimAndExit() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = new Intent(main, WelfareFragmentActivity.class);
        // A non-null match shows that the manifest declares the activity for this explicit intent.
        assertNotNull(main.getPackageManager().resolveActivity(intent, 0));
        ActivityController<WelfareFragmentActivity> controller = Robolectric.buildActivity(WelfareFragmentActivity.class, intent).setup();
        WelfareFragmentActivity a = controller.get();
        LinearLayout dots = (LinearLayout) a.findViewById(R.id.ll);
        assertEquals(3, a.viewPager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Page 0 is current at start, so its dot is the disabled one.
        assertFalse(dots.getChildAt(0).isEnabled());

        dots.getChildAt(2).performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        // Only the current dot stays disabled: tapping dot 2 re-enables dot 0 and disables dot 2.
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(2).isEnabled());

        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The restored copy is a new screen; the original a still shows page 2 for the claim and
        // exit steps.
        assertEquals(2, Robolectric.buildActivity(WelfareFragmentActivity.class, intent).setup(state).get().viewPager.getCurrentItem());

        // findViewById on the pager returns the first match found among its child pages.
        a.viewPager.findViewById(R.id.getwelfare).performClick();
        assertEquals(a.getString(R.string.welfare_user_null), ShadowToast.getTextOfLatestToast());
        a.viewPager.findViewById(R.id.welfare_exit).performClick();
        assertTrue(a.isFinishing());
    }
}
