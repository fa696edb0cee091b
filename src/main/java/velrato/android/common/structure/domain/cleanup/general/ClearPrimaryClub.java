/*
 * Cleanup action that deletes clubs with ClubDeleteAll and then removes every preference under the
 * "primary_club." prefix. The delete's success value goes to a SyncTypeSubscriber for the CLUB
 * sync type, and its errors go to a SyncErrorHandler; both are built around the caller's
 * subscriber.
 */
package velrato.android.common.structure.domain.cleanup.general;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.club.ClubSyncRecord;
import velrato.android.common.structure.domain.db.club.writer.ClubDeleteAll;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;

public final class ClearPrimaryClub extends CleanupAction {
  public ClubSyncRecord clubRepository;

  @Override
  public void call(final SingleSubscriber<? super Long> singleSubscriber) {
    SyncTypeSubscriber<Long> syncTypeSubscriber =
        new SyncTypeSubscriber<>(singleSubscriber, "clean clubs", SyncManager.SyncType.CLUB);
    // Errors are passed on to the single subscriber.
    new ClubDeleteAll().execute().subscribe(syncTypeSubscriber, new SyncErrorHandler(singleSubscriber));
    // This runs after subscribing, outside the single chain, so a failed delete still clears these
    // preferences.
    VelratoAppBase.prefs.removeWithPrefix("primary_club.");
  }
}
