/*
 * Completion callback for clearing all activity definitions. When the delete finishes, it resets
 * the last-sync times of the general, club and own activity definition sync types. It then hands
 * over to TimedSubscriber's own handling.
 */
package velrato.android.common.structure.domain.cleaner.activitydefinition;

import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.SingleSubscriber;

final class CleanAllSubscriber extends TimedSubscriber {

    final CleanAllActivityDefinitionsOnSubscribe outer;

    CleanAllSubscriber(CleanAllActivityDefinitionsOnSubscribe outer, SingleSubscriber subscriber, String name) {
        super(subscriber, name);
        this.outer = outer;
    }

    @Override
    public void call() {
        SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION);
        SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
        SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION_MINE);
        // The resets run before the base call, so the sync times are already cleared when the
        // timed handling proceeds.
        super.call();
    }
}
