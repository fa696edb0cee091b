/*
 * Deletes all social update rows by running a fresh DeleteAllRows. Success goes to a
 * CacheClearSync keyed on the SOCIAL_UPDATES cache entry, and failure goes to a SyncErrorHandler.
 * Both wrap the caller's subscriber.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.virtuagym.structure.domain.database.DatabaseTable;
import velrato.android.virtuagym.structure.domain.database.table.DeleteAllRows;
import velrato.android.virtuagym.structure.domain.sync.cache.CacheClearSync;
import velrato.android.virtuagym.structure.domain.sync.cache.SyncCache;

import rx.SingleSubscriber;

public final class CleanSocialUpdates extends CleanupAction {
  public DatabaseTable socialUpdatesRepository;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    CacheClearSync subscriber = new CacheClearSync(singleSubscriber,
        "clean social updates", SyncCache.CacheKey.SOCIAL_UPDATES);
    // A new DeleteAllRows is built on every call, so no operation object is shared between
    // cleanups.
    new DeleteAllRows().execute()
        .subscribe(subscriber, new SyncErrorHandler(singleSubscriber));
  }
}
