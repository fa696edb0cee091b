/*
 * Drives the progress tracker screen on top of the shared metrics presenter. attachView stores the
 * fragment that the overrides below use; subscribeEvents listens for metric choices from the
 * screen bus, and onDestroy drops that subscription. The overrides decide, from whether the
 * selected metric is a scale scope and whether the scale is paired, between the empty view and the
 * metrics list, and between the unit picker dialog and the default value dialog. toggleView
 * switches tabs, fading the selected-metric container in or out, firing bus refresh or reset
 * signals and logging a screen analytics event.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.presenter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import javax.inject.Inject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerView;
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricsPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory;
import velrato.android.common.ui.dialog.ValueDialog;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.ProgressTrackerModel;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerBus;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.AlphaUpdateListener;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.HideOnEndListener;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.FadeUpdateListener;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ShowOnStartListener;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.UnitPickerDialogFactory;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class ProgressTrackerPresenter extends MetricsPresenter {
    /**
     * Holds subscriptions this class creates itself, separate from whatever the base class tracks;
     * it is cleared in onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AnalyticsTracker tracker = null;
    @Inject
    public ClubFeatures club = null;
    @Inject
    public Navigator navigator = null;
    @Inject
    public ProfileHelper userDetails = null;
    @Inject
    public UnitPickerDialogFactory listView = null;
    /**
     * Kept with its concrete type so scale-specific calls such as hasSelectedMetric are available
     * without a cast.
     */
    ProgressTrackerModel model = null;
    public ProgressTrackerFragment fragment = null;

    public ProgressTrackerPresenter(BodyMetricDialogFactory bodyMetricDialogFactory, UnitConverter unitConverter, ProgressTrackerModel progressTrackerModel, SessionCounter sessionCounter, ActivityCounter activityCounter) {
        super(bodyMetricDialogFactory, unitConverter, progressTrackerModel, sessionCounter, activityCounter);
        this.model = progressTrackerModel;
    }

    @Override
    public final void attachView(ProgressTrackerView progressTrackerView) {
        // Several overrides here dereference fragment, so it is assigned before super.attachView,
        // which might call one of them.
        this.fragment = (ProgressTrackerFragment) progressTrackerView;
        super.attachView(progressTrackerView);
        // The first screen event is the graph tab, titled with the metric selected at attach time.
        String title = this.model.metricSelector.getSelectedMetric().title;
        this.tracker.track(new ScreenAnalyticsEvent(ScreenEvent.PROGRESS_TRACKER_GRAPH, title));
    }

    @Override
    public final void subscribeEvents() {
        super.subscribeEvents();
        ProgressTrackerBus.getInstance();
        Subscription subscription = ProgressTrackerBus.subscribeMetric(new Action1<BodyMetricDefinition>() {
            @Override
            public void call(BodyMetricDefinition bodyMetricDefinition) {
                model.selectMetric(bodyMetricDefinition);
                model.commitSelection();
                changeMetric(bodyMetricDefinition);
                fragment.selectFirstTab();
            }
        });
        this.subscriptions.add(subscription);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes everything in the set but keeps it usable, so a later
        // subscribeEvents on this instance can still add to it.
        this.subscriptions.clear();
    }

    public final void refreshAll() {
        if (this.model.canEditMetric()) {
            this.navigator.openBecomePro();
        } else {
            super.onAddMetricClicked();
        }
        // The FAB menu is collapsed on both branches, after navigation or the add flow has
        // started.
        this.fragment.collapseFab();
    }

    @Override
    public final ValueDialog createDialog(BodyMetricDefinition bodyMetricDefinition) throws BodyMetricDialogFactory.InvalidBodyMetricDefinition {
        boolean scaleMetricWithoutLogScale = this.model.hasSelectedMetric() && !VelratoAppBase.prefs.isLogScaleEnabled();
        boolean hasShopLink = ClubFeatures.hasNeoHealthShopLink();
        // The unit picker is used unless the metric neither fits the scale nor has a shop link, or the scale is paired
        if (!((!scaleMetricWithoutLogScale && !hasShopLink) || this.model.metricDefinitions.hasMacAddress())) {
            return this.listView.createDialog(bodyMetricDefinition);
        }
        return super.createDialog(bodyMetricDefinition);
    }

    @Override
    public final void showEmptyView() {
        // The empty view appears unless the selected metric is a scale scope and the scale is
        // paired.
        if (!this.model.hasSelectedMetric() || !this.model.metricDefinitions.hasMacAddress()) {
            this.fragment.hideFab();
            super.showEmptyView();
            return;
        }
        // super.showMetricsList is called directly because this class's override would hide the
        // FAB, which is shown just below.
        super.showMetricsList();
        // Only the FAB menu view is made visible here; the list override hides the FAB again.
        this.fragment.fabMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public final void loadData() {
        this.tracker.track(new ActionAnalyticsEvent(ActionEvent.BODYMETRIC_ADD));
    }

    @Override
    public final void showMetricsList() {
        super.showMetricsList();
        this.fragment.hideFab();
    }

    @Override
    public final void showData() {
        this.navigator.openBecomePro();
    }

    /**
     * Index 2 is the body composition tab; 0 and 1 are the graph and list tabs, as the analytics
     * switch below shows, and any other index takes the same path as 0 and 1.
     */
    public final void toggleView(int i) {
        if (i == 2) {
            showMetricsList();
            ProgressTrackerFragment progressTrackerFragment = this.fragment;
            View container = progressTrackerFragment.getView().findViewById(R.id.body_metric_selected_container);
            // The fade-out is skipped when the container is already hidden,
            // so it does not replay.
            if (container.getVisibility() != View.INVISIBLE) {
                AnimatorSet animatorSet = new AnimatorSet();
                // Both fades last 250 ms and animate a value between 100 and 0, which the attached
                // listeners receive on each frame and at the animation's start or end.
                animatorSet.setDuration(250);
                ValueAnimator animator = ValueAnimator.ofFloat(new float[]{100.0f, 0.0f});
                animator.addUpdateListener(new AlphaUpdateListener(progressTrackerFragment, container));
                animator.addListener(new HideOnEndListener(progressTrackerFragment, container));
                animatorSet.play(animator);
                animatorSet.start();
            }
            ProgressTrackerBus.getInstance();
            // The body composition tab asks bus listeners to refresh, while the other tabs ask
            // them to reset.
            ProgressTrackerBus.triggerRefresh();
        } else {
            refreshView();
            ProgressTrackerFragment progressTrackerFragment = this.fragment;
            View container = progressTrackerFragment.getView().findViewById(R.id.body_metric_selected_container);
            // The fade-in runs only when the container is not already shown.
            if (container.getVisibility() != View.VISIBLE) {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(250);
                ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 100.0f});
                animator.addUpdateListener(new FadeUpdateListener(progressTrackerFragment, container));
                animator.addListener(new ShowOnStartListener(progressTrackerFragment, container));
                animatorSet.play(animator);
                animatorSet.start();
            }
            ProgressTrackerBus.getInstance();
            ProgressTrackerBus.triggerReset();
        }
        ProgressTrackerEvents.getInstance();
        // The finish request is posted on every tab change, before the analytics event.
        ProgressTrackerEvents.requestFinish();
        ScreenEvent screenEvent = null;
        String title;
        switch (i) {
            case 0:
                screenEvent = ScreenEvent.PROGRESS_TRACKER_GRAPH;
                title = this.model.metricSelector.getSelectedMetric().title;
                break;
            case 1:
                screenEvent = ScreenEvent.PROGRESS_TRACKER_LIST;
                title = this.model.metricSelector.getSelectedMetric().title;
                break;
            case 2:
                screenEvent = ScreenEvent.PROGRESS_TRACKER_BODY_COMPOSITION;
                // The body composition tab has no single selected metric, so the screen event's
                // own display name is used as the title.
                title = screenEvent.getDisplayName();
                break;
            default:
                title = null;
                break;
        }
        // An index outside 0 to 2 still runs the view switch above but logs no analytics event.
        if (screenEvent != null) {
            this.tracker.track(new ScreenAnalyticsEvent(screenEvent, title));
        }
    }
}
