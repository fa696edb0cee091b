/*
 * Builds BodyMetric objects from database cursor rows and from API JSON models, and turns a list
 * of metrics into chart points. Cursor rows hold times in milliseconds while JSON carries seconds,
 * so each path uses its own Timestamp factory. fromCursor only delegates to the static readCursor,
 * which lets the mapper serve as a generic cursor converter.
 */
package velrato.android.common.structure.domain.model.bodymetric;

import android.database.Cursor;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.bodymetric.jsonmodel.BodyMetricJsonModel;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsTable;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.chart.ChartData;
import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;

import java.util.ArrayList;
import java.util.List;

public final class BodyMetricCursorMapper extends CursorMapper implements CursorMapper.CursorConverter, CursorMapper.JsonListConverter<BodyMetricJsonModel, BodyMetric> {
    public BodyMetricDefinitionQuery definitionRepository;
    public UnitConverter unitConverter;

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        return readCursor(cursor);
    }

    /**
     * Each metric becomes a point whose value goes through convertWithDefinition with the one
     * shared definition, placed at the metric's day timestamp. A failure while converting, such as
     * a formatted number that cannot be parsed (NumberFormatException is an
     * IllegalArgumentException), is logged and ends the loop early. Points added so far stay in
     * the result, and valuePicker is left unset.
     */
    public static ChartData buildChartData(List<BodyMetric> bodyMetrics, BodyMetricDefinition definition) {
        ChartData data = new ChartData();
        int i = 0;
        try {
            while (i < bodyMetrics.size()) {
                BodyMetric bodyMetric = bodyMetrics.get(i);
                data.points.add(new DataPoint(UnitConverter.convertWithDefinition(bodyMetric, definition), bodyMetric.timestamp));
                i++;
            }
            data.valuePicker = definition.valueFormat;
        } catch (IllegalArgumentException e) {
            Logger.log(e);
        }
        return data;
    }

    /**
     * Column names come from BodyMetricsTable.
     */
    public static BodyMetric readCursor(Cursor cursor) {
        Long remoteId = null;
        try {
            // Long.valueOf throws NumberFormatException for both a null and a non-numeric string,
            // so either case leaves remoteId null. A numeric value of zero or less is dropped
            // later by BodyMetric.
            remoteId = Long.valueOf(CursorReader.getString(cursor, BodyMetricsTable.getColumnMetricId()));
        } catch (NumberFormatException e) {
            // no numeric remote id stored, the metric stays without one
        }
        Long localId = CursorReader.getLong(cursor, "_id");
        int userId = CursorReader.getInt(cursor, BodyMetricsTable.getColumnUserId());
        String type = CursorReader.getString(cursor, BodyMetricsTable.getColumnType());
        float value = CursorReader.getFloat(cursor, BodyMetricsTable.getColumnValue());
        Timestamp timestamp = Timestamp.fromMillis(CursorReader.getLong(cursor, BodyMetricsTable.getColumnTimestamp()));
        String unit = CursorReader.getString(cursor, BodyMetricsTable.getColumnUnit());
        Timestamp modified = Timestamp.fromMillis(CursorReader.getLong(cursor, BodyMetricsTable.getColumnModified()));
        boolean deleted = CursorReader.getBoolean(cursor, BodyMetricsTable.getColumnDeleted());
        // The modified column becomes the metric's dateTime, and the manual column fills the last
        // constructor argument.
        return new BodyMetric(localId, remoteId, userId, type, value, timestamp, unit, modified, deleted, CursorReader.getBoolean(cursor, BodyMetricsTable.getColumnManual()));
    }

    @Override
    @NonNull
    public final List<BodyMetric> fromJsonModels(List<BodyMetricJsonModel> modelList) {
        List<BodyMetric> bodyMetrics = new ArrayList<>(modelList.size());
        for (int i = 0; i < modelList.size(); i++) {
            BodyMetricJsonModel jsonModel = modelList.get(i);
            // A received metric has no local row yet, so the local id is null and the last flag is
            // true. Deleted is true only when the JSON sends 1.
            bodyMetrics.add(new BodyMetric(null, Long.valueOf(jsonModel.id), jsonModel.userId, jsonModel.type, jsonModel.value, Timestamp.fromSeconds(jsonModel.timestamp), jsonModel.unit, Timestamp.fromSeconds(jsonModel.timestampEdit), jsonModel.deleted == 1, true));
        }
        return bodyMetrics;
    }
}
