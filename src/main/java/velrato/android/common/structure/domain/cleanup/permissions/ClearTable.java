/*
 * Uses the countRows hook of CountQuery to delete every row of the club member table, since the
 * where clause is null. It returns the int that SQLiteDatabase.delete gives back.
 */
package velrato.android.common.structure.domain.cleanup.permissions;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberSchema;

public final class ClearTable extends CountQuery {

  @Override
  public int countRows() {
    SQLiteDatabase db = getDatabase();
    return db.delete(ClubMemberSchema.getTableName(), null, null);
  }
}
