/*
 * Opens each settings dialog through its entry in SettingsActivity and checks what it shows and
 * what its buttons change. open clicks an entry, idles the main looper so the show transaction
 * commits, and returns the fragment's AlertDialog. dialogFragment returns null once a dialog has
 * been dismissed.
 */
package com.cynorel.wallpapers.space.live.wallpaper.screens;

import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.wallpapers.space.live.wallpaper.R;
import com.cynorel.wallpapers.space.live.wallpaper.preferences.AppsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    private AlertDialog open(int entry, String tag) {

        activity.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialogFragment(tag).getDialog();
    }

    private DialogFragment dialogFragment(String tag) {

        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void backgroundsListChecksTheChosenOneAndStoresATap() {

        // Stored index 3 should check the fourth button, the one labelled 4.
        AppsPrefs.setBackground(activity, 3);
        AlertDialog dialog = open(R.id.settingsBackground, "BackgroundsListDialog");
        RecyclerView rv = dialog.findViewById(R.id.rv_backgrounds);
        // Two entries per gallery line.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(((RadioButton) rv.findViewHolderForAdapterPosition(3).itemView).isChecked());

        // Position 5 carries label 6, but index 5 is what gets stored.
        RadioButton fifth = (RadioButton) rv.findViewHolderForAdapterPosition(5).itemView;
        fifth.performClick();

        assertEquals(5, AppsPrefs.getBackground(activity));
        assertTrue(fifth.isChecked());
        // The adapter's close call has dismissed the dialog.
        assertNull(dialogFragment("BackgroundsListDialog"));
    }

    @Test
    public void creditsShowClickableLinksAndOkCloses() {

        AlertDialog dialog = open(R.id.settingsCredits, "LicenceDialog");
        TextView text = dialog.findViewById(R.id.txtLicence);
        // Links in the text are tappable only with LinkMovementMethod set, and the URLSpan check
        // proves the text holds links.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        assertTrue(((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length > 0);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(dialogFragment("LicenceDialog"));
    }

    @Test
    public void withdrawIsEnabledOnlyWhileTickedAndErasesThePrefs() {

        // Every preference gets a value other than its default, so the clearing can be seen.
        AppsPrefs.setRating(activity, 5);
        AppsPrefs.setFTUE(activity);
        AppsPrefs.setBackground(activity, 7);
        AlertDialog dialog = open(R.id.settingsGdpr, "GDPR_Dlg");
        Button ok = dialog.findViewById(R.id.button_ok_withdraw_consent);
        CheckBox box = dialog.findViewById(R.id.view_check_box_withdraw_consent);
        assertFalse(ok.isEnabled());

        // Clicking the container, not the box, toggles both the box and the OK button.
        dialog.findViewById(R.id.container_check_box_withdraw_consent).performClick();
        assertTrue(ok.isEnabled() && box.isChecked());
        dialog.findViewById(R.id.container_check_box_withdraw_consent).performClick();
        assertFalse(ok.isEnabled() || box.isChecked());
        dialog.findViewById(R.id.container_check_box_withdraw_consent).performClick();
        // The third click ticks the box again, so OK is enabled and runs withdrawClickBtnOk.
        ok.performClick();

        // All three preferences are back at their defaults, and finishAffinity has finished the
        // activity.
        assertEquals(0, AppsPrefs.getRating(activity), 0);
        assertTrue(AppsPrefs.isFTUE(activity));
        assertEquals(0, AppsPrefs.getBackground(activity));
        assertTrue(activity.isFinishing());
    }
}
