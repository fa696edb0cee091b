/*
 * Holds the criteria for filtering a workout list as one serializable value: search text, a
 * created-by-me flag, a difficulty, a goal, a set of excluded equipment names and a created-by-me
 * count. The mask constructor fills in defaults for chosen arguments, and the no-argument
 * constructor uses it to start from an empty query with no difficulty or goal. The four setters
 * clear isDefault. Equality and hashing ignore isDefault, so two filters with the same criteria
 * compare equal whether or not they were edited.
 */
package velrato.android.common.structure.data.r;

import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;

import java.io.Serializable;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class WorkoutFilter implements Serializable {
    public Goal goal;
    public int workoutCreatedByMeCount;
    /**
     * Starts true for every instance and is cleared by any of the four setters, even one that
     * stores the value already held. Assigning the public fields directly leaves it unchanged.
     */
    public boolean isDefault;
    public String searchQuery;
    public boolean showOnlyCreatedByMe;
    public Difficulty difficulty;
    public Set<String> excludedEquipmentNames;

    private WorkoutFilter(String _searchQuery, boolean _showOnlyCreatedByMe, Difficulty _difficulty, Goal _goal, Set<String> _excludedEquipmentNames) {
        // Throws if the set is null, so a caller of the public constructor who passes null must
        // set bit 16 in the mask.
        Intrinsics.checkParameterIsNotNull(_excludedEquipmentNames, "_excludedEquipmentNames");

        this.searchQuery = _searchQuery;
        this.showOnlyCreatedByMe = _showOnlyCreatedByMe;
        this.difficulty = _difficulty;
        this.goal = _goal;
        this.excludedEquipmentNames = _excludedEquipmentNames;
        this.workoutCreatedByMeCount = 0;
        this.isDefault = true;
    }

    // Each set bit of mask replaces the matching argument (in order) with its default value.
    public WorkoutFilter(String _searchQuery, boolean _showOnlyCreatedByMe, Difficulty _difficulty, Goal _goal, Set _excludedEquipmentNames, int mask) {
        // Bit 1 gives an empty query, 2 gives false, 4 a null difficulty, 8 a null goal and 16
        // Kotlin's EmptySet; for example mask 24 keeps query and flag but clears goal and
        // exclusions.
        this((mask & 1) != 0 ? "" : _searchQuery, (mask & 2) != 0 ? false : _showOnlyCreatedByMe, (mask & 4) != 0 ? (Difficulty) null : _difficulty, (mask & 8) != 0 ? (Goal) null : _goal, (mask & 16) != 0 ? (Set) EmptySet.INSTANCE : _excludedEquipmentNames);
    }

    public final void setShowOnlyCreatedByMe(boolean value) {
        this.isDefault = false;
        this.showOnlyCreatedByMe = value;
    }

    public final void setDifficulty(Difficulty value) {
        this.isDefault = false;
        this.difficulty = value;
    }

    public final void setGoal(Goal value) {
        this.isDefault = false;
        this.goal = value;
    }

    public final void setWorkoutCreatedByMeCount(int value) {
        this.isDefault = false;
        this.workoutCreatedByMeCount = value;
    }

    public WorkoutFilter() {
        // 63 includes bits 1 through 16, so all five arguments are replaced and the nulls passed
        // here never reach the null check.
        this(null, false, null, null, null, 63);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WorkoutFilter) {
                WorkoutFilter other = (WorkoutFilter) o;
                // Compares the six criteria, including the count; isDefault is left out.
                return Intrinsics.areEqual((Object) this.searchQuery, (Object) other.searchQuery) && this.showOnlyCreatedByMe == other.showOnlyCreatedByMe && Intrinsics.areEqual(this.difficulty, other.difficulty) && Intrinsics.areEqual(this.goal, other.goal) && Intrinsics.areEqual(this.excludedEquipmentNames, other.excludedEquipmentNames) && this.workoutCreatedByMeCount == other.workoutCreatedByMeCount;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String string = this.searchQuery;
        // Standard 31-multiplier chaining over the same six fields equals compares, with null
        // fields contributing 0 and the boolean as 1 or 0.
        int result = (string != null ? string.hashCode() : 0) * 31;
        boolean showOnlyCreatedByMe = this.showOnlyCreatedByMe;
        result = (result + (showOnlyCreatedByMe ? 1 : 0)) * 31;
        Difficulty difficulty = this.difficulty;
        result = (result + (difficulty != null ? difficulty.hashCode() : 0)) * 31;
        Goal goal = this.goal;
        result = (result + (goal != null ? goal.hashCode() : 0)) * 31;
        Set<String> excludedEquipmentNames = this.excludedEquipmentNames;
        result = (result + (excludedEquipmentNames != null ? excludedEquipmentNames.hashCode() : 0)) * 31 + this.workoutCreatedByMeCount;
        return result;
    }

    @Override
    public final String toString() {
        return "WorkoutFilter(_searchQuery=" + this.searchQuery + ", _showOnlyCreatedByMe=" + this.showOnlyCreatedByMe + ", _difficulty=" + this.difficulty + ", _goal=" + this.goal + ", _excludedEquipmentNames=" + this.excludedEquipmentNames + ", _workoutCreatedByMeCount=" + this.workoutCreatedByMeCount + ")";
    }
}
