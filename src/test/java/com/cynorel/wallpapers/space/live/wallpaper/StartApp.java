/*
 * Renders the launcher screen in Robolectric with native graphics and writes it out as a PNG.
 * setup brings the activity through create, start and resume, so the layout is measured. The decor
 * view then draws itself into a bitmap of the same size.
 */
package com.cynorel.wallpapers.space.live.wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cynorel.wallpapers.space.live.wallpaper.screens.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does and saves a picture of the main menu to
 * target/main_menu.png. Run it with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {

        Activity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view, and a width or height of 0 would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the directory the test runs in, and the target folder must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/main_menu.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
