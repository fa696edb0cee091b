/*
 * Runs the full club sync: it downloads and saves the club list, reloads all stored clubs, and,
 * when any exist, runs the batch of per-club data syncs. ClubSyncAction chains these steps in
 * order with flatMap, so each step starts only after the previous one emits. The final value goes
 * to a timed subscriber tagged CLUB, the same type that the timed subscriber inside
 * ClubsSyncAction uses.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class ClubSyncTask extends SyncTask {
    public ClubsSyncAction clubSync;
    public ClubSyncBatch planSync;
    public ClubQuery store;
    public SyncBus tracker;

    @Override
    public final Single<Number> createSyncObservable() {
        Logger.log("Run club sync task");
        return Single.create(new ClubSyncAction());
    }

    final class ClubSyncAction implements Single.OnSubscribe {
        @Override
        public final void call(Object o) {
            SingleSubscriber subscriber = (SingleSubscriber) o;
            // Marks the CLUB sync as started before any work runs.
            SyncManager.startSync(SyncManager.SyncType.CLUB);
            SyncTypeTimedSubscriber inner = new SyncTypeTimedSubscriber(subscriber, "club sync task finished", SyncManager.SyncType.CLUB);
            SyncErrorHandler onError = new SyncErrorHandler(subscriber);

            Single.create((Single.OnSubscribe) clubSync)
                    .flatMap(new ClubSyncSettingsLoader())
                    .flatMap(new ClubSyncEmptyCheck())
                    .subscribe(inner, onError);
        }

        /**
         * Discards the download result and loads all clubs from the store, so the empty check sees
         * what is stored after the save.
         */
        final class ClubSyncSettingsLoader implements Func1 {
            @Override
            public final Object call(Object o) {
                return store.loadAll();
            }
        }

        final class ClubSyncEmptyCheck implements Func1 {
            @Override
            public final Object call(Object o) {
                // Nothing to sync when there are no clubs
                if (((List) o).isEmpty()) {
                    return Single.just(Integer.valueOf(0));
                } else {
                    // The 0L seed only starts the chain; ClubSyncBatch ignores its input and
                    // returns the combined sync Single.
                    return Single.just(Long.valueOf(0L))
                            .flatMap(planSync);
                }
            }
        }
    }
}
