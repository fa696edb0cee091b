/*
 * Writes each given UserSummary as a new check-in barcode row stamped with the current time in
 * milliseconds. countItem reports 1 when the insert returns a positive row id and 0 otherwise.
 */
package velrato.android.common.structure.domain.db.checkin.ops;

import android.content.ContentValues;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeTable;
import velrato.android.common.structure.domain.model.usersummary.UserSummary;
import velrato.android.common.structure.domain.model.usersummary.UserSummaryCursorMapper;

import java.util.List;

import javax.inject.Inject;

public final class InsertOperation extends ListCountQuery {

    @Inject
    public UserSummaryCursorMapper dataSource;

    public InsertOperation(List<UserSummary> items) {
        super(items);
        // Injection runs in the constructor and reads ComponentHolder.component at construction
        // time.
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }

    @Override
    public final int countItem(Object o) {
        UserSummary item = (UserSummary) o;
        ContentValues values = new ContentValues();
        // Fields are not mapped by name: item.name goes to the value column, item.extra goes to
        // the name column, and type stores the type's id.
        values.put(CheckInBarcodeTable.getValueColumn(), item.name);
        values.put(CheckInBarcodeTable.getTypeColumn(), item.type.getId());
        values.put(CheckInBarcodeTable.getNameColumn(), item.extra);
        values.put(CheckInBarcodeTable.getTimestampColumn(), Timestamp.now().getMillis());

        // SQLiteDatabase.insert returns the new row id, or -1 on error; any id above zero counts
        // as one inserted item.
        return database.insert(CheckInBarcodeTable.getTableName(), null, values) > 0 ? 1 : 0;
    }
}
