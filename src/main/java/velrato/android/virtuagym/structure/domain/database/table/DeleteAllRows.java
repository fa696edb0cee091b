/*
 * Empties the social update table and reports the number of deleted rows as this query's count.
 */
package velrato.android.virtuagym.structure.domain.database.table;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.socialupdate.SocialUpdateTable;

public final class DeleteAllRows extends CountQuery {
    @Override
    public final int countRows() {
        SQLiteDatabase database = this.database;
        // A null where clause and null arguments match every row of the table.
        return database.delete(SocialUpdateTable.getTableName(), null, null);
    }
}
