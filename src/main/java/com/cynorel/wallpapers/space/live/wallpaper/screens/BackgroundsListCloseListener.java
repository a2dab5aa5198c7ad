/*
 * Callback the backgrounds list uses to close its dialog once a background is chosen.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

/**
 * BackgroundsListDialog implements this by dismissing itself.
 */
public interface BackgroundsListCloseListener {

    void closeBackgroundListDialog();
}
