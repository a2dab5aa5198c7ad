/*
 * Builds the gallery screen as a vertical RecyclerView whose rows each hold two images. Row i asks
 * Image.getImageSRC for indices 2i and 2i+1, so NUM_LINES rows cover indices 0 to 2·NUM_LINES−1.
 * ImageAdapter then draws the resulting ImageItem pairs.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.utils.Image;
import com.cynorel.wallpapers.space.live.wallpaper.utils.ImageAdapter;
import com.cynorel.wallpapers.space.live.wallpaper.utils.ImageItem;

import java.util.ArrayList;
import java.util.List;

import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.NUM_LINES;

public class GalleryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated without the container, so layout parameters set on the layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.gallery, null);

        setUpListThemes(view);

        return view;
    }

    private void setUpListThemes(View view) {

        FragmentActivity activity = requireActivity();

        RecyclerView rv = view.findViewById(R.id.rv_images);
        // Row count is fixed before the adapter is set, so the list never resizes itself on
        // changes.
        rv.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rv.setLayoutManager(mLayoutManager);

        List<ImageItem> themes = new ArrayList<>();

        // each line holds two images
        for (int i = 0; i < NUM_LINES; i++) {

            // Example: row i = 3 gives j = 6, so that row shows images 6 and 7.
            int j = 2 * i;
            int img0ID = Image.getImageSRC(activity, j);
            int img1ID = Image.getImageSRC(activity, j + 1);

            ImageItem themeItem = new ImageItem(img0ID, img1ID);

            themes.add(themeItem);
        }

        // The adapter gets the activity and the finished list; the list is not changed afterwards.
        ImageAdapter mAdapter = new ImageAdapter(activity, themes);

        rv.setAdapter(mAdapter);
    }
}
