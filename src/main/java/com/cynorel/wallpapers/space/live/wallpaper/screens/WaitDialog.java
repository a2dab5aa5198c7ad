/*
 * A spinner dialog the user cannot close, shown while other code works and dismissed by that code.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cynorel.wallpapers.space.live.wallpaper.R;

/**
 * A progress indicator that the user cannot close; its owner dismisses it.
 */
public class WaitDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // This blocks back presses and outside taps alike, so the dialog goes only when its owner
        // calls dismiss.
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity(), R.style.WaitTheme)
                .setView(new ProgressBar(requireActivity()))
                .create();
    }
}
