/*
 * Callback the host implements to learn that OK was pressed.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

public interface GDPR_DlgListener {

    void withdrawClickBtnOk();
}
