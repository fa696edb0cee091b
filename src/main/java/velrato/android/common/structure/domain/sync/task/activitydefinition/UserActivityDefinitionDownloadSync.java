/*
 * Downloads the definition list from ActivityDefinitionMineUrl and stores it through definitionDb.
 * It mirrors ActivityDefinitionDownloadSync, differing only in its URL, log label and sync type.
 */
package velrato.android.common.structure.domain.sync.task.activitydefinition;

import velrato.android.common.structure.domain.api.activitydefinition.url.ActivityDefinitionMineUrl;
import velrato.android.common.structure.domain.api.activitydefinition.requester.ActivityDefinitionLoader;
import velrato.android.common.structure.domain.db.activitydefinition.mapping.ActivityDefinitionListMapper;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import rx.Single;
import rx.SingleSubscriber;

public final class UserActivityDefinitionDownloadSync implements Single.OnSubscribe<Number> {
  public ActivityDefinitionLoader definitionApi;
  public ActivityDefinitionListMapper definitionDb;

  @Override public void call(SingleSubscriber<? super Number> subscriber) {
    SyncTypeTimedSubscriber syncSubscriber = new SyncTypeTimedSubscriber(subscriber,
      "user activity definitions downloaded", SyncManager.SyncType.ACTIVITY_DEFINITION_MINE);
    SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);

    // definitionApi and definitionDb are read at subscription time, so they must be assigned
    // before ActivityDefinitionSync subscribes this Single.
    definitionApi.load(new ActivityDefinitionMineUrl()).flatMap(definitionDb).subscribe(syncSubscriber, errorHandler);
  }
}
