/*
 * Collects the distinct equipment names and equipment keys used by a plan. getEquipment joins
 * activity instances to activity definitions for one plan and emits a Single of EquipmentResult.
 * EquipmentMapper splits each definition's comma-joined strings into two sorted sets and turns
 * them into the result's lists.
 */
package velrato.android.common.structure.domain.db.plan;

import android.database.Cursor;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

import kotlin.collections.SetsKt;

public final class EquipmentQueries extends BaseDatabaseTable {

    /**
     * The equipment of the definitions of the plan's live template activities (no timestamp, not
     * deleted), as the plan's equipment names and keys.
     */
    public final rx.Single<EquipmentResult> getEquipment(Long planDefinitionLocalId) {
        String definitions = ActivityDefinitionTable.getTableName();
        // Both selected columns are qualified with the definitions table name, and EquipmentMapper
        // reads them back by their bare column names.
        return new SqlObjectQuery(new QueryBuilder().select(definitions + "." + ActivityDefinitionTable.getEquipmentColumn(), definitions + "." + ActivityDefinitionTable.getEquipmentKeysColumn())
                .from(ActInstTable.getTableName(), definitions)
                .append("WHERE", ActInstTable.getTableName() + "." + ActInstTable.getActDefIdColumn() + " = " + definitions + "." + ActivityDefinitionTable.getIdColumn())
                .append("AND", ActInstTable.getPlanDefinitionLocalIdColumn()).equalTo(planDefinitionLocalId)
                .append("AND", ActInstTable.getTimestampColumn()).isNull()
                .append("AND", ActInstTable.getTableName() + "." + ActInstTable.getDeletedColumn()).equalTo(0).build()).execute().map(new EquipmentMapper());
    }

    /**
     * Consumes the cursor completely and closes it, so the cursor must not be reused downstream.
     */
    public final class EquipmentMapper<T, R> implements rx.functions.Func1 {

        @Override
        public final Object call(Object obj) {

            Cursor cursor = (Cursor) obj;

            // TreeSets drop duplicates across definitions and keep natural String order, which is
            // case-sensitive.
            TreeSet<String> equipmentSet = SetsKt.sortedSetOf(new String[0]);
            TreeSet<String> equipmentKeysSet = SetsKt.sortedSetOf(new String[0]);
            while (cursor.moveToNext()) {

                // A null column is skipped, so a definition without equipment adds nothing.
                String equipmentString = CursorReader.getNullableString(cursor, ActivityDefinitionTable.getEquipmentColumn());
                String equipmentKeysString = CursorReader.getNullableString(cursor, ActivityDefinitionTable.getEquipmentKeysColumn());

                if (equipmentString != null) {
                    // Names are split on a comma followed by a space, so "Bench, Dumbbell" yields
                    // two entries. Keys further down are split on a bare comma.
                    if (equipmentString.contains(", ")) {
                        equipmentSet.addAll((Collection) java.util.Arrays.asList(equipmentString.split(", ")));
                    } else {
                        equipmentSet.add(equipmentString);
                    }
                }

                if (equipmentKeysString != null) {
                    if (equipmentKeysString.contains(",")) {
                        equipmentKeysSet.addAll((Collection) java.util.Arrays.asList(equipmentKeysString.split(",")));
                    } else {
                        equipmentKeysSet.add(equipmentKeysString);
                    }
                }
            }

            cursor.close();

            // The lists come out in the sorted order of the sets.
            return new EquipmentResult(kotlin.collections.CollectionsKt.toList((Iterable) equipmentSet), kotlin.collections.CollectionsKt.toList((Iterable) equipmentKeysSet));
        }

        public EquipmentMapper() {
        }
    }

    /**
     * Pairs the sorted equipment names with the sorted keys. The two lists are sized
     * independently, so their positions need not correspond.
     */
    public static final class EquipmentResult {
        public final List<String> equipment;
        public final List<String> equipmentKeys;

        public EquipmentResult(List<String> equipment, List<String> equipmentKeys) {
            this.equipment = equipment;
            this.equipmentKeys = equipmentKeys;
        }
    }
}
