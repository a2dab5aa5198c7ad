/*
 * Shows a dialog titled with the credentials string, whose body text has clickable links, and one
 * OK button. The button calls this fragment's onDismiss with the clicked dialog, and taps outside
 * do not close it.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cynorel.wallpapers.space.live.wallpaper.R;

/**
 * Silences lint's suggestion to narrow the class's public visibility.
 */
@SuppressWarnings("WeakerAccess")
public class LicenceDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.DialogTheme);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        Context context = inflater.getContext();
        Resources resources = context.getResources();

        String licence_title = resources.getString(R.string.prefs_credentials);
        builder.setTitle(licence_title);

        @SuppressLint("InflateParams")
        View view_licence = inflater.inflate(R.layout.dialog_licence, null);
        TextView txtLicence = view_licence.findViewById(R.id.txtLicence);
        // Makes links in the text respond to taps.
        txtLicence.setMovementMethod(LinkMovementMethod.getInstance());

        builder.setView(view_licence)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        // Runs this fragment's onDismiss with the dialog whose button was pressed.
                        LicenceDialog.this.onDismiss(dialog);
                    }
                });
        AlertDialog dialog = builder.create();
        // Only the OK button is meant to close it, not taps outside.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }
}
