/*
 * Empties the check-in barcode table: a null where clause makes SQLiteDatabase.delete remove every
 * row and return the number removed.
 */
package velrato.android.common.structure.domain.db.checkin.ops;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeTable;

public final class ClearAllOperation extends CountQuery {

    @Override
    public final int countRows() {
        return database.delete(CheckInBarcodeTable.getTableName(), null, null);
    }
}
