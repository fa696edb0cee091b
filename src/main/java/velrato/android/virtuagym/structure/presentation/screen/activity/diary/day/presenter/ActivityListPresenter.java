/*
 * The view must attach through attachView before subscribe runs. Everything asynchronous goes into
 * one CompositeSubscription, which detach clears. The loaded rows are shared by reference among
 * the selection helper, its selector, the reorderer and its mover, so a drag or a selection change
 * is seen by all of them without copying. Taps branch on whether the action mode is active: they
 * select while it is and play otherwise. Every change to stored activities ends in loadDay or in
 * DayEvents.publishRefresh, which reaches loadDay through the listener set up in subscribe.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function1;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.member.MemberEntity;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selection.SelectableList;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderItem;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRange;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ListItemDependencies;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesItem;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.DayEvents;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.ActivityDayPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.ActivityReorderer;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.CheckedFilter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.DiarySelectionHelper;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.LoadActivityInfoFunction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.LoadSavedActivityInfoFunction;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items.NotCheckedFilter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.ActivityDiaryDayView;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyActionModeCallback;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.modify.ModifyActionModeController;

/**
 * Drives one day of the activity diary: loads the day's activities (grouped by plan instance and
 * linked runs), opens the player or the notes of an activity, marks activities done, keeps the
 * selection and its action mode (mark done/undone, delete, move or copy to another day), reorders
 * by drag and drop and reloads on refresh and after a sync. The injector (DaggerAppComponent) sets
 * the collaborators.
 */
public final class ActivityListPresenter implements ModifyActionModeCallback.ModifyActionModeListener {

    /**
     * These fields are set by injection before attachView. Each is used as its declared type says,
     * e.g. analytics shows and hides tooltips and viewHolder runs the action mode.
     */
    public DayEvents diaryDay;
    public ModifyActionModeController viewHolder;
    public DialogFactory dialogBuilder;
    public TooltipManager analytics;
    public SyncServiceStarter syncManager;
    public SyncBus syncListener;
    public ActivityReorderer itemStore;
    public ActivityDayPresenter activityStore;
    public DiarySelectionHelper selection;
    public ListItemDependencies itemMapper;
    public MemberEntity activityRepository;

    /**
     * Set by attachView; every method that touches the view needs attachView to have run first.
     */
    ActivityDiaryDayView view;
    TooltipManager.TooltipProvider tooltipProvider;
    /**
     * Owns every subscription this presenter starts. detach uses clear rather than unsubscribe, so
     * it stops pending loads and saves but leaves the composite usable for a later subscribe.
     */
    final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set by onDragged when the reorderer refuses a move. onTouchEnd consumes it and reloads
     * instead of saving.
     */
    boolean moveRejected;

    public final void attachView(ActivityDiaryDayView view, TooltipManager.TooltipProvider tooltipProvider) {
        this.view = view;
        this.tooltipProvider = tooltipProvider;
    }

    /**
     * Loads the day and reloads it whenever the diary asks for a refresh or an activity sync ends.
     */
    public final void subscribe() {
        // Loads at once, then reloads on each refresh event and on each finished activity sync.
        loadDay();
        subscriptions.add(DayEvents.subscribeRefresh(new Action1() {
            @Override
            public void call(Object o) {
                loadDay();
            }
        }));
        subscriptions.add(SyncBus.onSyncFinished(new SyncTypeListener(SyncManager.SyncType.ACTIVITY) {
            @Override
            public void onSyncMatched() {
                view.hideRefreshIndicator();
                loadDay();
            }
        }));
    }

    public final void detach() {
        // Stops the refresh and sync listeners and any pending load or save. An active action mode
        // is finished so it does not outlive the screen.
        subscriptions.clear();
        if (viewHolder.isActionModeActive()) {
            viewHolder.finishActionMode();
        }
        analytics.hideAllTooltips();
    }

    public final void requestSync() {
        syncManager.startActivitySync();
    }

    final void loadDay() {
        // Loads whichever date the view shows at call time, so a refresh after paging loads the
        // new day. Errors are only logged, and the old rows stay on screen.
        subscriptions.add(activityStore.loadDay(view.getSelectedDate()).subscribe(new Action1<List<ListItem>>() {
            @Override
            public void call(List<ListItem> items) {
                showItems(items);
            }
        }, new ErrorLogger()));
    }

    final void showItems(List<ListItem> items) {
        // The selection, the reorderer and the adapter all work on the same list.
        selection.items = items;
        selection.selector.items = items;
        itemStore.items = items;
        itemStore.mover.items = items;
        view.setItems(items);
        // An empty day swaps the list for the empty state; the tooltip is shown only when there
        // are rows.
        if (items.isEmpty()) {
            view.hideList();
            view.showNoContent();
        } else {
            view.hideNoContent();
            view.showList();
            analytics.showNext(tooltipProvider, "activity_diary_day");
        }
    }

