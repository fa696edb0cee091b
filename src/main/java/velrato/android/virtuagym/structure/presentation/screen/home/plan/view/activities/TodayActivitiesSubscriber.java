/*
 * Handles today's list of exercises from an Rx query. It toggles today's card, counts completed
 * and not-completed exercises to choose the subtitle, and binds a thumbnail. It records
 * hasActivities on the presenter, and that flag decides the next step. With activities, it shows
 * loading and chains findFirstFrom(now) through ActivitiesOnDateFetcher into
 * FutureActivitiesSubscriber. Without activities, it shows the empty state. The future
 * subscription goes into the presenter's shared CompositeSubscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Subscription;

/*
Shows today's activities and, when there are any, starts loading the upcoming ones.
Without activities today the empty state is shown.
 */
final class TodayActivitiesSubscriber extends Lambda<Unit> implements Function1<List<? extends Exercise>, Unit> {
    final /* synthetic */ PlanActivitiesCardPresenter presenter;

    TodayActivitiesSubscriber(PlanActivitiesCardPresenter planActivitiesCardPresenter) {
        super(1);
        this.presenter = planActivitiesCardPresenter;
    }

    @Override
    public final Unit invoke(List<? extends Exercise> list) {
        List<? extends Exercise> it = list;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // This counter is declared outside the branch, but it only changes when the list is
        // non-empty.
        int countCompleted = 0;
        if (it.isEmpty()) {
            PlanActivitiesCardPresenter.ActivitiesCardView view = this.presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.hideFutureActivities();
            PlanActivitiesCardPresenter.ActivitiesCardView view2 = this.presenter.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view2.hideTodayCard();
            // The flag is written in both branches. The check below it therefore always reflects
            // this list.
            this.presenter.hasActivities = false;
        } else {
            PlanActivitiesCardPresenter.ActivitiesCardView view3 = this.presenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.showFutureActivities();
            PlanActivitiesCardPresenter.ActivitiesCardView view4 = this.presenter.view;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view4.showTodayCard();
            this.presenter.hasActivities = true;
            int countNotCompleted = 0;
            // Each exercise counts as exactly one of the two kinds, so the two counters add up to
            // the list size.
            for (Exercise activity : it) {
                if (activity.isCompleted()) {
                    countCompleted++;
                    continue;
                }
                countNotCompleted++;
            }
            // With none completed, the subtitle is the planned count. For example, 4 exercises
            // with 0 completed give the plural for 4.
            if (countCompleted == 0) {
                ResourceProvider s = this.presenter.resourceRetriever;
                if (s == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                String text = s.getPluralString(R.plurals.upcoming_activities_card_planned_activities, countNotCompleted);
                PlanActivitiesCardPresenter.ActivitiesCardView view5 = this.presenter.view;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                Intrinsics.checkExpressionValueIsNotNull(text, "text");
                view5.setTodaySubText(text);
                this.presenter.bindActivityDefinitions(it);
            } else if (it.size() != countCompleted) {
                ResourceProvider s = this.presenter.resourceRetriever;
                if (s == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                String text = s.getUpcomingActivitiesText(countCompleted, countNotCompleted + countCompleted);
                PlanActivitiesCardPresenter.ActivitiesCardView view5 = this.presenter.view;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                Intrinsics.checkExpressionValueIsNotNull(text, "text");
                view5.setTodaySubText(text);
                this.presenter.bindActivityDefinitions(it);
            } else {
                ResourceProvider s = this.presenter.resourceRetriever;
                if (s == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                String text = s.getPluralString(R.plurals.upcoming_activities_card_done_all_activities, countCompleted);
                PlanActivitiesCardPresenter.ActivitiesCardView view5 = this.presenter.view;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                Intrinsics.checkExpressionValueIsNotNull(text, "text");
                view5.setTodaySubText(text);
                PlanActivitiesCardPresenter.ActivitiesCardView view6 = this.presenter.view;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view6.showAllDone();
            }
        }
        // The future query starts only when today has exercises. FutureActivitiesSubscriber later
        // hides the loading indicator shown here.
        if (this.presenter.hasActivities) {
            PlanActivitiesCardPresenter.ActivitiesCardView view = this.presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.showLoading();
            ActInstQueries activityRepository = this.presenter.activityRepository;
            if (activityRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
            }
            // The time is taken at the moment the callback runs. The search for the next exercise
            // starts from that point.
            Timestamp now = Timestamp.now();
            Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
            // findFirstFrom yields one exercise or null, and ActivitiesOnDateFetcher expands it
            // into the list for that time. FutureActivitiesSubscriber then renders the result.
            Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(RxUtils.toObservable(activityRepository.findFirstFrom(now).flatMap(new ActivitiesOnDateFetcher(this.presenter)))), (Function1) new FutureActivitiesSubscriber(this.presenter));
            this.presenter.subscriptions.add(subscription);
        } else {
            // With no exercises today, the empty state is shown and loading is hidden directly,
            // because no future query will hide it.
            PlanActivitiesCardPresenter.ActivitiesCardView view7 = this.presenter.view;
            if (view7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view7.showEmptyState();
            PlanActivitiesCardPresenter.ActivitiesCardView view8 = this.presenter.view;
            if (view8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view8.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
