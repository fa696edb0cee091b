/*
 * Builds a Single from each of the deleted, unsynced and updated plan definition senders and
 * merges them into one stream that is subscribed and observed on the io scheduler. The senders'
 * call methods run only when this merged stream is subscribed.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition.send;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Runs the deleted, unsynced and updated plan definition senders together.
 */
public final class PlanDefinitionSync implements Single.OnSubscribe {
  public DeletedPlanDefinitionSender deletedSender;
  public UnsyncedPlanDefinitionSender unsyncedSender;
  public UpdatedPlanDefinitionSender updatedSender;

  @Override
  public final void call(Object singleSubscriber) {
    SingleSubscriber subscriber = (SingleSubscriber) singleSubscriber;
    Single deleted = Single.create(this.deletedSender);
    Single unsynced = Single.create(this.unsyncedSender);
    Observable observable = Single.merge(deleted, unsynced, Single.create(this.updatedSender)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    Action1 ignoreResult = Actions.empty();
    SyncErrorHandler errorHandler = new SyncErrorHandler(subscriber);
    TimedSubscriber completionHandler = new TimedSubscriber<>(subscriber, "user plan definitions sent");
    // Emitted values are dropped. The completion handler fires only after all three merged Singles
    // succeed, while the first error from any of them goes to errorHandler.
    observable.subscribe(ignoreResult, errorHandler, completionHandler);
  }
}
