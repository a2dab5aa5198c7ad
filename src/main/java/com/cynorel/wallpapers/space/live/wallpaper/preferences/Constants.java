/*
 * Holds the fixed strings and numbers the app shares: ad unit ids, store link prefixes, the share
 * file name, gallery size and preference keys.
 */
package com.cynorel.wallpapers.space.live.wallpaper.preferences;

public class Constants {

    /**
     * ExitActivity writes every shared image under this one name, so each share overwrites the
     * last.
     */
    public static final String SHARE_JPG = "share.jpg";

    public static final String INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    public static final String GP_MAIN_LINK = "market://details?id=";
    /**
     * Ends with "id=", so callers append a package name.
     */
    public static final String GP_ADDITIONAL_LINK = "https://play.google.com/store/apps/details?id=";
    public static final String GP_MORE_APPS_MAIN_LINK = "market://dev?id=YOUR_DEVELOPER_ID";
    public static final String GP_MORE_APPS_ADDITIONAL_LINK = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID";

    public static final String IMG_PREFIX = "img_";
    /**
     * GalleryFragment builds this many rows of two images, so 5 rows use indices 0 to 9.
     */
    public static final int NUM_LINES = 5;

    public static final int WRITE_PERMISSION_CODE = 7;

    /**
     * These keys have package access. Changing a key string leaves values saved under the old key
     * unread.
     */
    static final String PREFS = "Prefs";
    static final String KEY_RATING = "KeyRating";
    static final String IS_FTUE_KEY = "NEW_IS_FTUE_KEY";
    static final String KEY_BACKGROUND = "KeyBackground";
}
