/*
 * Base for sync listeners that fire onSyncMatched only for COACH_CLIENT sync events: call casts
 * the bus value to SyncEvent, and handleSyncType compares it by identity with that constant.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.common.structure.domain.sync.SyncEvent;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeListener;

public abstract class CoachClientSyncListener extends SyncTypeListener {
    private SyncEvent syncType = SyncManager.SyncType.COACH_CLIENT;

    @Override
    public void call(Object o) {
        handleSyncType((SyncEvent) o);
    }

    @Override
    public final void handleSyncType(SyncEvent syncOptions) {
        if (syncOptions == this.syncType) {
            onSyncMatched();
        }
    }
}
