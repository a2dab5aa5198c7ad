/*
 * Lists every background as a RadioButton. The labels count from 1, and a button is checked when
 * its position equals the stored background index. A tap passes the button and its position to the
 * dialog's chooseBackgroundFromList, then asks the dialog to close. The positions match the 2 *
 * line + column index that MainMenuActivity stores.
 */
package com.cynorel.wallpapers.space.live.wallpaper.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.preferences.AppsPrefs;
import com.cynorel.wallpapers.space.live.wallpaper.screens.BackgroundsListDialog;

import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.NUM_LINES;

/**
 * One RadioButton per background, the chosen one checked. A tap passes the choice to the dialog,
 * then closes it.
 */
public class BackgroundsListAdapter extends RecyclerView.Adapter<BackgroundsListAdapter.ViewHolder> {

    private final Context context;
    /**
     * The dialog is both the choice listener and the one that gets closed, so this adapter needs
     * the concrete dialog type.
     */
    private final BackgroundsListDialog dialog;

    public BackgroundsListAdapter(Context context, BackgroundsListDialog dialog) {

        this.context = context;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The button itself is the item view, and no layout is inflated.
        return new ViewHolder(new RadioButton(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Position 0 shows label 1.
        holder.button.setText(context.getString(R.string.background_item, position + 1));
        // The stored index is read again on every bind, so a recycled button never keeps an old
        // check.
        holder.button.setChecked(position == AppsPrefs.getBackground(context));
        holder.button.setOnClickListener(view -> {

            // The position is read at click time from the holder, not captured at bind time, so it
            // follows the row if the row moves.
            dialog.chooseBackgroundFromList(holder.button, holder.getAdapterPosition());
            // The close comes after the choice, so the preference is written before the dialog
            // goes.
            dialog.closeBackgroundListDialog();
        });
    }

    @Override
    public int getItemCount() {

        // Each gallery line holds two images.
        return NUM_LINES * 2;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final RadioButton button;

        ViewHolder(RadioButton button) {
            super(button);
            this.button = button;
        }
    }
}
