/*
 * Deletes one PlanInstance's row from plan_instance by matching _id against its localId, and
 * returns how many rows went.
 */
package velrato.android.common.structure.domain.db.planinstance2;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

import java.util.List;

public final class PlanInstanceDeleteById extends ListCountQuery {
    public PlanInstanceDeleteById(List list) {
        super(list);
    }

    @Override
    public final int countItem(Object o) {
        // The cast throws ClassCastException if the list holds anything but PlanInstance objects.
        long localId = ((PlanInstance) o).localId;
        return this.database.delete("plan_instance", buildWhereClause("_id", Long.valueOf(localId)), buildWhereArgs(Long.valueOf(localId)));
    }
}
