/*
 * Empties the club member table as a CountQuery step and reports how many rows were removed.
 */
package velrato.android.common.structure.domain.cleanup.action.clubmember;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberSchema;

/**
 * Deletes all club members from the database.
 */
public final class DeleteAllClubMembers extends CountQuery {

    @Override
    public final int countRows() {
        // A null where clause with no arguments matches every row; the count returned is the
        // number of deleted rows.
        return database.delete(ClubMemberSchema.getTableName(), null, null);
    }
}
