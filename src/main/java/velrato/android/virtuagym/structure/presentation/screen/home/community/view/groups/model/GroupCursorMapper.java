package velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model;

import android.database.Cursor;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;

import kotlin.d.b.g;

public final class GroupCursorMapper extends CursorMapper implements CursorMapper.EntityMapper {

   @Override
   public final Object map(Cursor cursor) {
      // The cursor must already point at a row that has group_id, name and avatar columns.
      g.b(cursor, "cursor");
      int groupId = CursorReader.readInt(cursor, "group_id");
      String name = CursorReader.readString(cursor, "name");
      // Fails if the name column is null, because GroupItem requires a name.
      g.a(name, "getString(cursor, GroupTable.NAME)");
      String avatar = CursorReader.readString(cursor, "avatar");

      return new GroupItem(groupId, name, avatar);
   }

}
