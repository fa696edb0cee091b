/*
 * Builds a single SQLite SELECT string over the plan table from filters set through chained
 * setters. buildSql picks the select list from the result type and adds a computed own_workout
 * flag. It keeps only rows whose deleted column equals 0, appends one AND fragment per filter from
 * static helpers, and sorts by name case-insensitively. A helper returns an empty string when its
 * filter holds its default, so an unconfigured query returns every non-deleted plan. Column names
 * come from PlanTable's static getters, and the club filter reads the primary club and superclub
 * ids from the app preferences each time the SQL is built.
 */
package velrato.android.common.structure.domain.db.plan;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.text.Regex;

public final class PlanQuery {

	/**
	 * A key set that contains all_equipment turns the equipment-key filter off, and
	 * without_equipment tests the key column for null (or not null when excluding).
	 */
	private static String allEquipmentKey = "all_equipment";
	private static String withoutEquipmentKey = "without_equipment";
	/**
	 * Alias of the computed column; the CREATED_BY_USER branch of the workout-type clause filters
	 * on this alias instead of repeating the CASE.
	 */
	private static String ownWorkoutKey = "own_workout";

	public static final Companion companion = new Companion((byte) 0);

	public enum ResultType {
		COUNT, PLAN_DEFINITION;
	}

	private final ResultType resultType;
	private String searchQuery;
	/**
	 * An empty set means no filter for that criterion.
	 */
	private Set<? extends WorkoutType> workoutTypes = (Set) EmptySet.INSTANCE;
	private boolean excludeRepeats;
	private Integer limit;
	private Difficulty difficulty;
	private Goal goal;
	private Set<String> includedEquipmentKeys = (Set) EmptySet.INSTANCE;
	private Set<String> excludedEquipmentKeys = (Set) EmptySet.INSTANCE;
	private Set<String> equipmentNames = (Set) EmptySet.INSTANCE;
	/**
	 * 0 means no per-week filter, and 5 means five or more per week.
	 */
	private Integer perWeek = 0;
	private Set<? extends PrivacySetting> privacySettings = (Set) EmptySet.INSTANCE;
	private Set<Long> planIds = (Set) EmptySet.INSTANCE;

	public PlanQuery(ResultType resultType) {
		this.resultType = resultType;
	}

	public final PlanQuery setSearchQuery(String searchQuery) {
		this.searchQuery = searchQuery;
		return this;
    }

	public final PlanQuery setWorkoutTypes(Set<? extends WorkoutType> workoutTypes) {
		this.workoutTypes = workoutTypes;
		return this;
	}

