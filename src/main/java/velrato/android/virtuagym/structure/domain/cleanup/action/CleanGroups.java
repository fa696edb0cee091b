/*
 * Clears the stored fit groups through the static FitGroupStore.clearFitGroups. Success goes to a
 * SyncTypeSubscriber tagged with the GROUPS sync type, failure goes to a SyncErrorHandler, and
 * both wrap the caller's subscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStore;

import rx.SingleSubscriber;

public final class CleanGroups extends CleanupAction {
  public FitGroupStore groupsRepository;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    SyncTypeSubscriber subscriber = new SyncTypeSubscriber(singleSubscriber,
        "clean groups", SyncManager.SyncType.GROUPS);
    FitGroupStore.clearFitGroups().subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
  }
}
