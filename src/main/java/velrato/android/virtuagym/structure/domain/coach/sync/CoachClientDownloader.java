/*
 * Downloads the coach's clients for the primary club and user held in preferences, then reconciles
 * them with the coach clients stored locally. The result comes from a chain of steps:
 * fetchClients, then DownloadedClientsHandler reads every local client, then ClientDiffCalculator
 * deletes the stale local ones, then ClientListResultMapper inserts the downloaded list. The three
 * public fields must be set before a subscriber arrives, and reading an unset one throws. The
 * value that insertCoachClients emits goes to TimedSubscriber, and any failure along the chain
 * goes to SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.coach.sync;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.api.coach.client.interactor.CoachClientInteractor;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public final class CoachClientDownloader implements Single.OnSubscribe {
    /**
     * The fields are assigned from outside, and each is null until then, which the checks below
     * turn into an uninitialized-property exception.
     */
    public CoachClientInteractor requester;
    public CoachClientStore dataMapper;
    public CoachClientQuery repository;

    public final void call(Object obj) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        // Both wrappers take the same incoming subscriber, so the outer Single ends through
        // whichever of them the chain invokes.
        TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "coach clients downloaded");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
        Preferences preferences = VelratoAppBase.prefs;
        Intrinsics.checkExpressionValueIsNotNull((Object) preferences, "VelratoAppBase.prefs");
        // Club and user are read when the subscription starts, so a changed primary club is used
        // on the next run.
        long clubId = preferences.getPrimaryClub();
        Preferences preferences2 = VelratoAppBase.prefs;
        Intrinsics.checkExpressionValueIsNotNull((Object) preferences2, "VelratoAppBase.prefs");
        int userId = preferences2.getUserIdValue();
        CoachClientInteractor coachClientInteractor = this.requester;
        if (coachClientInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
        }
        // The downloaded list is captured by the later steps, and the same instance, with ids
        // changed in place by the diff step, is what gets inserted.
        coachClientInteractor.fetchClients(clubId, userId).flatMap(new DownloadedClientsHandler(this)).subscribe((Action1) timedSubscriber, (Action1) syncErrorHandler);
    }

    /**
     * This throws when dataMapper was never set, which makes the diff and insert steps fail before
     * they touch the store.
     */
    public final CoachClientStore getDataMapper() {
        CoachClientStore coachClientStore = this.dataMapper;
        if (coachClientStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }
        return coachClientStore;
    }

    /**
     * This chains the diff and insert onto a fresh read of all local clients, so the reconcile
     * compares against the store as it is at this point.
     */
    final class DownloadedClientsHandler implements Func1 {
        final CoachClientDownloader downloader;

        public final Object call(Object downloadedClients) {
            List clients = (List) downloadedClients;
            CoachClientDownloader coachClientDownloader = this.downloader;
            // This throws when the download emitted a null list.
            Intrinsics.checkExpressionValueIsNotNull(clients, "clients");
            CoachClientQuery coachClientQuery = coachClientDownloader.repository;
            if (coachClientQuery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
            }
            return coachClientQuery.getAllCoachClients().flatMap(new ClientDiffCalculator(coachClientDownloader, clients)).flatMap(new ClientListResultMapper(coachClientDownloader, clients));
        }

        public DownloadedClientsHandler(CoachClientDownloader coachClientDownloader) {
            this.downloader = coachClientDownloader;
        }
    }

    static final class ClientDiffCalculator implements Func1 {
        final CoachClientDownloader downloader;
        final List downloadedClients;

        public final Object call(Object obj) {
            List list = (List) obj;
            // These hold the local clients to delete and the member ids of all local clients that
            // have one.
            List<Member> missingClients = new ArrayList();
            List localMemberIds = new ArrayList();
            Iterable<Member> iterable = this.downloadedClients;
            // member ids of the downloaded clients
            Collection memberIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Member member : iterable) {
                memberIds.add(member.getLocalMemberId());
            }
            List downloadedMemberIds = (List) memberIds;
            Intrinsics.checkExpressionValueIsNotNull(list, "localCoachClients");
            // local clients with a member id that are not among the downloaded clients
            for (Member localClient : (List<Member>) list) {
                // A local client without a member id is never deleted here and never matched.
                if (localClient.hasLocalMemberId()) {
                    localMemberIds.add(localClient.getLocalMemberId());
                    // For example, with downloaded member ids [5, 7] and local clients with member
                    // ids 5 and 9, only the client with member id 9 is queued for deletion.
                    if (!downloadedMemberIds.contains(localClient.getLocalMemberId())) {
                        Intrinsics.checkExpressionValueIsNotNull((Object) localClient, "it");
                        missingClients.add(localClient);
                    }
                }
            }
            // downloaded clients that also exist locally take over the local id
            downloaded:
            for (Member downloadedClient : (List<Member>) this.downloadedClients) {
                // Continuing the example, if the local client with member id 5 has id 42, the
                // downloaded member 5 gets id 42, and member 7 keeps the id it came with.
                if (localMemberIds.contains(downloadedClient.getLocalMemberId())) {
                    for (Member localClient : (List<Member>) list) {
                        // When several local clients share a member id, the first one in the local
                        // list gives its id.
                        if (Intrinsics.areEqual(localClient.getLocalMemberId(), downloadedClient.getLocalMemberId())) {
                            downloadedClient.setId(localClient.getId());
                            continue downloaded;
                        }
                    }
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
            // This call only enforces the uninitialized-field check. Both delete and insert are
            // static methods.
            this.downloader.getDataMapper();
            // Only the local clients missing from the download are deleted here. The downloaded
            // clients are inserted in the next step.
            return CoachClientStore.deleteCoachClients(missingClients);
        }

        ClientDiffCalculator(CoachClientDownloader coachClientDownloader, List list) {
            this.downloader = coachClientDownloader;
            this.downloadedClients = list;
        }
    }

    static final class ClientListResultMapper<T, R> implements Func1<T, R> {
        final CoachClientDownloader downloader;
        final List downloadedClients;

        /**
         * The delete result is ignored, and this step runs only after the delete Single succeeds.
         */
        public final Object call(Object obj) {
            this.downloader.getDataMapper();
            return CoachClientStore.insertCoachClients(this.downloadedClients);
        }

        ClientListResultMapper(CoachClientDownloader coachClientDownloader, List list) {
            this.downloader = coachClientDownloader;
            this.downloadedClients = list;
        }
    }
}
