/*
 * Static helpers that build and run SQLite schema statements: dropping tables and indexes,
 * creating numbered indexes, running a statement with its error reported as a boolean, and a
 * fluent TableBuilder. TableBuilder collects columns in insertion order, with optional constraints
 * and pending indexes. Its create() then emits one create table statement followed by one index
 * per recorded entry. Index names are the table name plus "_idx" and a number. createIndex numbers
 * a new index from how many explicit indexes the table already has, while TableBuilder.create
 * numbers indexes from zero in the order they were added.
 */
package velrato.android.common.structure.domain.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SqlUtils extends DatabaseUtils {
  /**
   * Reads index names for the table from sqlite_master, sorted by name. Requiring non-null sql
   * leaves out the indexes SQLite builds itself for primary key and unique constraints.
   */
  private static String[] getIndexNames(SQLiteDatabase db, String tableName) {
    Cursor cursor = db.query("sqlite_master", new String[] { "name" },
        "type='index' and tbl_name=? and sql is not null", new String[] { tableName }, null, null,
        "name");
    // The array is sized from the row count and filled as moveToNext walks the rows, so an unknown
    // table yields an empty array.
    String[] names = new String[cursor.getCount()];
    for (int i = 0; cursor.moveToNext(); i++) names[i] = cursor.getString(0);
    cursor.close();
    return names;
  }

  public static void createIndex(SQLiteDatabase db, String tableName, String... columns) {
    // The count of existing explicit indexes becomes the new number; for example, table "user"
    // with two such indexes gets "user_idx2".
    String[] currentIndexes = getIndexNames(db, tableName);
    createIndexNamed(db, tableName, currentIndexes.length, columns);
  }

  private static void createIndexNamed(SQLiteDatabase db, String tableName, int indexNumber,
      String... columns) {
    // This builds, for example, "create index user_idx0 on user (name,age)", joining the columns
    // with commas and no spaces.
    StringBuilder createIndex = new StringBuilder(64);
    createIndex.append("create index ");
    createIndex.append(tableName);
    createIndex.append("_idx");
    createIndex.append(indexNumber);
    createIndex.append(" on ");
    createIndex.append(tableName);
    createIndex.append(" (");
    for (int i = 0; i < columns.length; i++) {
      if (i > 0) createIndex.append(',');
      createIndex.append(columns[i]);
    }
    createIndex.append(')');
    execAll(db, new String[] { createIndex.toString() });
  }

  public static void dropTable(SQLiteDatabase db, String tableName) {
    // "if exists" makes dropping a table that is not there a no-op instead of an error.
    db.execSQL("drop table if exists ".concat(String.valueOf(tableName)));
  }

  /** Returns true when the statement failed. */
  public static boolean execSqlReportingFailure(SQLiteDatabase db, String sql) {
    return execSqlCatchingErrors(db, sql);
  }

  /**
   * Any exception from execSQL is swallowed and turned into true, so callers must check the return
   * value to learn of a failure.
   */
  private static boolean execSqlCatchingErrors(SQLiteDatabase db, String sql) {
    try {
      db.execSQL(sql);
      return false;
    } catch (Exception e) {
      return true;
    }
  }

  // Only the first statement is executed.
  public static void execAll(SQLiteDatabase db, String... statements) {
    for (int i = 0; i <= 0; i++) db.execSQL(statements[0]);
  }

  public static void dropIndexes(SQLiteDatabase db, String tableName) {
    String[] names = getIndexNames(db, tableName);
    for (int i = 0; i < names.length; i++) {
      // Names with this prefix belong to indexes that SQLite manages itself and cannot be dropped,
      // so they are skipped.
      if (names[i].startsWith("sqlite_autoindex_")) continue;
      db.execSQL("DROP INDEX IF EXISTS ".concat(String.valueOf(names[i])));
    }
  }

  public static TableBuilder newTable(SQLiteDatabase db, String tableName) {
    return new TableBuilder(db, tableName);
  }

  public enum ColumnConstraint {
    NOTNULL, AUTOINCREMENT, PRIMARY_KEY, UNIQUE;
  }

  public enum ColumnType {
    INTEGER, REAL, TEXT, BLOB;

    /**
     * Lowercases with Locale.ENGLISH so the SQL type names stay the same under any device locale;
     * under Turkish, for instance, a locale-dependent lowercase of INTEGER would yield a dotless
     * i.
     */
    public final String toString() {
      return name().toLowerCase(Locale.ENGLISH);
    }
  }

  public static final class TableBuilder {
    /**
     * LinkedHashMap keeps the columns in the order they were added, which is the order they appear
     * in the create statement; the value is the raw SQL type text.
     */
    private Map<String, String> columns = new LinkedHashMap<>(3);
    /**
     * Holds the extra constraints per column name, appended after the type when create() runs.
     */
    private Map<String, ColumnConstraint[]> constraints = new LinkedHashMap<>(3);

    /**
     * Each entry is one pending index as an array of column names, and its list position becomes
     * its number in the index name.
     */
    private List<String[]> indexes = new ArrayList<>(1);
    /**
     * The most recently added column, which the no-argument addIndex indexes.
     */
    private String lastColumnName;
    private SQLiteDatabase parent;

    private String tableName;

    private TableBuilder(SQLiteDatabase db, String name) {
      this.parent = db;
      this.tableName = name;
    }

    /**
     * The type string carries the primary key and autoincrement clauses itself, so no entry is
     * made in the constraints map.
     */
    public TableBuilder addIdColumn() {
      return putColumn("_id", "integer primary key autoincrement");
    }

    /**
     * Constraints are stored under the name first; putColumn then adds the column itself and
     * rejects a name that is already present.
     */
    public TableBuilder addColumn(String name, ColumnType type,
        ColumnConstraint... constraints) {
      this.constraints.put(name, constraints);
      return addColumn(name, type);
    }

    public TableBuilder addTextColumn(String name) {
      return addColumn(name, ColumnType.TEXT);
    }

    public TableBuilder addColumn(String name, ColumnType type) {
      return putColumn(name, type.toString());
    }

    /**
     * Every column passes through here, so a duplicate name throws IllegalArgumentException, and
     * each successful add moves lastColumnName.
     */
    private TableBuilder putColumn(String name, String type) {
      if (this.columns.containsKey(name)) throw new IllegalArgumentException("Column '" + name + "' already exists");
      this.columns.put(name, type);
      this.lastColumnName = name;
      return this;
    }

    /**
     * This indexes only the last added column and throws if no column has been added yet; for
     * example, addTextColumn("name").addIndex() queues an index on name.
     */
    public TableBuilder addIndex() {
      if (this.lastColumnName == null) throw new IllegalArgumentException("indexed() can only be used right after adding a column");
      return addIndex(this.lastColumnName);
    }

    /**
     * Queues the column array as one pending index; create() builds it after the table exists.
     */
    private TableBuilder addIndex(String... columns) {
      for (int i = 0; i <= 0; i++) {
        String columnName = columns[i];
        if (this.indexes.contains(columnName)) throw new IllegalArgumentException("Index for '" + columnName + "' already exists");
      }
      this.indexes.add(columns);
      return this;
    }

    /**
     * Builds and runs the create table statement, then creates each queued index against the same
     * database.
     */
    public void create() {
      StringBuilder createTable = new StringBuilder(128);
      createTable.append("create table ");
      createTable.append(this.tableName);
      createTable.append('(');
      // getAndSet(false) returns true only on the first pass, so the comma goes before every
      // column except the first; for example, "create table t(_id integer primary key
      // autoincrement,name text not null)".
      AtomicBoolean commaNeeded = new AtomicBoolean(true);
      for (Map.Entry<String, String> column : this.columns.entrySet()) {
        if (!commaNeeded.getAndSet(false)) createTable.append(',');
        String columnName = column.getKey();
        createTable.append(columnName);
        createTable.append(' ');
        createTable.append(column.getValue());
        if (this.constraints.containsKey(columnName)) {
          // Constraints are appended in the order they were passed to addColumn, each as its SQL
          // keyword.
          for (ColumnConstraint constraint : this.constraints.get(columnName))
            switch (constraint) {
              case AUTOINCREMENT:
                createTable.append(" autoincrement");
                break;
              case NOTNULL:
                createTable.append(" not null");
                break;
              case PRIMARY_KEY:
                createTable.append(" primary key");
                break;
              case UNIQUE:
                createTable.append(" unique");
                break;
            }
        }
      }
      createTable.append(')');
      SqlUtils.execAll(this.parent, new String[] { createTable.toString() });
      // Indexes are numbered by list position from zero, so the first queued index on table t
      // becomes t_idx0.
      for (int i = 0; i < this.indexes.size(); i++) {
        String[] indexer = this.indexes.get(i);
        SqlUtils.createIndexNamed(this.parent, this.tableName, i, indexer);
      }
    }
  }
}
