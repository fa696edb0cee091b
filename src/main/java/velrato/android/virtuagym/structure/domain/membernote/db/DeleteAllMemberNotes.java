package velrato.android.virtuagym.structure.domain.membernote.db;

import velrato.android.common.structure.data.db.query.CountQuery;

/**
 * Empties the member_note table in one call and reports the number of rows removed.
 */
public final class DeleteAllMemberNotes extends CountQuery {

    @Override
    public final int countRows() {
        int delete = database.delete("member_note", null, null); // Delete ALL what's stored in the table

        return delete;
    }
}
