/*
 * Static entry points for plan instance writes. Each method builds a dedicated operation (insert,
 * delete by id, delete all, or update) and returns that operation's execute() Single of an
 * Integer. save and delete wrap one instance in a one-element list. The selection helpers build a
 * single-column equality clause and its matching argument array for update.
 */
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

import rx.Single;

public final class PlanInstanceWriter extends BaseTable {
    public static Single<Integer> save(PlanInstance planInstance) {
        return saveAll(Collections.singletonList(planInstance));
    }

    public static Single<Integer> saveAll(List<PlanInstance> list) {
        return new PlanInstanceInsert(list).execute();
    }

    public static Single<Integer> delete(PlanInstance planInstance) {
        List list = Collections.singletonList(planInstance);
        return new PlanInstanceDeleteById(list).execute();
    }

    public static Single<Integer> deleteAll() {
        return new PlanInstanceDeleteAll().execute();
    }

    public static Single<Integer> update(ContentValues values, String whereClause, String[] whereArgs) {
        return new PlanInstanceUpdate(values, whereClause, whereArgs).execute();
    }

    /**
     * Selection matching one value of the given column: "column = ?".
     */
    public static String whereClause(String column, Object value) {
        // value is not used in the clause itself; it belongs in whereArgs. Example:
        // whereClause("user_id", 7) gives "user_id = ?", and whereArgs(7) gives {"7"}.
        return column + " = ?";
    }

    public static String[] whereArgs(Object value) {
        // Converts the value with String.valueOf so it can bind to the single placeholder.
        return new String[]{String.valueOf(value)};
    }

    /**
     * Same result as whereClause, and createSelectionArgs below matches whereArgs.
     */
    public static String createSelection(String column, Object value) {
        return whereClause(column, value);
    }

    public static String[] createSelectionArgs(Object value) {
        return whereArgs(value);
    }
}
