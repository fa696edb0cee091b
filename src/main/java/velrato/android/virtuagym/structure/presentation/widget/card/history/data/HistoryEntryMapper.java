/*
 * Turns one grouped history row into a HistoryEntry from the row timestamp and the
 * kcal_total_for_day sum. periodType must be set before rows are mapped; HistoryQuery.loadHistory
 * sets it before building its query.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.data;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;

public final class HistoryEntryMapper extends CursorMapper implements CursorMapper.CursorConverter {

    int periodType;

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        Timestamp mTimestamp = Timestamp.fromMillis(
                CursorReader.getLong(cursor, ActInstTable.getTimestampColumn()));

        int mKcal = CursorReader.getInt(cursor, "kcal_total_for_day");

        // Weekly rows are widened to their whole week: the end comes from the row's own timestamp
        // before the start is moved back to the week start.
        if (periodType == HistoryQuery.PeriodType.WEEKLY) {
            Timestamp mEndDate = mTimestamp.endOfWeek();
            mTimestamp = mTimestamp.startOfWeek();
            return new HistoryEntry(mTimestamp, mKcal, mEndDate);

        } else
        {
            // Any periodType other than WEEKLY, including an unset 0, yields a daily entry with a
            // null end.
            return new HistoryEntry(mTimestamp, mKcal, null);
        }
    }
}