    /**
     * The player gets every activity of the day, in list order, as (local id, definition id).
     */
    final List<ActivityRange> playerItems(List<ActivityItem> activities) {
        // Example: rows with itemId 11 and 12 and activityId 5 and 7 give [(11,5),(12,7)].
        List<ActivityRange> ranges = new ArrayList<>();
        for (ActivityItem activity : activities) {
            ranges.add(new ActivityRange(activity.itemId, activity.activityId));
        }
        return ranges;
    }

    final void openPlayerAt(ActivityItem item) {
        List<ActivityItem> activities = activityStore.getActivityItems();
        // indexOf relies on ActivityItem equality; a row missing from the list gives -1.
        int index = activities.indexOf(item);
        // Index 0 and -1 both open the player at its start. Any later row opens it at that row,
        // e.g. the third activity opens at index 2.
        if (index <= 0) {
            view.openPlayer(playerItems(activities));
        } else {
            view.openPlayerAt(playerItems(activities), index);
        }
    }

    /** A tap on a row: toggles it while selecting, otherwise plays the day from that activity. */
    public final void onActivityFirstExercise(ActivityItem item) {
        if (viewHolder.isActionModeActive()) {
            setActivityChecked(item, !item.isSelected());
            return;
        }
        openPlayerAt(item);
    }

    public final void onGroupChildClick(LinkedActivitiesItem item, int position) {
        if (viewHolder.isActionModeActive()) {
            setGroupChecked(item, !item.selected);
            return;
        }
        // position indexes the group's own linked activities, not the day list; openPlayerAt then
        // looks that child up in the day's activities.
        openPlayerAt(item.linkedActivities.get(position));
    }

    /** Opens the notes of the activity. */
    public final void showActivityInfo(ActivityItem item) {
        // Details load by the row's local id and are handed to the main thread before the notes
        // open.
        subscriptions.add(activityRepository.activityLoader.loadDetailsById(item.itemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActivityDetails>() {
                    @Override
                    public void call(ActivityDetails activityDetails) {
                        view.openNotes(activityDetails);
                    }
                }, new ErrorLogger()));
    }

    /** The thumbnail marks the activity done, or undone when it is done already. */
    public final void onActivityPictureClick(ActivityItem item) {
        // A read-only row ignores the thumbnail entirely.
        if (item.isReadOnly()) {
            return;
        }
        // A checked row is restored through loadSavedActivityInfo and an unchecked one goes
        // through loadActivityInfo. The adapter redraws once the update emits.
        Single<ActivityItem> update = item.isChecked() ? selection.loadSavedActivityInfo(item) : selection.loadActivityInfo(item);
        subscriptions.add(RxUtils.applySchedulers(update).subscribe(new Action1<ActivityItem>() {
            @Override
            public void call(ActivityItem activityItem) {
                view.notifyAdapterChanged();
            }
        }, new ErrorLogger()));
    }

    public final void onGroupPictureToggled(LinkedActivitiesItem item, boolean checked) {
        // Only children that are not read-only and whose checked state differs from the target are
        // updated. Example: checking a group of three where one is already done sends two updates.
        List<Single<ActivityItem>> updates = new ArrayList<>();
        for (ActivityItem activity : item.linkedActivities) {
            if (!activity.isReadOnly() && activity.isChecked() != checked) {
                updates.add(checked ? selection.loadActivityInfo(activity) : selection.loadSavedActivityInfo(activity));
            }
        }
        // The adapter redraws once the combined updates emit, not once per child.
        subscriptions.add(RxUtils.applySchedulers(RxUtils.combineAll(updates)).subscribe(new Action1<List<ActivityItem>>() {
            @Override
            public void call(List<ActivityItem> activityItems) {
                view.notifyAdapterChanged();
            }
        }, new ErrorLogger()));
    }

    public final void setActivityChecked(ActivityItem item, boolean checked) {
        if (checked) {
            selection.selectActivityItem(item);
        } else {
            selection.deselectActivityItem(item);
        }
        // Every selection change goes through onSelectionChanged, which starts, updates or ends
        // the action mode.
        onSelectionChanged();
    }

    public final void setGroupChecked(LinkedActivitiesItem item, boolean checked) {
        if (checked) {
            selection.selectLinkedActivities(item);
        } else {
            selection.deselectLinkedActivities(item);
        }
        onSelectionChanged();
    }

