/*
 * Turns the result of a plan-definition query into rows for the workout search result screen.
 * SearchResultPresenter.loadWorkouts reads planDefinitionRepository from this class, runs the
 * query and maps the result through WorkoutListItemMapper, so both fields must be assigned before
 * a load starts. The mapper keeps the input order and returns a new list rather than changing the
 * input.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.interactor;

import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.presentation.listitem.workout.WorkoutListItem;
import velrato.android.ui.activity.presentation.screen.diary.model.DiaryScreenData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class SearchResultInteractor {

    /**
     * Read by SearchResultPresenter when it builds the query; if it was never set, loadWorkouts
     * throws UninitializedPropertyAccessException.
     */
    public PlanDefinitionQueries planDefinitionRepository;
    public DiaryScreenData workoutListItemMapper;

    /**
     * Mapping step applied to the query's result list. Definitions without an id are dropped, and
     * each remaining one becomes one WorkoutListItem.
     */
    public static final class WorkoutListItemMapper<T, R> implements Func1<T, R> {
        final SearchResultInteractor interactor;

        public WorkoutListItemMapper(SearchResultInteractor interactor) {
            this.interactor = interactor;
        }

        @Override
        public final Object call(Object obj) {
            // The input must be a List of PlanDefinition; anything else fails here with
            // ClassCastException.
            List list = (List) obj;
            SearchResultInteractor searchResultInteractor = this.interactor;
            Intrinsics.checkExpressionValueIsNotNull(list, "it");
            Iterable<PlanDefinition> iterable = list;
            // The first pass keeps only definitions that have an id, because that id becomes the
            // row's primitive long key.
            Collection arrayList = new ArrayList();
            for (Object next : iterable) {
                if (((PlanDefinition) next).getId() != null) {
                    arrayList.add(next);
                }
            }
            Iterable<PlanDefinition> iterable2 = (List) arrayList;
            // The filtered list is a Collection, so the capacity is its exact size: 5 definitions
            // with 2 missing ids give a capacity of 3.
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            for (PlanDefinition planDefinition : iterable2) {
                DiaryScreenData mapper = searchResultInteractor.workoutListItemMapper;
                // This check runs once per kept definition, so an empty or fully filtered list
                // never reaches it; otherwise an unset field throws here.
                if (mapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("workoutListItemMapper");
                }
                Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
                Long id = planDefinition.getId();
                if (id == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(id, "planDefinition.localId!!");
                // Copies the definition's fields into a new row; the unboxed id is non-null
                // because of the first pass.
                arrayList2.add(new WorkoutListItem(id.longValue(), planDefinition.getImageUrl(), planDefinition.getName(), planDefinition.getDuration(), planDefinition.getDaysPerWeek(), planDefinition.getDifficulty(), planDefinition.isPremium(), planDefinition.getCategories()));
            }
            return (List) arrayList2;
        }
    }
}
