/*
 * Loads one social update by its update_id as a Single of StreamItem. A QueryBuilder produces
 * SELECT * FROM socialupdate WHERE update_id equal to the argument. SqlObjectQuery runs it, and
 * its result passes first through a ClubMapper wrapping the injected SocialUpdateDbMapper, then
 * through a ModelConverter.
 */
package velrato.android.common.structure.domain.db.socialupdate;

import javax.inject.Inject;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.converter.ModelConverter;
import velrato.android.common.structure.domain.model.socialupdate.SocialUpdateDbMapper;
import velrato.android.common.structure.domain.model.socialupdate.StreamItem;

import rx.Single;

public final class SocialUpdateQuery extends BaseDatabaseTable {
    @Inject
    public SocialUpdateDbMapper builder;

    public SocialUpdateQuery() {
    }

    public final Single<StreamItem> loadUpdate(int i) {
        QueryBuilder queryBuilder = new QueryBuilder();
        return new SqlObjectQuery(queryBuilder.selectAll().append("FROM", SocialUpdateTable.getTableName()).append("WHERE", SocialUpdateTable.getUpdateId()).equalTo((Object) Integer.valueOf(i)).build()).execute().map(new ClubMapper(this.builder)).map(new ModelConverter());
    }
}
