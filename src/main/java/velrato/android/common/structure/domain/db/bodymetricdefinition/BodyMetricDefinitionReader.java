/*
 * Reads body metric definitions whose type is in a given set of names, sorted by the order column
 * in ascending order. getAll takes the names from the selected-metrics preference. getByNames
 * builds an IN clause with one placeholder per name and binds the names as its arguments. readAll
 * turns each cursor row into a model. The public database field is filled by the factory and must
 * be set before any query runs.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BodyMetricDefinitionReader {

    public SQLiteDatabase database;

    public BodyMetricDefinitionMapper mapper;

    public BodyMetricDefinitionReader() {
    }

    public final List<BodyMetricDefinition> getAll() {
        // The order of names in the preference set does not matter, because the result is sorted
        // by the order column.
        Set<String> enabledDefinitions = VelratoAppBase.prefs.getSelectedMetrics();
        String[] metricTypes = new String[enabledDefinitions.size()];
        enabledDefinitions.toArray(metricTypes);

        return getByNames(metricTypes);
    }

    public final List<BodyMetricDefinition> getByNames(String[] metricTypes) {
        Cursor cursor = database.query(BodyMetricDefinitionTable.getTableName(),
                null,
                String.format("%s IN (%s)",
                        BodyMetricDefinitionTable.getColumnType(),
                        // generate question marks to use as placeholders
                        buildPlaceholders(metricTypes.length)),
                metricTypes,
                null, null,
                getOrderClause());

        return readAll(cursor);
    }

    /**
     * Public so that other queries can sort the same way; with the column shown it yields "ord
     * ASC".
     */
    public static String getOrderClause() {
        return String.format("%s ASC", BodyMetricDefinitionTable.getColumnOrder());
    }

    /**
     * For n = 3, len is 5 and the result is "?,?,?". Math.max keeps the capacity at least 1 when n
     * is 0, where len would be -1 and StringBuilder would throw. For n of 0 or 1 the result is
     * "?".
     */
    private static String buildPlaceholders(int n) {
        int len = 2 * n - 1;
        StringBuilder sb = new StringBuilder(Math.max(len, 1));

        sb.append("?");
        for (int i = 1; i < n; i++) {
            sb.append(",?");
        }

        return sb.toString();
    }

    // === helpers

    public static List<BodyMetricDefinition> readAll(Cursor cursor) {
        List<BodyMetricDefinition> models = new ArrayList<>();

        // A fresh cursor sits before the first row, so moveToNext visits every row, including the
        // first.
        while (cursor.moveToNext()) {
            try {
                models.add(BodyMetricDefinitionMapper.readCursor(cursor));
            } catch (InvalidCursorException e) {
                // A row the mapper rejects is logged and skipped, so the list can be shorter than
                // the cursor's row count.
                Logger.logException(e);
            }
        }

        // The cursor is closed here, so the caller must not use it after readAll returns.
        cursor.close();

        return models;
    }

}
