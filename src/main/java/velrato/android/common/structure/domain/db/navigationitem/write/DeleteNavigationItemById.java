/*
 * Deletes rows from the navigation item table with a where clause and arguments built by the
 * CountQuery helpers from the constructor's value. It returns the number of rows
 * SQLiteDatabase.delete removed, which is 0 when nothing matched.
 */
package velrato.android.common.structure.domain.db.navigationitem.write;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.navigationitem.NavigationItemTable;

public final class DeleteNavigationItemById extends CountQuery
{
    private long navigationItemId;

    public DeleteNavigationItemById(long navigationItemId)
    {
        this.navigationItemId = navigationItemId;
    }

    @Override
    public final int countRows()
    {
        SQLiteDatabase database = this.database;
        String tableName = NavigationItemTable.getTableName();
        // rows are matched on the club id column
        String whereClause = this.buildWhereClause(NavigationItemTable.getClubIdColumn(), Long.valueOf(this.navigationItemId));
        // The same value goes to both helpers, so the clause's placeholder and its bound argument
        // stay in step.
        return database.delete(tableName, whereClause, this.buildWhereArgs(Long.valueOf(this.navigationItemId)));
    }
}
