/*
 * Settings screen whose three entries each open a dialog fragment under a fixed tag, which the
 * tests use to find it. The background list reports a choice through chooseBackgroundFromList. The
 * consent dialog reports confirmation through withdrawClickBtnOk.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.os.Bundle;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.preferences.AppsPrefs;

/**
 * Settings: one entry each for the backgrounds list, the credits and the consent withdrawal.
 */
public class SettingsActivity extends AppCompatActivity implements BackgroundsListClickListener,
        GDPR_DlgListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.settingsBackground).setOnClickListener(view ->
                new BackgroundsListDialog().show(getSupportFragmentManager(), "BackgroundsListDialog"));
        findViewById(R.id.settingsCredits).setOnClickListener(view ->
                new LicenceDialog().show(getSupportFragmentManager(), "LicenceDialog"));
        findViewById(R.id.settingsGdpr).setOnClickListener(view ->
                new GDPR_Dlg().show(getSupportFragmentManager(), "GDPR_Dlg"));
    }

    @Override
    public void chooseBackgroundFromList(RadioButton button, int n) {

        // n is the list position, starting at 0, and is stored as is. The adapter closes the
        // dialog right after this returns.
        AppsPrefs.setBackground(this, n);
        button.setChecked(true);
    }

    @Override
    public void withdrawClickBtnOk() {

        // Erases all that the app stored, then closes the app.
        AppsPrefs.clear(this);
        // finishAffinity finishes every activity of this task, not only settings, so no screen is
        // left showing the erased state.
        finishAffinity();
    }
}
