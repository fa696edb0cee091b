/*
 * Rebuilds a ClubMemberRow from the cursor's current row, reading the club id, member id, external
 * member id and user id columns named by the club member schema.
 */
package velrato.android.common.structure.domain.model.club.member;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberSchema;

import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberRowCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {

    @Override
    public final Object fromCursor(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        // Columns are read left to right in constructor order; the cursor is not moved, so the
        // caller must position it first.
        return new ClubMemberRow(
                CursorReader.readLong(cursor, ClubMemberSchema.getClubIdColumn()),
                CursorReader.readLong(cursor, ClubMemberSchema.getMemberIdColumn()),
                CursorReader.readString(cursor, ClubMemberSchema.getExternalMemberIdColumn()),
                CursorReader.readLong(cursor, ClubMemberSchema.getUserIdColumn())
        );
    }
}
