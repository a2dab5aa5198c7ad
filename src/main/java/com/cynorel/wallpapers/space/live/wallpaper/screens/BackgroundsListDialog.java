/*
 * Builds a dialog around a RecyclerView filled by BackgroundsListAdapter, which gets this fragment
 * as its listener. A pick in the list reaches chooseBackgroundFromList, which hands it to the host
 * activity captured in onAttach, so that activity must implement BackgroundsListClickListener. The
 * cancel button and closeBackgroundListDialog both end in dismiss, which closes the AlertDialog
 * kept from onCreateDialog.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.utils.BackgroundsListAdapter;

/**
 * Lists backgrounds, passes each choice on to the host activity, and can be closed through
 * BackgroundsListCloseListener.
 */
public class BackgroundsListDialog extends DialogFragment implements BackgroundsListClickListener,
        BackgroundsListCloseListener {

    /**
     * The host activity, set in onAttach; every forwarded choice goes through it.
     */
    private BackgroundsListClickListener backgroundsListAdapterClickListener;
    /**
     * Kept from onCreateDialog so that dismiss can close it; null until then.
     */
    private AlertDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only an Activity host is cast; any other context leaves the listener unset.
        if (context instanceof Activity) {

            Activity activity = (Activity) context;

            try {

                backgroundsListAdapterClickListener = (BackgroundsListClickListener) activity;
            } catch (ClassCastException e) {

                throw new ClassCastException(activity.toString()
                        + " must implement BackgroundsListClickListener");
            }
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Below API level M the same cast is done here as well; from M on, only the Context
        // overload sets the listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {

                backgroundsListAdapterClickListener = (BackgroundsListClickListener) activity;
            } catch (ClassCastException e) {

                throw new ClassCastException(activity.toString()
                        + " must implement BackgroundsListClickListener");
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // requireActivity throws IllegalStateException if the fragment is not attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.WaitTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies the container later; the
        // annotation silences lint about that.
        @SuppressLint("InflateParams")
        View dlgBackgroundList = inflater.inflate(R.layout.dialog_backgrounds_list, null);
        RecyclerView rvBackgrounds = dlgBackgroundList.findViewById(R.id.rv_backgrounds);
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // relayout of the list.
        rvBackgrounds.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvBackgrounds.setLayoutManager(mLayoutManager);

        // Passing this fragment as listener routes clicks through chooseBackgroundFromList and
        // close requests through closeBackgroundListDialog.
        BackgroundsListAdapter mAdapter = new BackgroundsListAdapter(
                getActivity(), this);
        rvBackgrounds.setAdapter(mAdapter);

        builder.setTitle(R.string.prefs_background_title);
        builder.setView(dlgBackgroundList)
                .setPositiveButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        BackgroundsListDialog.this.dismiss();
                    }
                });
        dialog = builder.create();
        // Taps outside the dialog do not close it; only the button or a close request does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    public void chooseBackgroundFromList(RadioButton button, int n) {

        // Passes the button and index on unchanged to the host activity.
        backgroundsListAdapterClickListener.chooseBackgroundFromList(button, n);
    }

    @Override
    public void closeBackgroundListDialog() {

        // Takes the same path as the cancel button.
        dismiss();
    }

    @Override
    public void dismiss() {

        // Acts on the stored AlertDialog, so onCreateDialog must have run first.
        dialog.dismiss();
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
