/*
 * A CursorMapper subclass that declares no members of its own.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.data;

import velrato.android.common.structure.data.CursorMapper;

public final class WorkoutFilterMapper extends CursorMapper {
}
