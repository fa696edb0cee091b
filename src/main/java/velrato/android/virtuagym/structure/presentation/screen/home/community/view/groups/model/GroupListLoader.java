/*
 * Loads the user's groups from the local fitgroup table as a Single list of list items. It builds
 * a query for the groups the user has joined and has no pending invitation in, ordered by club and
 * size. It then maps the resulting cursor into GroupItems through GroupCursorMapper and appends
 * one AddMoreItem at the end. The result therefore always ends with the add more row, even when no
 * group matches.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import rx.Single;

public final class GroupListLoader extends BaseDatabaseTable {

    public GroupCursorMapper mapper;
    public ProfileHelper userDetails;

    public final Single<List<ListItem>> loadGroups() {
        // Only rows with joined = 1 and pending_invitation = 0 pass, so groups with an open
        // invitation are left out even if joined is set.
        QueryBuilder queryBuilder = new QueryBuilder().select(new String[]{"group_id", "name", "avatar"}).from(new String[]{"fitgroup"}).where("joined").equalTo((Object) Integer.valueOf(1)).and("pending_invitation").equalTo((Object) Integer.valueOf(0));
        // Groups of the user's own club come first because they rank as 1 and all others as 2.
        // Then come higher club ids, then larger groups. For example, with current club 7, club 7
        // groups come before club 9, and club 9 before club 3.
        String[] orderBy = new String[]{"case when club_id = " + this.userDetails.getMemberId() + " then 1 else 2 end, club_id DESC, nr_members DESC"};
        QueryBuilder.BuiltQuery query = queryBuilder.orderBy(orderBy).build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        // The mapping step runs after the cursor rows become GroupItems, so the add more row lands
        // after all groups in their sorted order.
        Object groups = this.select(query).map(new GroupListLoader.AppendAddMoreItem());
        Intrinsics.checkExpressionValueIsNotNull(groups, "select(query)\n                .map(AddMoreItem())");
        return (Single<List<ListItem>>) groups;
    }

    private final Single<List<GroupItem>> select(QueryBuilder.BuiltQuery clubCursorQuery) {
        // The query runs when the returned Single is subscribed. ClubMapper is given the
        // GroupCursorMapper as its row converter.
        Single<Cursor> cursor = (new SqlObjectQuery(clubCursorQuery)).execute();
        CursorMapper.CursorConverter result = this.mapper;

        Single groups = cursor.map(new ClubMapper(result));
        return groups;
    }

    /**
     * Copies the incoming group list into a new ArrayList and adds an AddMoreItem last, leaving
     * the input list unchanged. For example, three groups give four items. A null list throws.
     */
    final class AppendAddMoreItem implements Func1 {
        @Override
        public final Object call(Object o) {
            List groupItems = (List) o;
            Intrinsics.checkParameterIsNotNull(groupItems, "groupItems");
            Object items = new ArrayList();
            items = (List) items;
            ((Collection) items).addAll((Collection) groupItems);
            ((List) items).add((new AddMoreItem()));
            return items;
        }

    }
}
