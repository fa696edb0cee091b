package velrato.android.common.structure.domain.db.planinstance;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.db.planinstance2.PlanInstanceDeleteAll;
import velrato.android.common.structure.domain.db.planinstance2.PlanInstanceDeleteById;
import velrato.android.common.structure.domain.db.planinstance2.PlanInstanceInsert;
import velrato.android.common.structure.domain.db.planinstance2.PlanInstanceUpdate;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;

import java.util.Collections;
import java.util.List;

import rx.j;

public final class PlanInstanceWriter extends BaseTable {
    /**
     * Wraps one instance in a list and reuses the list-based insert.
     */
    public static j<Integer> save(PlanInstance planInstance) {
        return saveAll(Collections.singletonList(planInstance));
    }

    public static j<Integer> saveAll(List<PlanInstance> list) {
        return new PlanInstanceInsert(list).observe();
    }

    /**
     * Deletes a single instance by its id; the emitted integer is the affected row count.
     */
    public static j<Integer> delete(PlanInstance planInstance) {
        List list = Collections.singletonList(planInstance);
        return new PlanInstanceDeleteById(list).observe();
    }

    /**
     * Removes every plan instance row, not only those of one user.
     */
    public static j<Integer> deleteAll() {
        return new PlanInstanceDeleteAll().observe();
    }

    /**
     * The caller supplies the selection; the emitted integer is the number of updated rows.
     */
    public static j<Integer> update(ContentValues values, String whereClause, String[] whereArgs) {
        return new PlanInstanceUpdate(values, whereClause, whereArgs).observe();
    }
}
