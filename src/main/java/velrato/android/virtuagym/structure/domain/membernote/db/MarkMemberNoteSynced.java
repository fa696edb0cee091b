/*
 * Clears the dirty flag of one member note row, found by its local _id, and returns the number of
 * rows updated.
 */
package velrato.android.virtuagym.structure.domain.membernote.db;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.CountQuery;

/*
  Reset the dirty flag of the entry with the given local table id (_id).
 */
public final class MarkMemberNoteSynced extends CountQuery {
    private final long memberNoteId;

    public MarkMemberNoteSynced(long memberNoteId) {
        this.memberNoteId = memberNoteId;
    }

    @Override
    public final int countRows() {
        // Ids of 0 or below are treated as no row and skip the database entirely.
        if (this.memberNoteId <= 0L) {
            return 0;
        }
        ContentValues item = new ContentValues();
        // Only the dirty column is written; the deleted flag, modified time and every other column
        // keep their values.
        item.put("dirty", Integer.valueOf(0));

        return getDatabase().update("member_note", item, buildWhereClause("_id", memberNoteId), buildWhereArgs(memberNoteId));
    }
}
