/*
 * Hosts an activity player screen that keeps its activity's local id and definition id in the
 * fragment arguments and acts as the PlayerView of an injected ActivityPlayerPresenter. onCreate
 * injects the dependencies and onViewCreated attaches the fragment as the presenter's view. Each
 * onResume then either binds the presenter's current plan instance, when its ids match the
 * arguments, or starts a load for those ids, and subscribes the presenter to refresh, cardio,
 * strength and playlist event streams. onPause undoes this: it releases the screen-on flag, clears
 * those subscriptions, hides tooltips and stops the video. The other PlayerView methods forward to
 * the metadata and video child views or to the Navigator, and views are found through a cache that
 * lasts as long as the fragment's view.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.player.playback;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.presentation.screen.activity.refresh.ActivityRefresher;
import velrato.android.ui.activity.presentation.screen.activity.planinstance.PlanInstanceLoader;
import velrato.android.ui.activity.presentation.screen.activity.player.ActivityPlayerPresenter;
import velrato.android.ui.activity.presentation.screen.activity.player.ActivityInfoLoadAction;
import velrato.android.ui.activity.presentation.screen.activity.player.ActivityInfoUpdateAction;
import velrato.android.ui.activity.presentation.screen.activity.player.PlaylistItemAction;
import velrato.android.ui.activity.presentation.screen.activity.player.SaveActivityInfoFunction;
import velrato.android.ui.activity.presentation.screen.activity.player.TooltipShowAction;
import velrato.android.ui.activity.presentation.screen.activity.player.FunctionActionAdapter;
import velrato.android.ui.activity.presentation.screen.activity.player.page.view.PlayerView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataPresenter;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoCallbacks;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;

public final class ActivityPlayerFragment extends Fragment implements PlayerView, ActivityCardioDataView.HeartRateListener {

    /**
     * Static holder instance; Companion has no members beyond its private constructor.
     */
    public static final Companion companion = new Companion();

    /**
     * Stores both ids under the keys that getActivityLocalId, getActivityDefinitionId and
     * storeActivityArgs use. onResume compares them with the presenter's current plan instance to
     * decide between binding and loading.
     */
    public static ActivityPlayerFragment newInstance(long activityLocalId, long activityDefinitionRemoteId) {
        Bundle arguments = new Bundle();
        arguments.putLong("extra_activity_local_id", activityLocalId);
        arguments.putLong("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        ActivityPlayerFragment fragment = new ActivityPlayerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Raw map from boxed view id to View, filled lazily by findCachedViewById and emptied in
     * onDestroyView; null until the first lookup.
     */
    private HashMap viewCache;

    /**
     * Set by injection in onCreate; each use is guarded by a check that throws
     * UninitializedPropertyAccessException if injection has not run.
     */
    @Inject
    public ActivityPlayerPresenter mPresenter;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public Navigator mNavigator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen here, before onViewCreated and onResume read mPresenter and
        // mNavigator; it uses the host activity, which is attached during onCreate.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws if inflater is null; the layout is inflated without attaching to container,
        // because the fragment manager adds the returned view itself.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_activity_player, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // After the super call, the video view's proUser flag is set to true, ahead of any
        // playback started from onResume.
        super.onViewCreated(view, savedInstanceState);

        ((ActivityVideoView) findCachedViewById(R.id.video)).proUser = true;

        // Attaches this fragment as the presenter's view. onResume and onPause read presenter.view
        // and throw if it is still unset, so this must run first.
        ActivityPlayerPresenter activityPresenter = mPresenter;
        if (activityPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        PlayerView playerView = this;
        Intrinsics.checkParameterIsNotNull(playerView, "view");
        activityPresenter.view = playerView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On every resume, registers this fragment as the metadata view's heart-rate listener and
        // starts its animations; onPause animates the view out again.
        ActivityMetadataView metadataView = (ActivityMetadataView) findCachedViewById(R.id.activity_metadata);
        ActivityCardioDataView.HeartRateListener cardioListener = this;
        Intrinsics.checkParameterIsNotNull(cardioListener, "cardioListener");
        metadataView.cardioListener = cardioListener;
        ActivityMetadataPresenter metadataPresenter = metadataView.presenter;
        if (metadataPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        metadataPresenter.startAnimations();

        ActivityPlayerPresenter activityPresenter = mPresenter;
        if (activityPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        // The presenter's model holds the plan instance it currently has loaded; the null check
        // below covers the case where it has none.
        PlanInstanceLoader model = activityPresenter.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        ActivityDetails activityDetails = model.getCurrentPlanInstance();
        // Reload unless the current plan instance has the same local id and definition id as the
        // arguments. Example: with arguments 5/12 and an instance with local id 5 and definition
        // 12, shouldReload becomes false and the instance is only bound. A null instance, a null
        // local id or an instance 5/13 leads to a fresh load.
        boolean shouldReload = true;
        if (activityDetails != null) {
            Intrinsics.checkExpressionValueIsNotNull(activityDetails, "it");
            Long activityLocalId = activityDetails.getActivityLocalId();
            PlayerView playerView = activityPresenter.view;
            if (playerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            long currentLocalId = playerView.getActivityLocalId();
            // The null check comes first so the boxed Long can then be unboxed for a numeric
            // comparison without a NullPointerException.
            if (activityLocalId != null && activityLocalId == currentLocalId) {
                ActivityDefinition definition = activityDetails.getActivityDefinition();
                Intrinsics.checkExpressionValueIsNotNull(definition, "it.activityDefinition");
                long definitionId = definition.getId();
                PlayerView view = activityPresenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                if (definitionId == view.getActivityDefinitionId()) {
                    shouldReload = false;
                }
            }
        }

        if (!shouldReload) {
            // The current plan instance already matches the arguments; it only has to be bound to the view.
            if (activityPresenter.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            activityPresenter.view.bindActivityInfo(activityDetails);
        } else {
            // Subscribes ActivityInfoLoadAction to the load for the argument ids through
            // RxUtils.subscribeOnIoObserveMain. The subscription joins the presenter's composite,
            // so onPause can cancel a load that is still running.
            PlayerView playerView = activityPresenter.view;
            if (playerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            long localId = playerView.getActivityLocalId();
            PlayerView view = activityPresenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            long definitionId = view.getActivityDefinitionId();
            rx.functions.Action1 loadAction = new ActivityInfoLoadAction<>(activityPresenter);
            PlanInstanceLoader planInstanceLoader = activityPresenter.model;
            if (planInstanceLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("model");
            }
            rx.Observable loadSingle = planInstanceLoader.loadPlanInstance(localId, definitionId);
            Intrinsics.checkExpressionValueIsNotNull(loadSingle, "model\n                .f\u2026Id, activityDefinitionId)");
            Subscription loadSubscription = RxUtils.subscribeOnIoObserveMain(loadSingle, loadAction);
            activityPresenter.subscriptions.add(loadSubscription);
        }

        // Runs on both paths. It keeps the screen awake while the player is resumed, which onPause
        // releases, then shows the strength hint followed by the cardio data hint on the metadata
        // view.
        PlayerView playerView3 = activityPresenter.view;
        if (playerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        playerView3.keepScreenOn();

        PlayerView playerView4 = activityPresenter.view;
        if (playerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        playerView4.refreshMetadata();
        PlayerView playerView5 = activityPresenter.view;
        if (playerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        playerView5.clearMetadata();

        // Each stream below is subscribed on every resume and added to the same
        // CompositeSubscription. onPause clears it, which unsubscribes all of them but keeps the
        // composite usable, so repeated resumes do not pile up duplicate subscribers.
        rx.subscriptions.CompositeSubscription subscriptions = activityPresenter.subscriptions;
        if (activityPresenter.router == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerPageBus");
        }
        // Refresh events run TooltipShowAction on the presenter.
        TooltipShowAction tooltipAction = new TooltipShowAction(activityPresenter);
        subscriptions.add(ActivityRefresher.subscribe(tooltipAction));

        // Cardio updates reach SaveActivityInfoFunction through FunctionActionAdapter, which wraps
        // the Kotlin Function1 for CardioActivityEvents.subscribeToUpdate.
        kotlin.jvm.functions.Function1 saveFunction = new SaveActivityInfoFunction(activityPresenter);
        if (activityPresenter.cardioWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardioDataBus");
        }
        FunctionActionAdapter cardioAdapter = new FunctionActionAdapter(saveFunction);
        Subscription cardioSubscription = CardioActivityEvents.subscribeToUpdate(cardioAdapter);
        activityPresenter.subscriptions.add(cardioSubscription);

        // Activity info from the strength bus goes to ActivityInfoUpdateAction, and playlist items
        // further down go to PlaylistItemAction.
        rx.functions.Action1 strengthAction = new ActivityInfoUpdateAction<>(activityPresenter);
        if (activityPresenter.strengthWidget == null) {
            Intrinsics.throwUninitializedPropertyAccessException("strengthDataBus");
        }
        Subscription strengthSubscription = ActivityStrengthBus.subscribeToActivityInfo(strengthAction);
        activityPresenter.subscriptions.add(strengthSubscription);

        rx.functions.Action1 playlistAction = new PlaylistItemAction<>(activityPresenter);
        rx.subscriptions.CompositeSubscription activityPlayerSubscription = activityPresenter.subscriptions;
        if (activityPresenter.activityPlayerBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityPlayerBus");
        }
        activityPlayerSubscription.add(PlaylistEventBus.subscribeItems(playlistAction));

        ((ActivityVideoView) findCachedViewById(R.id.video)).setListener(new ActivityVideoCallbacks.VideoCompletionListener() {
            // When the video finishes, the listener opens the become-pro screen through the
            // Navigator; mNavigator is read at that moment, not when the listener is registered.
            @Override
            public final void onVideoCompleted() {
                Navigator nav = ActivityPlayerFragment.this.mNavigator;
                if (nav == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
                }
                nav.openBecomePro();
            }
        });
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Each step here reverses one taken in onResume, so the presenter and its view must
        // already be set.
        ActivityPlayerPresenter activityPresenter = mPresenter;
        if (activityPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        PlayerView playerView = activityPresenter.view;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        playerView.releaseScreenOn();
        // clear() unsubscribes the load, refresh, cardio, strength and playlist subscriptions
        // while keeping the composite open for the next onResume.
        activityPresenter.subscriptions.clear();
        TooltipManager tooltipManager = activityPresenter.tooltipPresenter;
        if (tooltipManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tooltipPresenter");
        }
        tooltipManager.hideAllTooltips();

        // Animates out the metadata view that onResume animated in, then stops video playback.
        ActivityMetadataView metadataView = (ActivityMetadataView) findCachedViewById(R.id.activity_metadata);
        ActivityMetadataPresenter metadataPresenter = metadataView.presenter;
        if (metadataPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        metadataPresenter.animateOut();

        ((ActivityVideoView) findCachedViewById(R.id.video)).stopPlayback();
    }

    @Override
    public final long getActivityLocalId() {
        // Returns -1 if the key is absent and throws NullPointerException when the fragment has no
        // arguments. The value comes from newInstance and is overwritten by storeActivityArgs
        // whenever an activity is prepared or played.
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        return arguments.getLong("extra_activity_local_id", -1L);
    }

    @Override
    public final long getActivityDefinitionId() {
        // Same rules as getActivityLocalId: -1 when the key is missing, NullPointerException when
        // there are no arguments.
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        return arguments.getLong("extra_activity_definition_remote_id", -1L);
    }

    @Override
    public final void refreshMetadata() {
        // Shows the metadata presenter's strength hint; throws if the metadata view has no
        // presenter yet.
        ActivityMetadataView metadataView = (ActivityMetadataView) findCachedViewById(R.id.activity_metadata);
        ActivityMetadataPresenter metadataPresenter = metadataView.presenter;
        if (metadataPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        metadataPresenter.showStrengthHint();
    }

    @Override
    public final void clearMetadata() {
        // Shows the cardio data hint; onResume calls this right after refreshMetadata, so the
        // cardio hint is shown last.
        ActivityMetadataView metadataView = (ActivityMetadataView) findCachedViewById(R.id.activity_metadata);
        ActivityMetadataPresenter metadataPresenter = metadataView.presenter;
        if (metadataPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        metadataPresenter.showCardioDataHint();
    }

    @Override
    public final void showMetadata() {
        ActivityMetadataView metadataView = (ActivityMetadataView) findCachedViewById(R.id.activity_metadata);
        metadataView.updateVisibility(false, true);
    }

    @Override
    public final void prepareActivityInfo(ActivityDetails activityInfo) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");

        // The ids are stored first, so the ids that onResume compares then belong to this
        // activity. After that, the video presenter logs the call and prepares the activity with
        // all three flags false. The repeated null checks on activityInfo throw only when it is
        // null.
        storeActivityArgs(activityInfo);

        ActivityVideoView view = (ActivityVideoView) findCachedViewById(R.id.video);
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        VideoActivityPresenter videoPresenter = view.presenter;
        if (videoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        videoPresenter.log("onPrepareActivityInfo");
        videoPresenter.prepareActivityInfoForPlay(activityInfo, false, false, false);
    }

    @Override
    public final void playActivityInfo(ActivityDetails activityInfo) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");

        // Updates the arguments as prepareActivityInfo does, then hands playback to the video view
        // with its flag set to true.
        storeActivityArgs(activityInfo);

        ((ActivityVideoView) findCachedViewById(R.id.video)).playActivityInfo(activityInfo, true);
    }

    @Override
    public final void bindActivityInfo(ActivityDetails activityInfo) {
        // Only the metadata view is updated; unlike prepareActivityInfo and playActivityInfo, the
        // arguments and the video are left unchanged.
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        ((ActivityMetadataView) findCachedViewById(R.id.activity_metadata)).bindActivityInfo(activityInfo);
    }

    @Override
    public final void keepScreenOn() {
        // Does nothing when the fragment has no view, for example before onCreateView or after
        // onDestroyView.
        View view = getView();
        if (view != null) {
            view.setKeepScreenOn(true);
        }

    }

    @Override
    public final void releaseScreenOn() {
        View view = getView();
        if (view != null) {
            view.setKeepScreenOn(false);
        }
    }

    @Override
    public final void showPauseDialog(int seconds, String title, String subtitle, String nextThumbId, WorkoutPauseDialog.CountdownFinishedListener listener) {
        // Throws for any null string or listener before anything is posted.
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        Intrinsics.checkParameterIsNotNull(nextThumbId, "nextThumbId");
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        // The dialog is built and shown in a Runnable posted to a Handler on the calling thread's
        // Looper, so it appears on a later pass of the message loop rather than during the current
        // call. It is added to the child fragment manager under the tag "pause" with the listener
        // as its dismiss listener.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                WorkoutPauseDialog dialog = WorkoutPauseDialog.newInstance(seconds, title, subtitle, nextThumbId);
                dialog.setDismissListener(listener);
                dialog.show(ActivityPlayerFragment.this.getChildFragmentManager(), "pause");
            }
        });
    }

    @Override
    public final ArrayList<TooltipController> getTooltips() {
        return ((ActivityMetadataView) findCachedViewById(R.id.activity_metadata)).getTooltips();
    }

    @Override
    public final void openBecomePro() {
        Navigator nav = mNavigator;
        if (nav == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
        }
        nav.openBecomePro();
    }

    @Override
    public final void openConnectionOverview() {
        Navigator nav = mNavigator;
        if (nav == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
        }
        nav.openConnectionOverview();
    }

    @Override
    public final void openHeartRateMeasure(long activityLocalId) {
        // Navigates only on API level 18 (Jelly Bean MR2) or newer; on older devices the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Navigator nav = mNavigator;
            if (nav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
            }
            nav.openHeartRateMeasure(activityLocalId);
        }
    }

    @Override
    public final void openHeartRateMeasurementScreen(long activityLocalId) {
        Navigator nav = mNavigator;
        if (nav == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigator");
        }
        // Builds the measurement intent from the Navigator's activity and starts it with a
        // push-in-from-right transition; throws if the Navigator has no activity set.
        Activity activity = nav.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }

        Intent intent = HeartRateMeasurementActivity.createIntent(activity, activityLocalId);
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        nav.startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Overwrites both argument ids with those of activityInfo, and does nothing when the fragment
     * has no arguments. It throws IllegalStateException if the local id is null; otherwise the
     * Long is unboxed for putLong.
     */
    private final void storeActivityArgs(ActivityDetails activityInfo) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Long activityLocalId = activityInfo.getActivityLocalId();
            Intrinsics.checkExpressionValueIsNotNull(activityLocalId, "activityInfo.activityLocalId");
            arguments.putLong("extra_activity_local_id", activityLocalId);
            arguments.putLong("extra_activity_definition_remote_id", activityInfo.getActivityDefinition().getId());
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops references to the destroyed view hierarchy; without this, a
        // recreated view would get stale View objects from findCachedViewById.
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks up views by id once and keeps them until the view is destroyed.
    private View findCachedViewById(int id) {
        // Returns null when the fragment has no view. A failed lookup also stores null, and a
        // stored null counts as a miss, so an id that is not in the layout is searched again on
        // every call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view1 = getView();
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Empty holder with a private constructor; it is created only for the static companion field.
     */
    public static final class Companion {

        private Companion() {
        }
    }
}
