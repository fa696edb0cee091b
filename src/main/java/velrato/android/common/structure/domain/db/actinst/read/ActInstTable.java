/*
 * Defines the activity instance table: its name, every column name, and the SQL that creates it
 * and its four indexes. Field initializers set a few names first; the static block then assigns
 * the rest and only afterwards concatenates the create statements, which read the names as they
 * are at that moment. The query classes use the getters to build their SQL, while create and
 * upgrade are called with an open SQLiteDatabase to build the table or to add the personal note
 * column.
 */
package velrato.android.common.structure.domain.db.actinst.read;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.BaseTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.plan.PlanTable;

public final class ActInstTable implements BaseTable {
    public static final Companion companion;
    /**
     * The five create strings hold full SQL statements built in the static block; create executes
     * all five in order.
     */
    private static String createActDefIdIndexSql;
    private static String createPlanIdIndexSql;
    private static String createTableSql;
    private static String createTimestampIndexSql;
    private static String createUserIdIndexSql;
    private static String deletedColumn;
    private static String dirtyColumn;
    private static String modifiedColumn;
    private static String ordColumn;
    private static String timestampColumn;
    /**
     * Field initializers run before the static block in textual order, so tableName, idColumn and
     * actInstIdColumn already hold their values when createTableSql is built.
     */
    private static String tableName = "actinst";
    private static String idColumn = "_id";
    private static String actInstIdColumn = "actinstid";
    private static String actDefIdColumn;
    private static String userIdColumn;
    private static String doneColumn;
    private static String kcalColumn;
    private static String instRestPeriodColumn;
    private static String instRestAfterExerciseColumn;
    private static String coachNoteColumn;
    private static String personalNoteColumn;
    private static String externalActivityIdColumn;
    private static String externalOriginColumn;
    private static String clientIdColumn;
    private static String stepsColumn;
    private static String durationColumn;
    private static String distanceColumn;
    private static String speedColumn;
    private static String setTypeColumn;
    private static String repsColumn;
    private static String secondsInSetsColumn;
    private static String weightsColumn;
    private static String restsAfterSetsColumn;
    private static String linkedToNextInOrderColumn;
    private static String planDefinitionLocalIdColumn;
    /**
     * This initial "planid" is replaced in the static block by PlanTable's plan id column name, so
     * the value from PlanTable is the one that all getters and SQL use.
     */
    private static String planIdColumn = "planid";
    private static String planInstIdColumn;
    private static String planInstLocalIdColumn;
    private static String dayIdColumn;
    private static String dayNameColumn;

    static {
        // Taking the id column name of ActivityDefinitionTable keeps this column named like that
        // table's id column; reading it initializes ActivityDefinitionTable first.
        actDefIdColumn = ActivityDefinitionTable.getIdColumn();
        userIdColumn = "user_id";
        doneColumn = "done";
        kcalColumn = "kcal";
        instRestPeriodColumn = "inst_rest_period";
        instRestAfterExerciseColumn = "inst_rest_after_exercise";
        coachNoteColumn = "coach_note";
        personalNoteColumn = "personal_note";
        externalActivityIdColumn = "external_activity_id";
        externalOriginColumn = "external_origin";
        clientIdColumn = "client_id";
        stepsColumn = "steps";
        durationColumn = "duration";
        distanceColumn = "distance";
        speedColumn = "speed";
        setTypeColumn = "set_type";
        repsColumn = "reps";
        secondsInSetsColumn = "seconds_in_sets";
        weightsColumn = "weights";
        restsAfterSetsColumn = "rests_after_sets";
        linkedToNextInOrderColumn = "linked_to_next_in_order";
        planInstLocalIdColumn = "planinst_local_id";
        planInstIdColumn = "planinstid";
        planDefinitionLocalIdColumn = "plan_definition_local_id";
        planIdColumn = PlanTable.getPlanIdColumn();
        dayIdColumn = "dayid";
        dayNameColumn = "dayname";
        modifiedColumn = "modified";
        timestampColumn = "timestamp";
        ordColumn = "ord";
        dirtyColumn = "dirty";
        deletedColumn = "deleted";
        // Must run after every name above is assigned, since concatenation copies each name as it
        // is now. Four columns are declared not null (activity definition id, modified, set type
        // and linked-to-next-in-order), so every insert must supply them. _id is the autoincrement
        // primary key, reps and weights are blobs, and the per-set seconds and rests are text.
        createTableSql = "create table " + tableName + " (" + idColumn + " integer primary key autoincrement," + actInstIdColumn + " integer," + actDefIdColumn + " integer not null," + userIdColumn + " integer," + ordColumn + " integer," + doneColumn + " integer," + kcalColumn + " real," + coachNoteColumn + " text," + personalNoteColumn + " text," + dirtyColumn + " integer," + deletedColumn + " integer," + timestampColumn + " integer," + modifiedColumn + " integer not null," + repsColumn + " blob," + weightsColumn + " blob," + secondsInSetsColumn + " text," + restsAfterSetsColumn + " text," + setTypeColumn + " integer not null," + distanceColumn + " real," + speedColumn + " real," + durationColumn + " integer," + instRestAfterExerciseColumn + " integer," + stepsColumn + " integer," + planDefinitionLocalIdColumn + " integer," + planIdColumn + " integer," + planInstIdColumn + " integer," + planInstLocalIdColumn + " integer," + externalActivityIdColumn + " text," + externalOriginColumn + " text," + clientIdColumn + " text," + dayIdColumn + " integer," + dayNameColumn + " text," + linkedToNextInOrderColumn + " integer not null);";
        // Index names follow table_column_idx; for example, the timestamp index is named
        // actinst_timestamp_idx, while the activity definition and plan index names depend on the
        // borrowed column names.
        createActDefIdIndexSql = "create index " + tableName + "_" + actDefIdColumn + "_idx on " + tableName + " (" + actDefIdColumn + ");";
        createPlanIdIndexSql = "create index " + tableName + "_" + planIdColumn + "_idx on " + tableName + " (" + planIdColumn + ");";
        createTimestampIndexSql = "create index " + tableName + "_" + timestampColumn + "_idx on " + tableName + " (" + timestampColumn + ");";
        createUserIdIndexSql = "create index " + tableName + "_" + userIdColumn + "_idx on " + tableName + " (" + userIdColumn + ");";
        // The companion instance is created last, once every SQL string is ready.
        companion = new Companion();
    }

