/*
 * Builds an AlertDialog holding a RatingBar that starts at the rating stored in AppsPrefs. OK
 * writes the bar's value back to AppsPrefs and then opens the app's store listing. That link is
 * GP_MAIN_LINK plus the package name, and when no activity can handle it the GP_ADDITIONAL_LINK
 * form is started instead. Cancel only dismisses, so the stored rating stays as it was.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.preferences.AppsPrefs;

import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.GP_ADDITIONAL_LINK;
import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.GP_MAIN_LINK;

/**
 * Star rating, pre-set from the stored one. OK stores it and opens the app's store page.
 */
public class RateDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DialogTheme);

        // There is no parent to inflate into, because the builder attaches the view itself, hence
        // the suppressed lint warning.
        @SuppressLint("InflateParams")
        View viewRate = requireActivity().getLayoutInflater().inflate(R.layout.dialog_rate, null);
        RatingBar ratingBar = viewRate.findViewById(R.id.ratingBar);
        // A rating that was never stored reads as 0 (AppsPrefsTest), so the bar starts empty.
        ratingBar.setRating(AppsPrefs.getRating(requireActivity()));

        builder.setTitle(R.string.rate);
        builder.setView(viewRate)
                .setPositiveButton(R.string.btn_ok, (dialog, id) -> {

                    // The rating is stored before the store opens, so it is kept even if starting
                    // the store page fails.
                    AppsPrefs.setRating(requireActivity(), ratingBar.getRating());
                    openStorePage();
                })
                .setNegativeButton(R.string.btn_cancel, (dialog, id) -> dismiss());
        return builder.create();
    }

    /**
     * The package name is read at run time, so the link always points at the installed app's own
     * listing.
     */
    private void openStorePage() {

        String packageName = requireActivity().getPackageName();
        try {

            // If no activity handles this link, startActivity throws ActivityNotFoundException,
            // and the catch below tries the web form.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GP_MAIN_LINK + packageName)));
        } catch (ActivityNotFoundException e) {

            // No store app: the store's web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GP_ADDITIONAL_LINK + packageName)));
        }
    }
}
