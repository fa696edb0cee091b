/*
 * Base for sync listeners that react only to all-coach-clients syncs: the bus hands each event to
 * call, which casts it to SyncEvent and forwards it to handleSyncType, and subclasses supply
 * onSyncMatched.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.common.structure.domain.sync.SyncEvent;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeListener;

import kotlin.jvm.internal.Intrinsics;

public abstract class AllCoachClientsSyncListener extends SyncTypeListener {
    private final SyncManager.SyncType syncType = SyncManager.SyncType.ALL_COACH_CLIENTS;

    @Override
    public void call(Object o) {
        handleSyncType((SyncEvent) o);
    }

    @Override
    public final void handleSyncType(SyncEvent syncOptions) {
        Intrinsics.checkParameterIsNotNull(syncOptions, "syncOptions");
        // Compares by identity, so only the ALL_COACH_CLIENTS constant itself triggers
        // onSyncMatched.
        if (syncOptions == this.syncType) {
            onSyncMatched();
        }
    }
}
