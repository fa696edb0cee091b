/*
 * Marks every unviewed notification as viewed and dirty in one update and returns the number of
 * rows changed.
 */
package velrato.android.virtuagym.structure.domain.notification2;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.CountQuery;

public final class MarkNotificationsViewed extends CountQuery {
    @Override
    public final int countRows() {
        ContentValues values = new ContentValues();
        values.put("viewed", Integer.valueOf(1));
        values.put("dirty", Integer.valueOf(1));
        // Only rows with viewed = 0 match, so rows already viewed keep their dirty flag as it was.
        return this.database.update("notification", values, String.format("%s = ?", "viewed"), this.buildWhereArgs(Long.valueOf(0L)));
    }
}
