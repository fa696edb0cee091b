package velrato.android.common.structure.data.db.query;

import android.database.Cursor;

import velrato.android.common.structure.data.db.QueryBuilder;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Executes the sql of a built query object and returns the result in a Cursor.
 */
public final class SqlObjectQuery extends BaseQuery {

    private QueryBuilder.BuiltQuery query;

    public SqlObjectQuery(QueryBuilder.BuiltQuery query) {
        this.query = query;
    }

    /**
     * Runs the sql of the built query against the database
     */
    @Override
    protected final Object runQuery() {
        // The built query's values are bound to its "?" placeholders.
        return database.rawQuery(query.sql, query.args);
    }

    public final Single<Cursor> observeCursor() {
        return execute();
    }

    /**
     * Deliver the cursor to the subscriber, or an error if the cursor has a negative count
     */
    @Override
    protected final void deliverResult(Object result, SingleSubscriber subscriber) {
        Cursor cursor = (Cursor) result;
        // The count is checked before delivery. A delivered cursor is not closed here, so the
        // subscriber must close it.
        if (cursor.getCount() >= 0) {
            subscriber.onSuccess(cursor);
        } else {
            subscriber.onError((Throwable) null);
        }
    }
}
