/*
 * Stores the notes downloaded for the coach client remembered in
 * CoachClientNoteDownload.coachClient. Notes flagged deleted are skipped and the rest are tagged
 * with the client's ids. MemberNoteDeleter removes that client's existing stored notes before
 * InsertNotesAction writes the new ones. Without a remembered client nothing is stored and the
 * result is 0.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.virtuagym.structure.domain.membernote.MemberNotes;
import velrato.android.virtuagym.structure.domain.membernote.MemberNotes.InsertNotesAction;
import velrato.android.virtuagym.structure.domain.membernote.db.MemberNoteDeleter;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

final class StoreDownloadedNotes<T, R> implements Func1 {
    final CoachClientNoteDownload download;

    StoreDownloadedNotes(CoachClientNoteDownload coachClientNoteDownload) {
        this.download = coachClientNoteDownload;
    }

    @Override
    public final Object call(Object obj) {
        List<MemberNote> list = (List) obj;
        CoachClientNoteDownload coachClientNoteDownload = this.download;
        Intrinsics.checkExpressionValueIsNotNull(list, "notes");
        Intrinsics.checkParameterIsNotNull(list, "notes");
        // Set by FetchNotesForCoachClient in the previous flatMap step, so this step must run
        // after it.
        Member member = coachClientNoteDownload.coachClient;
        if (member != null) {
            MemberNotes memberNotes = coachClientNoteDownload.dataMapper;
            if (memberNotes == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            }
            Intrinsics.checkParameterIsNotNull(member, "coachClient");
            Intrinsics.checkParameterIsNotNull(list, "memberNotes");
            // The client's getId becomes each note's localMemberId and its getLocalMemberId
            // becomes the note's memberId, which matches what AttachCoachClientId sets on pending
            // notes.
            Long clientId = member.getId();
            Long clientMemberId = member.getLocalMemberId();
            Iterable<MemberNote> iterable = list;
            Collection arrayList = new ArrayList();
            for (MemberNote note : iterable) {
                // Example: of 3 downloaded notes with one marked deleted, only 2 are tagged and
                // inserted.
                if (!note.deleted) {
                    arrayList.add(note);
                }
            }
            Iterable<MemberNote> iterable2 = (List) arrayList;
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            for (MemberNote memberNote : iterable2) {
                // The downloaded note objects are changed in place, and those same objects are
                // inserted.
                memberNote.setLocalMemberId(clientId);
                memberNote.setMemberId(clientMemberId);
                arrayList2.add(memberNote);
            }
            // Stored notes that are not dirty are replaced by the downloaded ones
            Single insertRequest = new MemberNoteDeleter(clientId, clientMemberId).execute().flatMap((Func1) new InsertNotesAction(memberNotes, (List) arrayList2));
            Intrinsics.checkExpressionValueIsNotNull(insertRequest, "DeleteAllNonDirtyNotesFo…{ insert(notesToInsert) }");
            if (insertRequest != null) {
                return insertRequest;
            }
        }
        // Reached when no client was remembered.
        Single just = ScalarSynchronousSingle.create((Integer) 0);
        Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(0)");
        return just;
    }
}
