/*
 * Builds the guide, turns to its third page, and saves the instance state. A fresh GuideActivity
 * is then built from that bundle, as a rotation would rebuild it. The restored guide must show the
 * last page. Its start image must store the app version and start MainActivity.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.utils.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** First-run guide (A3): the last page's start image marks the guide seen and opens the browser, also after a rotation. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void startImageStoresVersionAndOpensMain() {
        ActivityController<GuideActivity> shown = Robolectric.buildActivity(GuideActivity.class).setup();
        ((ViewPager) shown.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        Bundle state = new Bundle();
        // saveInstanceState collects the activity's state into the bundle that setup(state) hands
        // to the second instance.
        shown.saveInstanceState(state);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The disabled dot marks the current page, so dot 2 being disabled shows that page 2 was
        // restored.
        assertFalse(((LinearLayout) guide.findViewById(R.id.ll)).getChildAt(2).isEnabled());
        guide.findViewById(R.id.iv_start_weibo1).performClick();
        // The value stored under isFirstIn in first_pref must be Global.versionCode. Reading the
        // default 0 would mean nothing was written.
        assertEquals(Global.versionCode, guide.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getInt("isFirstIn", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
