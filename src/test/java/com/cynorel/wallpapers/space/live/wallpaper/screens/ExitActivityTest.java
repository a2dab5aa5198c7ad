/*
 * Drives ExitActivity under Robolectric the way a user reaches it: from the main menu by pressing
 * back, with the network faked on or off. startExit fakes connectivity, opens the menu, resets the
 * ad counter so a request would show, presses back, and relaunches the captured intent against the
 * wanted ExitActivity class. dialog idles the main looper and then fetches a dialog fragment's
 * AlertDialog by its tag. The tests cover the banner, the menu and the obligatory ad, the rate
 * dialog's store links, sharing through the FileProvider, and the error toast when there is no
 * storage.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.ads.Ads;
import com.cynorel.wallpapers.space.live.wallpaper.preferences.AppsPrefs;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.GP_ADDITIONAL_LINK;
import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.GP_MAIN_LINK;
import static com.cynorel.wallpapers.space.live.wallpaper.preferences.Constants.SHARE_JPG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reaches the exit screen as the user does: the main menu, then back.
     */
    private <T extends ExitActivity> T startExit(Class<T> exitClass, boolean connected) {

        // A null active network fakes the offline case, while the online case is a Wi-Fi network
        // in the CONNECTED state.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Opening the menu creates the interstitial that the exit screen may show.
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        while (!Ads.isInterstitialAdAvailable()) Ads.decrementAdCounter();
        menu.onBackPressed();
        // setClass swaps in the requested class, so a subclass such as NoStorageExitActivity gets
        // exactly the intent the menu sent.
        Intent intent = shadowOf(menu).getNextStartedActivity().setClass(app, exitClass);
        return Robolectric.buildActivity(exitClass, intent).setup().get();
    }

    private AlertDialog dialog(ExitActivity activity, String tag) {

        // Idling first lets any pending show or dismiss transaction commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A null result means the fragment has gone, which the tests read as dismissed.
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    @Test
    public void exitScreenShowsBannerMenuAndObligatoryAd() {

        ExitActivity activity = startExit(ExitActivity.class, true);

        // With a network, the obligatory ad is shown on arrival and resets the counter, so no
        // ordinary request would show now.
        assertFalse(Ads.isInterstitialAdAvailable());
        assertTrue(((RelativeLayout) activity.findViewById(R.id.bannerExit)).getChildAt(0) instanceof AdView);
        // Three entries, and the tests below click the rate, settings and share items among them.
        assertEquals(3, ((Toolbar) activity.findViewById(R.id.toolbar_main_menu)).getMenu().size());

        activity.findViewById(R.id.btnMainMenu).performClick();
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The main-menu button starts the menu and also finishes the exit screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkNoAdAndExitFinishes() {

        ExitActivity activity = startExit(ExitActivity.class, false);

        // Offline, no ad is shown, so the availability set up by startExit is unchanged.
        assertTrue(Ads.isInterstitialAdAvailable());
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
        // The exit button only finishes and starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateIsPresetCancelClosesAndOkStoresAndOpensTheStore() {

        // The rating is stored before the screen opens, to prove the bar is preset from it.
        AppsPrefs.setRating(app, 2);
        ExitActivity activity = startExit(ExitActivity.class, false);

        shadowOf(activity).clickMenuItem(R.id.actionRate);
        AlertDialog dialog = dialog(activity, "RateDialog");
        assertEquals(2, ((RatingBar) dialog.findViewById(R.id.ratingBar)).getRating(), 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancel removes the fragment.
        assertNull(dialog(activity, "RateDialog"));

        shadowOf(activity).clickMenuItem(R.id.actionRate);
        dialog = dialog(activity, "RateDialog");
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        // Robolectric starts any intent while activity checking is off, so the main store link
        // opens without falling back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, AppsPrefs.getRating(app), 0);
        assertEquals(Uri.parse(GP_MAIN_LINK + app.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(GP_ADDITIONAL_LINK + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web form of the link gets a resolving activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, the main store link has no handler and throws
        // ActivityNotFoundException, which makes RateDialog use the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ExitActivity activity = startExit(ExitActivity.class, false);

        shadowOf(activity).clickMenuItem(R.id.actionRate);
        dialog(activity, "RateDialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {

        ExitActivity activity = startExit(ExitActivity.class, false);

        // Only the intent is checked for Settings, since Robolectric does not run the started
        // screen.
        shadowOf(activity).clickMenuItem(R.id.actionSettings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.actionShare);
        Intent chooser = null;
        // The loop polls up to 250 times at 20 ms, about 5 seconds, until a chooser has started
        // and the WaitDialog has gone. Each call to dialog() also idles the main looper so that
        // posted work can run.
        for (int i = 0; i < 250 && (chooser == null || dialog(activity, "WaitDialog") != null); i++) {
            Thread.sleep(20);
            // The first chooser found is kept, because getNextStartedActivity removes the intent
            // it returns and a later call would give null.
            chooser = chooser != null ? chooser : shadowOf(activity).getNextStartedActivity();
        }
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The stream URI must come from the FileProvider registered under this authority.
        assertEquals("com.cynorel.wallpapers.space.live.wallpaper.provider",
                ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The shared image was written as SHARE_JPG in the app's external pictures folder.
        assertTrue(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), SHARE_JPG).length() > 0);
        assertNull(dialog(activity, "WaitDialog"));
    }

    /**
     * An exit screen on a device without external storage.
     */
    public static class NoStorageExitActivity extends ExitActivity {

        @Override
        public File getExternalFilesDir(String type) {

            // null is what the platform returns when shared storage is not available, which sends
            // sharing down its error path.
            return null;
        }
    }

    @Test
    public void shareWithoutStorageShowsTheErrorMessage() throws Exception {

        ExitActivity activity = startExit(NoStorageExitActivity.class, false);

        shadowOf(activity).clickMenuItem(R.id.actionShare);
        // The loop polls for up to about 5 seconds and idles the main looper each round, so the
        // toast posted after the failure can appear.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The text is compared exactly, so editing the message string breaks this test.
        assertEquals("An error occured, please try later", ShadowToast.getTextOfLatestToast());
    }
}
