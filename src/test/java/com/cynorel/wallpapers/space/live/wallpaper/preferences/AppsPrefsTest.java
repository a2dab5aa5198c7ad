/*
 * Checks the preference defaults and that the setters are read back by the getters.
 */
package com.cynorel.wallpapers.space.live.wallpaper.preferences;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppsPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsUntilSet() {

        // Robolectric starts each test with a fresh application, so nothing is stored yet.
        assertEquals(0.0f, AppsPrefs.getRating(context), 0);
        assertTrue(AppsPrefs.isFTUE(context));

        AppsPrefs.setRating(context, 3.5f);
        AppsPrefs.setFTUE(context);

        assertEquals(3.5f, AppsPrefs.getRating(context), 0);
        assertFalse(AppsPrefs.isFTUE(context));
    }
}
