/*
 * A workout list row carrying an id, optional title, required name and enabled flag.
 */
package velrato.android.virtuagym.structure.presentation.adapter.workout.item;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.workoutadapter.WorkoutViewType;

import kotlin.jvm.internal.Intrinsics;

public final class NamedTile implements ListItem {
    public final boolean enabled;
    public final long id;
    public final String title;
    public final String name;

    public NamedTile(long id, String title, String name, boolean enabled) {
        // Only name is checked; title may be null.
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.id = id;
        this.title = title;
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public final int getViewType() {
        return WorkoutViewType.getWorkoutType();
    }

    @Override
    public final long getItemId() {
        // The caller-supplied id, unlike the fixed ids of the other tiles, so each row can be
        // identified.
        return id;
    }
}
