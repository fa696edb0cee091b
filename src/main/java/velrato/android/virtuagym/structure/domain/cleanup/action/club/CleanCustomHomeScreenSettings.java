/*
 * Deletes every custom home screen setting by running a fresh DeleteAllHomeScreenSettings. Success
 * goes to a SyncTypeSubscriber and failure to a SyncErrorHandler, and both wrap the caller's
 * subscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action.club;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenTable;
import velrato.android.common.structure.domain.db.homescreen.operation.DeleteAllHomeScreenSettings;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;

public final class CleanCustomHomeScreenSettings extends CleanupAction {
  public HomeScreenTable appSettingsTable;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    // CLUB_APP_SETTINGS is also the sync type used by CleanNavigationItems, so both cleanups
    // report under the same club app settings sync.
    SyncTypeSubscriber subscriber = new SyncTypeSubscriber(singleSubscriber,
        "clean custom home screen settings",
        SyncManager.SyncType.CLUB_APP_SETTINGS);
    new DeleteAllHomeScreenSettings().execute()
        .subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
  }
}
