/*
 * Converts loaded plan definitions into the NamedTile list of a collection row. It drops
 * definitions without a local id and maps the rest one by one through
 * CompactWorkoutListItemMapper. The static toWorkoutListItems is shared by ItemsMapFuncSecond, an
 * RxJava Func1, and by the presenter's per-goal queries. It needs compactWorkoutListItemMapper to
 * be set before any kept definition is mapped.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.collections.model;

import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile;

public final class WorkoutCollectionInteractor {
    public CompactWorkoutListItemMapper compactWorkoutListItemMapper;
    public PlanDefinitionQueries planDefinitionRepository;

    public static final List toWorkoutListItems(WorkoutCollectionInteractor interactor, List planDefinitions) {
        // only plan definitions that are stored locally can be shown
        Collection withLocalId = (Collection) new ArrayList<>();
        for (Object element : (Iterable) planDefinitions) {
            if ((((PlanDefinition) element).getLocalId() != null ? 1 : 0) != 0) {
                withLocalId.add(element);
            }
        }
        Iterable filtered = (Iterable) (List) withLocalId;
        // Capacity is the filtered size; an empty input, or one with no local ids at all, yields
        // an empty list without touching the mapper field.
        Collection items = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        for (PlanDefinition planDefinition : (Iterable<PlanDefinition>) filtered) {
            // The field is only checked, not called, because the mapping method is static; an
            // unset field throws UninitializedPropertyAccessException on the first kept item.
            if (interactor.compactWorkoutListItemMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("compactWorkoutListItemMapper");
            }
            items.add(CompactWorkoutListItemMapper.toCompactWorkoutListItem(planDefinition));
        }
        return (List) items;
    }

    /**
     * Maps the loaded plan definitions to the tiles of a collection row.
     */
    public static final class ItemsMapFuncSecond implements Func1<List<PlanDefinition>, List<NamedTile>> {
        private final WorkoutCollectionInteractor interactor;

        public ItemsMapFuncSecond(WorkoutCollectionInteractor interactor) {
            this.interactor = interactor;
        }

        @Override
        public final List<NamedTile> call(List<PlanDefinition> planDefinitions) {
            // Input order is kept; for example local ids [5, null, 7] give two tiles, for 5 and
            // then 7.
            return toWorkoutListItems(interactor, planDefinitions);
        }
    }

}
