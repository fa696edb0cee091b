/*
 * Deletes plan definitions by their local id, one item at a time through ListCountQuery. For each
 * item it removes the matching plan row and then the activity rows tied to that local id whose
 * timestamp is null. Only the plan rows deleted count toward the returned number.
 */
package velrato.android.common.structure.domain.db.plandefinition.write;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;

import java.util.Collections;
import java.util.List;

public final class DeleteByLocalIdOperation extends ListCountQuery {
    public DeleteByLocalIdOperation(List<PlanDefinition> list) {
        super(list);
    }

    @Override
    public final int countItem(Object obj) {
        PlanDefinition planDefinition = (PlanDefinition) obj;
        // id unboxes to a long here, so an item with a null id throws NullPointerException.
        long localId = planDefinition.id;
        int count = this.database.delete(PlanTable.getTableName(), buildWhereClause(PlanTable.getIdColumn(), Long.valueOf(localId)), buildWhereArgs(Long.valueOf(localId)));
        localId = planDefinition.id;
        // The IS NULL condition leaves timestamped activity rows in place. The number of activity
        // rows deleted is not used.
        this.database.delete(ActInstTable.getTableName(), buildWhereClause(ActInstTable.getPlanDefinitionLocalIdColumn(), Long.valueOf(localId)) + " AND " + ActInstTable.getTimestampColumn() + " IS NULL",
                buildWhereArgs(Long.valueOf(localId)));
        return count;
    }

    public DeleteByLocalIdOperation(PlanDefinition planDefinition) {
        // Convenience form for a single plan definition.
        this(Collections.singletonList(planDefinition));
    }
}
