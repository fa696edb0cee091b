/*
 * Records the remote id given to a member note and marks the local row, found by its local _id, as
 * no longer dirty in a single update.
 */
package velrato.android.virtuagym.structure.domain.membernote.db;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

public final class SetMemberNoteId extends CountQuery {
    private final MemberNote memberNote;
    private final long remoteId;

    public SetMemberNoteId(MemberNote memberNote, long remoteId) {
        this.memberNote = memberNote;
        this.remoteId = remoteId;
    }

    @Override
    public final int countRows() {
        int result = 0;
        // A remote id of 0 or less counts as not assigned, so nothing is written and the result is
        // 0.
        if (this.remoteId <= 0L) {
            return result;
        }
        else {
            ContentValues item = new ContentValues();
            item.put("note_id", this.remoteId);
            // Setting the remote id and clearing dirty together marks the row as matching the
            // server copy.
            item.put("dirty", Integer.valueOf(0));
            // Unboxing the local id throws NullPointerException if the note was never saved
            // locally.
            long id = memberNote.id;

            return database.update("member_note", item, buildWhereClause("_id", id), buildWhereArgs(id));
        }
    }
}
