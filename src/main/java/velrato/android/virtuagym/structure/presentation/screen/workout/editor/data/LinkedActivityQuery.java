/*
 * Loads every non-deleted activity instance of one plan, joined with its activity definition, and
 * groups the results by position. The built SQL runs through SqlObjectQuery, ClubMapper uses
 * cursorMapper to turn the rows into a list of LinkedActivity, and a final map step buckets that
 * list into a LinkedHashMap keyed by getPosition(). Rows arrive sorted by day and then by order,
 * and LinkedHashMap keeps first-insertion order. As a result, keys come out in ascending day order
 * and each bucket keeps ascending order-column order.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.presentation.adapter.ListItem;

import rx.functions.Func1;

public final class LinkedActivityQuery {
    /**
     * Must be injected before loadGroupedByPosition is called, because it is passed to ClubMapper
     * on each call.
     */
    public LinkedActivityCursorMapper cursorMapper;

    /**
     * Columns are prefixed with their table name because the query reads two tables at once, and a
     * bare name could match either one.
     */
    private final static String qualifyActivityColumn(String column) {
        return ActInstTable.getTableName() + '.' + column;
    }

    private final static String qualifyLinkColumn(String column) {
        return ActivityDefinitionTable.getTableName() + '.' + column;
    }

    public final rx.Single<LinkedHashMap<Integer, List<ListItem>>> loadGroupedByPosition(long planInstanceLocalId) {
        // Joins the two tables through an equality in WHERE, so an activity instance with no
        // matching definition row is left out of the results.
        String joinClause = qualifyActivityColumn(ActInstTable.getActDefIdColumn()) + " = " + qualifyLinkColumn(ActivityDefinitionTable.getIdColumn());

        // Binds the plan-definition local id column to the argument and the deleted column to 0.
        // It then orders by the day column and then by the order column, and that order decides
        // how the groups and buckets come out.
        final QueryBuilder.BuiltQuery activityQuery = new QueryBuilder().select(qualifyActivityColumn("*"), qualifyLinkColumn(ActivityDefinitionTable.getNameColumn()), qualifyLinkColumn(ActivityDefinitionTable.getIdColumn()), qualifyLinkColumn(ActivityDefinitionTable.getThumbnailColumn()), qualifyLinkColumn(ActivityDefinitionTable.getEquipmentColumn()), qualifyLinkColumn(ActivityDefinitionTable.getProColumn()), qualifyLinkColumn(ActivityDefinitionTable.getActivityTypeColumn())).from(ActInstTable.getTableName(), ActivityDefinitionTable.getTableName()).addClause("WHERE", joinClause).addClause("AND", qualifyActivityColumn(ActInstTable.getPlanDefinitionLocalIdColumn())).addArg(Long.valueOf(planInstanceLocalId)).addClause("AND", qualifyActivityColumn(ActInstTable.getTimestampColumn())).closeClause().addClause("AND", qualifyActivityColumn(ActInstTable.getDeletedColumn())).addArg(Integer.valueOf(0)).orderBy(qualifyActivityColumn(ActInstTable.getDayIdColumn()) + " ASC", qualifyActivityColumn(ActInstTable.getOrdColumn()) + " ASC").build();

        return new SqlObjectQuery(activityQuery).execute().map(new ClubMapper(cursorMapper)).map((Func1) new Func1() {
            @Override
            public final Object call(Object t) {
                List allItems = (List) t;
                LinkedHashMap groupedItems = new LinkedHashMap();
                int i = 0;
                for (int i2 = allItems.size(); i < i2; i++) {
                    Object positionable = allItems.get(i);
                    // Every mapped element must implement Positionable; any other type throws
                    // ClassCastException here.
                    Positionable itemToGroup = (Positionable) positionable;
                    int position = itemToGroup.getPosition();
                    List pair = new ArrayList();
                    // Reuses the existing bucket for a position that has already been seen.
                    // Putting the same key again keeps its original slot in the LinkedHashMap.
                    // Example: positions 1, 1, 2 give {1=[a, b], 2=[c]}, and an empty result gives
                    // an empty map.
                    if (groupedItems.containsKey(position)) {
                        pair = (List) groupedItems.get(position);
                    }
                    pair.add(itemToGroup);
                    groupedItems.put(position, pair);
                }
                return groupedItems;
            }
        });
    }
}
