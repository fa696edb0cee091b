package velrato.android.common.structure.domain.db.plan;

import android.database.Cursor;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

import kotlin.collections.SetsKt;

public final class EquipmentQueries extends BaseDatabaseTable {

    public final class EquipmentMapper<T, R> implements rx.functions.Func1 {

        @Override
        public final Object call(Object obj) {

            Cursor cursor = (Cursor) obj;

            // Sorted sets drop duplicates across rows and give the lists alphabetical order.
            TreeSet<String> equipmentSet = SetsKt.sortedSetOf(new String[0]);
            TreeSet<String> equipmentKeysSet = SetsKt.sortedSetOf(new String[0]);
            while (cursor.moveToNext()) {

                String equipmentString = CursorReader.getNullableString(cursor, ActivityDefinitionTable.getEquipmentColumn());
                String equipmentKeysString = CursorReader.getNullableString(cursor, ActivityDefinitionTable.getEquipmentKeysColumn());

                if (equipmentString != null) {
                    // Names are separated by comma plus space, whereas keys below split on a bare
                    // comma; a value without the separator is taken whole.
                    if (equipmentString.contains(", ")) {
                        equipmentSet.addAll((Collection) java.util.Arrays.asList(equipmentString.split(", ")));
                    } else {
                        equipmentSet.add(equipmentString);
                    }
                }

                // Null columns are skipped, so rows without equipment add nothing.
                if (equipmentKeysString != null) {
                    if (equipmentKeysString.contains(",")) {
                        equipmentKeysSet.addAll((Collection) java.util.Arrays.asList(equipmentKeysString.split(",")));
                    } else {
                        equipmentKeysSet.add(equipmentKeysString);
                    }
                }
            }

            cursor.close();

            // Both sets are copied into lists so callers get sorted, duplicate-free results.
            return new EquipmentResult(kotlin.collections.CollectionsKt.toList((Iterable) equipmentSet), kotlin.collections.CollectionsKt.toList((Iterable) equipmentKeysSet));
        }

        public EquipmentMapper() {
        }
    }

    public static final class EquipmentResult {
        public final List<String> equipment;
        public final List<String> equipmentKeys;

        public EquipmentResult(List<String> equipment, List<String> equipmentKeys) {
            this.equipment = equipment;
            this.equipmentKeys = equipmentKeys;
        }
    }
}
