/*
 * Runs the exit screen: an adaptive banner, a toolbar menu, and, when a network is connected, an
 * interstitial shown regardless of the Ads skip counter. One button goes back to the main menu and
 * one finishes the activity. The share menu item starts ShareImageTask, which shows a WaitDialog,
 * decodes the img_0 drawable off the main thread, writes it as a JPEG to the app's external
 * pictures folder and shares it through a FileProvider URI. If decoding or writing fails it shares
 * only text with the store link.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.ads.Ads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.BANNER_ID;
import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.GP_ADDITIONAL_LINK;
import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.SHARE_JPG;

public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        setUpBanner();
        setUpToolbar();

        // Without a connection no interstitial is tried; with one, it appears only if an ad has
        // already loaded.
        if (isNetworkAvailable()) {

            Ads.showObligatoryInterstitialAd();
        }

        final RelativeLayout btnMainMenu = findViewById(R.id.btnMainMenu);
        // Reuses onBackPressed, which opens the main menu and then finishes this activity.
        btnMainMenu.setOnClickListener(view -> onBackPressed());

        final RelativeLayout btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(view -> exit());
    }

    private void setUpBanner() {

        RelativeLayout mBanner = findViewById(R.id.bannerExit);
        // The AdView is added to the bannerExit container, which must be a RelativeLayout.
        AdView mAdView = new AdView(getApplicationContext());
        mAdView.setAdSize(getAdSize());
        mAdView.setAdUnitId(BANNER_ID);
        mBanner.addView(mAdView);
        // The request is made after the view is added, once its size and unit id are set.
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. Example: 1080 px at
     * density 2.75 gives 392.7, cut to 392 dp; the library then picks a height for that width in
     * the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onBackPressed() {

        // Starting the main menu before finishing means back from this screen never returns here.
        openMainMenu();
        exit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Unknown item ids fall through to the superclass.
        switch (item.getItemId()) {
            case R.id.actionRate:
                startRate();
                return true;
            case R.id.actionSettings:
                openSettings();
                return true;
            case R.id.actionShare:
                shareApp();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar_main_menu);
        // With no toolbar in the layout, no action bar is set.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    private void openSettings() {

        Intent settingsActivity = new Intent(this, SettingsActivity.class);
        startActivity(settingsActivity);
    }

    private void openMainMenu() {

        Intent menuActivity = new Intent(this, MainMenuActivity.class);
        startActivity(menuActivity);
    }

    private void exit() {

        finish();
    }

    private void startRate() {

        RateDialog rd = new RateDialog();
        rd.show(getSupportFragmentManager(), "RateDialog");
    }

    private void shareApp() {

        share();
    }

    private void share() {

        // A new task is made for every share, because an AsyncTask instance can run only once.
        new ShareImageTask(this, new WaitDialog()).execute();
    }

    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Static and holding only a weak reference, so a running task does not keep the activity
     * alive.
     */
    private static class ShareImageTask extends AsyncTask<Void, Void, Void> {

        private WaitDialog waitDialog;
        private WeakReference<ExitActivity> activityReference;

        ShareImageTask(ExitActivity context, WaitDialog waitDialog) {
            activityReference = new WeakReference<>(context);
            this.waitDialog = waitDialog;
        }

        @Override
        protected void onPreExecute() {

            ExitActivity activity = activityReference.get();
            // Runs on the main thread before the background work begins.
            waitDialog.show(activity.getSupportFragmentManager(), "WaitDialog");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Decoding, file writing and starting the share chooser all happen here, off the main
            // thread.
            shareImage();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs whatever path shareImage took, including the early return after the error
            // toast.
            waitDialog.dismiss();
        }

        private void shareImage() {

            ExitActivity activity = activityReference.get();
            // if no error: share img from the drawable resources
            Bitmap bitmap = loadBitmapSafety(activity, R.drawable.img_0);
            if (bitmap != null) {
                shareWithImg(activity, bitmap);
            }
            // if error: share without img
            else {
                shareWithoutImg(activity);
            }
        }

        private Bitmap loadBitmapSafety(Context context, int resId) {
            // Starts at full size, sample size 1.
            return loadBitmapSafety(context, resId, 1);
        }

        /**
         * At most four decode attempts, with sample sizes 1, 2, 3 and 4. A sample size of 2
         * decodes half the width and height, a quarter of the pixels.
         */
        private Bitmap loadBitmapSafety(Context context, int resId, int inSampleSize) {

            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();

            // the sample size grows by one after each out-of-memory failure
            options.inSampleSize = inSampleSize;
            try {

                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            } catch (OutOfMemoryError e) {

                // After the fourth out-of-memory failure it gives up with null, which sends
                // shareImage to the text-only share.
                if (inSampleSize == 4) {

                    return null;
                } else {

                    return loadBitmapSafety(context, resId, inSampleSize + 1);
                }
            } catch (Exception e) {

                // Any other exception gives null at once, without a retry; decodeResource can also
                // return null without throwing, and shareImage treats that the same way.
                return null;
            }

            return bitmap;
        }

        private void shareWithImg(Context context, Bitmap bitmap) {

            String root;
            try {

                // getExternalFilesDir returns null when external storage is unavailable, and
                // toString on null raises the caught NullPointerException.
                root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
            } catch (NullPointerException e) {

                // This runs off the main thread, where a toast cannot be made.
                ((ExitActivity) context).runOnUiThread(() -> Toast.makeText(context,
                        "An error occured, please try later", Toast.LENGTH_LONG).show());
                // Nothing at all is shared in this case, not even text.
                return;
            }

            File myDir = new File(root);

            // If the folder cannot be created, nothing is shared, not even text.
            if (!myDir.exists()) {

                if (myDir.mkdirs()) {

                    sharedByUri(context, myDir, bitmap);
                }

            } else {

                sharedByUri(context, myDir, bitmap);
            }
        }

        private void sharedByUri(Context context, File myDir, Bitmap bitmap) {

            File file = new File(myDir, SHARE_JPG);
            try (OutputStream out = new FileOutputStream(file)) {

                // Quality 100 is the highest JPEG quality.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();

            } catch (Exception e) {
                // A write failure is logged, and the text is shared without the image.
                e.printStackTrace();
                shareWithoutImg(context);
                return;
            }

            // getUriForFile throws IllegalArgumentException unless this authority and a path
            // covering the pictures folder are set up for the app's FileProvider.
            Uri imageUri = FileProvider.getUriForFile(context,
                    "com.cynorel.wallpapers.space.live.wallpaper.provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The package name is appended to the store link prefix, so the link always points at
            // the running app.
            String appLink = GP_ADDITIONAL_LINK + context.getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, context.getResources()
                    .getString(R.string.share_text) + " " + appLink);
            context.startActivity(Intent.createChooser(shareIntent, context.getResources()
                    .getString(R.string.share)));
        }

        private void shareWithoutImg(Context context) {

            // The fallback share sends plain text, with the app name as subject.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String appLink = GP_ADDITIONAL_LINK + context.getPackageName();
            String shareBody = context.getResources().getString(R.string.share_text) + " " + appLink;
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            context.startActivity(Intent.createChooser(shareIntent, context.getResources()
                    .getString(R.string.share)));
        }
    }
}
