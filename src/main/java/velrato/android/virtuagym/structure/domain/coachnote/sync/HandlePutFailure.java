/*
 * Error handler for a note's PUT request. It passes the note and the error to
 * UnsyncedMemberNoteSync.resolveFailure, whose single replaces the error: a not-found note is
 * deleted locally, and any other failure gives 0.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

final class HandlePutFailure<T, R> implements Func1 {
    final UnsyncedMemberNoteSync sync;
    final MemberNote note;

    HandlePutFailure(UnsyncedMemberNoteSync unsyncedMemberNoteSync, MemberNote memberNote) {
        this.sync = unsyncedMemberNoteSync;
        this.note = memberNote;
    }

    @Override
    public final Object call(Object obj) {
        Throwable error = (Throwable) obj;
        UnsyncedMemberNoteSync unsyncedMemberNoteSync = this.sync;
        MemberNote memberNote = this.note;
        Intrinsics.checkExpressionValueIsNotNull(error, "error");
        return UnsyncedMemberNoteSync.resolveFailure(unsyncedMemberNoteSync, memberNote, error);
    }
}
