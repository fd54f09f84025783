/*
 * Builds the changelog screen and then the about screen under Robolectric, checks that each fills
 * its text view, and clicks each Close button to confirm that the activity finishes.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalvilix.Browsser720.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutChangelogActivityTest {

    // F6: the changelog screen shows the changelog; the about screen the version; Close leaves both.
    @Test
    public void changelogAndAboutShowTheirTextsAndClose() {
        // setup() runs create, start and resume, so the content view and its click listeners exist
        // before findViewById and performClick use them.
        ChangelogActivity changelog = Robolectric.buildActivity(ChangelogActivity.class).setup().get();
        assertEquals(changelog.getText(R.string.Changelog).toString(),
                ((TextView) changelog.findViewById(R.id.ChangelogContent)).getText().toString());
        changelog.findViewById(R.id.ChangelogActivity_CloseBtn).performClick();
        assertTrue(changelog.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Only the substring "1.0" is required, so other wording around the version in the about
        // text does not break the check.
        assertTrue(((TextView) about.findViewById(R.id.AboutContent)).getText().toString().contains("1.0"));
        about.findViewById(R.id.AboutActivity_CloseBtn).performClick();
        assertTrue(about.isFinishing());
    }
}
