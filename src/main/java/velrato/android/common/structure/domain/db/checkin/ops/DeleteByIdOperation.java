/*
 * Removes check-in barcode rows whose _id column equals the id of each given UserSummary.
 * countItem issues one delete for the item it is given and returns that delete's affected row
 * count.
 */
package velrato.android.common.structure.domain.db.checkin.ops;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.checkin.CheckInBarcodeTable;
import velrato.android.common.structure.domain.model.usersummary.UserSummary;

import java.util.List;

public final class DeleteByIdOperation extends ListCountQuery {

    public DeleteByIdOperation(List<UserSummary> items) {
        super(items);
    }

    @Override
    public final int countItem(Object item) {
        Long id = ((UserSummary) item).id;

        // Delete rows with ID
        return database.delete(CheckInBarcodeTable.getTableName(), buildWhereClause(CheckInBarcodeTable.getIdColumn(),id), buildWhereArgs(id));
    }
}
