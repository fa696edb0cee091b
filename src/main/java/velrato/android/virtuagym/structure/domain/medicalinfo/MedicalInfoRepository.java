/*
 * Reads medical_info rows for the selected coach client as MedicalInfo objects through Rx Singles.
 * buildQuery limits rows to the selected member, matched by either its local or its server member
 * id, to one type, and to rows not marked deleted. getMainGoal narrows that to the newest
 * MAIN_GOAL row, and selectFirst turns the result list into one record or null. select runs the
 * built SQL, maps the cursor through the injected cursorMapper and applies the shared schedulers.
 */
package velrato.android.virtuagym.structure.domain.medicalinfo;

import android.database.Cursor;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoKey;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class MedicalInfoRepository extends BaseDatabaseTable {

    public MedicalInfoMapper cursorMapper;
    public CoachClientQuery coachClientRepository;

    public final QueryBuilder buildQuery(MedicalInfoKey type) {
        if (coachClientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }
        long localId = CoachClientQuery.getSelectedLocalMemberId();
        if (coachClientRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
        }
        long id = CoachClientQuery.getSelectedMemberId();

        // The parentheses keep the OR together, so the type and deleted filters apply to rows
        // matched by either id; ids 5 and 12 give (local_member_id = 5 OR member_id = 12).
        return new QueryBuilder().select().from(new String[]{"medical_info"})
                .where("(local_member_id = " + localId +
                        " OR member_id = " + id + ")")
                .column("type").eq(type)
                .column("deleted").eq((Object) Integer.valueOf(0));
    }

    public final Single<MedicalInfo> getMainGoal() {
        // Sorting by newest creation timestamp with a limit of 1 means at most one row is read.
        QueryBuilder queryBuilder = buildQuery(MedicalInfoKey.MAIN_GOAL).orderBy(new String[] { "timestamp_created DESC" }).limit(1);
        QueryBuilder.BuiltQuery query = queryBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        return selectFirst(query);
    }

    public final Single<MedicalInfo> selectFirst(QueryBuilder.BuiltQuery query) {
        Single select = select(query);
        rx.functions.Func1 getFirst = (rx.functions.Func1) FirstMedicalInfoFunction.INSTANCE;

        // When no row matched, the empty list maps to null, so the Single then carries null.
        Single first = select.map(getFirst);
        Intrinsics.checkExpressionValueIsNotNull(first, "select(query).map(getFirst)");
        return first;
    }

    public final Single<List<MedicalInfo>> select(QueryBuilder.BuiltQuery query) {
        Single<Cursor> cursor = new SqlObjectQuery(query).execute();
        MedicalInfoMapper mapper = cursorMapper;
        // An unset cursorMapper throws here, after the query Single has already been created.
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
        }

        // The mapper is wrapped in a ClubMapper, which serves as the map function from the cursor
        // to the emitted objects.
        ClubMapper clubMapper = new ClubMapper((CursorMapper.CursorConverter) mapper);
        Single objects = cursor.map((rx.functions.Func1) clubMapper);
        Intrinsics.checkExpressionValueIsNotNull(objects, "SelectDatabaseOperation(\u2026EntitiesFunction(mapper))");
        // Schedulers are applied last, to the already mapped Single.
        return RxUtils.applySchedulers(objects);
    }
}
