/*
 * Removes every heart rate session row in one statement.
 */
package velrato.android.common.structure.domain.db.heartrate.write;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.heartrate.HeartRateSessionTable;

public final class HeartRateSessionDeleteAll extends CountQuery {
    @Override
    public final int countRows() {
        // A null where clause makes delete remove all rows and return how many there were.
        return database.delete(HeartRateSessionTable.getTableName(), null, null);
    }

}
