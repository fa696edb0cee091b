/*
 * Deletes every row of the achievement instance table through the database handle inherited from
 * CountQuery and returns the number of rows SQLite removed.
 */
package velrato.android.common.structure.domain.db.achievementinstance.write;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTable;

public final class AchievementInstanceDeleteAll extends CountQuery {
    @Override
    public final int countRows() {
        SQLiteDatabase db = this.database;
        return db.delete(AchievementInstanceTable.getTableName(), null, null);
    }
}
