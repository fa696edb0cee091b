/*
 * Drives selection in the diary day list through a DiarySelector and runs load or save work on
 * activity items. Each select or deselect call changes one item's state and then notifies the
 * selector so plan headers can be refreshed; deselecting a plan also clears the items in its
 * range. applyToSelection takes the current selection as flat activity items, clears it, filters
 * the items and maps each remaining one to a Single, then combines the results. The load methods
 * mark an item checked or unchecked and return a Single that emits that same item.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.activitydetails.ActivitySaver;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.selection.Selectable;
import velrato.android.common.structure.presentation.selection.SelectableList;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.SelectionUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;
import rx.Single;

/**
 * Selection logic of the diary day list on top of the DiarySelector, plus loading and removing the info of activity items.
 */
public final class DiarySelectionHelper {

    /**
     * Must be assigned before any selection method is called; the constructor only sets items.
     */
    public DiarySelector selector;
    public DividerHelper dividerHelper;
    public SelectionUtils selectionLinkableValidator;
    public ActivityLoader activityInfoRepository;
    public ActInstQueries activityRepository;
    public ActInstRxQueries activityDataMapper;
    public ActivitySaver activityInfoDataMapper;
    /**
     * findPlanFooter searches this list, not selector.items.
     */
    public List<ListItem> items;

    public DiarySelectionHelper() {
        items = new ArrayList<>();
    }

    public final void deselectAll() {
        SelectableList.deselectAll(selector.items);
    }

    public final void selectActivityItem(ActivityItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        SelectableList.selectIfSelectable(item);
        // Notifying after the state change lets the selector recompute plan header checks from the
        // new state.
        selector.onSelectionChanged(item);
    }

    public final void deselectActivityItem(ActivityItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        SelectableList.deselectIfSelectable(item);
        selector.onSelectionChanged(item);
    }

    /**
     * Deselects the plan header and the items in its time range.
     */
    public final void deselectPlan(PlanHeaderItem planHeader) {
        Intrinsics.checkParameterIsNotNull(planHeader, "planHeader");
        DiarySelector.deselectIfSelectable(planHeader);
        deselectSelectablesInSameTimeRange(planHeader);
    }

    public final void selectLinkedActivities(LinkedActivitiesItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        SelectableList.selectIfSelectable(item);
        selector.onSelectionChanged(item);
    }

    public final void deselectLinkedActivities(LinkedActivitiesItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        SelectableList.deselectIfSelectable(item);
        selector.onSelectionChanged(item);
    }

    private void deselectSelectablesInSameTimeRange(PlanHeaderItem planHeader) {
        // The instanceof filter turns the returned Selectables into ListItems for the static
        // deselectAll and drops any Selectable that is not a ListItem.
        List<Selectable> siblings = selector.getItemsInTimeRange(planHeader.planInstanceIds);
        List<ListItem> siblingListItems = new ArrayList<>();
        for (Selectable sibling : siblings) {
            if (sibling instanceof ListItem) {
                siblingListItems.add((ListItem) sibling);
            }
        }
        DiarySelector.deselectAll(siblingListItems);
    }

    public final boolean allSelected() {
        return selector.allSelected();
    }

    public final boolean noneSelected() {
        return selector.noneSelected();
    }

    public final Single<List<ActivityItem>> applyToSelection(Function1<? super ActivityItem, Boolean> filter, final Function1<? super ActivityItem, ? extends Single<ActivityItem>> mapper) {
        // The selection is read as flat activity items before deselectAll, so each of a linked
        // item's activities counts. Example: one selected activity plus a selected linked item of
        // two gives three candidates.
        List<ActivityItem> items = selector.getSelectedActivityItems();
        deselectAll();
        List<ActivityItem> filteredItems = new ArrayList<>();
        for (ActivityItem item : items) {
            // With CheckedFilter only checked items reach the mapper, and with NotCheckedFilter
            // only unchecked ones.
            if (filter.invoke(item)) {
                filteredItems.add(item);
            }
        }

        List<Single<ActivityItem>> results = new ArrayList<>();
        for (ActivityItem item : filteredItems) {
            // Each mapper call runs now. Side effects inside it, such as check or uncheck in the
            // load methods, happen before the combined Single is subscribed.
            results.add(mapper.invoke(item));
        }

        return RxUtils.combineAll(results);
    }

    public final boolean canMergeSelection() {
        // Uses the selected list items as they are, without flattening linked items.
        return SelectionUtils.canMergeSelection(selector.getSelectedItems());
    }

    public final boolean containsLinkedActivity() {
        return SelectionUtils.containsLinkedActivity(selector.getSelectedItems());
    }

    public final ListItem findPlanFooter(final PlanHeaderItem planHeader) {
        for (ListItem listItem : items) {
            // Matches on equal planInstanceIds using null-tolerant equality. The first matching
            // footer is returned, and null when none matches.
            if (listItem instanceof PlanFooterItem && Intrinsics.areEqual(((PlanFooterItem) listItem).planInstanceIds, planHeader.planInstanceIds)) {
                return listItem;
            }
        }
        return null;
    }

    public final Single<ActivityItem> loadActivityInfo(final ActivityItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Marked checked as soon as this method is called, not when the Single is subscribed, so
        // the mark stays even if the load later fails.
        item.check();
        // The lookup key is the value returned by getDuration.
        long activityId = item.getDuration();

        // Loads the details and saves them, then emits the original item; the save result is
        // dropped and the details pass on unchanged.
        return activityInfoRepository.loadDetailsById(activityId)
            .flatMap(new Func1<ActivityDetails, Single<ActivityDetails>>() {
                @Override public Single<ActivityDetails> call(ActivityDetails activity) {
                    return activityInfoDataMapper.saveActivity(activity).map(saved -> activity);
                }
            })
            .map(new Func1<ActivityDetails, ActivityItem>() {
                @Override public ActivityItem call(ActivityDetails activity) {
                    return item;
                }
            });
    }

    public final Single<ActivityItem> loadSavedActivityInfo(final ActivityItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Unchecked at call time, before the saved info is loaded.
        item.uncheck();
        long activityId = item.getDuration();

        return activityInfoDataMapper.loadActivity(activityId)
            .map(new Func1<Integer, ActivityItem>() {
                // The Integer result of loadActivity is ignored; the Single only signals
                // completion with the original item.
                @Override public ActivityItem call(Integer t) {
                    return item;
                }
            });
    }

    public final Single<ActivityItem> loadActivityItem(final ActivityItem item) {
        // Unlike the other loaders, this one leaves the item's checked state as it is.
        long activityId = item.getDuration();

        // Finds the tracked exercise, saves it through the static save and emits the original item
        // once the save emits.
        return activityRepository.findById(activityId)
            .flatMap(new Func1<Exercise, Single<Exercise>>() {
                @Override public Single<Exercise> call(Exercise trackedExercise) {
                    return ActInstRxQueries.save(trackedExercise);
                }
            })
            .map(new Func1<Exercise, ActivityItem>() {
                @Override public ActivityItem call(Exercise t) {
                    return item;
                }
            });
    }
}
