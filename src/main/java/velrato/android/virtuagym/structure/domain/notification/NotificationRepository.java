/*
 * Reads notifications from the "notification" table through Single-returning queries.
 * getNotifications builds a fixed query and sends it through getNotificationsByQuery, which maps
 * each result with the injected NotificationMapper. getUnviewedCount runs raw SQL and turns the
 * cursor into a row count.
 */
package velrato.android.virtuagym.structure.domain.notification;

import android.database.Cursor;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.RawSqlQuery;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.virtuagym.structure.domain.model.notification.Notification;
import velrato.android.virtuagym.structure.domain.model.notification.NotificationMapper;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Single;

public final class NotificationRepository extends BaseDatabaseTable {
    @Inject
    public NotificationMapper notificationModel;

    public final Single<List<Notification>> getNotifications() {
        // Returns at most 50 rows where deleted is 0, newest timestamp first; a notification whose
        // deleted column is null is not matched by this equality.
        return this.getNotificationsByQuery(new QueryBuilder().select().add("FROM", new String[]{"notification"}).add("WHERE", "deleted").eq((Object) Integer.valueOf(0)).add("ORDER BY", new String[]{"timestamp DESC"}).limit(50).build());
    }

    public final Single<Integer> getUnviewedCount() {
        // Counts the rows of the raw query result
        return (new RawSqlQuery("SELECT * FROM notification WHERE viewed = 0")).execute().map(new Func1() {
            @Override
            public final Object call(Object object) {
                Cursor cursor = (Cursor) object;
                int count = 0;
                // A null cursor gives a count of 0 instead of failing the Single.
                if(cursor != null) {
                    try {
                        count = cursor.getCount();
                    } finally {
                        // Closing in finally releases the cursor even if getCount throws.
                        cursor.close();
                    }
                }
                return count;
            }
        });
    }

    public final Single<List<Notification>> getNotificationsByQuery(QueryBuilder.BuiltQuery query) {
        // Any query can be passed in, but its rows must have the columns the notification mapper
        // expects.
        return (new SqlObjectQuery(query)).execute().map(new ClubMapper(this.notificationModel));
    }
}
