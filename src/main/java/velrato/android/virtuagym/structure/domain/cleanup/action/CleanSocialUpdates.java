package velrato.android.virtuagym.structure.domain.cleanup.action;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.virtuagym.structure.domain.database.DatabaseTable;
import velrato.android.virtuagym.structure.domain.database.table.DeleteAllRows;
import velrato.android.virtuagym.structure.domain.sync.cache.CacheClearSync;
import velrato.android.virtuagym.structure.domain.sync.cache.CacheSyncTypes;

import rx.SingleSubscriber;

/**
 * Cleanup action that deletes every social update row and reports through a cache-clear subscriber
 * for the SOCIAL_UPDATES cache type.
 */
public final class CleanSocialUpdates extends CleanupAction {
  public DatabaseTable socialUpdatesRepository;

  @Override
  public final void call(Object o) {
    // The argument must be a SingleSubscriber; any other type throws ClassCastException.
    SingleSubscriber singleSubscriber = (SingleSubscriber) o;
    CacheClearSync subscriber = new CacheClearSync(singleSubscriber,
        "clean social updates", CacheSyncTypes.Type.SOCIAL_UPDATES);
    new DeleteAllRows().get()
        .a(subscriber, new ErrorLogger());
  }
}
