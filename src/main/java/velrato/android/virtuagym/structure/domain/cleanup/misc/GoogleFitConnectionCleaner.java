/*
 * Cleanup step that sets the stored Google Fit connection flag to false and its last-sync time to
 * 0, then logs the elapsed milliseconds and completes the subscriber with 0.
 */
package velrato.android.virtuagym.structure.domain.cleanup.misc;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;

import java.util.Locale;

import rx.SingleSubscriber;

public final class GoogleFitConnectionCleaner extends CleanupAction {

    private long startTime;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        startTime = System.currentTimeMillis();
        // The keys are overwritten, not removed, so later reads get false and 0 rather than an
        // absent value.
        VelratoAppBase.prefs.put("google_fit.connection_enabled", false);
        VelratoAppBase.prefs.put("google_fit.last_sync", 0L);

        long responseTime = System.currentTimeMillis() - startTime;
        Logger.debug(String.format(Locale.ENGLISH, "%s : %dms", "clean neo health connections", responseTime));

        subscriber.onSuccess(0l);
    }
}
