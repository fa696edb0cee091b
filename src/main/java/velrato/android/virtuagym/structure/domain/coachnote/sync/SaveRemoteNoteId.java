/*
 * Success step after a new note has been posted. It reads the server-assigned note id from the
 * response and stores it on the local note, or deletes the local note when no id can be read.
 */
package velrato.android.virtuagym.structure.domain.coachnote.sync;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.virtuagym.structure.domain.membernote.MemberNotes;
import velrato.android.virtuagym.structure.domain.membernote.db.SetMemberNoteId;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

final class SaveRemoteNoteId<T, R> implements Func1 {
    final UnsyncedMemberNoteSync sync;
    final MemberNote note;

    SaveRemoteNoteId(UnsyncedMemberNoteSync unsyncedMemberNoteSync, MemberNote memberNote) {
        this.sync = unsyncedMemberNoteSync;
        this.note = memberNote;
    }

    @Override
    public final Object call(Object obj) {
        ServerTimeApiResponse serverTimeApiResponse = (ServerTimeApiResponse) obj;
        UnsyncedMemberNoteSync unsyncedMemberNoteSync = this.sync;
        MemberNote memberNote = this.note;
        Intrinsics.checkExpressionValueIsNotNull(serverTimeApiResponse, "apiResponse");
        Long parseRemoteNoteId = UnsyncedMemberNoteSync.parseRemoteNoteId(serverTimeApiResponse);
        // No id means the body failed to parse or lacked result.note_id. The local copy is then
        // deleted rather than left dirty, so it is not posted again.
        if (parseRemoteNoteId == null) {
            if (unsyncedMemberNoteSync.noteDataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            }
            return MemberNotes.deleteNote(memberNote);
        }
        if (unsyncedMemberNoteSync.noteDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }
        long remoteNoteId = parseRemoteNoteId;
        Intrinsics.checkParameterIsNotNull(memberNote, "note");
        // Example: a body of {"result":{"note_id":42}} gives remoteNoteId 42, which
        // SetMemberNoteId writes for this note.
        Single<Integer> setRemoteId = new SetMemberNoteId(memberNote, remoteNoteId).execute();
        Intrinsics.checkExpressionValueIsNotNull(setRemoteId, "SetRemoteId(note, remoteNoteId).get()");
        return setRemoteId;
    }
}
