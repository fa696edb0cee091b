/*
 * Empties the club table and reports how many rows were removed.
 */
package velrato.android.common.structure.domain.db.club.writer;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.club.ClubTable;

public final class ClubDeleteAll extends CountQuery {
    @Override // velrato.android.common.structure.data.db.query.CountQuery
    public final int countRows() {
        SQLiteDatabase db = this.database;
        // With a null where clause, delete matches every row and returns how many it removed.
        return db.delete(ClubTable.getTableName(), null, null);
    }
}
