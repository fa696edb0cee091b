/*
 * Waits for both the activity sync event and the body metric sync event, then calls onSyncMatched.
 * The two flags are never reset, so once both have arrived, every later event of any type calls
 * onSyncMatched again.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.presenter;

import velrato.android.common.structure.domain.sync.SyncEvent;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeListener;

public abstract class BothSyncsListener extends SyncTypeListener {
    private boolean activityDone;
    private boolean bodyMetricDone;

    @Override
    public void call(Object obj) {
        // Any object that is not a SyncEvent fails this cast.
        handleSyncType((SyncEvent) obj);
    }

    @Override
    public final void handleSyncType(SyncEvent syncEvent) {
        if (syncEvent == SyncManager.SyncType.ACTIVITY) {
            this.activityDone = true;
        } else if (syncEvent == SyncManager.SyncType.BODYMETRIC) {
            this.bodyMetricDone = true;
        }
        // Fires once both the activity and the body metric sync have finished
        if (this.activityDone && this.bodyMetricDone) {
            onSyncMatched();
        }
    }
}
