/*
 * Reads achievements by inner-joining achievement_instance (alias i) to achievement_definition
 * (alias d) on ach_id, keeping only rows whose deleted flag is 0. Each public method builds raw
 * SQL from the table getters and passes it to queryAchievements. That runs a SqlObjectQuery and
 * maps the rows with a ClubMapper wrapping achievementModel, giving an rx Single of a list.
 */
package velrato.android.common.structure.domain.db.achievementqueries;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.db.achievementdefinition.AchievementDefinitionTable;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTable;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.domain.model.achievement.AchievementCursorMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public final class AchievementListQuery extends BaseDatabaseTable {
    @Inject
    public AchievementCursorMapper achievementModel;

    /**
     * Newest achieved first. Unachieved rows with timestamp 0 are not filtered out, so for
     * timestamps 300, 100 and 0 the order is 300, 100, 0.
     */
    public final Single<List<Achievement>> getRecentAchievements() {
        // Both tables have an ach_id column, so the result has two columns with that name, the
        // definition's first.
        String query =
                "SELECT d.*, i.* FROM " + AchievementInstanceTable.getTableName() +
                        " i INNER JOIN " + AchievementDefinitionTable.getTableName() + " d" +
                        " ON i." + AchievementInstanceTable.getAchIdColumn() +
                        " = d." + AchievementDefinitionTable.getAchIdColumn() +
                        " WHERE i." + AchievementInstanceTable.getDeletedColumn() + " = 0" +
                        " ORDER BY i." + AchievementInstanceTable.getTimestampAchievedColumn() + " DESC";

        return queryAchievements(new QueryBuilder().rawQuery(query).build());
    }

    /**
     * Started but unachieved: timestamp_achieved is 0 and progress is above 0, highest progress
     * first. For progress 5, 2 and 0 the rows come back as 5 then 2, and the 0 row is left out.
     */
    public final Single<List<Achievement>> getInProgressAchievements() {
        String query =
                "SELECT d.*, i.* FROM " + AchievementInstanceTable.getTableName() +
                        " i INNER JOIN " + AchievementDefinitionTable.getTableName() + " d" +
                        " ON i." + AchievementInstanceTable.getAchIdColumn() +
                        " = d." + AchievementDefinitionTable.getAchIdColumn() +
                        " WHERE i." + AchievementInstanceTable.getDeletedColumn() + " = 0" +
                        " AND i." + AchievementInstanceTable.getTimestampAchievedColumn() + " = 0" +
                        " AND " + AchievementInstanceTable.getProgressColumn() +  " > 0" +
                        " ORDER BY i." + AchievementInstanceTable.getProgressColumn() + " DESC";

        return queryAchievements(new QueryBuilder().rawQuery(query).build());
    }

    /**
     * Because the join is INNER, an instance with no matching definition row never appears in
     * either list.
     */
    private Single<List<Achievement>> queryAchievements(QueryBuilder.BuiltQuery query) {
        return new SqlObjectQuery(query)
            .execute()
            .map(new ClubMapper(achievementModel));
    }
}
