package velrato.android.common.structure.data.db.query;

import android.database.sqlite.SQLiteDatabase;

import rx.SingleSubscriber;

public abstract class CountQuery extends BaseQuery {

    /**
     * Captured at construction from the field set by BaseQuery, so later changes to database do
     * not affect counting.
     */
    private final SQLiteDatabase writableDb = database;

    @Override
    protected final void deliverResult(Object result, SingleSubscriber subscriber) {
        subscriber.onSuccess((Integer) result);
    }

    @Override
    protected final Object runQuery() {
        // All countRows work runs inside one transaction. If countRows throws, endTransaction is
        // never reached and the transaction stays open.
        writableDb.beginTransaction();
        int rows = countRows();
        writableDb.setTransactionSuccessful();
        writableDb.endTransaction();
        return rows;
    }

    protected abstract int countRows();
}
