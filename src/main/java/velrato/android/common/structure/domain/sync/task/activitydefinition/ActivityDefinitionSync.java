/*
 * Runs the general and the user activity definition downloads together as one sync task.
 * createSyncObservable only wraps SyncRunner in a Single. The two downloads are created and zipped
 * when that Single is subscribed, so both public fields must be set by then.
 */
package velrato.android.common.structure.domain.sync.task.activitydefinition;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.functions.Action2;
import rx.functions.Actions;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class ActivityDefinitionSync extends SyncTask {
  public ActivityDefinitionDownloadSync definitionsDownloader;
  public UserActivityDefinitionDownloadSync userDefinitionsDownloader;

  @Override public final Single<Number> createSyncObservable() {
    // This logs when the observable is built, not when the sync actually runs.
    Logger.info("Run activity definition sync task");
    return Single.create(new SyncRunner());
  }

  /**
   * Same as {@link #createSyncObservable()}.
   */
  public final Single<Number> createTask() {
    return createSyncObservable();
  }

  final class SyncRunner implements Single.OnSubscribe<Number> {

    /**
     * The zip function is an empty Action2 turned into a Func2, so the combined value is null. The
     * zip only signals that both downloads finished, and an error from either one goes to the
     * error handler.
     */
    @Override public void call(SingleSubscriber<? super Number> subscriber) {
      // Combine all activity definition sync requests into one observable.
      @SuppressWarnings("unchecked")
      Single<Number> combinedRequests = Single.zip(Single.create(definitionsDownloader), Single.create(userDefinitionsDownloader),
        Actions.toFunc((Action2) Actions.empty()));

      // subscribeOn starts both download call methods on an io thread; observeOn delivers the
      // outcome on io as well.
      combinedRequests.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
        new TimedSubscriber<>(subscriber, "activity definition sync task finished"), new SyncErrorHandler(subscriber));
    }
  }
}
