/*
 * Shows the gallery of backgrounds and creates the interstitial ad when it starts. A tap on an
 * image arrives with its line and column, which are turned into a background index, stored, and
 * followed by an ad request. Back opens the exit screen and closes the menu.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.ads.Ads;
import com.cynorel.wallpapers.space.live.wallpaper.preferences.AppsPrefs;

/**
 * Launcher screen: the gallery of backgrounds. A tapped image becomes the chosen background.
 */
public class MainMenuActivity extends AppCompatActivity implements ImageClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // This loads the interstitial early, so that a tap's showInterstitialAd has an ad ready.
        Ads.createInterstitialAd(this);
    }

    @Override
    public void imageClickListener(int lineNumber, int colNumber) {

        // Each line holds two images.
        AppsPrefs.setBackground(this, 2 * lineNumber + colNumber);
        // Goes through the ad counter: after a shown ad, the next two ordinary requests are
        // skipped (AdsTest).
        Ads.showInterstitialAd();
    }

    @Override
    public void onBackPressed() {

        Intent exitActivity = new Intent(this, ExitActivity.class);
        startActivity(exitActivity);
        // Finishing means the menu is not left below the exit screen.
        finish();
    }
}
