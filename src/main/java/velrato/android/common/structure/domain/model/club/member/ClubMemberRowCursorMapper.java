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
        // Values are passed by position: member id into clubId, club id into memberId, external
        // member id into serviceName, user id into creditAmount. Reordering the reads changes what
        // each field holds.
        return new ClubMemberRow(
                CursorReader.readLong(cursor, ClubMemberSchema.getMemberIdColumn()),
                CursorReader.readLong(cursor, ClubMemberSchema.getClubIdColumn()),
                CursorReader.readString(cursor, ClubMemberSchema.getExternalMemberIdColumn()),
                CursorReader.readLong(cursor, ClubMemberSchema.getUserIdColumn())
        );
    }
}
