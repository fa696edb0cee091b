/*
 * Cleanup step that calls SyncManager.resetLastSync for the ACTIVITY_DEFINITION_MINE sync type,
 * logs how many milliseconds that took, and then completes the subscriber with 0.
 */
package velrato.android.virtuagym.structure.domain.cleanup.misc;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.sync.SyncManager;

import java.util.Locale;

import rx.SingleSubscriber;

public final class ActivityDefinitionsCleaner extends CleanupAction {

    private long startTime;

    @Override
    public final void call(SingleSubscriber<? super Long> subscriber) {
        startTime = System.currentTimeMillis();
        SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION_MINE);
        long responseTime = System.currentTimeMillis() - startTime;
        Logger.debug(String.format(Locale.ENGLISH, "%s : %dms", "clean user activity definitions", responseTime));
        // 0 is a fixed result here; no row count is produced by this step.
        subscriber.onSuccess(0l);
    }

}
