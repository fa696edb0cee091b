/*
 * Deletes every row of the notification table and returns the number of rows removed.
 */
package velrato.android.virtuagym.structure.domain.notification2;

import velrato.android.common.structure.data.db.query.CountQuery;

public final class DeleteAllNotifications extends CountQuery {
    @Override
    public final int countRows() {
        return this.database.delete("notification", null, null);
    }
}
