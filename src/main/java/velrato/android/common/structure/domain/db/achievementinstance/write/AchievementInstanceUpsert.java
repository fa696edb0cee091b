/*
 * Stores a list of achievement instances one item at a time. countItem first updates the row whose
 * achievement id column equals the item's server id, and inserts the item only when that update
 * changed no row. Each item counts as 1 when a row was updated or inserted, and as 0 when the
 * fallback insert failed.
 */
package velrato.android.common.structure.domain.db.achievementinstance.write;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.achievementinstance.AchievementInstanceTable;
import velrato.android.common.structure.domain.model.achievementinstance.AchievementInstance;
import velrato.android.common.structure.domain.model.achievementinstance.AchievementInstanceMapper;

import java.util.List;

public final class AchievementInstanceUpsert extends ListCountQuery {
    public AchievementInstanceMapper mapper;

    // Updates the row with the same id; inserts it when no row was updated
    @Override
    public final int countItem(Object item) {
        AchievementInstance achievementInstance = (AchievementInstance) item;
        long serverId = achievementInstance.serverId;
        // The server id goes both into the where clause builder and into its argument, so only
        // rows with that achievement id are rewritten.
        int update = this.database.update(AchievementInstanceTable.getTableName(), AchievementInstanceMapper.toContentValues(achievementInstance), buildWhereClause(AchievementInstanceTable.getAchIdColumn(), Long.valueOf(serverId)), buildWhereArgs(Long.valueOf(serverId)));
        long insert = update > 0 ? (long) update : this.database.insert(AchievementInstanceTable.getTableName(), null, AchievementInstanceMapper.toContentValues(achievementInstance));
        // SQLiteDatabase.insert returns -1 on failure, so an update count of 0 followed by a
        // failed insert gives 0; a new row id such as 42 gives 1.
        return insert > 0 ? 1 : 0;
    }

    public AchievementInstanceUpsert(List list) {
        super(list);
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }
}
