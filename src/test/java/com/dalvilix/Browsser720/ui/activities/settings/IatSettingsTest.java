/*
 * Builds IatSettings and takes the PreferenceFragment it places in android.R.id.content. The test
 * checks that the fragment's PreferenceManager uses the file named after the package instead of
 * the default one, and that unchecking the punctuation box lands as false in that file.
 */
package com.dalvilix.Browsser720.ui.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IatSettingsTest {

    // F5: the voice settings screen shows the fragment, whose choices go to the named file.
    @Test
    public void preferencesAreStoredInNamedFile() {
        IatSettings activity = Robolectric.buildActivity(IatSettings.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager()
                .findFragmentById(android.R.id.content);
        assertEquals("com.dalvilix.Browsser720", fragment.getPreferenceManager().getSharedPreferencesName());

        CheckBoxPreference punctuation = (CheckBoxPreference) fragment.findPreference("iat_punc_preference");
        punctuation.setChecked(false);
        // The default is true, so a key that was never written can't make this pass.
        assertFalse(activity.getSharedPreferences("com.dalvilix.Browsser720", Context.MODE_PRIVATE)
                .getBoolean("iat_punc_preference", true));
    }
}
