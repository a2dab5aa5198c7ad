/*
 * Finds a drawable by building its name from a number at run time, so backgrounds can be addressed
 * by index.
 */
package com.cynorel.wallpapers.space.live.wallpaper.utils;

import android.content.Context;

import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.IMG_PREFIX;

public class Image {

    /**
     * @return The id of the drawable named IMG_PREFIX followed by n, or 0 if there is none.
     */
    public static int getImageSRC(Context context, int n) {

        // For n = 5 the name is IMG_PREFIX followed by "5", looked up among this app package's
        // drawables.
        return context.getResources().getIdentifier(IMG_PREFIX + n, "drawable",
                context.getPackageName());
    }
}