    /** A tap on a plan header selects the plan's activities, or deselects them when it is checked. */
    public final void onPlanHeaderClicked(PlanHeaderItem item) {
        // Deselecting goes through the selection helper, while selecting marks the rows in the
        // plan's time range directly with SelectableList.selectAll. Either way, the header's own
        // checked flag is kept by hand.
        if (item.checked) {
            selection.deselectPlan(item);
            item.checked = false;
        } else {
            SelectableList.selectAll(selection.selector.getItemsInTimeRange(item.planInstanceIds));
            item.checked = true;
        }
        onSelectionChanged();
    }

    /** The footer plays the plan's activities. */
    public final void onPlanFooterClicked(PlanFooterItem item) {
        List<ActivityItem> planActivities = new ArrayList<>();
        for (ActivityItem activity : activityStore.getActivityItems()) {
            // A row belongs to the plan when it matches the footer's planInstanceIds; a plan with
            // no matching rows opens nothing.
            if (activity.matchesTimeRange(item.planInstanceIds)) {
                planActivities.add(activity);
            }
        }
        if (!planActivities.isEmpty()) {
            view.openPlayer(playerItems(planActivities));
        }
    }

    /** A long press starts selecting with the pressed row. */
    public final void onLongPress(int position) {
        // Positions outside the shared list are ignored. Headers, footers and other row kinds fail
        // both instanceof checks and start nothing.
        if (position < 0 || position >= selection.items.size()) {
            return;
        }
        ListItem item = selection.items.get(position);
        if (item instanceof ActivityItem) {
            setActivityChecked((ActivityItem) item, true);
        } else if (item instanceof LinkedActivitiesItem) {
            setGroupChecked((LinkedActivitiesItem) item, true);
        }
    }

    /**
     * The reorderer moves the row in the shared list either way; a move its rules reject is
     * undone at the drop by reloading the day.
     */
    public final void onDragged(int from, int to) {
        // The adapter is notified on both outcomes, so it stays in step with the shared list
        // during the drag.
        boolean allowed = itemStore.moveItem(from, to);
        view.onItemMoved(from, to);
        if (!allowed) {
            moveRejected = true;
            view.showNotAllowedToast();
        }
    }

