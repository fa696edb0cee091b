/*
 * Acts on the rate prompt's answers: rate sets the done flag and then opens the store listing,
 * while neverAskAgain only sets the app.rate_done flag.
 */
package velrato.android.common.structure.presentation.widget.dialog.rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;

import velrato.android.common.VelratoAppBase;

/**
 * Carries out the answers to the rate prompt: opening the store listing, or never asking again.
 */
public final class RateAppHelper {
    /**
     * Time after the last prompt before the user is asked again: seven days.
     */
    public static final long REMIND_INTERVAL = 7L * DateUtils.DAY_IN_MILLIS;

    public Context context;
    public RateAppTimestamps timestamps;

    /**
     * Marks the rating as done and opens the app's store page.
     */
    public final void rate() {
        // The flag is set before the store is opened, so it stays set even when neither store
        // intent starts.
        neverAskAgain();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets the intent start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // No store app: the web listing opens instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public final void neverAskAgain() {
        VelratoAppBase.prefs.setBoolean("app.rate_done", true);
    }
}
