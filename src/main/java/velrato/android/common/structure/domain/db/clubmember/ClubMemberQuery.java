package velrato.android.common.structure.domain.db.clubmember;

import android.database.Cursor;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRowCursorMapper;

import java.util.List;

import rx.functions.Func1;

import rx.Single;

public final class ClubMemberQuery extends BaseDatabaseTable {

    public ClubMemberRowCursorMapper mapper;
    @Nullable
    public final Single<ClubMemberRow> getUserClub() {
        // Passes the current club id from ProfileHelper to getClubMember, which matches it
        // against club_id.
        return this.getClubMember(ProfileHelper.getCurrentClubId());
    }

    public ProfileHelper userDetails;

    @Nullable
    public final Single<ClubMemberRow> getClubMember(long clubId) {
        QueryBuilder queryBuilder = new QueryBuilder().select();
        String[] tables = new String[1];
        tables[0] = ClubMemberSchema.getTableName();
        QueryBuilder.BuiltQuery query = queryBuilder.from(tables)
                .where(ClubMemberSchema.getClubIdColumn()).equalTo((Object) Long.valueOf(clubId))
                .limit(1)
                .build();

        // Because of limit(1) the list has at most one row, and an empty result is emitted as
        // null.
        return this.selectMembers(query).map((Func1) FirstOrNullFunction.INSTANCE);
    }

    private Single<List<ClubMemberRow>> selectMembers(QueryBuilder.BuiltQuery query) {
        // The rx j type is used as built; the cursor result is turned into a row list through
        // ClubMapper.
        Single<Cursor> cursors = new SqlObjectQuery(query).execute();
        CursorMapper.CursorConverter mapper = (CursorMapper.CursorConverter) this.mapper;
        return cursors.map((Func1) (new ClubMapper(mapper)));
    }
}