    /** The drop: the new order is saved and the dividers follow it. */
    public final void onTouchEnd() {
        // One rejected move makes the whole drop reload from storage, which discards every move of
        // that drag. The flag is reset first so the next drag starts clean.
        if (moveRejected) {
            moveRejected = false;
            loadDay();
            return;
        }
        view.refreshDividers();
        subscriptions.add(RxUtils.applySchedulers(itemStore.saveOrder()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The refresh event also reaches this presenter's own listener from subscribe, so
                // the day reloads after the order is saved.
                DayEvents.publishRefresh();
            }
        }, new ErrorLogger()));
    }

    final void onSelectionChanged() {
        view.refreshSelection();
        // An empty selection ends a running action mode. Otherwise startActionMode is called on
        // every change with the currently selected rows.
        if (selection.noneSelected()) {
            if (viewHolder.isActionModeActive()) {
                viewHolder.finishActionMode();
            }
        } else {
            viewHolder.startActionMode(selection.selector.getSelectedActivityItems(), this);
        }
    }

    final void applyToSelection(Function1<? super ActivityItem, Boolean> filter, Function1<? super ActivityItem, ? extends Single<ActivityItem>> update) {
        // Applies the update to the selected rows that pass the filter. On success the action mode
        // ends and the day reloads; a failure is only logged and leaves the mode open.
        subscriptions.add(RxUtils.applySchedulers(selection.applyToSelection(filter, update)).subscribe(new Action1<List<ActivityItem>>() {
            @Override
            public void call(List<ActivityItem> activityItems) {
                viewHolder.finishActionMode();
                loadDay();
            }
        }, new ErrorLogger()));
    }

    @Override
    public final void markDone() {
        // Only unchecked rows go through loadActivityInfo, the same call the thumbnail uses to
        // mark a row done.
        applyToSelection(NotCheckedFilter.INSTANCE, new LoadActivityInfoFunction(selection));
    }

    @Override
    public final void markUndone() {
        // Only checked rows go through loadSavedActivityInfo, as the thumbnail does for a done
        // row.
        applyToSelection(CheckedFilter.INSTANCE, new LoadSavedActivityInfoFunction(selection));
    }

    @Override
    public final void deselectAll() {
        selection.deselectAll();
        onSelectionChanged();
    }

    @Override
    public final void selectAll() {
        // Selects every row in the selector's list, which is the shared list set in showItems.
        SelectableList.selectAll(selection.selector.items);
        onSelectionChanged();
    }

    /** Deletes the selected activities that may be deleted. */
    @Override
    public final void delete() {
        // Each deletable row is looked up by local id and deleted, and rows that are not deletable
        // are skipped without notice. The action mode ends after the deletes finish.
        final List<ActivityItem> selected = selection.selector.getSelectedActivityItems();
        List<Single<Integer>> deletes = new ArrayList<>();
        for (ActivityItem item : selected) {
            if (item.isDeletable()) {
                deletes.add(itemMapper.actInstQueries.findById(item.itemId).flatMap(new Func1<Exercise, Single<Integer>>() {
                    @Override
                    public Single<Integer> call(Exercise exercise) {
                        return ActInstRxQueries.delete(exercise);
                    }
                }));
            }
        }
        subscriptions.add(RxUtils.applySchedulers(RxUtils.combineAll(deletes)).subscribe(new Action1<List<Integer>>() {
            @Override
            public void call(List<Integer> results) {
                viewHolder.finishActionMode();
                loadDay();
            }
        }, new ErrorLogger()));
    }

    @Override
    public final void move() {
        pickDay(true);
    }

    @Override
    public final void copy() {
        pickDay(false);
    }

    /** Asks for a day, then moves or copies the selected activities to it. */
    final void pickDay(final boolean move) {
        // The picker opens on the day being shown. Cancelling does nothing, and the selection
        // stays as it was.
        final DatePickerDialog picker = dialogBuilder.createDatePickerDialog();
        picker.setDate(view.getSelectedDate().toCalendar());
        picker.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClicked(Dialog dialogView) {
                Calendar day = picker.getSelectedDate();
                // The picked calendar's millis become the target day's Timestamp.
                moveOrCopy(Timestamp.fromMillis(day.getTimeInMillis()), move);
            }

            @Override
            public void onCancelClicked(Dialog dialogView) {
            }
        });
        picker.show();
    }

    final void moveOrCopy(final Timestamp day, final boolean move) {
        List<Single<Exercise>> saves = new ArrayList<>();
        // Every selected row is looked up by local id and saved, either moved or copied; no row is
        // filtered out here.
        for (ActivityItem item : selection.selector.getSelectedActivityItems()) {
            saves.add(itemMapper.actInstQueries.findById(item.itemId).flatMap(new Func1<Exercise, Single<Exercise>>() {
                @Override
                public Single<Exercise> call(Exercise exercise) {
                    return ActInstRxQueries.save(move ? movedTo(exercise, day) : copiedTo(exercise, day));
                }
            }));
        }
        subscriptions.add(RxUtils.applySchedulers(RxUtils.combineAll(saves)).subscribe(new Action1<List<Exercise>>() {
            @Override
            public void call(List<Exercise> exercises) {
                viewHolder.finishActionMode();
                // Refreshes through DayEvents, which also reaches this presenter's own refresh
                // listener.
                DayEvents.publishRefresh();
            }
        }, new ErrorLogger()));
    }

    static Exercise movedTo(Exercise exercise, Timestamp day) {
        // A move changes the existing row in place: pace takes the new day, and the row is marked
        // modified before it is saved.
        exercise.pace = day;
        exercise.markModified();
        return exercise;
    }

    /** A new activity on the day with the same values, outside any plan instance. */
    static Exercise copiedTo(Exercise source, Timestamp day) {
        // The four null arguments are left empty in the copy rather than taken from the source.
        // Sets go into a new list so later edits to one row's sets do not reach the other. The
        // timer becomes its value or 0 when absent, and a fresh random UUID sets the copy apart.
        return new Exercise(null, null, source.position, source.reps, source.getLastReps(), source.weight,
                source.duration, source.completed, source.timer == null ? 0 : source.timer.value, source.source,
                source.device, null, null, source.targetHeartRate, source.maxHeartRate, source.cadence, source.count,
                day, Timestamp.now(), source.sets == null ? null : new ArrayList<>(source.sets), source.measurement,
                source.note, source.description, source.label, source.origin, source.custom,
                UUID.randomUUID().toString(), true, false);
    }

    /** Link and unlink are not offered: the action mode keeps both items hidden. */
    @Override
    public final void link() {
        viewHolder.finishActionMode();
    }

    @Override
    public final void unlink() {
        viewHolder.finishActionMode();
    }

    @Override
    public final void onActionModeFinished() {
        // Plan headers keep their checked flag by hand, as onPlanHeaderClicked shows, so it is
        // reset here along with the selection.
        selection.deselectAll();
        for (ListItem item : selection.items) {
            if (item instanceof PlanHeaderItem) {
                ((PlanHeaderItem) item).checked = false;
            }
        }
        view.refreshSelection();
    }
}
