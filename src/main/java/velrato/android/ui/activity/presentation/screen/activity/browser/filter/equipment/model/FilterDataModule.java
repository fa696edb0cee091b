/*
 * Wraps the raw equipment-list query in a Single. The SQL text is built when queryEquipment is
 * called, but rawQuery runs only on subscription, on whatever scheduler the subscriber chooses.
 * FilterEquipmentActivity subscribes on io, which keeps the query off the main thread. dependency
 * must be set before subscribing.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

import rx.Single;
import velrato.android.ui.activity.query.ActivitySearchQuery;

/**
 * Reads the equipment of the activities the user can add from the database.
 */
public final class FilterDataModule {
    public SQLiteDatabase dependency;

    public final Single<Cursor> queryEquipment() {
        final String sql = new ActivitySearchQuery(ActivitySearchQuery.QueryType.EQUIPMENT_LIST).toSql();
        return Single.fromCallable(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return dependency.rawQuery(sql, null);
            }
        });
    }
}
