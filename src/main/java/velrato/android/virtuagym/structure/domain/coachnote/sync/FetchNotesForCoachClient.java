/*
 * Turns the selected coach client into a request for that client's notes. It falls back to a
 * single empty list when there is no client or when the requester returns no request.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.virtuagym.structure.domain.api.coach.note.requester.MemberNoteRequester;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

final class FetchNotesForCoachClient<T, R> implements Func1 {
    final CoachClientNoteDownload download;

    FetchNotesForCoachClient(CoachClientNoteDownload coachClientNoteDownload) {
        this.download = coachClientNoteDownload;
    }

    @Override
    public final Object call(Object obj) {
        Member member = (Member) obj;
        CoachClientNoteDownload coachClientNoteDownload = this.download;
        if (member != null) {
            // Remembered so the downloaded notes can be linked to this client
            coachClientNoteDownload.coachClient = member;
            MemberNoteRequester memberNoteRequester = coachClientNoteDownload.requester;
            // The requester must be injected on the download task; otherwise this throws
            // UninitializedPropertyAccessException.
            if (memberNoteRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requester");
            }
            Single fetchNotes = memberNoteRequester.fetchNotes(member);
            if (fetchNotes != null) {
                return fetchNotes;
            }
        }
        // With an empty list, StoreDownloadedNotes still runs its delete step with nothing to
        // insert if coachClient was set earlier, and otherwise emits 0.
        Single emptyNotes = ScalarSynchronousSingle.create((List) EmptyList.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(emptyNotes, "Single.just(listOf())");
        return emptyNotes;
    }
}
