/*
 * Deletes plan_instance rows by the plan_inst_id of a given PlanInstance rather than by its local
 * _id.
 */
package velrato.android.common.structure.domain.db.planinstance2;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

import java.util.List;

public final class PlanInstanceDeleteByPlanId extends ListCountQuery {
    public PlanInstanceDeleteByPlanId(List list) {
        super(list);
    }

    @Override
    public final int countItem(Object o) {
        long planInstanceId = ((PlanInstance) o).planInstanceId;
        // The count returned is however many rows carry that plan_inst_id value, so it is not
        // limited to one.
        return this.database.delete("plan_instance", buildWhereClause("plan_inst_id", Long.valueOf(planInstanceId)), buildWhereArgs(Long.valueOf(planInstanceId)));
    }
}
