/*
 * Reads every row of the check-in barcode table, newest timestamp first, and maps the raw result
 * into a list of UserSummary objects by wrapping the injected cursor mapper in ClubMapper. loadAll
 * reads the mapper field when it is called, so injection has to happen before that.
 */
package velrato.android.common.structure.domain.db.checkin;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.model.usersummary.UserSummary;
import velrato.android.common.structure.domain.model.usersummary.UserSummaryCursorMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public final class CheckInBarcodeLoader extends BaseDatabaseTable {

    @Inject
    public UserSummaryCursorMapper mapper;

    public final Single<List<UserSummary>> loadAll() {

        QueryBuilder builder = new QueryBuilder().select().append("FROM", CheckInBarcodeTable.getTableName());

        // Sorting the timestamp column in descending order puts the most recently inserted barcode
        // first, because InsertOperation stamps each row with the current time.
        QueryBuilder.BuiltQuery query = builder.orderBy(CheckInBarcodeTable.getTimestampColumn() + " DESC").build();

        return new SqlObjectQuery(query).execute().map(new ClubMapper(mapper));
    }
}
