/*
 * Cleanup action that subscribes to the single from ActInstRxQueries.deleteAll. Its success value
 * goes to a SyncTypeSubscriber labelled "clean user activities" for the ACTIVITY sync type, and
 * its error goes to a SyncErrorHandler, both built around the caller's subscriber.
 */
package velrato.android.common.structure.domain.cleanup.user;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;

public final class CleanUserActivities extends CleanupAction {
  public ActInstRxQueries userActivityRepository;

  @Override
  public void call(final SingleSubscriber<? super Long> singleSubscriber) {
    // This is typed Integer to match what deleteAll emits, while the caller's subscriber expects
    // Long, so the two types are independent here.
    SyncTypeSubscriber<Integer> syncTypeSubscriber =
        new SyncTypeSubscriber<>(singleSubscriber, "clean user activities",
            SyncManager.SyncType.ACTIVITY);
    // Failures are passed on to the single subscriber.
    ActInstRxQueries.deleteAll().subscribe(syncTypeSubscriber, new SyncErrorHandler(singleSubscriber));
  }
}
