/*
 * Starts MainMenuActivity in Robolectric and checks the gallery contents, the background stored by
 * a tap together with its ad request, and the exit screen opened by back. image() fetches one
 * ImageView by line and id from the laid-out RecyclerView.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.ads.Ads;
import com.cynorel.wallpapers.space.live.wallpaper.preferences.AppsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.NUM_LINES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly started
     * activity.
     */
    private final MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();

    private ImageView image(int line, int id) {

        RecyclerView rv = activity.findViewById(R.id.rv_images);
        // findViewHolderForAdapterPosition gives null for a line that is not laid out, so only
        // lines on screen can be used.
        return rv.findViewHolderForAdapterPosition(line).itemView.findViewById(id);
    }

    @Test
    public void startShowsTheGalleryAndLoadsTheInterstitial() {

        RecyclerView rv = activity.findViewById(R.id.rv_images);
        // One adapter item per line, each holding two images.
        assertEquals(NUM_LINES, rv.getAdapter().getItemCount());
        assertEquals(R.drawable.img_5, shadowOf(image(2, R.id.img1).getDrawable()).getCreatedFromResId());
        // Shows that onCreate has created and loaded the interstitial.
        assertTrue(Ads.getInterstitialAd().isLoaded());
    }

    @Test
    public void tappedImageBecomesTheBackgroundAndRequestsAnAd() {

        while (!Ads.isInterstitialAdAvailable()) Ads.decrementAdCounter();

        image(1, R.id.img1).performClick();

        assertEquals(3, AppsPrefs.getBackground(activity));
        // The tap's ad request was shown, so the counter now forbids the next one.
        assertFalse(Ads.isInterstitialAdAvailable());
    }

    @Test
    public void backOpensTheExitScreen() {

        activity.onBackPressed();

        assertEquals(ExitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
