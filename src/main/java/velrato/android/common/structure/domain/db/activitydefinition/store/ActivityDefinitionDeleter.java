/*
 * For each item, deletes the activity definition row whose id column equals item.activityId, then
 * the instruction rows keyed by the same id, and reports how many definition rows were deleted.
 */
package velrato.android.common.structure.domain.db.activitydefinition.store;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.instructions.InstructionTable;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import java.util.List;

public final class ActivityDefinitionDeleter extends ListCountQuery<ActivityDefinition> {
    public ActivityDefinitionDeleter(List<ActivityDefinition> items) {
        super(items);
    }

    @Override
    public final int countItem(ActivityDefinition item) {
        long activityDefinitionId = item.activityId;
        int deletions =
                database.delete(ActivityDefinitionTable.getTableName(),
                        buildWhereClause(ActivityDefinitionTable.getIdColumn(), activityDefinitionId),
                        buildWhereArgs(activityDefinitionId));

        activityDefinitionId = item.activityId;
        // Instructions are removed even when no definition row matched, and their delete count is
        // discarded.
        database.delete(InstructionTable.getTableName(),
                buildWhereClause(InstructionTable.getIdColumn(), activityDefinitionId),
                buildWhereArgs(activityDefinitionId));

        // Only the definition delete count is returned, so 0 means no row had that id.
        return deletions;
    }
}
