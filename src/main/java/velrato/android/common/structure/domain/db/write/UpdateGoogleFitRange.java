/*
 * Runs two writes in sequence: it first purges rows that have no act-inst id and are already
 * flagged deleted, then flags as deleted and dirty the Google Fit rows whose timestamp lies in an
 * inclusive range. Only the update count is returned; rows removed by the purge are not counted.
 */
package velrato.android.common.structure.domain.db.write;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activity.Exercise;

/**
 * Updates the delete flag on rows with a timestamp within a given range and only tagged as Google Fit content.
 */
public final class UpdateGoogleFitRange extends CountQuery {
    private final Timestamp fromValue;
    private final Timestamp tillValue;

    public UpdateGoogleFitRange(Timestamp from, Timestamp till) {
        super();
        this.fromValue = from;
        this.tillValue = till;
    }

    @Override
    public final int countRows() {
        SQLiteDatabase database = getDatabase();

        database.delete(ActInstTable.getTableName(),
                ActInstTable.getActInstIdColumn() +
                        " IS NULL AND deleted= 1",
                null);

        ContentValues contentValues = new ContentValues();

        contentValues.put(ActInstTable.getDeletedColumn(), 1);
        contentValues.put(ActInstTable.getDirtyColumn(), 1);
        contentValues.put(ActInstTable.getModifiedColumn(), System.currentTimeMillis());

        // Both bounds are inclusive: from 1000 and till 2000 give arguments "1000" and "2000" and
        // match timestamps 1000 through 2000.
        String str = ActInstTable.getTimestampColumn() +
                " >= ? AND " +
                ActInstTable.getTimestampColumn() +
                " <= ? AND LOWER(" +
                ActInstTable.getExternalOriginColumn() +
                ") = ?";

        // The origin column is lowercased before comparison, so rows match only when the
        // lowercased value equals the GOOGLE_FIT string exactly.
        String[] strArr = new String[]{
                "" + fromValue.getMillis(),
                "" + tillValue.getMillis(),
                Exercise.ExternalOrigin.GOOGLE_FIT.getExternalOrigin()};

        return getDatabase().update(ActInstTable.getTableName(), contentValues, str, strArr);
    }
}
