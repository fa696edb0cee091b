/*
 * Loads one activity's details by the view's local id and drives the video and metadata widgets,
 * then reacts to events from the cardio and strength widget buses. The fragment calls attach once
 * its view exists, subscribeWidgets on each resume and detach on each pause. All subscriptions
 * share one composite, so detach also ends the load started in attach. Cardio events save the
 * workout, while strength events rerun the metadata steps.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.subscriber.SaveSubscriber;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.model.ActivityDetailModel;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.content.view.ActivityDetailContentView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ActivityDetailPresenter {
    private CompositeSubscription subscriptions = new CompositeSubscription();
    public CardioActivityEvents cardioPresenter;
    public ActivityStrengthBus strengthPresenter;
    public ActivityDetailModel model;
    ActivityDetailContentView view;

    public final void attach(ActivityDetailContentView view) {
        this.view = view;

        long localId = view.getActivityLocalId();

        // observeOn moves the view calls to the main thread, and errors go to ErrorLogger instead
        // of reaching the view.
        Subscription subscription = model.activityInfo.loadDetailsById(localId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ActivityDetails>() {
            @Override
            public final void call(ActivityDetails activityDetails) {
                ActivityDetailPresenter.this.view.showVideo(activityDetails);

                updateMetadata(activityDetails);
                // Runs after updateMetadata, so on the first load its visibility call comes last;
                // strength bus updates skip both this call and showVideo.
                ActivityDetailPresenter.this.view.showMetadataCollapsed();
            }
        }, new ErrorLogger());

        subscriptions.add(subscription);
    }

    /**
     * The two checks are independent and both run: read-only true with weights not editable gives
     * refreshMetadata and then hideMetadata.
     */
    final void updateMetadata(ActivityDetails activityDetails) {
        view.showMetadata(activityDetails);

        if (view.isReadOnly()) {
            view.refreshMetadata();
        } else {
            view.collapseMetadata();
        }

        if (view.areWeightsEditable()) {
            view.expandMetadata();
        } else {
            view.hideMetadata();
        }
    }

    /**
     * Called on every resume; detach unsubscribes the composite and replaces it with a fresh one,
     * so each subscription here lives only until the next detach.
     */
    public final void subscribeWidgets() {
        // Each cardio event saves its workout through SaveActivityAction.
        Subscription subscription1 = CardioActivityEvents.subscribeToUpdate(new SaveActivityAction());

        subscriptions.add(subscription1);

        Subscription subscription2 = ActivityStrengthBus.subscribeToActivityInfo(new Action1<ActivityDetails>() {
            @Override
            public final void call(ActivityDetails activityDetails) {
                updateMetadata(activityDetails);
            }
        });

        subscriptions.add(subscription2);
    }

    /**
     * Unsubscribes the composite itself, not just its members, then starts a new composite so
     * later subscriptions are kept.
     */
    public final void detach() {
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
    }

    final class SaveActivityAction implements Action1<ActivityDetails> {
        @Override
        public final void call(ActivityDetails activityDetails) {
            // This insert subscription is not added to the composite, so detach does not cancel a
            // save in progress.
            ActInstRxQueries.insert(activityDetails.workout).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveSubscriber());
        }
    }
}
