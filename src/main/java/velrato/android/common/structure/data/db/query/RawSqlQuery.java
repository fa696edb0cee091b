package velrato.android.common.structure.data.db.query;

import android.database.Cursor;

import rx.SingleSubscriber;

/**
 * A simple query that executes the given sql and returns the result in a Cursor.
 */
public final class RawSqlQuery extends BaseQuery {

    private String sql;

    public RawSqlQuery(String sql) {
        this.sql = sql;
    }

    /**
     * Run the given sql against the database
     */
    @Override
    protected final Object runQuery() {
        // No selection arguments are passed, so sql must be complete with literal values.
        return database.rawQuery(sql, null);
    }

    /**
     * Deliver the cursor to the subscriber, or an error if the cursor has a negative count
     */
    @Override
    protected final void deliverResult(Object result, SingleSubscriber subscriber) {
        Cursor cursor = (Cursor) result;
        // The cursor reaches the subscriber only when its count is zero or more; the subscriber
        // then owns it and must close it.
        if (cursor.getCount() >= 0) {
            subscriber.onSuccess(cursor);
        } else {
            subscriber.onError((Throwable) null);
        }
    }
}
