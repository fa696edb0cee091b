package velrato.android.common.structure.data.db.query;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.logging.ErrorLogger;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * Base for all queries that need to run on a background thread
 */
public abstract class BaseQuery<Result> {

    /**
     * Taken from the shared component when the query object is constructed, so the component must
     * be set up before any query is created.
     */
    protected SQLiteDatabase database = ComponentHolder.component.getDatabase();

    protected final SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Build a query (whereClause & whereArgs) that uses the given id as a filter when executed against the database
     */
    protected static String buildWhereClause(String localIdColName, Long id) {
        // SQL "= NULL" never matches, so a null id needs IS NULL, and it takes no argument.
        if (id == null) {
            return String.format("%s IS NULL", localIdColName);
        } else {
            return String.format("%s = ?", localIdColName);
        }
    }

    /**
     * Build the set of whereArgs that map to the where clause created by {@link #buildWhereClause(String, Long)}
     */
    protected static String[] buildWhereArgs(Long id) {
        // Must stay in step with buildWhereClause: no placeholder for a null id means an empty
        // argument array, otherwise exactly one.
        if (id == null) {
            return new String[0];
        } else {
            return new String[]{String.valueOf(id)};
        }
    }

    final class QueryOnSubscribe implements Single.OnSubscribe {

        @Override
        public final void call(Object o) {
            SingleSubscriber subscriber = (SingleSubscriber) o;
            // Runs on the io scheduler thread chosen in execute, never on the subscribing thread.
            Result result = runQuery();
            deliverResult(result, subscriber);
        }
    }

    public final Single<Result> execute() {

        Single<Result> queryObservable = Single.create(new QueryOnSubscribe())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        // errors of the query are passed to the error logger
        ErrorLogger errorLogger = new ErrorLogger();
        // Wraps the query observable so its errors also reach the ErrorLogger before going on to
        // the subscriber.
        return queryObservable.doOnError(errorLogger);
    }

    /**
     * Queries the database for the result and returns it, for example with rawQuery
     */
    protected abstract Result runQuery();

    /**
     * Using the subscriber object, deliver a result back to the caller of the query, for example the raw result or the content of a cursor
     */
    protected abstract void deliverResult(Result result, SingleSubscriber<? super Result> subscriber);
}
