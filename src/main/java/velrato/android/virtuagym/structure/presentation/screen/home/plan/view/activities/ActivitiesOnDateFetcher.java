/*
 * Adapts a single found exercise into the list of exercises to show on the upcoming-activities
 * card. TodayActivitiesSubscriber uses it as the flatMap step after ActInstQueries.findFirstFrom,
 * and its output goes on to FutureActivitiesSubscriber.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

/*
Returns the activities found for the planned time of the given activity, or an empty list when there is no activity.
 */
final class ActivitiesOnDateFetcher implements Func1<Exercise, Single<? extends List<? extends Exercise>>> {

    final /* synthetic */ PlanActivitiesCardPresenter presenter;

    ActivitiesOnDateFetcher(PlanActivitiesCardPresenter planActivitiesCardPresenter) {
        this.presenter = planActivitiesCardPresenter;
    }

    @Override
    public final Single<? extends List<? extends Exercise>> call(final Exercise exercise) {
        // A null exercise means nothing was found from now on. It becomes an empty list, so
        // FutureActivitiesSubscriber hides the future card instead of having to handle null
        // itself.
        if (exercise != null) {
            ActInstQueries activityRepository = this.presenter.activityRepository;
            if (activityRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
            }
            Intrinsics.checkExpressionValueIsNotNull(exercise, "activity");
            return activityRepository.findAllInRange(exercise.getPace());
        } else {
            return Single.<List<? extends Exercise>>just((List) EmptyList.INSTANCE);
        }
    }
}
