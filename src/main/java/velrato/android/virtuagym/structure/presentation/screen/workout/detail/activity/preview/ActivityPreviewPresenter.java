/*
 * Fills the preview screen's toolbar title and instructions menu item from loaded activity
 * details. On attach it records a screen view, loads details by the view's local id and remote
 * definition id, and passes them through the loader's mapper, which stores them on the loader for
 * later menu use. Results are handled on the main thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.preview;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.loader.ActivityInfoLoader;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view.WorkoutDetailView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ActivityPreviewPresenter {
    public ActivityInfoLoader activityInfoLoader;
    public AnalyticsTracker analytics;
    public WorkoutDetailView view;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public final void attach(final WorkoutDetailView view) {
        this.view = view;
        this.analytics.track(new ScreenAnalyticsEvent(ScreenEvent.ACTIVITY_PREVIEW));
        long activityLocalId = view.getActivityLocalId();
        long activityDefinitionRemoteId = view.getActivityDefinitionRemoteId();
        // The mapper is an inner class of this loader, so it writes this loader's activityInfo
        // before the subscriber below runs.
        ActivityInfoLoader loader = this.activityInfoLoader;
        Observable activityInfo = loader.activityInfoRepository.loadDetails(activityLocalId, activityDefinitionRemoteId).toObservable().map(loader.new ActivityInfoMapper()).observeOn(AndroidSchedulers.mainThread());

        // The title always follows the definition name; the instructions item shows only when the
        // definition has instructions, so a later emission can hide it again.
        Subscription subscription = activityInfo.subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                ActivityDetails activityDetails = (ActivityDetails) o;
                ActivityPreviewPresenter.this.view.setToolbarTitle(activityDetails.definition.name);
                if (activityDetails.definition.hasInstructions()) {
                    ActivityPreviewPresenter.this.view.showInstructionsItem();
                    return;
                }
                ActivityPreviewPresenter.this.view.hideInstructionsItem();
            }
        }, (Action1) new ErrorLogger());
        // Kept so the activity can cancel it in onDestroy.
        this.subscriptions.add(subscription);
    }
}
