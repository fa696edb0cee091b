/*
 * Deletes all navigation items with a fresh DeleteAllNavigationItems operation. Success goes to a
 * SyncTypeSubscriber and failure to a SyncErrorHandler, both wrapping the caller's subscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action.club;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.navigationitem.NavigationItemSchema;
import velrato.android.common.structure.domain.db.navigationitem.write.DeleteAllNavigationItems;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;

public final class CleanNavigationItems extends CleanupAction {
  public NavigationItemSchema navigationItemTable;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    // This shares the CLUB_APP_SETTINGS sync type with CleanCustomHomeScreenSettings, and only the
    // label tells the two steps apart.
    SyncTypeSubscriber subscriber = new SyncTypeSubscriber(singleSubscriber,
        "clean navigation items", SyncManager.SyncType.CLUB_APP_SETTINGS);
    new DeleteAllNavigationItems().execute()
        .subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
  }
}
