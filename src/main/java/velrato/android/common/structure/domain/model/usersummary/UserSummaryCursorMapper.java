/*
 * Builds a UserSummary from the current row of a cursor, reading columns named by
 * CheckInBarcodeTable.
 */
package velrato.android.common.structure.domain.model.usersummary;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.barcode.BarcodeType;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeTable;

public final class UserSummaryCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        // The value column goes into UserSummary's name field and the name column into extra. The
        // type column's text is turned into a BarcodeType by BarcodeType.fromId. The method
        // declares InvalidCursorException for its caller to handle.
        Long id = CursorReader.readLong(cursor, CheckInBarcodeTable.getIdColumn());
        String value = CursorReader.readString(cursor, CheckInBarcodeTable.getValueColumn());
        BarcodeType type = BarcodeType.fromId(CursorReader.readString(cursor, CheckInBarcodeTable.getTypeColumn()));
        return new UserSummary(id, value, type, CursorReader.readString(cursor, CheckInBarcodeTable.getNameColumn()));
    }
}
