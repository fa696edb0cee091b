/*
 * Defines the SQLite schema of the activity definition table: its name, its column names, an index
 * statement, and the create and upgrade hooks. Column names are private static strings read
 * through static getters. ActivityDefinitionQuery uses these getters to build its SQL instead of
 * repeating the literal names. create builds the whole table in one SqlUtils builder chain and
 * then adds an index on the id column. upgrade brings a version 1 table up to date by adding five
 * columns.
 */
package velrato.android.common.structure.domain.db.activitydefinition;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnConstraint;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnType;
import velrato.android.common.structure.domain.database.BaseTable;

public final class ActivityDefinitionTable implements BaseTable {
    /**
     * The only Companion instance. Companion has a private constructor and no members, so this
     * field carries no state.
     */
    public static final Companion companion = new Companion();
    /**
     * The index name and every SQL statement in this class are built from this value.
     */
    private static String tableName = "activitydef";
    /**
     * Declared INTEGER NOT NULL UNIQUE in create. Both loaders in ActivityDefinitionQuery filter
     * on it.
     */
    private static String idColumn = "actdefid";
    private static String urlIdColumn = "url_id";
    private static String ordColumn = "ord";
    private static String nameColumn = "name";
    private static String nameSafeColumn = "name_safe";
    private static String activityTypeColumn = "activitytype";
    private static String difficultyColumn = "difficulty";
    private static String proColumn = "pro";
    private static String metColumn = "met";
    /**
     * Has no getter, so create reads this field directly.
     */
    private static String modifiedColumn = "modified";
    private static String clubIdColumn = "club_id";
    private static String searchColumn = "search";
    private static String muscPrimColumn = "musc_prim";
    private static String muscSecColumn = "musc_sec";
    private static String muscPrimKeysColumn = "musc_prim_keys";
    private static String muscSecKeysColumn = "musc_sec_keys";
    private static String usesWeightsColumn = "usesweights";
    private static String readonlyColumn = "readonly";
    private static String gpsColumn = "gps";
    private static String hasDistanceColumn = "hasdistance";
    /**
     * This column and the next four are the ones upgrade adds to a version 1 table. A column added
     * only to create would be missing from tables that already exist.
     */
    private static String has3dAnimationColumn = "has_3d_animation";
    private static String avatarRotationColumn = "avatar_rotation";
    private static String avatarScaleColumn = "avatar_scale";
    private static String isYogaActivityColumn = "is_yoga_activity";
    private static String isStandingAnimationColumn = "is_standing_animation";
    private static String isClassColumn = "is_class";
    private static String defDurationColumn = "def_duration";
    private static String addableColumn = "addable";
    private static String youtubeIdColumn = "youtube_id";
    private static String equipmentColumn = "equipment";
    private static String equipmentKeysColumn = "equipment_keys";
    private static String restAfterExerciseColumn = "rest_after_exercise";
    private static String defSetTypeColumn = "def_set_type";
    private static String defRepsColumn = "def_reps";
    private static String defSecondsInSetsColumn = "def_seconds_in_sets";
    private static String defRestsAfterSetsColumn = "def_rests_after_sets";
    private static String restPeriodColumn = "rest_period";
    private static String videoColumn = "video";
    private static String stillColumn = "still";
    private static String thumbnailColumn = "thumbnail";
    /**
     * Static fields initialise in the order they are written, so this line must stay below
     * tableName and idColumn, or both would concatenate as null. With the current values it reads
     * "create index activitydef_actdefid_idx on activitydef (actdefid);".
     */
    private static String createIndexSql = "create index " + tableName + '_' + idColumn + "_idx on " + tableName + " (" + idColumn + ");";

    /**
     * Empty holder class; the only instance is the companion field above.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Used by ActivityDefinitionQuery for the FROM clause, and by create and upgrade for every
     * statement.
     */
    public static final String getTableName() {
        return tableName;
    }

    /**
     * Used by ActivityDefinitionQuery as the column in its WHERE and IN filters.
     */
    public static final String getIdColumn() {
        return idColumn;
    }

