/*
 * Converts body metric definitions from database rows and from API JSON models into
 * BodyMetricDefinition objects. Both paths resolve the stored unit integer through
 * UnitType.getUnitTypeByInt and wrap the float increment with Increment.create. They differ on an
 * unsupported unit type: a cursor row fails with InvalidCursorException, while in a JSON list the
 * bad entry is logged and dropped and the remaining entries still convert.
 */
package velrato.android.common.structure.domain.model.bodymetricdefinition;

import android.database.Cursor;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.ui.picker.Increment;

import java.util.ArrayList;
import java.util.List;

public final class BodyMetricDefinitionMapper implements CursorMapper.CursorConverter,
        CursorMapper.JsonListConverter<BodyMetricDefinitionJsonModel, BodyMetricDefinition> {

    /**
     * Delegates to readCursor and returns Object to match the CursorConverter contract.
     */
    @Override
    public final Object fromCursor(@NonNull Cursor cursor) throws InvalidCursorException {
        return readCursor(cursor);
    }

    /**
     * Builds a definition from the cursor's current row. An unsupported unit type value is printed
     * and then rethrown as InvalidCursorException with the original as cause, so callers deal with
     * a single cursor error type.
     */
    public static BodyMetricDefinition readCursor(Cursor cursor) throws InvalidCursorException {
        try {
            return new BodyMetricDefinition(
                   CursorReader.getString(cursor, BodyMetricDefinitionTable.getColumnType()),
                   CursorReader.getString(cursor, BodyMetricDefinitionTable.getColumnName()),
                   BodyMetricDefinition.UnitType.getUnitTypeByInt(CursorReader.getInt(cursor, BodyMetricDefinitionTable.getColumnUnitType())),
                   CursorReader.getString(cursor, BodyMetricDefinitionTable.getColumnUnitMetric()),
                   CursorReader.getString(cursor, BodyMetricDefinitionTable.getColumnUnitImperial()),
                   CursorReader.getInt(cursor, BodyMetricDefinitionTable.getColumnOrder()),
                   CursorReader.getInt(cursor, BodyMetricDefinitionTable.getColumnMax()),
                   Increment.create(CursorReader.getFloat(cursor, BodyMetricDefinitionTable.getColumnIncrement())),
                   CursorReader.getBoolean(cursor, BodyMetricDefinitionTable.getColumnProOnly()),
                   CursorReader.getBoolean(cursor, BodyMetricDefinitionTable.getColumnReadOnly()));
        } catch (BodyMetricDefinition.UnitType.UnsupportedUnitType e) {
            e.printStackTrace();
            throw new InvalidCursorException(e);
        }
    }

    @NonNull
    @Override
    public final List<BodyMetricDefinition> fromJsonModels(@NonNull List<BodyMetricDefinitionJsonModel> jsonList) {
        // The result can be shorter than the input. With three models where the second has
        // unitType 7, that entry is logged and two definitions come back, still in input order.
        List<BodyMetricDefinition> bodyMetricDefinitions = new ArrayList<>();
        for (int i = 0; i < jsonList.size(); i++) {
            BodyMetricDefinitionJsonModel json = jsonList.get(i);
            try {
                bodyMetricDefinitions.add(fromJsonModel(json));
            } catch (InvalidJsonModelException e) {
                Logger.log(e);
            }
        }
        return bodyMetricDefinitions;
    }

    /**
     * Only an unsupported unit type becomes InvalidJsonModelException. definition starts as null
     * but is either assigned or the method throws, so null is never returned.
     */
    @NonNull
    private static BodyMetricDefinition fromJsonModel(BodyMetricDefinitionJsonModel jsonModel) throws InvalidJsonModelException {
        BodyMetricDefinition definition = null;
        try {
            definition = new BodyMetricDefinition(
                    jsonModel.name,
                    jsonModel.title,
                    BodyMetricDefinition.UnitType.getUnitTypeByInt(jsonModel.unitType),
                    jsonModel.shortTitle,
                    jsonModel.key,
                    jsonModel.sortOrder,
                    jsonModel.decimalPlaces,
                    Increment.create(jsonModel.increment),
                    jsonModel.editable == 1, // a value of 1 means the metric is editable
                    jsonModel.enabled == 1 // a value of 1 means the metric is enabled
            );
        } catch (BodyMetricDefinition.UnitType.UnsupportedUnitType unsupportedUnitTypeException) {
            // Keeping the original as cause carries its message, which names the rejected unit
            // value, into the logged error.
            throw new InvalidJsonModelException(unsupportedUnitTypeException);
        }
        return definition;
    }
}
