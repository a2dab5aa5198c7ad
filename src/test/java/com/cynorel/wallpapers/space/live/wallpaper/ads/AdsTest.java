/*
 * Checks the ad pacing kept in the static state of Ads. Since that state outlives a single test,
 * each test first recreates the ad and decrements the counter until a request would show.
 */
package com.cynorel.wallpapers.space.live.wallpaper.ads;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void freshCounter() {

        Ads.createInterstitialAd(RuntimeEnvironment.getApplication());
        while (!Ads.isInterstitialAdAvailable()) Ads.decrementAdCounter();
    }

    /**
     * Traced: a shown ad, then two skipped requests, and the third one makes an ad available
     * again; the fourth request is then shown.
     */
    @Test
    public void afterAnAdTheNextTwoOrdinaryRequestsAreSkipped() {

        Ads.showInterstitialAd();
        assertFalse(Ads.isInterstitialAdAvailable());
        Ads.showInterstitialAd();
        assertFalse(Ads.isInterstitialAdAvailable());
        Ads.showInterstitialAd();
        assertTrue(Ads.isInterstitialAdAvailable());
        Ads.showInterstitialAd();
        assertFalse(Ads.isInterstitialAdAvailable());
    }

    /**
     * The obligatory request shows even while the counter forbids one, and it resets the counter,
     * so two more decrements are needed.
     */
    @Test
    public void obligatoryRequestIgnoresTheCounter() {

        Ads.showInterstitialAd();
        Ads.decrementAdCounter();
        Ads.showObligatoryInterstitialAd();

        Ads.decrementAdCounter();
        assertFalse(Ads.isInterstitialAdAvailable());
        Ads.decrementAdCounter();
        assertTrue(Ads.isInterstitialAdAvailable());
    }
}
