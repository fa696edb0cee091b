/*
 * Loads activity definitions from the database as RxJava Singles. Both loaders build a SELECT over
 * the activity definition table with QueryBuilder, filtered on the id column. They pass the built
 * query to queryActivityDefinitions, which runs it through SqlObjectQuery and maps the rows with a
 * ClubMapper. That ClubMapper wraps whatever the converter field holds at the moment of the call.
 */
package velrato.android.common.structure.domain.db.activitydefinition;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.QueryBuilder.BuiltQuery;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;

import java.util.List;

import rx.functions.Func1;
import rx.Single;

public final class ActivityDefinitionQuery extends BaseDatabaseTable {
    public ActivityDefinitionMapper converter;

    /**
     * The id column is declared UNIQUE, so at most one row can match. The list is reduced to its
     * first element, or to null when no row has this id.
     */
    public final Single<ActivityDefinition> loadActivityDefinition(long id) {
        final BuiltQuery query = new QueryBuilder()
                .select()
                .append("FROM", ActivityDefinitionTable.getTableName())
                .append("WHERE", ActivityDefinitionTable.getIdColumn()).equalTo(Long.valueOf(id))
                .build();
        return queryActivityDefinitions(query).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                List it = (List)obj;
                if (it.isEmpty()) {
                    return null;
                }
                return (ActivityDefinition) it.get(0);
            }
        });
    }

    /**
     * An empty ids list gives "[]", which strips to an empty string, so the clause reads IN ().
     */
    public final Single<List<ActivityDefinition>> loadActivityDefinitions(List<Integer> ids) {
        // The list's "[1, 2, 3]" form is stripped to "1,2,3" for the IN clause.
        BuiltQuery query = new QueryBuilder()
                .select()
                .append("FROM", ActivityDefinitionTable.getTableName())
                .append("WHERE", ActivityDefinitionTable.getIdColumn())
                .append("IN", '(' + ids.toString().replaceAll("[\\[.\\].\\s+]", "") + ')').build();
        return queryActivityDefinitions(query);
    }

    /**
     * Public so callers can run their own BuiltQuery. A new ClubMapper is built from
     * this.converter on every call.
     */
    public final Single<List<ActivityDefinition>> queryActivityDefinitions(BuiltQuery query) {
        return new SqlObjectQuery(query).execute()
                .map(new ClubMapper(this.converter));
    }
}
