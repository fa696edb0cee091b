/*
 * Flags ActInstTable rows as deleted and dirty, with the current time as modified, when either
 * plan instance id matches; countRows returns the number of updated rows.
 */
package velrato.android.common.structure.domain.db.write;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;

/**
 * Flags rows as deleted and dirty based on their plan instance ids.
 */
public final class UpdateFlagsByIds extends CountQuery {
    private final long primaryId;
    private final long secondaryId;

    public UpdateFlagsByIds(long primaryId, long secondaryId) {
        super();
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    @Override
    public final int countRows() {
        ContentValues contentValues = new ContentValues();

        contentValues.put(ActInstTable.getDeletedColumn(), 1);
        contentValues.put(ActInstTable.getDirtyColumn(), 1);
        contentValues.put(ActInstTable.getModifiedColumn(), System.currentTimeMillis());

        String str = ActInstTable.getPlanInstIdColumn() +
                " = ? OR " +
                ActInstTable.getPlanInstLocalIdColumn() +
                " = ?";

        // Placeholders are bound in order: secondaryId to the plan-inst id column, primaryId to
        // the local id column; primaryId 7 and secondaryId 42 match rows with plan-inst id 42 or
        // local id 7.
        String[] strArr = new String[]{String.valueOf(this.secondaryId), String.valueOf(this.primaryId)};
        return getDatabase().update(ActInstTable.getTableName(), contentValues, str, strArr);
    }
}
