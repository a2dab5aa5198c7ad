// Stand-in for Google Mobile Ads, which is not served: an ad loads at once, with no network, and
// show() closes it at once through the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {

        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {

        // The listener's onAdLoaded is never called here, whereas the real class reports a
        // finished load through it.
        loaded = true;
    }

    public boolean isLoaded() {

        return loaded;
    }

    public void show() {

        if (loaded) {

            loaded = false;
            if (adListener != null) {

                adListener.onAdClosed();
            }
        }
    }
}
