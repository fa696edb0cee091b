/*
 * Per list item, countItem deletes ActInstTable rows whose act-inst id column equals the
 * Exercise's routineId and returns SQLiteDatabase.delete's count of removed rows.
 */
package velrato.android.common.structure.domain.db.write;

import java.util.List;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activity.Exercise;

/**
 * Deletes Exercises based on their other ID (= routineId).
 */
public final class DeleteByOtherId extends ListCountQuery {
    public DeleteByOtherId(List list) {
        super(list);
    }

    @Override
    public final int countItem(Object item) {
        // This is keyed on routineId, not exerciseId, and matched against getActInstIdColumn
        // rather than getIdColumn as in DeleteById.
        Long id = ((Exercise) item).routineId;
        return database.delete(ActInstTable.getTableName(),
                buildWhereClause(ActInstTable.getActInstIdColumn(), id),
                buildWhereArgs(id));
    }
}
