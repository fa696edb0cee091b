/*
 * Builds the achievement sync as a Single that, when subscribed, merges the definition task and
 * the instance task on the io scheduler. Both public task fields must be set before subscribing.
 * The tasks' own results are dropped by an empty action. Completion of the merged stream goes to a
 * TimedSubscriber and an error goes to a SyncErrorHandler, both wrapping the outer subscriber.
 */
package velrato.android.common.structure.domain.sync.task.achievement;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.functions.Actions;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * Syncing task that syncs both achievement definitions and achievement instances.
 */
public final class AchievementSyncTask extends SyncTask {

    public AchievementDefinitionSync achievementDefinitionSync;
    public AchievementInstanceSync achievementInstanceSync;

    public final Single<Number> createSyncObservable() {
        return Single.create(new AchievementSyncCall());
    }

    final class AchievementSyncCall implements Single.OnSubscribe {
        private AchievementSyncCall() {
        }

        @Override
        public final void call(Object o) {
            SingleSubscriber<? super Long> singleSubscriber = (SingleSubscriber<? super Long>) o;
            rx.functions.Action1 emptyAction = Actions.empty();
            SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
            TimedSubscriber timedSubscriber = new TimedSubscriber<>(singleSubscriber, "achievement sync task finished");
            // subscribeOn moves the subscription to both tasks off the calling thread. The
            // TimedSubscriber is passed as the completion action, so it fires only after both
            // tasks succeed; an error reaches the SyncErrorHandler instead.
            Single.merge(Single.create(achievementDefinitionSync), Single.create(achievementInstanceSync)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(emptyAction, throwableListener, timedSubscriber);
        }
    }
}
