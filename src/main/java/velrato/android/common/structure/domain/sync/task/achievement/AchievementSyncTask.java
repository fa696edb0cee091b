package velrato.android.common.structure.domain.sync.task.achievement;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import rx.b.e;
import rx.j;
import rx.k;
import rx.schedulers.Schedulers;

/**
 * Syncing task that syncs both achievement definitions and achievement instances.
 */
public final class AchievementSyncTask extends SyncTask {

    public AchievementDefinitionSync achievementDefinitionSync;
    public AchievementInstanceSync achievementInstanceSync;

    public final j<Number> createSyncObservable() {
        return j.a(new AchievementSyncCall());
    }

    final class AchievementSyncCall implements j.a_2 {
        private AchievementSyncCall() {
        }

        @Override
        public final void call(Object o) {
            k<? super Long> singleSubscriber = (k<? super Long>) o;
            e.a_2 emptyAction = e.a();
            SyncErrorHandler throwableListener = new SyncErrorHandler(singleSubscriber);
            TimedSubscriber timedSubscriber = new TimedSubscriber<>(singleSubscriber, "achievement sync task finished");
            // Definitions and instances run merged on io threads; the first error reaches the
            // shared error handler, and the timed subscriber completes only after both finish.
            j.a(j.a(achievementDefinitionSync), j.a(achievementInstanceSync)).b(Schedulers.io()).a(Schedulers.io()).a(emptyAction, throwableListener, timedSubscriber);
        }
    }
}
