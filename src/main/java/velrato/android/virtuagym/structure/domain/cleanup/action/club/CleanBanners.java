/*
 * Deletes every stored banner through a fresh DeleteAllBanners operation. Success goes to a
 * SyncTypeSubscriber tagged with the BANNER sync type and failure goes to a SyncErrorHandler, both
 * built around the caller's subscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action.club;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.banner.BannerDatabaseTable;
import velrato.android.common.structure.domain.db.banner.write.DeleteAllBanners;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.SingleSubscriber;

public final class CleanBanners extends CleanupAction {
  public BannerDatabaseTable bannerTable;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    // The label names this step, and BANNER ties its result to the banner sync type.
    SyncTypeSubscriber subscriber = new SyncTypeSubscriber(singleSubscriber,
        "clean banners", SyncManager.SyncType.BANNER);
    new DeleteAllBanners().execute()
        .subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
  }
}
