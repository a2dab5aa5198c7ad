// Stand-in for Google Mobile Ads, which is not served: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /**
     * Width is ignored here and a blank AdSize is returned, whereas the real method sizes the
     * banner from the width.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {

        return new AdSize();
    }
}