    /**
     * Groups the rows of one plan definition; findByPlanDefinition and getNextOrderForPlanDay
     * filter by it.
     */
    public static final String getPlanDefinitionLocalIdColumn() {
        return planDefinitionLocalIdColumn;
    }

    public static final String getPlanIdColumn() {
        return planIdColumn;
    }

    public static final String getDayIdColumn() {
        return dayIdColumn;
    }

    public static final String getDayNameColumn() {
        return dayNameColumn;
    }

    public static final String getModifiedColumn() {
        return modifiedColumn;
    }

    /**
     * findByPlanDefinition reads only rows where this is null, while the day queries compare it
     * against epoch millis.
     */
    public static final String getTimestampColumn() {
        return timestampColumn;
    }

    /**
     * Positions rows within a day or a plan day; the next-order queries read its maximum.
     */
    public static final String getOrdColumn() {
        return ordColumn;
    }

    public static final String getDirtyColumn() {
        return dirtyColumn;
    }

    /**
     * The queries treat 0 as present, and ActInstRxQueries.delete writes 1 here.
     */
    public static final String getDeletedColumn() {
        return deletedColumn;
    }

    public static final String getCreateActDefIdIndexSql() {
        return createActDefIdIndexSql;
    }

    public static final String getCreatePlanIdIndexSql() {
        return createPlanIdIndexSql;
    }

    public static final String getCreateTimestampIndexSql() {
        return createTimestampIndexSql;
    }

    public static final String getCreateUserIdIndexSql() {
        return createUserIdIndexSql;
    }

    public static final String getTableName() {
        return tableName;
    }

    public static final String getIdColumn() {
        return idColumn;
    }

    public static final String getActInstIdColumn() {
        return actInstIdColumn;
    }

    public static final String getActDefIdColumn() {
        return actDefIdColumn;
    }

    public static final String getUserIdColumn() {
        return userIdColumn;
    }

    public static final String getDoneColumn() {
        return doneColumn;
    }

    public static final String getKcalColumn() {
        return kcalColumn;
    }

    public static final String getInstRestPeriodColumn() {
        return instRestPeriodColumn;
    }

    public static final String getInstRestAfterExerciseColumn() {
        return instRestAfterExerciseColumn;
    }

    public static final String getCoachNoteColumn() {
        return coachNoteColumn;
    }

    public static final String getPersonalNoteColumn() {
        return personalNoteColumn;
    }

    public static final String getExternalActivityIdColumn() {
        return externalActivityIdColumn;
    }

    public static final String getExternalOriginColumn() {
        return externalOriginColumn;
    }

    public static final String getClientIdColumn() {
        return clientIdColumn;
    }

    public static final String getStepsColumn() {
        return stepsColumn;
    }

    public static final String getDurationColumn() {
        return durationColumn;
    }

    public static final String getDistanceColumn() {
        return distanceColumn;
    }

    public static final String getSpeedColumn() {
        return speedColumn;
    }

    public static final String getSetTypeColumn() {
        return setTypeColumn;
    }

    public static final String getRepsColumn() {
        return repsColumn;
    }

    public static final String getSecondsInSetsColumn() {
        return secondsInSetsColumn;
    }

    public static final String getWeightsColumn() {
        return weightsColumn;
    }

    public static final String getRestsAfterSetsColumn() {
        return restsAfterSetsColumn;
    }

    public static final String getLinkedToNextInOrderColumn() {
        return linkedToNextInOrderColumn;
    }

    public static final String getPlanInstLocalIdColumn() {
        return planInstLocalIdColumn;
    }

    public static final String getPlanInstIdColumn() {
        return planInstIdColumn;
    }

    // Short names for the columns, as the heart rate measure query reads them.
    public static String tableName() {
        // These short accessors return the same static fields as the get-prefixed getters, so both
        // always agree.
        return tableName;
    }

    public static String actDefIdColumn() {
        return actDefIdColumn;
    }

    public static String doneColumn() {
        return doneColumn;
    }

    public static String deletedColumn() {
        return deletedColumn;
    }

    public static String userIdColumn() {
        return userIdColumn;
    }

    /**
     * Where an activity came from: the external origin column.
     */
    public static String sourceColumn() {
        return externalOriginColumn;
    }

    public static String modifiedColumn() {
        return modifiedColumn;
    }

    public static String timestampColumn() {
        return timestampColumn;
    }

    @Override
    public final void create(SQLiteDatabase db) {
        db.execSQL(createTableSql);
        db.execSQL(createActDefIdIndexSql);
        db.execSQL(createPlanIdIndexSql);
        db.execSQL(createTimestampIndexSql);
        db.execSQL(createUserIdIndexSql);
    }

    @Override
    public final void upgrade(SQLiteDatabase db, int version) {
        // Only a version of exactly 3 adds the personal note column, with the same TEXT type that
        // create gives it; any other version leaves the table as it is.
        if (version == 3) {
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + personalNoteColumn + " TEXT");
        }
    }

    /**
     * Companion has no fields or methods of its own; the static block keeps one instance of it in
     * companion.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
