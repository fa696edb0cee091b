/*
 * Serializable, immutable arguments for opening the workout editor: a plan definition's local id,
 * an optional start day in milliseconds, and an optional prefilled difficulty and goal. The
 * constructor derives hasPrefilledValues and hasStartDay from these arguments. equals and hashCode
 * use only the four constructor arguments, and the derived flags follow from them, so they never
 * change equality on their own.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EditorParams implements Serializable {
    public final long planDefinitionLocalId;
    public final long startDayMillis;
    public final Difficulty prefilledDifficulty;
    public final Goal prefilledGoal;
    public final boolean hasPrefilledValues;
    public final boolean hasStartDay;

    public EditorParams(long planDefinitionLocalId, long startDayMillis, Difficulty prefilledDifficulty, Goal prefilledGoal) {
        this.planDefinitionLocalId = planDefinitionLocalId;
        this.startDayMillis = startDayMillis;
        this.prefilledDifficulty = prefilledDifficulty;
        this.prefilledGoal = prefilledGoal;
        // True when either value is present. A difficulty with a null goal gives true; only both
        // null gives false.
        this.hasPrefilledValues = !(this.prefilledDifficulty == null && this.prefilledGoal == null);
        // Any value of zero or below counts as no start day, so 0 acts as the absent value.
        this.hasStartDay = this.startDayMillis > 0;
    }

    @Override
    public final boolean equals(Object other) {
        boolean truthy = true;

        if (this != other) {
            if (other instanceof EditorParams) {
                EditorParams that = (EditorParams) other;
                if (this.planDefinitionLocalId == that.planDefinitionLocalId) {
                    if (this.startDayMillis == that.startDayMillis) {
                        if (Intrinsics.areEqual(this.prefilledDifficulty, that.prefilledDifficulty) && Intrinsics.areEqual(this.prefilledGoal, that.prefilledGoal)) {
                        } else {
                            truthy = false;
                        }
                    } else {
                        truthy = false;
                    }
                } else {
                    truthy = false;
                }
            } else {
                truthy = false;
            }
        }

        return truthy;
    }

    @Override
    public final int hashCode() {
        final long planDefinitionLocalId = this.planDefinitionLocalId;
        final long startDayMillis = this.startDayMillis;
        final Difficulty prefilledDifficulty = this.prefilledDifficulty;
        // Each long is folded to an int by XORing its high and low halves. Example: id 1, start 0
        // and both enums null give ((1*31+0)*31+0)*31+0 = 29791.
        final int hash = (((int) (planDefinitionLocalId ^ (planDefinitionLocalId >>> 32)) * 31 + (int) (startDayMillis ^ (startDayMillis >>> 32))) * 31 + (prefilledDifficulty != null ? prefilledDifficulty.hashCode() : 0)) * 31;
        final Goal prefilledGoal = this.prefilledGoal;
        return hash + (prefilledGoal != null ? prefilledGoal.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "WorkoutEditorConstructionParameters(planDefinitionLocalId=" + this.planDefinitionLocalId + ", startDayMillis=" + this.startDayMillis + ", prefilledDifficulty=" + this.prefilledDifficulty + ", prefilledGoal=" + this.prefilledGoal + ")";
    }
}
