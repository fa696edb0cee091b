/*
 * Turns one stored plan definition into a NamedTile that carries its local id, image URL, name and
 * premium flag, for use in a compact workout row.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile;

import kotlin.jvm.internal.Intrinsics;

public final class CompactWorkoutListItemMapper extends CursorMapper {
    public static final NamedTile toCompactWorkoutListItem(PlanDefinition planDefinition) {
        Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
        Long localId = planDefinition.getLocalId();
        // A null local id throws a NullPointerException here, so callers must pass only
        // definitions with a local id, as toWorkoutListItems ensures by filtering first.
        if (localId == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(localId, "planDefinition.localId!!");
        long localId_0 = localId.longValue();
        // The image URL is passed on unchecked and may be null, while a null name fails the check
        // that follows.
        String imageUrl = planDefinition.getImageUrl();
        String name = planDefinition.getName();
        Intrinsics.checkExpressionValueIsNotNull(name, "planDefinition.name");
        boolean isPremium = planDefinition.isPremium();
        NamedTile namedTile = new NamedTile(localId_0, imageUrl, name, isPremium);
        return namedTile;
    }
}
