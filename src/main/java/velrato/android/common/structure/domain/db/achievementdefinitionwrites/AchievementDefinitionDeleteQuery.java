/*
 * Deletes every row of achievement_definition, because passing null as the where clause to
 * SQLiteDatabase.delete removes all rows; countRows returns how many were removed.
 */
package velrato.android.common.structure.domain.db.achievementdefinitionwrites;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.achievementdefinition.AchievementDefinitionTable;

public final class AchievementDefinitionDeleteQuery extends CountQuery {
    @Override
    public final int countRows() {
        return database.delete(AchievementDefinitionTable.getTableName(), null, null);
    }
}
