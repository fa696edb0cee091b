/*
 * Presenter for the plan activities card. It holds the collaborators, the view, the shared
 * subscription set and two pieces of state that its callback classes read and write.
 * TodayActivitiesSubscriber fills today's card and starts the future query, and
 * FutureActivitiesSubscriber fills the future card. Both use subscribeToActivityDefinition to load
 * thumbnails asynchronously. Every subscription is added to one CompositeSubscription, so they can
 * all be unsubscribed together.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class PlanActivitiesCardPresenter {
    /**
     * These collaborators must be assigned before the callbacks run. The callbacks throw Kotlin's
     * uninitialized-property exception when one they need is still null.
     */
    public ProfileHelper appSettings;
    public ResourceProvider resourceRetriever;
    public Navigator navigator;
    public ActivityDefinitionQuery activityDefinitionRepository;
    public ActInstQueries activityRepository;

    /**
     * Collects the definition and future-activity subscriptions, so that a single unsubscribe on
     * this composite stops all of them.
     */
    final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Target of every UI update. It must be set before any callback delivers results.
     */
    ActivitiesCardView view;

    /**
     * Written by TodayActivitiesSubscriber from today's list. It then decides whether the future
     * query runs or the empty state is shown.
     */
    boolean hasActivities;

    /**
     * Time of the first upcoming exercise, stored by FutureActivitiesSubscriber and used to build
     * the future card title.
     */
    Timestamp firstTimeActivityInFuture;

    public interface ActivitiesCardView {
        void showLoading();

        void hideLoading();

        void hideTodayCard();

        void showTodayCard();

        void setTodaySubText(String text);

        void showAllDone();

        void setFutureSubText(String text);

        void setFutureTitleText(String text);

        void showEmptyState();

        void addDefaultActivity(String thumbUrl, int defaultThumb);

        void addActivity(String thumbUrl, int defaultThumb);

        void showFutureActivities();

        void hideFutureActivities();

        void showFutureCard();

        void hideFutureCard();
    }

    /**
     * Called only with a non-empty list, after TodayActivitiesSubscriber has checked it. The
     * first() call throws on an empty list.
     */
    final void bindActivityDefinitions(List<? extends Exercise> todaysActivities) {
        Function1<ActivityDefinition, Unit> binder = new Function1<ActivityDefinition, Unit>() {
            @Override
            public final Unit invoke(ActivityDefinition it) {
                if (it != null) {
                    // Uses addActivity for today's card, whereas the future card's binder uses
                    // addDefaultActivity.
                    view.addActivity(getThumbUrl(it), getDefaultThumbResId(it));
                } else {
                    Logger.warn("Activity Definition not found in activity widget");
                }
                return Unit.INSTANCE;
            }
        };

        Exercise activity = CollectionsKt.first(todaysActivities);
        subscribeToActivityDefinition(activity, binder);
    }

    final void subscribeToActivityDefinition(Exercise firstActivityInTheFuture, final Function1<? super ActivityDefinition, Unit> callback) {
        // The exercise's getPosition value serves as the remote id for the activity-definition
        // lookup. The routine id and time are only logged.
        long activityDefinitionRemoteId = firstActivityInTheFuture.getPosition();
        Logger.debug("Activity remote id : " + firstActivityInTheFuture.getRoutineId());
        Logger.debug("Activity planned for : " + firstActivityInTheFuture.getPace());
        Logger.debug("Activity definition remote id : " + activityDefinitionRemoteId);

        // The loaded Single is converted to an Observable and given the schedulers from RxUtils.
        // The callback then receives the definition, which may be null.
        Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(RxUtils.toObservable(activityDefinitionRepository.loadActivityDefinition(activityDefinitionRemoteId))), callback);
        subscriptions.add(subscription);
    }

    public final void onShowCalendarClicked() {
        Navigator navigator = this.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        Timestamp now = Timestamp.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
        // The calendar always opens at the current time.
        navigator.openCalendar(now, false);
    }

    public static final int getDefaultThumbResId(ActivityDefinition activityDefinition) {
        // Cardio definitions get the cardio placeholder drawable, and all others get the strength
        // placeholder.
        return activityDefinition.isCardio() ? R.drawable.ic_activity_default_thumb_cardio: R.drawable.ic_activity_default_thumb_strength;
    }

    public static final String getThumbUrl(ActivityDefinition activityDefinition) {
        String thumb = activityDefinition.getImageUrl();
        // Throws IllegalStateException when the definition has no image URL, rather than passing
        // null to the view.
        Intrinsics.checkExpressionValueIsNotNull(thumb, "it.thumb");
        return thumb;
    }
}
