/*
 * Applies one fixed set of column values to each given session's row, finding the row by session
 * id against the _id column.
 */
package velrato.android.common.structure.domain.db.heartrate.write;

import android.content.ContentValues;

import java.util.List;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionTable;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;

public final class HeartRateSessionUpdate extends ListCountQuery {
    /**
     * Shared by every item, so all sessions in the list receive the same new column values.
     */
    private ContentValues values;

    @Override
    public final int countItem(final Object o) {
        HeartRateSession session = (HeartRateSession) o;
        final Long sessionId = session.sessionId;
        // update returns the number of rows changed, 0 when no row has that session id.
        return database.update((HeartRateSessionTable.getTableName()), values, (buildWhereClause(HeartRateSessionTable.getIdColumn(), sessionId)), buildWhereArgs(sessionId));
    }

    public HeartRateSessionUpdate(List<HeartRateSession> items, ContentValues values) {
        super(items);
        this.values = values;
    }
}
