package velrato.android.virtuagym.structure.domain.membernote.db;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.data.metrics.Timestamp;

/*
  Flag the entry with the given local table id (_id) as deleted and dirty
  and set its modified time to now.
 */
public final class MarkMemberNoteDeleted extends CountQuery {
    private final long memberNoteId;

    public MarkMemberNoteDeleted(long memberNoteId) {
        this.memberNoteId = memberNoteId;
    }

    @Override
    public final int countRows() {
        // Ids of zero or less are skipped and report 0 rows changed.
        if (this.memberNoteId <= 0L) {
            return 0;
        }
        ContentValues item = new ContentValues();
        // The row is kept as a soft delete so the deletion can still be synced; dirty marks it for
        // that.
        Timestamp now = Timestamp.now();
        item.put("modified", Long.valueOf(now.getMillis()));
        item.put("deleted", Integer.valueOf(1));
        item.put("dirty", Integer.valueOf(1));

        return getDatabase().update("member_note", item, buildWhereClause("_id", memberNoteId), buildWhereArgs(memberNoteId));
    }
}
