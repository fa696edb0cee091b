/*
 * Empties the member_permission table as a CountQuery, whose count is the number of rows removed.
 */
package velrato.android.common.structure.domain.db.memberpermissions.operation;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.memberpermissions.MemberPermissionsTable;

/**
 * Removes all member permissions from the member permissions table
 */
public final class DeleteAllMemberPermissions extends CountQuery {
    @Override
    public final int countRows() {
        // A null whereClause and null whereArgs make SQLiteDatabase.delete match and remove every
        // row, and it returns how many were removed.
        return this.getDatabase().delete(MemberPermissionsTable.getTableName(), null, null);
    }
}
