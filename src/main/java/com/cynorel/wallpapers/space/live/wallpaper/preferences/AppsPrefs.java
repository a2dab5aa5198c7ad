package com.cynorel.wallpapers.space.live.wallpaper.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.IS_FTUE_KEY;
import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.KEY_BACKGROUND;
import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.KEY_RATING;
import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.PREFS;

/**
 * Helper class that holds shared preferences.
 */
public class AppsPrefs {

    /**
     * Sets the rating (number of stars) the user has given to the application for the rating dialog.
     *
     * @param context The context of the calling activity.
     * @param preference The preference (float) of number of stars that the user has given to the application.
     */
    public static void setRating(Context context, float preference) {

        // All keys in this class live in the one private "Prefs" file. apply() writes to disk
        // asynchronously, but later reads in the same process already see the new value.
        SharedPreferences appPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putFloat(KEY_RATING, preference);
        editor.apply();
    }

    /**
     * Gets the rating (number of stars) the user has given to the application for the rating dialog.
     *
     * @param context The context of the calling activity.
     * @return The rating (number of stars the user has given to the application) for the rating dialog.
     * If the preference does not exist, returns float 0.0f.
     */
    public static float getRating(Context context) {

        SharedPreferences appPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing rating reads as 0.0f, so a stored 0 cannot be told apart from no rating.
        return appPrefs.getFloat(KEY_RATING, 0.0f);
    }

    /**
     * Marks that the first operation of the application is over.
     *
     * @param context The context of the calling activity.
     */
    public static void setFTUE(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The flag is stored as false rather than removed. A missing key reads as true, so
        // clearing the file brings back the first-run state.
        editor.putBoolean(IS_FTUE_KEY, false);
        editor.apply();
    }

    /**
     * Gets whether this is the first operation of the application or not.
     *
     * @param context The context of the calling activity.
     * @return True, if this is the first operation of the application. False in any other case.
     */
    public static boolean isFTUE(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as first run.
        return prefs.getBoolean(IS_FTUE_KEY, true);
    }

    /**
     * Sets the background the user has chosen.
     *
     * @param context The context of the calling activity.
     * @param n The index of the chosen image.
     */
    public static void setBackground(Context context, int n) {

        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_BACKGROUND, n);
        editor.apply();
    }

    /**
     * Gets the background the user has chosen.
     *
     * @param context The context of the calling activity.
     * @return The index of the chosen image. If the preference does not exist, returns 0.
     */
    public static int getBackground(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_BACKGROUND, 0);
    }

    /**
     * Erases every preference, which brings back the first-run state.
     *
     * @param context The context of the calling activity.
     */
    public static void clear(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }
}
