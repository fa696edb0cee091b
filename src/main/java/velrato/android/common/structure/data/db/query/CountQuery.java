/*
 * Counts rows in the background by running the subclass's countRows inside one database
 * transaction and handing the int to the subscriber as an Integer.
 */
package velrato.android.common.structure.data.db.query;

import android.database.sqlite.SQLiteDatabase;

import rx.SingleSubscriber;

public abstract class CountQuery extends BaseQuery {

    /**
     * The superclass field initializer has already set database before this initializer runs, so
     * this copy holds the same database.
     */
    private final SQLiteDatabase writableDb = database;

    @Override
    protected final void deliverResult(Object result, SingleSubscriber subscriber) {
        subscriber.onSuccess((Integer) result);
    }

    @Override
    protected final Object runQuery() {
        // All countRows work runs inside one transaction. endTransaction always runs, even if
        // countRows throws.
        writableDb.beginTransaction();
        try {
            int rows = countRows();
            // Only reached when countRows returns normally, so endTransaction commits the work;
            // when countRows throws, the transaction is rolled back.
            writableDb.setTransactionSuccessful();
            return rows;
        } finally {
            writableDb.endTransaction();
        }
    }

    protected abstract int countRows();
}
