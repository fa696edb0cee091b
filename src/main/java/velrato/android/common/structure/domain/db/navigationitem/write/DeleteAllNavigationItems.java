/*
 * Deletes every row of the navigation item table through the CountQuery's database and returns how
 * many rows were removed.
 */
package velrato.android.common.structure.domain.db.navigationitem.write;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.navigationitem.NavigationItemTable;

public final class DeleteAllNavigationItems extends CountQuery
{
    @Override
    public final int countRows()
    {
        SQLiteDatabase database = this.database;
        String tableName = NavigationItemTable.getTableName();
        // A null where clause makes SQLiteDatabase.delete remove all rows and return their count.
        return database.delete(tableName, null, null);
    }
}
