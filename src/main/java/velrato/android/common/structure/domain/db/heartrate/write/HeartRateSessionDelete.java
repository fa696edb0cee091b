/*
 * Deletes heart rate sessions one at a time, each found by its session id matched against the
 * table's _id column.
 */
package velrato.android.common.structure.domain.db.heartrate.write;

import java.util.List;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionTable;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;

public final class HeartRateSessionDelete extends ListCountQuery {
    @Override
    public final int countItem(Object o) {
        HeartRateSession session = (HeartRateSession) o;
        final Long id = session.sessionId;
        // SQLiteDatabase.delete returns the number of rows removed, so a session whose id matches
        // no row counts as 0.
        return database.delete(HeartRateSessionTable.getTableName(), buildWhereClause(HeartRateSessionTable.getIdColumn(), id), buildWhereArgs(id));
    }

    public HeartRateSessionDelete(List items) {
        super(items);
    }
}
