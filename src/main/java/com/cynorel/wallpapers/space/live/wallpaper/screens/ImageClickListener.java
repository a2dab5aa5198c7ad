/*
 * Callback that reports a tapped image by its row and column.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

public interface ImageClickListener {

    void imageClickListener(int lineNumber, int colNumber);
}
