/*
 * Builds FeedbackFragmentActivity from an explicit intent made on MainActivity. For each row of
 * forms it fills the issue, phone and qq fields and taps submit. The first three rows each hold
 * one bad field and must toast that field's string while the form stays visible. The last row is
 * valid: the thank-you layout shows, and the test waits for back_info_tv to show the accepted text
 * once BackendStandIn answers.
 */
package com.dalvilix.Browsser720.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentActivityTest {
    private BackendStandIn backend;

    @After
    public void stop() {
        backend.stop();
    }

    // H4: each wrong field is refused with its message; the right form is posted and accepted.
    @Test
    public void refusesEachWrongFieldThenSends() throws Exception {
        backend = BackendStandIn.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedbackFragmentActivity a = Robolectric.buildActivity(FeedbackFragmentActivity.class,
                new Intent(main, FeedbackFragmentActivity.class)).setup().get();
        // Each bad row differs from the valid last row in one field only: the issue is empty, the
        // phone starts with 2 instead of 1, or the qq number has 5 digits instead of 6.
        String[][] forms = {{"", "13800000000", "987654"}, {"打不开网页", "23800000000", "987654"},
                {"打不开网页", "13800000000", "98765"}, {"打不开网页", "13800000000", "987654"}};
        // refusals[i] is the string expected for forms[i], in the same order as the fields.
        int[] refusals = {R.string.issue, R.string.phone, R.string.qq};
        for (int i = 0; i < forms.length; i++) {
            ((TextView) a.findViewById(R.id.issue_et)).setText(forms[i][0]);
            ((TextView) a.findViewById(R.id.phone_et)).setText(forms[i][1]);
            ((TextView) a.findViewById(R.id.qq_et)).setText(forms[i][2]);
            a.findViewById(R.id.submit_tv).performClick();
            // Only the first three rows are refused; the fourth, with i at 3, goes on to be sent.
            if (i < refusals.length) {
                assertEquals(a.getString(refusals[i]), ShadowToast.getTextOfLatestToast());
                assertEquals(View.VISIBLE, a.findViewById(R.id.feedback_layout).getVisibility());
            }
        }
        // The thank-you layout is already visible right after the tap, while the server's reply is
        // awaited below for up to 200 rounds of 20 ms.
        assertEquals(View.VISIBLE, a.findViewById(R.id.thank_you_layout).getVisibility());
        TextView info = (TextView) a.findViewById(R.id.back_info_tv);
        String accepted = a.getString(R.string.feedback_back_info_sc);
        for (int i = 0; i < 200 && !accepted.equals(info.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(accepted, info.getText().toString());
    }
}
