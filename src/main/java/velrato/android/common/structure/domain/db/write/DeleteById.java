/*
 * Per list item, countItem deletes ActInstTable rows whose id column equals the Exercise's
 * exerciseId and returns SQLiteDatabase.delete's count of removed rows.
 */
package velrato.android.common.structure.domain.db.write;

import java.util.List;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activity.Exercise;

/**
 * Deletes Exercises based on their id (= exerciseId).
 */
public final class DeleteById extends ListCountQuery {
    public DeleteById(List list) {
        super(list);
    }

    @Override
    public final int countItem(Object item) {
        // Items must be Exercise instances; any other type fails this cast with
        // ClassCastException.
        Long id = ((Exercise) item).exerciseId;
        return database.delete(ActInstTable.getTableName(),
                buildWhereClause(ActInstTable.getIdColumn(), id),
                buildWhereArgs(id));
    }
}
