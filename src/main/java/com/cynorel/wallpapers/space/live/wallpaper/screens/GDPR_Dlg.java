/*
 * Shows a dialog that cannot be cancelled, with linked text, a checkbox and an OK button. Pressing
 * OK calls withdrawClickBtnOk on the host activity, which onAttach casts to GDPR_DlgListener, so
 * the host must implement it. Each tap on the checkbox container toggles the box and sets OK's
 * enabled state to match the new checked state.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.cynorel.wallpapers.space.live.wallpaper.R;

public class GDPR_Dlg extends DialogFragment {

    /**
     * The host activity, cast in onAttach; the OK button calls it.
     */
    private GDPR_DlgListener gdpr_dlgListener;
    /**
     * Built in onCreateDialog; onStart and the OK handler use it, so they rely on that having run.
     */
    private AlertDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {

            Activity activity = (Activity) context;
            try {

                gdpr_dlgListener = (GDPR_DlgListener) activity;
            } catch (ClassCastException e) {

                // The rethrown message holds only the activity's toString.
                throw new ClassCastException(activity.toString());
            }
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Below API level M the cast is repeated here; from M on, only the Context overload sets
        // the listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {

                gdpr_dlgListener = (GDPR_DlgListener) activity;
            } catch (ClassCastException e) {

                throw new ClassCastException(activity.toString());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.DialogTheme);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        Context context = inflater.getContext();
        Resources resources = context.getResources();

        // The title is the app name, a space, then the dialog title string.
        String gdpr_title = resources.getString(R.string.app_name) +
                " " + resources.getString(R.string.text_dialog_gdpr_title);
        builder.setTitle(gdpr_title);

        @SuppressLint("InflateParams")
        View view_withdraw = inflater.inflate(R.layout.dialog_gdpr, null);
        TextView txtGDPR = view_withdraw.findViewById(R.id.txtGDPR);
        // Makes links in the text respond to taps.
        txtGDPR.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnOk = view_withdraw.findViewById(R.id.button_ok_withdraw_consent);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Notifies the host first, then runs this fragment's onDismiss with the stored
                // dialog.
                gdpr_dlgListener.withdrawClickBtnOk();
                GDPR_Dlg.this.onDismiss(dialog);
            }
        });

        AppCompatCheckBox gdprCheckBox = view_withdraw.findViewById(R.id.view_check_box_withdraw_consent);
        View view = view_withdraw.findViewById(R.id.container_check_box_withdraw_consent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The container handles the tap itself, so the checked state and the button's
                // enabled state always change together. Example: checked becomes unchecked with OK
                // disabled.
                if (gdprCheckBox.isChecked()) {

                    btnOk.setEnabled(false);
                    gdprCheckBox.setChecked(false);
                } else {

                    btnOk.setEnabled(true);
                    gdprCheckBox.setChecked(true);
                }
            }
        });

        builder.setView(view_withdraw);
        dialog = builder.create();
        // Outside taps do not close it; onStart also blocks the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after the fragment has set up its dialog, so this setting is the one that holds and
        // back presses cannot dismiss it.
        dialog.setCancelable(false);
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
