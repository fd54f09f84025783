/*
 * Opens a UrlListStore on the application, adds one URL to the mobile-view list and one to the
 * whitelist, and checks that each load returns only its own entry. open returns the store, which
 * lets it be chained.
 */
package com.dalvilix.Browsser720.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mobile-view and ad-block whitelist URL lists stay apart. */
@RunWith(RobolectricTestRunner.class)
public class UrlListStoreTest {

    @Test
    public void eachUrlLandsInItsOwnList() {
        UrlListStore loader = new UrlListStore(RuntimeEnvironment.getApplication()).open();
        loader.addMobileViewUrl("m.example.com");
        loader.addWhiteListUrl("ok.example.com");
        assertEquals(Arrays.asList("m.example.com"), loader.loadMobileViewUrls());
        assertEquals(Arrays.asList("ok.example.com"), loader.loadWhiteListUrls());
        loader.close();
    }
}