    // Short names for the columns, as the heart rate measure query reads them.
    public static String tableName() {
        return tableName;
    }

    public static String idColumn() {
        return idColumn;
    }

    /**
     * Returns the same string as getActivityTypeColumn, under a different name.
     */
    public static String typeColumn() {
        return activityTypeColumn;
    }

    /**
     * This getter and the ones below it return their field unchanged. create and upgrade call
     * these getters rather than reading the fields.
     */
    public static final String getUrlIdColumn() {
        return urlIdColumn;
    }

    public static final String getOrdColumn() {
        return ordColumn;
    }

    public static final String getNameColumn() {
        return nameColumn;
    }

    public static final String getNameSafeColumn() {
        return nameSafeColumn;
    }

    public static final String getActivityTypeColumn() {
        return activityTypeColumn;
    }

    public static final String getDifficultyColumn() {
        return difficultyColumn;
    }

    public static final String getProColumn() {
        return proColumn;
    }

    public static final String getMetColumn() {
        return metColumn;
    }

    public static final String getClubIdColumn() {
        return clubIdColumn;
    }

    public static final String getSearchColumn() {
        return searchColumn;
    }

    public static final String getMuscPrimColumn() {
        return muscPrimColumn;
    }

    public static final String getMuscSecColumn() {
        return muscSecColumn;
    }

    public static final String getMuscPrimKeysColumn() {
        return muscPrimKeysColumn;
    }

    public static final String getMuscSecKeysColumn() {
        return muscSecKeysColumn;
    }

    public static final String getUsesWeightsColumn() {
        return usesWeightsColumn;
    }

    public static final String getReadonlyColumn() {
        return readonlyColumn;
    }

    public static final String getGpsColumn() {
        return gpsColumn;
    }

    public static final String getHasDistanceColumn() {
        return hasDistanceColumn;
    }

    public static final String getHas3dAnimationColumn() {
        return has3dAnimationColumn;
    }

    public static final String getAvatarRotationColumn() {
        return avatarRotationColumn;
    }

    public static final String getAvatarScaleColumn() {
        return avatarScaleColumn;
    }

    public static final String getIsYogaActivityColumn() {
        return isYogaActivityColumn;
    }

    public static final String getIsStandingAnimationColumn() {
        return isStandingAnimationColumn;
    }

    public static final String getIsClassColumn() {
        return isClassColumn;
    }

    public static final String getDefDurationColumn() {
        return defDurationColumn;
    }

    public static final String getAddableColumn() {
        return addableColumn;
    }

    public static final String getYoutubeIdColumn() {
        return youtubeIdColumn;
    }

    public static final String getEquipmentColumn() {
        return equipmentColumn;
    }

    public static final String getEquipmentKeysColumn() {
        return equipmentKeysColumn;
    }

    public static final String getRestAfterExerciseColumn() {
        return restAfterExerciseColumn;
    }

    public static final String getDefSetTypeColumn() {
        return defSetTypeColumn;
    }

    public static final String getDefRepsColumn() {
        return defRepsColumn;
    }

    public static final String getDefSecondsInSetsColumn() {
        return defSecondsInSetsColumn;
    }

    public static final String getDefRestsAfterSetsColumn() {
        return defRestsAfterSetsColumn;
    }

    public static final String getRestPeriodColumn() {
        return restPeriodColumn;
    }

    public static final String getVideoColumn() {
        return videoColumn;
    }

    public static final String getStillColumn() {
        return stillColumn;
    }

    public static final String getThumbnailColumn() {
        return thumbnailColumn;
    }

    /**
     * The statement runs only after create has built the table, because it names both the table
     * and its id column.
     */
    public static final String getCreateIndexSql() {
        return createIndexSql;
    }

