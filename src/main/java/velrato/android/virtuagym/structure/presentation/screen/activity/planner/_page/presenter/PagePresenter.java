/*
 * Drives one planner page. attachView picks a loading path from the view's browser mode, loads the
 * activity through the interactor and shows it. The click handlers insert workouts, track an
 * ACTIVITY_ADD analytics event and close the view. Every subscription goes into one composite so
 * detachView can cancel them together. The interactor's activity field is the shared state: the
 * load and the strength bus subscription set it, and onAddToCalendarClicked and addActivities read
 * it. attachView must run first, since the other methods use view.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.write.ListLoader;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.user2.UserWeight;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.interactor.PageInteractor;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.view.PageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Single;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class PagePresenter {

    PageView view;
    public AnalyticsTracker dataBus;

    /**
     * detachView clears this composite rather than unsubscribing it, so the same composite still
     * accepts subscriptions after a later attachView.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    public ProfileHelper domain;
    public ActivityStrengthBus activityStrengthBus;
    public ResourceProvider tracker;
    public PageInteractor interactor;

    public final void attachView(PageView view) {
        this.view = view;

        // On success the item is shown first; then showActivity adds it and switches to the
        // strength or cardio display by mode.
        Action1<ActivityDetails> onNextAction = new Action1<ActivityDetails>() {
            @Override
            public final void call(ActivityDetails o) {
                ActivityDetails activityDetails = o;
                PagePresenter.this.view.showActivityItem(activityDetails);
                showActivity(activityDetails);
            }
        };

        Single<ActivityDetails> observable;
        // In WORKOUT mode the details are built from three queries zipped together; any other mode
        // loads them in one call from the start timestamp and the time slot.
        if (this.view.getBrowserMode() == BrowserMode.WORKOUT) {
            final long timestamp = this.view.getStartTimestamp();

            // position holds the view's end timestamp and index holds the view's position; both go
            // to getNextOrderForPlanDay and to the SetsCombiner.
            long position = this.view.getEndTimestamp();
            int index = this.view.getPosition();

            PageInteractor pageInteractor = this.interactor;
            ExerciseSetProvider provider = pageInteractor.activityRepository;

            long userId = provider.clock.getUserId();

            // The start timestamp serves both as the definition to load and as the key for the
            // user's latest sets.
            Single setsForActivity = provider.setDataSource.loadActivityDefinition(timestamp);
            Single loadSetsByUser = provider.setRepository.findLatestByActDef(userId, timestamp);
            Single loadSetsForPosition = provider.setRepository.getNextOrderForPlanDay(position, index);
            // Single.zip waits for all three queries and fails if any one fails, so a single error
            // goes to the ErrorLogger and nothing is shown.
            observable = pageInteractor.observeActivity(Single.zip(setsForActivity, loadSetsByUser, loadSetsForPosition, provider.new SetsCombiner(position, index)));
        } else {
            PageInteractor pageInteractor = this.interactor;
            long startTimestamp = this.view.getStartTimestamp();
            Timestamp date = this.view.getTimeSlot();

            ExerciseSetProvider provider = pageInteractor.activityRepository;
            observable = pageInteractor.observeActivity(provider.loadActivityDetails(startTimestamp, date));
        }
        this.subscriptions.add(observable.subscribe(onNextAction, new ErrorLogger()));
    }

    final void showActivity(ActivityDetails activity) {
        this.view.addActivityItem(activity);

        if (this.view.getBrowserMode() == BrowserMode.WORKOUT) {
            this.view.showStrength();
        } else {
            this.view.showCardio();
        }
        this.view.updateSummary();
    }

    public final void detachView() {
        this.subscriptions.clear();
    }

    public final void onAddToCalendarClicked() {
        // In mass-assign mode the button only finishes that flow and inserts nothing here.
        if (this.view.getBrowserMode() == BrowserMode.CALENDAR_MASS_ASSIGN) {
            this.view.finishMassAssign();
        } else {
            // With no activity stored yet the click is ignored, so a tap before the load emits
            // does nothing.
            if (this.interactor.activity == null) {
                return;
            }
            // Only the stored activity's workout is inserted, as a one-element list. The write
            // runs on the io scheduler; tracking and finish run on the main thread.
            Subscription subscription = ActInstRxQueries.insertAll(Collections.singletonList(this.interactor.activity.workout)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                @Override
                public final void call(Object result) {
                    // interactor.activity is read again when the insert completes, so the event
                    // names whatever activity is current at that moment.
                    dataBus.track(new ActionAnalyticsEvent(ActionEvent.ACTIVITY_ADD, interactor.activity.definition.name));
                    view.finish();
                }
            }, new ErrorLogger());
            this.subscriptions.add(subscription);
        }
    }

    public final void addActivities(List<UserWeight> weights) {
        // The count is taken before the async work, so the view gets the number of weights passed
        // in, even when ActivityListCombiner drops details that have no workout.
        final int exerciseCount = weights.size();
        PageInteractor pageInteractor = this.interactor;
        List<Single> activityObservables = new ArrayList<>();
        for (UserWeight weight : weights) {
            // Each weight yields one creation Single based on the current activity; for example,
            // two weights give two Singles, which are zipped into one list and then loaded.
            activityObservables.add(pageInteractor.activityRepository.createActivityDetails(weight, pageInteractor.activity));
        }
        // Nothing to insert: emit 0 directly.
        Single observable = activityObservables.isEmpty()
                ? Single.just(Integer.valueOf(0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                : Single.zip((List) activityObservables, pageInteractor.new ActivityListCombiner()).flatMap(new ListLoader()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // This runs for both branches, so an empty weight list still sets the count to 0, tracks
        // the event and finishes the view.
        Subscription subscription = observable.subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                view.setItemCount(exerciseCount);
                dataBus.track(new ActionAnalyticsEvent(ActionEvent.ACTIVITY_ADD, interactor.activity.definition.name));
                view.finish();
            }
        }, new ErrorLogger());
        this.subscriptions.add(subscription);
    }

    public final void subscribeToStrengthBus() {
        // Details that arrive on the strength bus replace the interactor's activity, so a later
        // add uses them, and they are shown like a loaded activity.
        Subscription subscription = ActivityStrengthBus.subscribeToActivityInfo(new Action1<ActivityDetails>() {
            @Override
            public final void call(ActivityDetails details) {
                interactor.activity = details;
                showActivity(details);
            }
        });
        this.subscriptions.add(subscription);
    }
}
