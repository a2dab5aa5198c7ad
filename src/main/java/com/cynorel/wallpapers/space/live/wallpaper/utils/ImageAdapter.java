/*
 * Binds each ImageItem to a row layout holding two images. A click on either image casts the
 * activity to ImageClickListener and reports the row's position with column 0 or 1. The activity
 * given to the constructor must implement that interface, or the first tap throws
 * ClassCastException.
 */
package com.cynorel.wallpapers.space.live.wallpaper.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.screens.ImageClickListener;

import java.util.List;

/**
 * Gallery rows of two images. A tap reports the image's line and column to the host activity,
 * which implements ImageClickListener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final FragmentActivity activity;
    /**
     * There is one ImageItem per gallery line, so the gallery shows twice as many images as this
     * list has entries.
     */
    private final List<ImageItem> items;

    public ImageAdapter(FragmentActivity activity, List<ImageItem> items) {

        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent is passed with attachToRoot false, so the row gets its layout params while
        // RecyclerView still does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ImageItem item = items.get(position);
        holder.img0.setImageResource(item.getImg0ID());
        holder.img1.setImageResource(item.getImg1ID());
        // The position is read when the click happens, so a row that has moved reports its current
        // line.
        holder.img0.setOnClickListener(view ->
                ((ImageClickListener) activity).imageClickListener(holder.getAdapterPosition(), 0));
        holder.img1.setOnClickListener(view ->
                ((ImageClickListener) activity).imageClickListener(holder.getAdapterPosition(), 1));
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView img0;
        final ImageView img1;

        ViewHolder(View view) {
            super(view);
            img0 = view.findViewById(R.id.img0);
            img1 = view.findViewById(R.id.img1);
        }
    }
}
