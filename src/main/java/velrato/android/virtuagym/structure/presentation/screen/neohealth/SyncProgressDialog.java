/*
 * Shows a progress dialog for a band sync that starts as an indeterminate spinner with a
 * "connecting" message and turns into a "syncing done/total" counter. onCreate injects the colour
 * source and tints the spinner, and updateProgress then rewrites the message from each count it
 * receives.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.Locale;

public final class SyncProgressDialog extends ProgressDialog {

    private int maxProgress;
    public ActivityCounter tracker;
    /**
     * Stays true until the first updateProgress call and is never set back, so one dialog instance
     * keeps the total it first saw.
     */
    private boolean firstUpdate = true;

    public SyncProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ProgressBar progressBar = ((ProgressBar) this.findViewById(android.R.id.progress));
        // Injection has to come before the tint on the next line, because tracker is only set by
        // this inject call.
        ComponentFactory.createViewComponent(progressBar).inject(this);
        progressBar.getIndeterminateDrawable().setColorFilter(tracker.count(), PorterDuff.Mode.SRC_IN);
        setMessage(getContext().getString(R.string.connecting));
    }

    public final void updateProgress(int progress) {
        // The first value received is taken as the total.
        if (firstUpdate) {
            maxProgress = progress;
            firstUpdate = false;
        }

        // Shows how far the count has moved from the first value. For example, a first call with
        // 40 gives "… 0/40" and a later call with 25 gives "… 15/40". Locale.ENGLISH keeps the
        // digits in ASCII.
        setMessage(String.format(Locale.ENGLISH, "%s %d/%d", getContext().getString(R.string.sync_status_syncing), maxProgress - progress, maxProgress));
    }
}
