/*
 * Runs the activity browser screen. It asks the model for page one of items and shows them in the
 * view, handling the loader and the empty state. It also keeps a selection list that survives
 * reloads, because items compare by activity id. Select and deselect update the button label and
 * the assign button. Assigning runs one load-and-insert chain per user weight for the view's day.
 * Once every chain has finished, it tracks analytics and closes the view. The view must be set
 * before any method that touches it.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter;

import velrato.android.common.structure.extensions.RxExtensions;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.user2.UserWeight;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.library.ui.resources.R;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserSubjects;
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode;
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityBrowserItem;
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityBrowserModel;
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityDefinitionListMapper;
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class ActivityBrowserPresenter {
    public TooltipManager.TooltipProvider dialogProvider;
    public TooltipManager lifecycleCallbacks;
    public ActivityBrowserModel model;
    public ActivityBrowserView view;
    public ActivityBrowserSubjects subjects;
    /**
     * Holds the load and insert subscriptions started by this presenter.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public AnalyticsTracker analyticsBus;
    public ResourceProvider resourceRetriever;
    /**
     * Selected items in the order they were picked; since matching is by activity id, a fresh item
     * from a reload finds its earlier copy.
     */
    public final ArrayList<ActivityBrowserItem> selectedItems = new ArrayList<>();
    public SessionCounter featureFlags;
    public ActivityNavigator settings;
    public ProfileHelper userProfile;

    /**
     * Static accessor used by callbacks and listeners; it throws
     * UninitializedPropertyAccessException when the view was never set.
     */
    public static final ActivityBrowserView getView(ActivityBrowserPresenter $this) {
        ActivityBrowserView activityBrowserView = $this.view;
        if (activityBrowserView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return activityBrowserView;
    }

    /**
     * Always loads page 1; the loader shows first and is hidden only once a result arrives, and on
     * error the ErrorLogger receives the failure.
     */
    public final void loadActivities() {
        ActivityBrowserView activityBrowserView = this.view;
        if (activityBrowserView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        activityBrowserView.showLoader();
        this.subscriptions.add(this.model.loadActivities(1).subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                List items = (List) obj;
                Intrinsics.checkParameterIsNotNull(items, "items");
                getView(ActivityBrowserPresenter.this).hideLoader();
                // Selection is reapplied before showing, since mapped items are new objects whose
                // selected flag is not carried over from earlier ones.
                if (!items.isEmpty()) {
                    updateSelection(ActivityBrowserPresenter.this, items);
                    getView(ActivityBrowserPresenter.this).showList();
                    getView(ActivityBrowserPresenter.this).hideNoContent();
                    getView(ActivityBrowserPresenter.this).showItems(items);
                    getView(ActivityBrowserPresenter.this).notifyDataChanged();
                    return;
                }
                // An empty page swaps the list for the no-content state.
                getView(ActivityBrowserPresenter.this).showNoContent();
                getView(ActivityBrowserPresenter.this).hideList();
            }
        }, new ErrorLogger()));
    }

    /**
     * The activity ids and the view's day are read once, when the call is made. Each weight then
     * gets its own chain: load the sets for those ids, map them to workouts, insert them. With 2
     * weights and 3 selected items, two chains each insert the workouts for 3 ids.
     */
    public final void addWeightedActivities(final List<UserWeight> userWeights) {
        Single observable;
        final ActivityBrowserModel model = this.model;
        List<ActivityBrowserItem> selected = this.selectedItems;
        ActivityBrowserView activityBrowserView = this.view;
        if (activityBrowserView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The day comes from the view at call time; a null day fails the check below.
        Timestamp day = activityBrowserView.getForDay();
        Intrinsics.checkExpressionValueIsNotNull(day, "view.forDay");
        Intrinsics.checkParameterIsNotNull(userWeights, "userWeights");
        Intrinsics.checkParameterIsNotNull(selected, "items");
        Intrinsics.checkParameterIsNotNull(day, "day");
        // The ids are taken in selection order; the same id list is shared by every weight's
        // chain.
        Iterable<ActivityBrowserItem> iterable = selected;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ActivityBrowserItem activityBrowserItem : iterable) {
            arrayList.add(Long.valueOf(activityBrowserItem.getActivityId()));
        }
        List<Long> activityIds = (List) arrayList;
        Iterable<UserWeight> weights = userWeights;
        Collection observables = new ArrayList(CollectionsKt.collectionSizeOrDefault(weights, 10));
        for (UserWeight weight : weights) {
            // The activityDataMapper field is only null-checked here; the insert goes through the
            // static ActInstRxQueries.insertAll.
            observable = model.activityFactory.loadSetsByIds(weight, activityIds, day).map(ActivityDefinitionListMapper.instance).flatMap(new Func1() {
                @Override
                public final Object call(Object obj) {
                    List activities = (List) obj;
                    if (model.activityDataMapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
                    }
                    return ActInstRxQueries.insertAll(activities);
                }
            });
            observables.add(observable);
        }
        List list = (List) observables;
        // Success callback: it runs once, after all per-weight chains have emitted.
        final class WeightedActivitiesFunc extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                List it = (List) obj;
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The assigned toast shows only in mass-assign mode and reports the number of user
                // weights, not the number of activities.
                if (ActivityBrowserPresenter.getView(ActivityBrowserPresenter.this).getFlow() == BrowserMode.CALENDAR_MASS_ASSIGN) {
                    ActivityBrowserPresenter.getView(ActivityBrowserPresenter.this).showAssignedToast(userWeights.size());
                }
                ActivityBrowserPresenter.trackAddedActivities(ActivityBrowserPresenter.this);
                return Unit.INSTANCE;
            }

            WeightedActivitiesFunc() {
                super(1);
            }
        }

        // Zip waits for every insert Single; if any of them fails, the zipped Single fails and the
        // success callback does not run.
        this.subscriptions.add(RxExtensions.subscribe(Single.zip(list, new FuncN() {
            @Override
            public Object call(Object... results) {
                // The per-weight results are only gathered into a list; the callback ignores their
                // content.
                return java.util.Arrays.asList(results);
            }
        }), new WeightedActivitiesFunc()));
    }

    /**
     * An item already selected, matched by activity id, is ignored, so selecting it twice leaves
     * the list and label unchanged.
     */
    public final void selectItem(ActivityBrowserItem item) {
        if (!this.selectedItems.contains(item)) {
            item.setSelected(true);
            this.selectedItems.add(item);
            updateTitle();
            if (!this.selectedItems.isEmpty()) {
                ActivityBrowserView activityBrowserView = this.view;
                if (activityBrowserView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                activityBrowserView.showAssignButton();
            }
        }
    }

    /**
     * Removal also matches by id, so a fresh item from a reload deselects its earlier copy; the
     * assign button hides only when the list becomes empty.
     */
    public final void deselectItem(ActivityBrowserItem item) {
        item.setSelected(false);
        this.selectedItems.remove(item);
        updateTitle();
        if (this.selectedItems.isEmpty()) {
            ActivityBrowserView activityBrowserView = this.view;
            if (activityBrowserView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            activityBrowserView.hideAssignButton();
        }
    }

    /**
     * The label counts the current selection; for example 3 selected items give the plural form
     * for 3.
     */
    private void updateTitle() {
        String title = this.resourceRetriever.getPluralString(R.plurals.add_activities, this.selectedItems.size());
        ActivityBrowserView activityBrowserView = this.view;
        if (activityBrowserView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        activityBrowserView.setButtonText(title);
    }

    /**
     * Only the model's nameFilter is stored here; nothing reloads, so the caller must call
     * loadActivities for the filter to take effect.
     */
    public final void setFilterText(String searchText, String subtitle) {
        this.model.nameFilter = searchText;
        ActivityBrowserView activityBrowserView = this.view;
        if (activityBrowserView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        activityBrowserView.setMuscleGroupText(subtitle);
    }

    /**
     * Sets each item's flag to whether the selection holds an item with the same activity id;
     * items not in the selection are cleared explicitly.
     */
    public static final void updateSelection(ActivityBrowserPresenter presenter, List items) {
        for (ActivityBrowserItem item : (List<ActivityBrowserItem>) items) {
            if (presenter.selectedItems.contains(item)) {
                item.setSelected(true);
                continue;
            }
            item.setSelected(false);
        }
    }

    /**
     * Sends one ACTIVITY_ADD event per selected item, labeled with the item's title. It then sends
     * one ACTIVITY_ADD_MULTIPLE event with the count, and finally finishes the view. The selection
     * list itself is left as it is.
     */
    public static final void trackAddedActivities(ActivityBrowserPresenter presenter) {
        for (ActivityBrowserItem activityBrowserItem : presenter.selectedItems) {
            AnalyticsTracker analyticsBus = presenter.analyticsBus;
            if (analyticsBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
            }
            Intrinsics.checkExpressionValueIsNotNull(activityBrowserItem, "item");
            analyticsBus.track(new ActionAnalyticsEvent(ActionEvent.ACTIVITY_ADD, activityBrowserItem.getTitle()));
        }
        // The count is sent as text; for example 3 selected items give "3".
        String valueOf = String.valueOf(presenter.selectedItems.size());
        AnalyticsTracker analyticsBus = presenter.analyticsBus;
        if (analyticsBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }
        analyticsBus.track(new ActionAnalyticsEvent(ActionEvent.ACTIVITY_ADD_MULTIPLE, valueOf));
        // The view is finished with result code -1 and no data.
        ActivityBrowserPresenter.getView(presenter).finishWithResult(-1, null);
    }
}
