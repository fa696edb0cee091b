/*
 * Downloads the notes of the currently selected coach client and replaces the stored copies. The
 * selected client goes to FetchNotesForCoachClient, which records it in coachClient and requests
 * its notes. StoreDownloadedNotes then reads coachClient to tag and insert those notes, so the two
 * steps must stay in this flatMap order. The dependency fields are set from outside before
 * subscription.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.virtuagym.structure.domain.api.coach.note.requester.MemberNoteRequester;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNotes;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public final class CoachClientNoteDownload implements Single.OnSubscribe {
    /**
     * Written by FetchNotesForCoachClient and read by StoreDownloadedNotes; it stays null until a
     * client has been found.
     */
    Member coachClient;
    public CoachClientQuery coachClientRepository;
    public MemberNotes dataMapper;
    public MemberNoteRequester requester;

    @Override
    public void call(Object obj) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        TimedSubscriber timedSubscriber = new TimedSubscriber(singleSubscriber, "coach client notes downloaded");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
        CoachClientQuery coachClientQuery = this.coachClientRepository;
        // An unset repository throws UninitializedPropertyAccessException before anything is
        // queried.
        if (coachClientQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }
        // Success reaches the subscriber through timedSubscriber, and an error anywhere in the
        // chain goes through syncErrorHandler.
        coachClientQuery.getSelectedCoachClient().flatMap((Func1) new FetchNotesForCoachClient(this)).flatMap((Func1) new StoreDownloadedNotes(this)).subscribe((Action1) timedSubscriber, (Action1) syncErrorHandler);
    }
}
