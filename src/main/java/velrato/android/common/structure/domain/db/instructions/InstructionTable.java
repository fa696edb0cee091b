/*
 * Defines the instructions table, which stores description texts keyed by activity definition id.
 * Its CREATE TABLE and CREATE INDEX statements are assembled once in the static initializer, and
 * create executes them in that order. The static getters supply the names other classes use in
 * queries.
 */
package velrato.android.common.structure.domain.db.instructions;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import velrato.android.common.structure.domain.database.BaseTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class InstructionTable implements BaseTable {
    @Override
    public final void create(SQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
        // The table must exist before the index statement, which refers to it, can run.
        db.execSQL(createTableStatement);
        db.execSQL(createIndexStatement);
    }

    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        Intrinsics.checkParameterIsNotNull(db, "db");
    }

    public static final String getTableName() {
        return tableName;
    }

    public static final String getIdColumn() {
        return idColumn;
    }

    public static final String getDescriptionColumn() {
        return descriptionColumn;
    }

    public static final class TagColumns {

        private TagColumns() {
        }

        public TagColumns(byte b) {
            this();
        }
    }

    public static final TagColumns companion;
    private static String tableName;
    private static String idColumn;
    private static String descriptionColumn;
    private static String createTableStatement;
    private static String createIndexStatement;

    static {
        String createTable;
        String format;
        tableName = "instructions";
        // The id column callers filter on is the activity definition id column, not the
        // autoincrement _id primary key.
        idColumn = ActivityDefinitionTable.getIdColumn();
        descriptionColumn = "description";
        companion = new TagColumns((byte) 0);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] createTableArgs = new Object[4];
        createTableArgs[0] = tableName;
        createTableArgs[1] = "_id";
        createTableArgs[2] = ActivityDefinitionTable.getIdColumn();
        createTableArgs[3] = descriptionColumn;
        // Produces CREATE TABLE instructions (_id INTEGER PRIMARY KEY AUTOINCREMENT, <definition
        // id column> TEXT NOT NULL, description TEXT NOT NULL); with the definition id column name
        // taken from ActivityDefinitionTable. Both text columns reject null, so every row needs a
        // definition id and a description.
        createTable = String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s TEXT NOT NULL);", Arrays.copyOf(createTableArgs, 4));
        Intrinsics.checkExpressionValueIsNotNull((Object)createTable, "java.lang.String.format(format, *args)");

        createTableStatement = createTable;
        stringCompanion = StringCompanionObject.INSTANCE;
        Object[] indexArgs = new Object[4];
        indexArgs[0] = tableName;
        indexArgs[1] = ActivityDefinitionTable.getIdColumn();
        indexArgs[2] = tableName;
        indexArgs[3] = ActivityDefinitionTable.getIdColumn();
        // Names the index from table and column, for example instructions_<definition id
        // column>_idx, and places it on the column that queryById filters on.
        format = String.format("CREATE INDEX %s_%s_idx ON %s (%s);", Arrays.copyOf(indexArgs, 4));
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(format, *args)");
        createIndexStatement = format;
    }

}
