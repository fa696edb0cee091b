/*
 * Cleanup action that subscribes to the single from PlanInstanceWriter.deleteAll. Its success
 * value goes to a SyncTypeSubscriber labelled "clean plan instances" for the PLAN_INSTANCE sync
 * type, and its error goes to a SyncErrorHandler, both built around the caller's subscriber.
 */
package velrato.android.common.structure.domain.cleanup.user;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;

public final class CleanPlanInstances extends CleanupAction {
  public PlanInstanceWriter planInstanceRepository;

  @Override
  public void call(final SingleSubscriber<? super Long> singleSubscriber) {
    // This is typed Integer to match what deleteAll emits, while the caller's subscriber expects
    // Long, so the two types are independent here.
    SyncTypeSubscriber<Integer> syncTypeSubscriber =
        new SyncTypeSubscriber<>(singleSubscriber, "clean plan instances",
            SyncManager.SyncType.PLAN_INSTANCE);
    // Failures are passed on to the single subscriber.
    PlanInstanceWriter.deleteAll().subscribe(syncTypeSubscriber, new SyncErrorHandler(singleSubscriber));
  }
}
