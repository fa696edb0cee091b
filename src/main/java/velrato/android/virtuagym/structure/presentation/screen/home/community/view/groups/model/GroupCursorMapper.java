/*
 * Converts the current cursor row into a GroupItem by reading the group_id, name and avatar
 * columns. The cursor is not moved. A null name throws, and a null avatar becomes an empty string
 * inside GroupItem.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;

import kotlin.jvm.internal.Intrinsics;

public final class GroupCursorMapper extends CursorMapper implements CursorMapper.CursorConverter {

   @Override
   public final Object fromCursor(Cursor cursor) {
      Intrinsics.checkParameterIsNotNull(cursor, "cursor");
      int groupId = CursorReader.readInt(cursor, "group_id");
      String name = CursorReader.readString(cursor, "name");
      Intrinsics.checkExpressionValueIsNotNull(name, "getString(cursor, GroupTable.NAME)");
      String avatar = CursorReader.readString(cursor, "avatar");

      return new GroupItem(groupId, name, avatar);
   }

}
