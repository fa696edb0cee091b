/*
 * Executes a prebuilt SQL query and maps the resulting rows into PlanInstance objects. The rows
 * are delivered as a Single list through a ClubMapper wrapping the injected PlanInstanceMapper.
 */
package velrato.android.common.structure.domain.db.planinstance;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.model.planinstance.PlanInstance;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public final class PlanInstanceQuery extends BaseDatabaseTable {
    @Inject
    public PlanInstanceMapper planInstanceMapper;

    public final Single<List<PlanInstance>> query(QueryBuilder.BuiltQuery builtQuery) {
        // The mapper is read when query runs, so it must already be injected by then.
        return new SqlObjectQuery(builtQuery).execute().map(new ClubMapper(this.planInstanceMapper));
    }
}
