/*
 * An immutable pair of drawable ids that ImageAdapter shows as one row: first column 0, then
 * column 1.
 */
package com.cynorel.wallpapers.space.live.wallpaper.utils;

/**
 * One gallery row: the drawable ids of its two images.
 */
public class ImageItem {

    private final int img0ID;
    private final int img1ID;

    public ImageItem(int img0ID, int img1ID) {

        this.img0ID = img0ID;
        this.img1ID = img1ID;
    }

    public int getImg0ID() {

        return img0ID;
    }

    public int getImg1ID() {

        return img1ID;
    }
}
