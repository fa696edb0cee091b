package velrato.android.common.structure.domain.sync.task.activitydefinition;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.b.c;
import rx.b.e;
import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

/**
 * Runs the general and the user-specific activity definition downloads as one task.
 */
public final class ActivityDefinitionSync extends SyncTask {
  public ActivityDefinitionDownloadSync definitionsDownloader;
  public UserActivityDefinitionDownloadSync userDefinitionsDownloader;

  @Override public final j<Number> createTask() {
    Logger.info("Run activity definition sync task");
    return j.a(new SyncRunner());
  }

  final class SyncRunner implements j.a<Number> {

    @Override public void call(k<? super Number> subscriber) {
      // Combine all activity definition sync requests into one observable.
      @SuppressWarnings("unchecked")
      j<Number> combinedRequests = j.a(j.a(definitionsDownloader), j.a(userDefinitionsDownloader),
        e.a((c) e.a()));

      // Subscribes and observes on the io scheduler so network and database work stay off the
      // caller's thread.
      combinedRequests.b(Schedulers.io()).a(Schedulers.io()).a(
        new TimedSubscriber<>(subscriber, "activity definition sync task finished"), new SyncErrorHandler(subscriber));
    }
  }
}
