/*
 * Updates one row of the body metrics table, found by the model's id, and writes lastUsed into
 * that table's metric-id column. countRows returns the number of rows changed. When lastUsed is
 * not positive it returns 0 without touching the database.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition.write;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

public final class BodyMetricDefinitionLastUsedUpdater extends CountQuery {

    private final BodyMetric model;

    private final long lastUsed;

    public BodyMetricDefinitionLastUsedUpdater(BodyMetric model, long lastUsed) {
        this.model = model;
        this.lastUsed = lastUsed;
    }

    @Override
    public final int countRows() {
        // For example, a lastUsed of 0 or -1 returns 0 here, so no update is issued.
        if (lastUsed <= 0) {
            return 0;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(BodyMetricsTable.getColumnMetricId(), lastUsed);

        long rowId = model.id;
        // The where clause and its arguments come from CountQuery's helpers, built from the id
        // column and rowId, so at most the row with that id is changed.
        return database.update(BodyMetricsTable.getTableName(),
                contentValues,
                buildWhereClause(BodyMetricsTable.getColumnId(), rowId),
                buildWhereArgs(rowId));
    }
}
