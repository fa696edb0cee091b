/*
 * Builds one request per pending note and merges them into one result through
 * executeMultipleRequests. New notes have no noteId; they are posted, and SaveRemoteNoteId saves
 * the returned id. Existing notes are put and then marked synced by MarkNoteClean. Each request's
 * error is swapped for the single from resolveFailure, so one failing note does not end its own
 * chain in an error.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.virtuagym.structure.domain.api.coach.note.requester.MemberNoteRequester;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

final class PushUnsyncedNotes<T, R> implements Func1 {
    final UnsyncedMemberNoteSync sync;

    PushUnsyncedNotes(UnsyncedMemberNoteSync unsyncedMemberNoteSync) {
        this.sync = unsyncedMemberNoteSync;
    }

    @Override
    public final Object call(Object obj) {
        List<MemberNote> list = (List) obj;
        UnsyncedMemberNoteSync unsyncedMemberNoteSync = this.sync;
        Intrinsics.checkExpressionValueIsNotNull(list, "notes");
        Iterable<MemberNote> iterable = list;
        // Presized to the list size; collectionSizeOrDefault falls back to 10 only for an iterable
        // that is not a collection.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MemberNote memberNote : iterable) {
            Single request;
            // Notes without a remote id are new and get posted, the others are updated
            if (memberNote.noteId == null) {
                MemberNoteRequester memberNoteRequester = unsyncedMemberNoteSync.noteRequester;
                if (memberNoteRequester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requester");
                }
                // Example: if the response body holds result.note_id 42, SaveRemoteNoteId stores
                // 42 for this note, while an unreadable body deletes the local note instead.
                request = memberNoteRequester.post(memberNote).flatMap((Func1) new SaveRemoteNoteId(unsyncedMemberNoteSync, memberNote)).onErrorResumeNext((Func1) new HandlePostFailure(unsyncedMemberNoteSync, memberNote));
                Intrinsics.checkExpressionValueIsNotNull(request, "requester.post(note)\n   …oteIfFatal(note, error) }");
            } else {
                MemberNoteRequester memberNoteRequester = unsyncedMemberNoteSync.noteRequester;
                if (memberNoteRequester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("requester");
                }
                request = memberNoteRequester.put(memberNote).flatMap((Func1) new MarkNoteClean(unsyncedMemberNoteSync, memberNote)).onErrorResumeNext((Func1) new HandlePutFailure(unsyncedMemberNoteSync, memberNote));
                Intrinsics.checkExpressionValueIsNotNull(request, "requester.put(note)\n    …oteIfFatal(note, error) }");
            }
            arrayList.add(request);
        }
        List postNoteSingles = (List) arrayList;
        // This check runs after the loop, so an unset requester throws
        // UninitializedPropertyAccessException even when the list is empty.
        if (unsyncedMemberNoteSync.noteRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
        }
        Single<Number> executeMultipleRequests = MemberNoteRequester.executeMultipleRequests(postNoteSingles);
        Intrinsics.checkExpressionValueIsNotNull(executeMultipleRequests, "requester.executeMultipleRequests(postNoteSingles)");
        return executeMultipleRequests;
    }
}
