/*
 * Runs the activity preview screen. attach logs a screen analytics event, loads details by local
 * and remote id, records them on the shared loader through its mapper and sets the title and
 * instructions menu. Two intent handlers parse ActivityDetails from a JSON extra. One stores the
 * details on the loader and saves the workout, and the other updates them through the retrieve
 * interactor and also publishes them to the cardio bus. Both hand the details to the strength bus
 * 200 ms after success. showExercises reads the loader's stored details.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.preview;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.label.Label;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRetrieveInteractor;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.mapper.ActivityDetailLoader;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ActivityPreviewPresenter {
    private CompositeSubscription subscriptions = new CompositeSubscription();
    public ActivityRetrieveInteractor screenPresenter;
    public ActivityDetailLoader loader;
    public AnalyticsTracker analyticsTracker;
    public CardioActivityEvents cardioPresenter;
    public ActivityStrengthBus primaryStrengthPresenter;
    public ActivityStrengthBus secondaryStrengthPresenter;
    ActivityDetailView view;

    public final void attach(ActivityDetailView view) {
        this.view = view;

        analyticsTracker.track(new ScreenAnalyticsEvent(ScreenEvent.ACTIVITY_PREVIEW));

        long localId = view.getActivityLocalId();
        long remoteId = view.getActivityDefinitionRemoteId();

        // The mapper stores the details on the loader before the UI callback, so showExercises can
        // read them; its byte argument is ignored.
        Subscription subscription = loader.activityKey.loadDetails(localId, remoteId).map(loader.new ActivityInfoMapper((byte) 0)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ActivityDetails>() {
            @Override
            public final void call(ActivityDetails activityDetails) {
                ActivityPreviewPresenter.this.view.showTitle(activityDetails.definition.name);

                // hasInstructions decides whether the instructions menu is offered.
                if (activityDetails.definition.hasInstructions()) {
                    ActivityPreviewPresenter.this.view.showInstructionsMenu();
                } else {
                    ActivityPreviewPresenter.this.view.hideInstructionsMenu();
                }
            }
        }, new ErrorLogger());

        subscriptions.add(subscription);
    }

    /**
     * clear, unlike unsubscribe, leaves the composite usable, so a later attach can add to it.
     */
    public final void detach() {
        subscriptions.clear();
    }

    public final void loadActivityFromIntent(Intent intent) {
        final ActivityDetails activityDetails = new Gson().fromJson(intent.getStringExtra("extra_activity_info_json"), ActivityDetails.class);

        Action1<Object> onNext = new Action1<Object>() {
            @Override
            public final void call(Object result) {

                // Publish the parsed activity to the strength widget after 200 ms.
                Handler handler = new Handler();
                // new Handler() binds to the calling thread's looper, which is the main thread
                // here because of the observeOn before subscribe.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ActivityStrengthBus.publishActivityInfo(activityDetails);
                    }
                }, 200);
            }
        };

        // Set before the insert starts, so showExercises sees these details even while the save is
        // pending.
        loader.activityInfo = activityDetails;

        Subscription subscription = ActInstRxQueries.insert(activityDetails.workout).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, new ErrorLogger());

        subscriptions.add(subscription);
    }

    public final void showExercises() {
        // activityInfo is null until attach's load emits or loadActivityFromIntent runs.
        List<Label> instructions = loader.activityInfo.definition.labels;
        view.showInstructions(instructions);
    }

    public final void showCardioFromIntent(Intent intent) {
        final ActivityDetails activityDetails = new Gson().fromJson(intent.getStringExtra("extra_activity_info_json"), ActivityDetails.class);

        Action1<Object> onNext = new Action1<Object>() {
            @Override
            public final void call(Object result) {

                // Publish the parsed activity to the strength widget after 200 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ActivityStrengthBus.publishActivityInfo(activityDetails);
                    }
                }, 200);

                // The cardio bus gets the details at once, about 200 ms before the strength bus.
                CardioActivityEvents.publish(activityDetails);
            }
        };

        // Without observeOn, onNext runs on the thread where updateActivity emits, and new
        // Handler() there needs that thread to have a looper.
        Subscription subscription = screenPresenter.updateActivity(activityDetails).subscribe(onNext, new ErrorLogger());

        subscriptions.add(subscription);
    }
}