    /**
     * Runs on a database that has no such table yet. A new row must supply the six NOT NULL
     * columns: the id, name, name_safe, activitytype, difficulty and def_set_type.
     */
    @Override
    public final void create(SQLiteDatabase db) {
        // met, avatar_rotation and avatar_scale are REAL, and def_reps is a BLOB. The other
        // columns are INTEGER or TEXT. addIndex is called right after the id column, after the
        // modified column and after the addable column. The final create() executes the built
        // statement on db.
        SqlUtils.newTable(db, ActivityDefinitionTable.getTableName()).addIdColumn().addColumn(ActivityDefinitionTable.getIdColumn(), ColumnType.INTEGER, ColumnConstraint.NOTNULL, ColumnConstraint.UNIQUE).addIndex().addColumn(ActivityDefinitionTable.getUrlIdColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getOrdColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getNameColumn(), ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn(ActivityDefinitionTable.getNameSafeColumn(), ColumnType.TEXT, ColumnConstraint.NOTNULL).addColumn(ActivityDefinitionTable.getActivityTypeColumn(), ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(ActivityDefinitionTable.getMetColumn(), ColumnType.REAL).addColumn(ActivityDefinitionTable.getDifficultyColumn(), ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(ActivityDefinitionTable.getSearchColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getMuscPrimColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getMuscSecColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getMuscPrimKeysColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getMuscSecKeysColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getUsesWeightsColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getGpsColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getDefDurationColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getVideoColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getStillColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getThumbnailColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getProColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getReadonlyColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getHasDistanceColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getHas3dAnimationColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getAvatarRotationColumn(), ColumnType.REAL).addColumn(ActivityDefinitionTable.getAvatarScaleColumn(), ColumnType.REAL).addColumn(ActivityDefinitionTable.getIsYogaActivityColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getIsStandingAnimationColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getClubIdColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getIsClassColumn(), ColumnType.INTEGER).addColumn(modifiedColumn, ColumnType.INTEGER).addIndex().addColumn(ActivityDefinitionTable.getRestAfterExerciseColumn(), ColumnType.INTEGER).addColumn(ActivityDefinitionTable.getAddableColumn(), ColumnType.INTEGER).addIndex().addColumn(ActivityDefinitionTable.getYoutubeIdColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getEquipmentColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getEquipmentKeysColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getDefSetTypeColumn(), ColumnType.INTEGER, ColumnConstraint.NOTNULL).addColumn(ActivityDefinitionTable.getDefRepsColumn(), ColumnType.BLOB).addColumn(ActivityDefinitionTable.getDefSecondsInSetsColumn(), ColumnType.TEXT).addColumn(ActivityDefinitionTable.getDefRestsAfterSetsColumn(), ColumnType.TEXT).create();
        // Must follow the builder's create(), since SQLite cannot index a table that does not
        // exist yet.
        db.execSQL(ActivityDefinitionTable.getCreateIndexSql());
    }

    /**
     * Tables built by create already include all five columns that are added here. Only an old
     * table at version 1 lacks them.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        // The test is for equality, so oldVersion 1 runs all five alters, while 2 or any other
        // value changes nothing.
        if (oldVersion == 1) {
            // SQLite's ALTER TABLE adds one column per statement, so each new column gets its own
            // statement. With the current names the first reads "alter table activitydef add
            // column has_3d_animation INTEGER".
            SqlUtils.execSqlReportingFailure(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getHas3dAnimationColumn() + " INTEGER");
            // Types match create: avatar rotation and scale are REAL, like met.
            SqlUtils.execSqlReportingFailure(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getAvatarRotationColumn() + " REAL");
            SqlUtils.execSqlReportingFailure(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getAvatarScaleColumn() + " REAL");
            // The last two columns are INTEGER flags, as declared in create.
            SqlUtils.execSqlReportingFailure(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getIsYogaActivityColumn() + " INTEGER");
            SqlUtils.execSqlReportingFailure(db, "alter table " + ActivityDefinitionTable.getTableName() + " add column " + ActivityDefinitionTable.getIsStandingAnimationColumn() + " INTEGER");
        }
    }
}
