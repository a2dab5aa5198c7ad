/*
 * Keeps one shared interstitial ad and a skip counter in static fields. createInterstitialAd must
 * run first, since both show methods do nothing while the ad is null. Each time an ad is closed,
 * the counter is reset to 2 and a fresh ad is loaded. showObligatoryInterstitialAd ignores the
 * counter.
 */
package com.cynorel.wallpapers.space.live.wallpaper.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.INTERSTITIAL_ID;

public class Ads {

    private static InterstitialAd interstitial;

    /**
     * Starts at 0, so the first showInterstitialAd call may show an ad at once.
     */
    private static int adCounter;

    public static void createInterstitialAd(Context context) {

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(INTERSTITIAL_ID);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                adCounter = 2;
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public static InterstitialAd getInterstitialAd() {

        return interstitial;
    }

    public static void showInterstitialAd() {

        // Skips while skips remain. Example: after a close the counter is 2, the next call leaves
        // 1, the one after leaves 0, and the third shows the ad if it is loaded.
        if (adCounter > 0) {

            adCounter--;
        } else {

            if (interstitial != null) {
                if (interstitial.isLoaded()) {

                    interstitial.show();
                }
            }
        }
    }

    public static void showObligatoryInterstitialAd() {

        if (interstitial != null) {
            if (interstitial.isLoaded()) {

                interstitial.show();
            }
        }
    }

    /**
     * Looks only at the counter, not at whether an ad has loaded.
     */
    public static boolean isInterstitialAdAvailable() {

        return (adCounter <= 0);
    }

    /**
     * Uses up one skip without trying to show an ad, and never goes below 0.
     */
    public static void decrementAdCounter() {

        if (adCounter > 0) {

            adCounter--;
        }
    }
}
