/*
 * Sets viewed to 1 on the achievement_instance row whose ach_id equals the achievement's
 * progress.serverId. It returns the number of rows that SQLiteDatabase.update changed.
 */
package velrato.android.common.structure.domain.db.achievementupdates;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTable;
import velrato.android.common.structure.domain.model.achievement.Achievement;

public final class MarkViewedUpdate extends CountQuery {
    private Achievement achievement;

    public MarkViewedUpdate(Achievement achievement) {
        this.achievement = achievement;
    }

    @Override
    public final int countRows() {
        ContentValues values = new ContentValues();
        values.put(AchievementInstanceTable.getViewedColumn(), 1);

        // The key comes from progress.serverId. Because ach_id is UNIQUE, the update changes 0 or
        // 1 row, and 0 when no instance row has that id.
        long achId = achievement.progress.serverId;
        return database.update(
            AchievementInstanceTable.getTableName(),
            values,
            buildWhereClause(AchievementInstanceTable.getAchIdColumn(), achId),
            buildWhereArgs(achId)
        );
    }
}
