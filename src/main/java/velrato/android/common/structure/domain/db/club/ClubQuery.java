/*
 * Reads clubs from the club table as Single results. Each query is built with QueryBuilder, run by
 * SqlObjectQuery, and mapped to Club objects through the injected clubSource. The single-club
 * lookups reuse that path and keep only the first result. The current club is found through the
 * primary club id stored in the app preferences.
 */
package velrato.android.common.structure.domain.db.club;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubMapper;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.Single;

/**
 * Provides queries relating to {@link Club} entity
 */
public final class ClubQuery {

    /**
     * Injected from outside; unlike InsertOperation, this class does not inject itself.
     */
    @Inject
    public ClubMapper clubSource;

    @NonNull
    public final Single<List<Club>> loadAll() {
        QueryBuilder builder = new QueryBuilder().select().append("FROM", ClubTable.getTableName());

        return query(builder.build());
    }

    public final Single<Club> loadCurrent() {
        // The id is read from preferences on every call, so a change of primary club is picked up
        // by the next load.
        return loadById(VelratoAppBase.prefs.getPrimaryClub());
    }

    @Nullable
    public final Single<Club> loadById(long clubId) {
        // Filters on the server id column "id", not the local _id row id, so clubId must be the
        // club's server id.
        QueryBuilder builder = new QueryBuilder().select().append("FROM", ClubTable.getTableName())
                    .append("WHERE", ClubTable.getIdColumn())
                    .equalTo(Long.valueOf(clubId));

        return queryFirst(builder.build());
    }

    // Emits the first club of the result, or null when there is none
    @Nullable
    private Single<Club> queryFirst(QueryBuilder.BuiltQuery builtQuery) {
        // Duplicates of one id are not rejected here; only the first element of the mapped list is
        // kept.
        return query(builtQuery)
                .map(new Func1() {
                    @Override
                    public final Object call(Object o) {
                        List items = (List) o;
                        return items.isEmpty() ? null : (Club) items.get(0);
                    }
                });
    }

    public final Single<List<Club>> query(final QueryBuilder.BuiltQuery builtQuery) {
        // clubSource is read each time query runs, so it must be injected before the first query.
        final SqlObjectQuery query = new SqlObjectQuery(builtQuery);
        
        return query.execute()
                .map(new velrato.android.common.structure.data.db.ClubMapper(clubSource));
    }
}