	public final PlanQuery setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
		return this;
	}

	public final PlanQuery setGoal(Goal goal) {
		this.goal = goal;
		return this;
	}

	public final PlanQuery setEquipmentNames(Set<String> equipmentNames) {
		this.equipmentNames = equipmentNames;
		return this;
	}

	public final PlanQuery setLimit(int limit) {
		this.limit = limit;
		return this;
	}

	/**
	 * Trace for COUNT with no filters: SELECT COUNT(0) AS count, CASE WHEN (clubid IS NULL AND
	 * is_custom = 1) THEN 1 ELSE 0 END AS own_workout FROM plan AS def WHERE deleted = 0 ORDER BY
	 * name COLLATE NOCASE ASC.
	 */
	public final String buildSql() {
		StringBuilder sqlBuilder = new StringBuilder();
		switch (resultType) {
			case COUNT:
				sqlBuilder.append("SELECT COUNT(0) AS count");
				break;
			case PLAN_DEFINITION:
				sqlBuilder.append("SELECT *");
				break;
		}
		sqlBuilder.append(", ");

		sqlBuilder.append("CASE WHEN (");
		sqlBuilder.append(PlanTable.getClubIdColumn() + " IS NULL");
		sqlBuilder.append(" AND ");
		sqlBuilder.append(PlanTable.getIsCustomColumn() + " = 1");
		sqlBuilder.append(") ");
		sqlBuilder.append("THEN 1 ELSE 0 END AS " + ownWorkoutKey);

		sqlBuilder.append(" FROM " + PlanTable.getTableName() + " AS def");

		// Every later fragment begins with " AND", so this WHERE must come before all of them.
		sqlBuilder.append(" WHERE " + PlanTable.getDeletedColumn() + " = 0");

		sqlBuilder.append(buildSearchClause(searchQuery));
		sqlBuilder.append(buildWorkoutTypeClause(workoutTypes));
		if (!includedEquipmentKeys.isEmpty()) {
			sqlBuilder.append(buildEquipmentKeyClause(includedEquipmentKeys, true));
		}
		if (!excludedEquipmentKeys.isEmpty()) {
			sqlBuilder.append(buildEquipmentKeyClause(excludedEquipmentKeys, false));
		}
		if (!equipmentNames.isEmpty()) {
			sqlBuilder.append(buildEquipmentClause(equipmentNames));
		}
		sqlBuilder.append(buildRepeatClause(excludeRepeats));
		sqlBuilder.append(buildDifficultyClause(difficulty));
		sqlBuilder.append(buildGoalClause(goal));
		sqlBuilder.append(buildPerWeekClause(perWeek));
		sqlBuilder.append(buildPrivacyClause(privacySettings));
		sqlBuilder.append(buildPlanIdClause(planIds));

		sqlBuilder.append(" ORDER BY " + PlanTable.getNameColumn() + " COLLATE NOCASE ASC");
        // LIMIT must follow ORDER BY in SQLite, so it is appended last.
        if (limit != null) {
            sqlBuilder.append(" LIMIT " + limit);
        }
		return sqlBuilder.toString();
	}

	/**
	 * Strips every character except ASCII letters, digits and spaces, then splits on runs of
	 * whitespace, and every word must appear in either the equipment or the name column. For
	 * example, "push-up bar" becomes pushup and bar, giving AND ((equipment LIKE '%pushup%' OR
	 * name LIKE '%pushup%') AND (equipment LIKE '%bar%' OR name LIKE '%bar%')).
	 */
	private static String buildSearchClause(String str) {
		StringBuilder andQuery = new StringBuilder();
		if (!(str == null || str.length() == 0)) {
			CharSequence replace = new Regex("[^A-Za-z0-9 ]").replace(str, "");
			List<String> split = new Regex("\\s+").split(replace, 0);
			if (!split.isEmpty()) {
				andQuery.append(" AND (");
				int i = 0;
				for (String word : split) {
					int nextIndex = i + 1;
					if (i > 0) {
						andQuery.append(" AND ");
					}
					andQuery.append("(");
					andQuery.append(PlanTable.getEquipmentColumn() + " LIKE '%" + word + "%'");
					andQuery.append(" OR ");
					andQuery.append(PlanTable.getNameColumn() + " LIKE '%" + word + "%'");
					andQuery.append(")");
					i = nextIndex;
				}
				andQuery.append(") ");
			}
		}
		return andQuery.toString();
	}

	/**
	 * Chosen types are ORed inside one parenthesized group. For example, {CLUB} with primary club
	 * 12 and superclub 0 gives AND ((clubid = 12 ) ), and PLATFORM matches plans that have no club
	 * and are not custom.
	 */
	private static String buildWorkoutTypeClause(Set<? extends WorkoutType> set) {
		if (set.isEmpty()) {
			return "";
		} else {
			StringBuilder andWorkoutType = new StringBuilder();
			// A superclub id of 0 is treated as no superclub, so only the primary club is matched.
			long superclubId = VelratoAppBase.prefs.getLong("primary_club.superclub_id");
			boolean hasSuperclub = superclubId != 0;
			andWorkoutType.append(" AND (");
			int i = 0;
			for (WorkoutType workoutType : set) {
				int nextIndex = i + 1;
				if (i > 0) {
					andWorkoutType.append(" OR ");
				}

				if (workoutType == WorkoutType.CLUB) {
					andWorkoutType.append("(");
					Preferences prefs = VelratoAppBase.prefs;
					andWorkoutType.append(PlanTable.getClubIdColumn() + " = " + prefs.getPrimaryClub() + " ");

					if (hasSuperclub) {
						andWorkoutType.append(" OR " + PlanTable.getClubIdColumn() + " = " + superclubId);
					}
					andWorkoutType.append(" )");
				} else if (workoutType == WorkoutType.CREATED_BY_USER) {
					andWorkoutType.append(ownWorkoutKey + " = 1");
				} else if (workoutType == WorkoutType.PLATFORM) {
					andWorkoutType.append(PlanTable.getClubIdColumn() + " IS NULL " +
							"AND " + PlanTable.getIsCustomColumn() + " = " + "0");
				}

				i = nextIndex;
			}
			andWorkoutType.append(" )");
			return andWorkoutType.toString();
		}
	}

	/**
	 * Each id is compared with LIKE against its quoted decimal text, and the ids are joined with
	 * OR. For example, {4, 9} gives AND _id LIKE '4' OR _id LIKE '9'.
	 */
	private static String buildPlanIdClause(Set<Long> set) {
		StringBuilder stringBuilder = new StringBuilder();
		if (!set.isEmpty()) {
			stringBuilder.append(" AND ");
			int i = 0;
			Iterable iterable = set;
			for (Object next : iterable) {
				int nextIndex = i + 1;
				long longValue = ((Number) next).longValue();
				if (i > 0) {
					stringBuilder.append(" OR ");
				}
				stringBuilder.append(PlanTable.getIdColumn() + " LIKE " + ("'" + longValue + "'"));
				i = nextIndex;
			}
		}
		return stringBuilder.toString();
	}

	// Matches the keys against the comma-separated equipment keys column
	private static String buildEquipmentKeyClause(Set<String> set, boolean include) {
		// With include true it includes the keys and joins with OR; with include false it excludes
		// them and joins with AND.
		String str = "";
		// A null set, an empty set or one holding all_equipment yields an empty string.
		boolean filtered = set != null && !set.isEmpty() && !set.contains(allEquipmentKey);
		String likeOperator = include ? "LIKE" : "NOT LIKE";
		String nullTest = include ? "IS NULL" : "IS NOT NULL";
		String equalsOperator = include ? "=" : "!=";
		String joiner = include ? " OR " : " AND ";
		if (filtered) {
			StringBuilder stringBuilder = new StringBuilder(" AND (");
			int i = 0;
			for (Object next : set) {
				int nextIndex = i + 1;
				String key = (String) next;
				if (i > 0) {
					stringBuilder.append(joiner);
				}
				if (withoutEquipmentKey.equals(key)) {
					stringBuilder.append(PlanTable.getEquipmentKeysColumn() + " " + nullTest);
				} else {
					// The four tests cover a key that comes first, last, in the middle or alone in
					// the comma list. For key mat with include set, this gives (equipment_keys
					// LIKE 'mat,%' OR LIKE '%,mat' OR LIKE '%,mat,%' OR = 'mat').
					stringBuilder.append("(");
					stringBuilder.append(PlanTable.getEquipmentKeysColumn() + " " + likeOperator + " '" + key + ",%'");
					stringBuilder.append(joiner);
					stringBuilder.append(PlanTable.getEquipmentKeysColumn() + " " + likeOperator + " '%," + key + "'");
					stringBuilder.append(joiner);
					stringBuilder.append(PlanTable.getEquipmentKeysColumn() + " " + likeOperator + " '%," + key + ",%'");
					stringBuilder.append(joiner);
					stringBuilder.append(PlanTable.getEquipmentKeysColumn() + " " + equalsOperator + " '" + key + "'");
					// When excluding, a row with a null key column also satisfies this group.
					if (!set.contains(allEquipmentKey) && !include) {
						stringBuilder.append(" OR " + PlanTable.getEquipmentKeysColumn() + " IS NULL");
					}
					stringBuilder.append(")");
				}
				i = nextIndex;
			}
			stringBuilder.append(") ");
			str = stringBuilder.toString();
		}
		return str;
	}

	/**
	 * Rejects plans whose equipment text contains any of the given names, and each pattern is
	 * escaped through SqlUtils.sqlEscapeString.
	 */
	private static String buildEquipmentClause(Set<String> set) {
		StringBuilder stringBuilder = new StringBuilder();
		if (!set.isEmpty()) {
			stringBuilder.append(" AND (");
			int i = 0;
			for (Object next : set) {
				int nextIndex = i + 1;
				String str = (String) next;
				if (i > 0) {
					stringBuilder.append(" AND ");
				}
				stringBuilder.append("(" + PlanTable.getEquipmentColumn() + " NOT LIKE " + SqlUtils.sqlEscapeString("%" + str + "%") + ')');
				i = nextIndex;
			}
			// AND binds tighter than OR in SQL, so the group reads as (all NOT LIKE tests) OR
			// equipment IS NULL.
			stringBuilder.append(" OR " + PlanTable.getEquipmentColumn() + " IS NULL");
			stringBuilder.append(") ");
		}
		return stringBuilder.toString();
	}

	/**
	 * Excluding repeats keeps only rows whose pro column is 0.
	 */
	private static String buildRepeatClause(boolean exclude) {
		return exclude ? " AND " + PlanTable.getProColumn() + " = 0" : "";
	}

	private static String buildDifficultyClause(Difficulty difficulty) {
		return difficulty != null ? " AND " + PlanTable.getDifficultyColumn() + " = " + difficulty.getId() : "";
	}

	private static String buildGoalClause(Goal goal) {
		// Goal ids of zero or below are treated as no goal.
		return (goal == null || goal.getId() <= 0) ? "" : " AND " + PlanTable.getGoalColumn() + " = " + goal.getId();
	}

	/**
	 * Traces: 0 gives an empty string, 3 gives AND perweek = 3, and 5 gives AND perweek >= 5.
	 */
	private static String buildPerWeekClause(Integer perWeek) {
		return (perWeek == null || perWeek != 0) ? new StringBuilder(" AND ").append(PlanTable.getPerWeekColumn()).append((perWeek == null || perWeek != 5) ? " = " + perWeek : " >= 5").toString() : "";
	}

	/**
	 * Settings are ORed by their numeric id against the privacy_setting column.
	 */
	private static String buildPrivacyClause(Set<? extends PrivacySetting> set) {
		StringBuilder andPrivacySettings = new StringBuilder("");
		if (!set.isEmpty()) {
			andPrivacySettings.append(" AND (");
			int i = 0;
			for (PrivacySetting next : set) {
				int nextIndex = i + 1;
				if (i > 0) {
					andPrivacySettings.append(" OR ");
				}
				andPrivacySettings.append(PlanTable.getPrivacySettingColumn() + "=" + next.getId());
				i = nextIndex;
			}
			andPrivacySettings.append(" ) ");
		}
		return andPrivacySettings.toString();
	}

	public enum PrivacySetting {
		ONLY_ME(0),
		EMPLOYEES_IN_CLUB(3),
		EVERYONE_IN_CLUB(6),
		EVERYONE_OF_VIRTUAGYM(9);

		private int id;

		private PrivacySetting(int i) {
			this.id = i;
		}

		public final Integer getId() {
			return this.id;
		}

		/**
		 * Returns the first constant whose id equals i, or ONLY_ME when none does. For example, 6
		 * gives EVERYONE_IN_CLUB and 5 gives ONLY_ME. It is an instance method, so it is called on
		 * any constant.
		 */
		public final PrivacySetting fromInt(int i) {
			Collection destination = new ArrayList();
			for (Object element : values()) {
				Integer id = ((PrivacySetting) element).getId();
				if ((id != null && id == i)) {
					destination.add(element);
				}
			}
			Iterator iterator = ((Iterable) ((List) destination)).iterator();
			if (iterator.hasNext()) {
				return (PrivacySetting) iterator.next();
			}
			return ONLY_ME;
		}
	}

	/**
	 * Each constant maps to one branch of buildWorkoutTypeClause, and a type with no branch there
	 * would add nothing between its OR separators.
	 */
	public static enum WorkoutType {
		CLUB, CREATED_BY_USER, PLATFORM;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(byte b) {
			this();
		}
	}
}
