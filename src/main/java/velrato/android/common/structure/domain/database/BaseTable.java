/*
 * Table contract driven by VersionedDatabaseHelper, which calls create when the database is first
 * built and calls upgrade once for each tables-version step.
 */
package velrato.android.common.structure.domain.database;

import android.database.sqlite.SQLiteDatabase;

public interface BaseTable {
  void create(SQLiteDatabase paramSQLiteDatabase);

  void upgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt);
}
