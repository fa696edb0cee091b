/*
 * Runs after a successful PUT of an existing note and marks the stored note as synced through
 * MarkMemberNoteSynced, keyed by the note's local id. The server response passed in is ignored.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.virtuagym.structure.domain.membernote.db.MarkMemberNoteSynced;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

final class MarkNoteClean<T, R> implements Func1 {
    final UnsyncedMemberNoteSync sync;
    final MemberNote note;

    MarkNoteClean(UnsyncedMemberNoteSync unsyncedMemberNoteSync, MemberNote memberNote) {
        this.sync = unsyncedMemberNoteSync;
        this.note = memberNote;
    }

    @Override
    public final Object call(Object obj) {
        if (this.sync.noteDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }
        Long l = this.note.id;
        // The note must carry a local id; a null id throws a NullPointerException here.
        if (l == null) {
            Intrinsics.throwNpe();
        }
        Single<Integer> markClean = new MarkMemberNoteSynced(l.longValue()).execute();
        Intrinsics.checkExpressionValueIsNotNull(markClean, "MarkAsClean(localNoteId).get()");
        return markClean;
    }
}
