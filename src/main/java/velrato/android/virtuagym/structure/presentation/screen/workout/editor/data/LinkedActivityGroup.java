/*
 * Editor-side group of LinkedActivity items whose selection state is a single expanded flag.
 * select, deselect and isSelectable only touch that flag, so a group's selection is kept apart
 * from its members' own flags. The group's position is taken from its first member.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import velrato.android.common.structure.presentation.selection.Selectable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivityGroup extends velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityGroup<LinkedActivity> implements Selectable, Positionable {
    public boolean expanded;

    public LinkedActivityGroup(List<? extends LinkedActivity> linkedActivities) {
        super(linkedActivities);
        Intrinsics.checkParameterIsNotNull(linkedActivities, "linkedActivities");
    }

    @Override
    public final int getPosition() {
        // A group with no members has no position, because get(0) fails; groups need at least one
        // activity.
        return linkedActivities.get(0).getPosition();
    }

    /**
     * The group's activities, in their order.
     */
    public final java.util.List<LinkedActivity> getActivities() {
        return linkedActivities;
    }

    @Override
    public final void select() {
        expanded = true;
    }

    @Override
    public final void deselect() {
        expanded = false;
    }

    @Override
    public final boolean isSelectable() {
        return expanded;
    }
}
