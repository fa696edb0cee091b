/*
 * Turns one database row into a GroupOverviewItem by reading the group_id, name, avatar and joined
 * columns by name. These names must match the columns selected by the joined-groups query in
 * GroupOverviewPresenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.model;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;

public final class GroupOverviewCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {
    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        return new GroupOverviewItem(CursorReader.readInt(cursor, "group_id"), CursorReader.readString(cursor, "name"), CursorReader.readString(cursor, "avatar"), CursorReader.readBoolean(cursor, "joined"));
    }
}
