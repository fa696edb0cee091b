/*
 * Loads instruction labels for an activity definition id. queryById selects every column of the
 * instructions table where the id column equals the given value, then maps each row through the
 * cursor mapper in the mapper field, which must be set before the call.
 */
package velrato.android.common.structure.domain.db.instructions;

import java.util.List;

import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.model.label.Label;

import rx.Single;

public final class InstructionReader {

    public final Single<List<Label>> queryById(long rowId) {
        // InstructionTable's id column is the activity definition id column rather than the
        // table's own _id, so several rows can match and all are emitted as one list.
        QueryBuilder.BuiltQuery query = new QueryBuilder()
                .selectAll()
                .append("FROM", new String[]{InstructionTable.getTableName()})
                .append("WHERE", InstructionTable.getIdColumn())
                .equalTo((Object) rowId)
                .build();
        return new SqlObjectQuery(query).execute().map(new ClubMapper(mapper));
    }

    public InstructionCursorMapper mapper;
}
