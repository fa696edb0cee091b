/*
 * Empties the plan_instance table; a null where clause makes delete remove every row and return
 * the count.
 */
package velrato.android.common.structure.domain.db.planinstance2;

import velrato.android.common.structure.data.db.query.CountQuery;

public final class PlanInstanceDeleteAll extends CountQuery {
    public PlanInstanceDeleteAll() {
    }

    @Override
    public final int countRows() {
        return this.database.delete("plan_instance", null, null);
    }
}
