/*
 * Loads the activities of one plan definition, keyed by day position. The work runs inside an Rx
 * map, which replaces each day's list with the result of ActivityItemGrouper.group using
 * ActivityItemFilter. The returned Single is passed through RxUtils.applySchedulers before it is
 * handed back.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItemGrouper;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WorkoutDaysLoader {
    public LinkedActivityQuery repository;

    public ActivityItemGrouper linkedActivitiesListItemGrouper;

    public final rx.Single<LinkedHashMap<Integer, List<ListItem>>> getGroupedActivities(long planDefinitionId) {
        LinkedActivityQuery repository = this.repository;
        // repository must be injected before this call. If it is not, this throws
        // UninitializedPropertyAccessException right away, not later inside the Single.
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        rx.Single grouped = repository.loadGroupedByPosition(planDefinitionId).map((rx.functions.Func1) new rx.functions.Func1() {
            @Override
            public final Object call(Object obj) {
                LinkedHashMap map = (LinkedHashMap) obj;
                Set<Map.Entry> entries = map.entrySet();
                Intrinsics.checkExpressionValueIsNotNull((Object) entries, "daysWithActivityListItems.entries");
                for (Map.Entry entry : entries) {
                    if (WorkoutDaysLoader.this.linkedActivitiesListItemGrouper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("linkedActivitiesListItemGrouper");
                    }
                    Object value = entry.getValue();
                    Intrinsics.checkExpressionValueIsNotNull(value, "dayEntry.value");
                    List groupedItems = ActivityItemGrouper.group((List) value, (kotlin.jvm.functions.Function1) ActivityItemFilter.INSTANCE);
                    // Putting a new value under a key that already exists does not change the
                    // LinkedHashMap's structure. That is why the loop can iterate the entry set
                    // while writing, and why the day order stays the same.
                    map.put(entry.getKey(), groupedItems);
                }
                return map;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(grouped, "repository.findByPlanDef\u2026tItems\n                })");
        return RxUtils.applySchedulers(grouped);
    }

}
