/*
 * SQLiteOpenHelper base that tracks two numbers: the database version given to the framework, 101,
 * and a separate tables version, 14, kept in preferences under "database_tables_version". onCreate
 * builds every table from getTables in one transaction and then records the tables version.
 * onUpgrade first collects what getTablesForVersion returns for each database version passed. It
 * then calls each table's upgrade once per tables-version step, from the stored value up to 14,
 * skipping the collected tables.
 */
package velrato.android.common.structure.domain.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;

public abstract class VersionedDatabaseHelper extends SQLiteOpenHelper {
  /**
   * Defaults to 0 when nothing is stored, so upgrades then start from tables version 1.
   */
  private static int getStoredTablesVersion() {
    return VelratoAppBase.prefs.getInt("database_tables_version", 0);
  }

  private static void setStoredTablesVersion(int tablesVersion) {
    VelratoAppBase.prefs.setInt("database_tables_version", tablesVersion);
  }

  private final int tablesVersion;

  public VersionedDatabaseHelper(Context context, String name) {
    // SQLiteOpenHelper compares this 101 with the version stored in the database file to decide
    // between onCreate and onUpgrade.
    super(context, name, null, 101);
    this.tablesVersion = 14;
  }

  public abstract List<BaseTable> getTables();
  public abstract List<BaseTable> getTablesForVersion(SQLiteDatabase db, int version);

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.beginTransaction();
    Iterator<BaseTable> iterator = getTables().iterator();
    while (iterator.hasNext()) {
      BaseTable table = iterator.next();
      Logger.log("creating table " + table.getClass().getSimpleName());
      table.create(db);
    }
    db.setTransactionSuccessful();
    db.endTransaction();
    // This is written after the transaction ends, so a freshly created database is marked as
    // already at the current tables version and none of its tables are upgraded later.
    setStoredTablesVersion(this.tablesVersion);
  }

  /**
   * The first loop walks database versions and the second walks tables versions; currentVersion is
   * reused for both.
   */
  public void onUpgrade(SQLiteDatabase db, int currentVersion, int newVersion) {
    Logger.log("onUpgrade: currentVersion : " + currentVersion + " | newVersion : " + newVersion);
    Logger.log("onUpgrade: currentTablesVersion : " + getStoredTablesVersion() + " | newTablesVersion : " + this.tablesVersion);
    // Returns without changes unless the database version moves forward.
    if (newVersion <= currentVersion) return;
    List<BaseTable> existingTables = new ArrayList<BaseTable>();
    // For example, going from 99 to 101 collects the tables for versions 100 and 101, in that
    // order.
    while (currentVersion < newVersion) {
      ++currentVersion;
      Logger.log(String.valueOf("onUpgrade: creating tables for version " + currentVersion));
      existingTables.addAll(getTablesForVersion(db, currentVersion));
    }
    // From here on, currentVersion holds the stored tables version instead of the database
    // version.
    currentVersion = getStoredTablesVersion();
    if (this.tablesVersion <= currentVersion) return;
    Logger.log("onUpgrade: start upgrading to tablesVersion : " + this.tablesVersion);
    // For example, with a stored value of 12, every table not collected above gets upgrade(db, 13)
    // and then upgrade(db, 14).
    for (int version = this.tablesVersion; currentVersion < version; ) {
      int nextVersion = currentVersion + 1;
      Logger.log(String.valueOf("onUpgrade: upgrade to tableVersion : " + nextVersion));
      for (BaseTable table : getTables()) {
        // Tables created during this upgrade are skipped.
        if (!existingTables.contains(table)) {
          Logger.log(String.valueOf("onUpgrade: upgrading table " + table.getClass().getSimpleName() + " to version " + nextVersion));
          table.upgrade(db, nextVersion);
        }
      }
      currentVersion = nextVersion;
    }
    // Saving only after every step has run means an interrupted upgrade, which the database rolls
    // back, runs again from the stored version.
    setStoredTablesVersion(currentVersion);
    // Logs the value read back from preferences, confirming what was saved.
    Logger.log("onUpgrade: finished upgrading tablesVersion to : " + getStoredTablesVersion());
  }
}
