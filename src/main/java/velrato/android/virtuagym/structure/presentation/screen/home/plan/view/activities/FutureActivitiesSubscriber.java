/*
 * Fills the future card from the list of upcoming exercises that ActivitiesOnDateFetcher produces.
 * An empty list hides the card. A non-empty list shows the card and loads the first exercise's
 * activity definition for its thumbnail. It then sets the count subtitle, stores the first
 * exercise's time on the presenter and picks a "tomorrow" or relative-time title. Both branches
 * end by hiding the loading indicator that TodayActivitiesSubscriber showed before starting this
 * query. Every presenter field it reads must already be assigned, otherwise Kotlin's
 * uninitialized-property exception is thrown.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FutureActivitiesSubscriber extends Lambda<Unit> implements Function1<List<? extends Exercise>, Unit> {
    final /* synthetic */ PlanActivitiesCardPresenter presenter;

    FutureActivitiesSubscriber(PlanActivitiesCardPresenter planActivitiesCardPresenter) {
        super(1);
        this.presenter = planActivitiesCardPresenter;
    }

    @Override
    public final Unit invoke(List<? extends Exercise> list) {
        List<? extends Exercise> list2 = list;
        // The list comes from the Rx chain and must not be null. A null list throws here before
        // any view call is made.
        Intrinsics.checkParameterIsNotNull(list2, "activities");
        // ActivitiesOnDateFetcher turns "no exercise found" into this empty case.
        if (list2.isEmpty()) {
            PlanActivitiesCardPresenter.ActivitiesCardView view = this.presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.hideFutureCard();
            PlanActivitiesCardPresenter.ActivitiesCardView view2 = this.presenter.view;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view2.hideLoading();
        } else {
            PlanActivitiesCardPresenter.ActivitiesCardView view3 = this.presenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.showFutureCard();
            PlanActivitiesCardPresenter planActivitiesCardPresenter = this.presenter;
            // Only the first exercise gets a thumbnail. The binder calls addDefaultActivity, which
            // keeps it apart from today's thumbnails, and those are added through addActivity.
            Function1<ActivityDefinition, Unit> unit = new ActivityDefinitionBinder(planActivitiesCardPresenter);
            planActivitiesCardPresenter.subscribeToActivityDefinition((Exercise) CollectionsKt.first(list2), unit);
            PlanActivitiesCardPresenter.ActivitiesCardView view4 = this.presenter.view;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            ResourceProvider resourceRetriever = this.presenter.resourceRetriever;
            if (resourceRetriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            // The count covers every exercise in the list, whether completed or not. For example,
            // three exercises select the plural form for 3.
            String pluralString = resourceRetriever.getPluralString(R.plurals.upcoming_activities_card_planned_activities,
                    list2.size());
            Intrinsics.checkExpressionValueIsNotNull(pluralString, "resourceRetriever.getPlu…         activities.size)");
            view4.setFutureSubText(pluralString);
            PlanActivitiesCardPresenter planActivitiesCardPresenter2 = this.presenter;
            Exercise first = CollectionsKt.first(list2);
            // The first exercise must have a time. A null time throws a NullPointerException here
            // and the title is never set.
            Timestamp timestamp = first.getPace();
            if (timestamp == null) {
                Intrinsics.throwNpe();
            }
            // The time is kept on the presenter, so the title branches below read the stored value
            // rather than the exercise.
            planActivitiesCardPresenter2.firstTimeActivityInFuture = timestamp;
            Timestamp firstTimeActivityInFuture = this.presenter.firstTimeActivityInFuture;
            if (firstTimeActivityInFuture == null) {
                Intrinsics.throwNpe();
            }
            // Tomorrow gets a fixed string resource. Any other time uses the timestamp's own
            // relative-time text.
            if (firstTimeActivityInFuture.isTomorrow()) {
                PlanActivitiesCardPresenter.ActivitiesCardView view5 = this.presenter.view;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                ResourceProvider resourceRetriever2 = this.presenter.resourceRetriever;
                if (resourceRetriever2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                String string2 = resourceRetriever2.getString(R.string.upcoming_activities_card_tomorrow);
                Intrinsics.checkExpressionValueIsNotNull(string2, "resourceRetriever.getStr…activities_card_tomorrow)");
                view5.setFutureTitleText(string2);
            } else {
                PlanActivitiesCardPresenter.ActivitiesCardView view6 = this.presenter.view;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                Timestamp firstTimeActivityInFuture2 = this.presenter.firstTimeActivityInFuture;
                if (firstTimeActivityInFuture2 == null) {
                    Intrinsics.throwNpe();
                }
                String relativeTimeString = firstTimeActivityInFuture2.toRelativeTimeString();
                Intrinsics.checkExpressionValueIsNotNull(relativeTimeString, "firstTimeActivityInFuture!!.toRelativeTimeString()");
                view6.setFutureTitleText(relativeTimeString);
            }
            PlanActivitiesCardPresenter.ActivitiesCardView view7 = this.presenter.view;
            if (view7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // This is the last step on the non-empty path, so the loading indicator stays visible
            // until the title and subtitle are in place.
            view7.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
