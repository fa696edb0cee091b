/*
 * Downloads the club list and saves it when subscribed. ClubsSaveMapper persists the primary
 * club's settings through the store. It then returns one Single that combines a write of all clubs
 * and an insert of their feature rows through CountOnSubscribe. Completion goes to a
 * SyncTypeTimedSubscriber tagged CLUB with the message about downloaded clubs, and errors go to a
 * SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.domain.api.club.repository.ClubSource;
import velrato.android.common.structure.domain.db.club.ClubSyncRecord;
import velrato.android.common.structure.domain.db.club.writer.ClubWriter;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureTable;
import velrato.android.common.structure.domain.db.clubfeature.write.ClubFeatureInsert;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.Arrays;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class ClubsSyncAction implements Single.OnSubscribe {
    public ClubFeatureTable navigationStore;
    public ClubSource api;
    public ClubSyncRecord store;

    @Override
    public final void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        SyncTypeTimedSubscriber callback = new SyncTypeTimedSubscriber(subscriber, "clubs downloaded", SyncManager.SyncType.CLUB);
        SyncErrorHandler onError = new SyncErrorHandler(subscriber);

        api.getClubs()
                .flatMap(new ClubsSaveMapper())
                .subscribe(callback, onError);
    }

    final class ClubsSaveMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            List<Club> clubs = (List<Club>) o;

            // Only the current club is stored separately
            for (Club p : clubs) {
                // The primary club preference is checked on every iteration, so if the list holds
                // duplicates of that id, each of them is persisted.
                if (p.clubId == VelratoAppBase.prefs.getPrimaryClub()) {
                    store.clubSettings.persist(p);
                }
            }

            // Both writes receive the full club list, including the primary club, and an empty
            // list still builds both writes.
            return Single.create(new CountOnSubscribe(Arrays.asList(
                    new ClubWriter(clubs).execute(),
                    new ClubFeatureInsert(clubs).execute()
            )));
        }
    }
}
