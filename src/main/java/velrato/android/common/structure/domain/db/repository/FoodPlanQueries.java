/*
 * Gives a static entry point that creates a new DeleteAllSessions operation on each call and
 * returns its Integer result as a Single.
 */
package velrato.android.common.structure.domain.db.repository;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.db.repository.operation.DeleteAllSessions;

public final class FoodPlanQueries extends BaseTable {

    public static rx.Single<Integer> deleteAllFoodPlans() {
        return new DeleteAllSessions().execute();
    }
}
