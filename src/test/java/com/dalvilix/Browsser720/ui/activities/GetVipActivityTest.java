package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.dalvilix.Browsser720.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetVipActivityTest {

    @Test
    public void showsThreeClaimPagesWithADotEach() {
        // MainActivity.onCreate hands DownloadController the preferences GetVipActivity reads.
        Robolectric.buildActivity(MainActivity.class).create();
        GetVipActivity activity = Robolectric.buildActivity(GetVipActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.ViewPager);
        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.ll);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertFalse(dots.getChildAt(0).isEnabled());
        assertNotNull(activity.findViewById(R.id.login));

        pager.setCurrentItem(2);
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(2).isEnabled());
    }
}
