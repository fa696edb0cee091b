/*
 * Deletes plan definitions by their remote templateId, one item at a time through ListCountQuery.
 * For each item it removes plan rows whose plan id matches, then activity rows with that plan id
 * and a null timestamp. Only the count of deleted plan rows is returned.
 */
package velrato.android.common.structure.domain.db.plandefinition.write;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;

import java.util.List;

public final class DeleteByRemoteIdOperation extends ListCountQuery {
    public DeleteByRemoteIdOperation(List<PlanDefinition> list) {
        super(list);
    }

    @Override
    public final int countItem(Object obj) {
        PlanDefinition planDefinition = (PlanDefinition) obj;
        // templateId unboxes to a long here, so a null templateId throws NullPointerException.
        long remoteId = planDefinition.templateId;
        int count = this.database.delete(PlanTable.getTableName(), buildWhereClause(PlanTable.getPlanIdColumn(), Long.valueOf(remoteId)), buildWhereArgs(Long.valueOf(remoteId)));
        remoteId = planDefinition.templateId;
        // Timestamped activity rows survive, and this delete's count is ignored.
        this.database.delete(ActInstTable.getTableName(), buildWhereClause(ActInstTable.getPlanIdColumn(), Long.valueOf(remoteId)) + " AND " + ActInstTable.getTimestampColumn() + " IS NULL",
                buildWhereArgs(Long.valueOf(remoteId)));
        return count;
    }
}
