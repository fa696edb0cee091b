/*
 * Downloads the general activity definition list from ActivityDefinitionUrl and passes the
 * response through definitionDb. The mapper instance itself serves as the flatMap function. The
 * outcome is reported through a SyncTypeTimedSubscriber tagged with the ACTIVITY_DEFINITION sync
 * type.
 */
package velrato.android.common.structure.domain.sync.task.activitydefinition;

import velrato.android.common.structure.domain.api.activitydefinition.url.ActivityDefinitionUrl;
import velrato.android.common.structure.domain.api.activitydefinition.requester.ActivityDefinitionLoader;
import velrato.android.common.structure.domain.db.activitydefinition.mapping.ActivityDefinitionListMapper;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import rx.Single;
import rx.SingleSubscriber;

public final class ActivityDefinitionDownloadSync implements Single.OnSubscribe<Number> {
  public ActivityDefinitionLoader definitionApi;
  public ActivityDefinitionListMapper definitionDb;

  @Override public void call(SingleSubscriber<? super Number> subscriber) {
    // The ACTIVITY_DEFINITION tag keeps this download separate from the user-definition download,
    // which reports ACTIVITY_DEFINITION_MINE.
    SyncTypeTimedSubscriber syncSubscriber = new SyncTypeTimedSubscriber(subscriber,
      "activity definitions downloaded", SyncManager.SyncType.ACTIVITY_DEFINITION);
    SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

    // Both fields are read only when this runs, at subscription time, so they must be assigned
    // before then.
    definitionApi.load(new ActivityDefinitionUrl()).flatMap(definitionDb).subscribe(syncSubscriber, errorHandler);
  }
}
