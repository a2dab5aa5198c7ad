/*
 * Callback that reports the chosen background's radio button and index.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.widget.RadioButton;

public interface BackgroundsListClickListener {

    void chooseBackgroundFromList(RadioButton button, int n);
}
