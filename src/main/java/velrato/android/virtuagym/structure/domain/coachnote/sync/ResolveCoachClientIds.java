/*
 * Makes sure each dirty note carries a memberId before it is pushed. Notes that already have one,
 * or that have no localMemberId to look up, pass through unchanged. For the others, the coach
 * client is loaded by local id and AttachCoachClientId copies the id across. The per-note singles
 * are zipped back into one list, and FilterNotesWithRemoteId removes any note still lacking a
 * memberId.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

final class ResolveCoachClientIds<T, R> implements Func1 {
    final UnsyncedMemberNoteSync sync;

    ResolveCoachClientIds(UnsyncedMemberNoteSync unsyncedMemberNoteSync) {
        this.sync = unsyncedMemberNoteSync;
    }

    @Override
    public final Object call(Object obj) {
        List<MemberNote> list = (List) obj;
        UnsyncedMemberNoteSync unsyncedMemberNoteSync = this.sync;
        Intrinsics.checkExpressionValueIsNotNull(list, "notes");
        Iterable<MemberNote> iterable = list;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MemberNote memberNote : iterable) {
            Single noteSingle;
            // Example: memberId null with localMemberId 7 goes to the lookup; memberId 3 passes as
            // is; both null passes here but is filtered out afterwards.
            if (memberNote.memberId != null || memberNote.localMemberId == null) {
                noteSingle = ScalarSynchronousSingle.create(memberNote);
            } else {
                // Notes that only know the local client get the client's member id looked up
                CoachClientQuery coachClientQuery = unsyncedMemberNoteSync.coachClientRepository;
                if (coachClientQuery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
                }
                Long l = memberNote.localMemberId;
                // Cannot be null here, because the branch condition already required a
                // localMemberId.
                if (l == null) {
                    Intrinsics.throwNpe();
                }
                noteSingle = coachClientQuery.getCoachClientById(l.longValue()).map((Func1) new AttachCoachClientId(memberNote));
            }
            arrayList.add(noteSingle);
        }
        // A note whose client lookup found nothing keeps a null memberId and is dropped here. It
        // is neither pushed nor marked synced, so the next run's dirty query selects it again.
        Single combined = RxUtils.zip((List) arrayList).map((Func1) FilterNotesWithRemoteId.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(combined, "notes.map { note ->\n\n   …emoteMemberId != null } }");
        return combined;
    }
}
