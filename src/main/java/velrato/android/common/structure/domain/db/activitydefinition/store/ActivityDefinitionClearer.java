/*
 * Empties the instruction table and then the activity definition table, returning the count
 * reported by the second delete; null where clauses remove every row.
 */
package velrato.android.common.structure.domain.db.activitydefinition.store;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.instructions.InstructionTable;

public final class ActivityDefinitionClearer extends CountQuery {
    @Override
    public final int countRows() {
        database.delete(InstructionTable.getTableName(), null, null);
        return database.delete(ActivityDefinitionTable.getTableName(), null, null);
    }
}
