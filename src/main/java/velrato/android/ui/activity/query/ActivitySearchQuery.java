/*
 * Builds a SQL query string over the activity definition table from fields the caller sets before
 * calling toSql. toSql chooses the select list from the result type, adds fixed readonly, addable
 * and club conditions, and then adds the optional search, equipment, 3D-animation, muscle-group
 * and activity-type conditions. For activity-definition results it can also join instance data,
 * orders by muscle relevance, instance recency, ord and name, and pages the rows. Club ids are
 * read from preferences every time toSql runs.
 */
package velrato.android.ui.activity.query;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ActivitySearchQuery {
    public static final Companion Companion = new Companion();
    private static final String AND = " AND ";
    private static final String MUSCLE_PREFIX_DELIMITER = "_";
    private static final String OR = " OR ";
    private static final String SELECT_COUNT = "SELECT COUNT(0) AS count";
    private static final String WITHOUT_EQUIPMENT = "without_equipment";
    /**
     * Both page and size stay null until withPage sets them, and LIMIT/OFFSET is added only when
     * both are set.
     */
    private Integer page;
    private final QueryType resultType;
    private Integer size;

    public enum QueryType {
        COUNT,
        ACTIVITY_DEFINITION,
        EQUIPMENT_LIST
    }

    /**
     * The empty default adds no equipment condition, so every equipment key is allowed.
     */
    public Set<String> equipmentFilters = (Set) EmptySet.INSTANCE;

    /**
     * Matched as a substring of the primary muscle keys. The text up to and including its first
     * underscore, followed by "all", is also matched as a group key.
     */
    public String muscleGroup;

    /**
     * Before matching, every character that is not an ASCII letter, digit or space is removed.
     */
    public String searchText;
    public boolean excludeHidden;
    public boolean includeInstances;
    /**
     * When true, results must have a 3D animation.
     */
    private boolean filterEnabled;

    public ActivitySearchQuery(QueryType queryType) {
        this.resultType = queryType;
    }

    public final String toSql() {
        StringBuilder stringBuilder = new StringBuilder();
        // COUNT gives a single column named count. EQUIPMENT_LIST gives the equipment name and
        // equipment keys columns.
        switch (resultType) {
            case ACTIVITY_DEFINITION:
                String idColumn = ActivityDefinitionTable.getIdColumn();
                String thumbnailColumn = ActivityDefinitionTable.getThumbnailColumn();
                String activityTypeColumn = ActivityDefinitionTable.getActivityTypeColumn();
                String nameColumn = ActivityDefinitionTable.getNameColumn();
                String muscPrimColumn = ActivityDefinitionTable.getMuscPrimColumn();
                String equipmentColumn = ActivityDefinitionTable.getEquipmentColumn();
                stringBuilder.append("SELECT def." + idColumn + ", def." + thumbnailColumn + ", def." + activityTypeColumn
                        + ", def." + nameColumn + ", def." + muscPrimColumn + ", def." + equipmentColumn
                        + ", def." + ActivityDefinitionTable.getProColumn());
                break;
            case EQUIPMENT_LIST:
                // This reuses the variable declared in the ACTIVITY_DEFINITION case, because all
                // cases of a switch share one scope.
                equipmentColumn = ActivityDefinitionTable.getEquipmentColumn();
                stringBuilder.append("SELECT def." + equipmentColumn + ", def." + ActivityDefinitionTable.getEquipmentKeysColumn());
                break;
            case COUNT:
                stringBuilder.append(SELECT_COUNT);
                break;
            default:
                break;
        }
        stringBuilder.append(" FROM " + ActivityDefinitionTable.getTableName() + " AS def");
        // The join is added only for activity-definition results, because the inst alias it
        // creates is used only in their ORDER BY.
        if (this.resultType == QueryType.ACTIVITY_DEFINITION && this.includeInstances) {
            // Joins the most recently modified instance that is not deleted.
            String modifiedColumn = ActInstTable.getModifiedColumn();
            String actDefIdColumn = ActInstTable.getActDefIdColumn();
            String tableName = ActInstTable.getTableName();
            String deletedColumn = ActInstTable.getDeletedColumn();
            stringBuilder.append(" LEFT JOIN ( SELECT i." + modifiedColumn + ", i." + actDefIdColumn + " FROM " + tableName
                    + " AS i WHERE i." + deletedColumn + " = 0 AND i." + modifiedColumn + " > 0 ORDER BY i." + modifiedColumn
                    + " DESC LIMIT 1 ) AS inst ON ( inst." + actDefIdColumn + " = def." + ActivityDefinitionTable.getIdColumn() + " )");
        }
        // Readonly definitions are always excluded, and only addable ones are kept.
        stringBuilder.append(" WHERE def." + ActivityDefinitionTable.getReadonlyColumn() + " = 0");
        stringBuilder.append(AND + "def." + ActivityDefinitionTable.getAddableColumn() + " = 1");
        // A superclub id of 0 means there is no superclub. For example, with primary club 12 and
        // superclub 0 the clause is " AND (club IS NULL OR club = 12) ". With superclub 7 it also
        // gets " OR club = 7".
        long superclubId = VelratoAppBase.prefs.getLong("primary_club.superclub_id");
        boolean hasSuperclub = superclubId != 0;
        StringBuilder clubClause = new StringBuilder();
        clubClause.append(" AND (");
        clubClause.append(ActivityDefinitionTable.getClubIdColumn() + " IS NULL OR ");
        String clubIdColumn = ActivityDefinitionTable.getClubIdColumn();
        Preferences preferences = VelratoAppBase.prefs;
        clubClause.append(clubIdColumn + " = " + preferences.getPrimaryClub());
        if (hasSuperclub) {
            clubClause.append(OR + ActivityDefinitionTable.getClubIdColumn() + " = " + superclubId);
        }
        stringBuilder.append(clubClause.append(") ").toString());
        // Each builder returns "" when it has nothing to add. Otherwise its text starts with " AND
        // (", so the pieces can be chained after the WHERE.
        stringBuilder.append(buildSearchClause(this.searchText));
        stringBuilder.append(buildEquipmentClause(this.equipmentFilters));
        if (this.filterEnabled) {
            stringBuilder.append(AND + ActivityDefinitionTable.getHas3dAnimationColumn() + " = 1");
        }
        stringBuilder.append(buildMuscleGroupClause(this.muscleGroup));
        if (this.excludeHidden) {
            stringBuilder.append(AND + ActivityDefinitionTable.getActivityTypeColumn() + " = 0 ");
        }
        // The order clause returns "" or ends with ", ", so the later order terms always follow a
        // valid separator.
        if (this.resultType == QueryType.ACTIVITY_DEFINITION) {
            stringBuilder.append(" ORDER BY ");
            stringBuilder.append(buildOrderClause(this.muscleGroup));
            if (this.includeInstances) {
                stringBuilder.append(" inst." + ActInstTable.getModifiedColumn() + " DESC, ");
            }
            stringBuilder.append(" def." + ActivityDefinitionTable.getOrdColumn() + " DESC, ");
            stringBuilder.append(" def." + ActivityDefinitionTable.getNameColumn() + " ASC ");
            // For example, page 3 with size 50 gives LIMIT 50 OFFSET 100. Page 1 or lower gives
            // OFFSET 0.
            if (this.page != null && this.size != null) {
                // Pages start at 1.
                int max = Math.max(0, this.page - 1) * this.size;
                stringBuilder.append(" LIMIT " + this.size);
                stringBuilder.append(" OFFSET ".concat(String.valueOf(max)));
            }
        }
        return stringBuilder.toString();
    }

    private static String buildSearchClause(String searchText) {
        boolean isEmpty;
        StringBuilder stringBuilder = new StringBuilder();
        CharSequence charSequence = searchText;
        if (charSequence == null || charSequence.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (!isEmpty) {
            // Removing quotes and punctuation keeps each word inside its LIKE literal. For
            // example, "push-up 2" becomes "pushup 2" and then the words "pushup" and "2".
            CharSequence sanitized = new Regex("[^A-Za-z0-9 ]").replace(charSequence, "");
            List<String> words = new Regex("\\s+").split(sanitized, 0);
            if (!words.isEmpty()) {
                stringBuilder.append(" AND (");
                int i = 0;
                // Every word must match at least one of the four columns: words are joined with
                // AND, and columns within a word with OR.
                for (String word : words) {
                    int nextIndex = i + 1;
                    if (i > 0) {
                        stringBuilder.append(AND);
                    }
                    stringBuilder.append("(");
                    String nameSafeColumn = ActivityDefinitionTable.getNameSafeColumn();
                    stringBuilder.append(nameSafeColumn + " LIKE '%" + word + "%'");
                    stringBuilder.append(OR);
                    nameSafeColumn = ActivityDefinitionTable.getSearchColumn();
                    stringBuilder.append(nameSafeColumn + " LIKE '%" + word + "%'");
                    stringBuilder.append(OR);
                    nameSafeColumn = ActivityDefinitionTable.getEquipmentColumn();
                    stringBuilder.append(nameSafeColumn + " LIKE '%" + word + "%'");
                    stringBuilder.append(OR);
                    String muscPrimColumn = ActivityDefinitionTable.getMuscPrimColumn();
                    stringBuilder.append(muscPrimColumn + " LIKE '%" + word + "%'");
                    stringBuilder.append(")");
                    i = nextIndex;
                }
                stringBuilder.append(") ");
            }
        }
        return stringBuilder.toString();
    }

    private static String buildEquipmentClause(Set<String> set) {
        String clause = "";
        // If "all_equipment" appears anywhere in the set, or the set is null or empty, no
        // equipment condition is added at all.
        if (set == null || set.isEmpty() || set.contains("all_equipment")) {
            return clause;
        }
        StringBuilder stringBuilder = new StringBuilder(" AND (");
        int i = 0;
        // The selected keys are joined with OR, so a row passes if it matches any one of them.
        for (String equipmentKey : set) {
            int nextIndex = i + 1;
            if (i > 0) {
                stringBuilder.append(OR);
            }
            // "without_equipment" matches rows that have no equipment keys, meaning the column is
            // NULL.
            if (Intrinsics.areEqual((Object) WITHOUT_EQUIPMENT, (Object) equipmentKey)) {
                String equipmentKeysColumn = ActivityDefinitionTable.getEquipmentKeysColumn();
                stringBuilder.append(equipmentKeysColumn + " IS NULL");
            } else {
                String equipmentKeysColumn = ActivityDefinitionTable.getEquipmentKeysColumn();
                // These four patterns match the key as a whole element of the comma-separated
                // list: at the start, at the end, in the middle, or as the only value. For
                // example, "bar" matches "db,bar,kb" through '%,bar,%' but does not match
                // "barbell".
                stringBuilder.append(equipmentKeysColumn + " LIKE '" + equipmentKey + ",%'");
                stringBuilder.append(OR);
                stringBuilder.append(ActivityDefinitionTable.getEquipmentKeysColumn() + " LIKE '%," + equipmentKey + "'");
                stringBuilder.append(OR);
                stringBuilder.append(ActivityDefinitionTable.getEquipmentKeysColumn() + " LIKE '%," + equipmentKey + ",%'");
                stringBuilder.append(OR);
                stringBuilder.append(ActivityDefinitionTable.getEquipmentKeysColumn() + " = '" + equipmentKey + "'");
            }
            i = nextIndex;
        }
        clause = stringBuilder.append(") ").toString();
        return clause;
    }

    private static String buildMuscleGroupClause(String muscleGroup) {
        CharSequence charSequence = muscleGroup;
        if (charSequence == null || charSequence.length() == 0) {
            return "";
        }
        List<String> arrayList = new ArrayList<>();
        // Rows tagged "fullbody_all" always qualify, whatever muscle group is chosen.
        arrayList.add(muscleGroup);
        arrayList.add("fullbody_all");
        // Also matches the "<prefix>_all" group of the muscle group.
        if (StringsKt.contains(charSequence, (CharSequence) MUSCLE_PREFIX_DELIMITER, false)) {
            // The prefix includes the underscore. For example, "chest_upper" gives "chest_" and
            // then "chest_all".
            String prefix = muscleGroup.substring(0, StringsKt.indexOf(charSequence, MUSCLE_PREFIX_DELIMITER, 0, false) + 1);
            arrayList.add(prefix + "all");
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" AND (");
        int i = 0;
        for (String muscleKey : arrayList) {
            int nextIndex = i + 1;
            if (i > 0) {
                stringBuilder.append(OR);
            }
            // "fullbody_all" must equal the whole column value, while every other key only has to
            // appear somewhere in it.
            if (Intrinsics.areEqual((Object) muscleKey, (Object) "fullbody_all")) {
                String muscPrimKeysColumn = ActivityDefinitionTable.getMuscPrimKeysColumn();
                stringBuilder.append(muscPrimKeysColumn + " = '" + muscleKey + "'");
            } else {
                String muscPrimKeysColumn = ActivityDefinitionTable.getMuscPrimKeysColumn();
                stringBuilder.append(muscPrimKeysColumn + " LIKE '%" + muscleKey + "%'");
            }
            i = nextIndex;
        }
        return stringBuilder.append(") ").toString();
    }

    /**
     * Returns a CASE term that ranks rows by muscle relevance. Its WHENs are checked in list
     * order: the prefix group comes first with THEN 1, and the key itself comes next with THEN 2,
     * or THEN 1 when there is no underscore. Rows that contain both get 1, because CASE stops at
     * the first match. Rows that match neither get NULL, which SQLite sorts last in DESC order. So
     * for "chest_upper", rows with only "chest_upper" come first, then rows with "chest_all", then
     * the rest.
     */
    private static String buildOrderClause(String muscleGroup) {
        CharSequence charSequence = muscleGroup;
        if (charSequence == null || charSequence.length() == 0) {
            return "";
        }
        List<String> arrayList = new ArrayList<>();
        if (StringsKt.contains(charSequence, (CharSequence) MUSCLE_PREFIX_DELIMITER, false)) {
            String substring = muscleGroup.substring(0, StringsKt.indexOf(charSequence, MUSCLE_PREFIX_DELIMITER, 0, false) + 1);
            arrayList.add(substring + "all");
        }
        arrayList.add(muscleGroup);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" CASE");
        int i = 0;
        for (String muscleKey : arrayList) {
            int nextIndex = i + 1;
            stringBuilder.append(" WHEN");
            String muscPrimKeysColumn = ActivityDefinitionTable.getMuscPrimKeysColumn();
            stringBuilder.append(" def." + muscPrimKeysColumn + " LIKE '%" + muscleKey + "%'");
            stringBuilder.append(" THEN ".concat(String.valueOf(nextIndex)));
            i = nextIndex;
        }
        // The trailing ", " lets toSql append further order terms directly after it.
        return stringBuilder.append(" END DESC, ").toString();
    }

    @Override
    public final String toString() {
        return toSql();
    }

    /**
     * Changes and returns the same instance, using a fixed page size of 50. Pages start at 1.
     */
    public static ActivitySearchQuery withPage(ActivitySearchQuery activitySearchQuery, int page) {
        activitySearchQuery.page = page;
        activitySearchQuery.size = 50;
        return activitySearchQuery;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
