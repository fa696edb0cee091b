/*
 * Writes a list of body metric definitions into the table, one model per countItem call. The
 * constructor hands the list to ListCountQuery and then injects this object's members through
 * DatabaseInjector, built from the global component. countItem maps each model's fields onto the
 * columns and writes with replace, returning 1 for a stored row and 0 when replace fails.
 */
package velrato.android.common.structure.domain.db.bodymetricdefinition.write;

import android.content.ContentValues;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionTable;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;

import java.util.List;

public final class BodyMetricDefinitionInserter extends ListCountQuery {

    public BodyMetricDefinitionMapper mapper;

    public BodyMetricDefinitionInserter(List<BodyMetricDefinition> models) {
        super(models);
        // Injection runs after super(models), so injected members such as mapper are set before
        // execute is called.
        DatabaseInjector.builder()
                .module(ComponentHolder.component)
                .build()
                .inject(this);
    }

    @Override
    public final int countItem(Object item) {
        // The cast throws ClassCastException if the list passed to the constructor holds anything
        // other than BodyMetricDefinition.
        BodyMetricDefinition model = (BodyMetricDefinition) item;

        ContentValues contentValues = new ContentValues();
        // model.name fills the unique type column, which is the key findByType searches on.
        contentValues.put(BodyMetricDefinitionTable.getColumnType(), model.name);
        contentValues.put(BodyMetricDefinitionTable.getColumnName(), model.title);
        // unitType and valueFormat are dereferenced, so a model with either one null throws here.
        contentValues.put(BodyMetricDefinitionTable.getColumnUnitType(), model.unitType.getValue());
        contentValues.put(BodyMetricDefinitionTable.getColumnUnitMetric(), model.shortTitle);
        contentValues.put(BodyMetricDefinitionTable.getColumnUnitImperial(), model.key);
        contentValues.put(BodyMetricDefinitionTable.getColumnOrder(), model.sortOrder);
        contentValues.put(BodyMetricDefinitionTable.getColumnMax(), model.decimalPlaces);
        contentValues.put(BodyMetricDefinitionTable.getColumnIncrement(), model.valueFormat.step);

        // Booleans are stored as 1 or 0 in the INTEGER columns.
        contentValues.put(BodyMetricDefinitionTable.getColumnProOnly(), model.isEditable ? 1 : 0);
        contentValues.put(BodyMetricDefinitionTable.getColumnReadOnly(), model.isEnabled ? 1 : 0);

        // replace returns the new row id, or -1 on error, which becomes 1 or 0. SQLite REPLACE
        // deletes the conflicting row before it inserts, so columns not put above, such as
        // lastused, end up NULL on the new row.
        return database.replace(BodyMetricDefinitionTable.getTableName(), null, contentValues) > 0 ? 1 : 0;
    }
}
