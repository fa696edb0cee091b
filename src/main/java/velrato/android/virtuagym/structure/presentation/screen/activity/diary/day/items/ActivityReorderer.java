package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.activitydetails.ActivitySaver;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesItem;

import rx.Single;

/**
 * Handles the reordering of a mixed list of activity instances and linked activities.
 *
 */
public final class ActivityReorderer {

    public ActivitySaver activityInfoDataMapper;
    public ItemMover mover;
    public DividerHelper dividerVisibilityUpdater;
    public List<ListItem> items = new ArrayList<>();

    /**
     * Moves the item at origin to destination in the mover's list and returns whether the move is
     * allowed by plan instance rules.
     */
    public boolean moveItem(int origin, int destination) {
        ItemMover mover = this.mover;

        boolean allowsMove = false;

        ListItem fromItem = mover.items.get(origin);
        ListItem toItem = mover.items.get(destination);

        if (fromItem instanceof ActivityItem) {
            // Dragging an activity instance onto another activity instance.
            // This is only allowed when both are in the same plan instance
            // or neither belongs to a plan instance.
            ActivityItem fromActivity = (ActivityItem) fromItem;

            if (toItem instanceof ActivityItem) {
                ActivityItem toActivity = (ActivityItem) toItem;

                boolean fromAndToHasSameTimeRange = fromActivity.matchesItemTimeRange(toActivity);
                boolean fromAndToAreNotAssociatedWithAPlanInstance = !fromActivity.hasTimeRange() && !toActivity.hasTimeRange();

                allowsMove = fromAndToHasSameTimeRange || fromAndToAreNotAssociatedWithAPlanInstance;

            } else if (toItem instanceof LinkedActivitiesItem) {
                // Dragging an activity instance onto a linked activities item.
                // This is only allowed when the linked activities item is
                // in the same plan instance or neither belongs to one.
                LinkedActivitiesItem toActivities = (LinkedActivitiesItem) toItem;

                boolean inSamePlanInstance = kotlin.jvm.internal.Intrinsics.areEqual(toActivities.planInstanceIds, fromActivity.getPlanInstanceIds());
                boolean neitherBelogsToAPlanInstance = !fromActivity.hasTimeRange() && !toActivities.hasPlanInstanceIds();

                allowsMove = inSamePlanInstance || neitherBelogsToAPlanInstance;

            } else if (toItem instanceof PlanHeaderItem) {
                // Dragging an activity instance onto a plan header.
                // Whether this is allowed depends on the direction of the move
                // and on whether the header belongs to the same plan instance.
                PlanHeaderItem toHeader = (PlanHeaderItem) toItem;
                allowsMove = ItemMover.canMoveDown(toHeader.planInstanceIds, fromActivity.getPlanInstanceIds(),
                        destination, origin);

            } else if (toItem instanceof PlanFooterItem) {
                // Dragging an activity instance onto a plan footer.
                // Whether this is allowed depends on the direction of the move
                // and on whether the footer belongs to the same plan instance.
                PlanFooterItem toFooter = (PlanFooterItem) toItem;
                allowsMove = ItemMover.canMoveUp(toFooter.planInstanceIds, fromActivity.getPlanInstanceIds(),
                        destination, origin);
            }

        } else if (fromItem instanceof LinkedActivitiesItem) {
            // Dragging a list for linked activity instances onto another node.
            LinkedActivitiesItem fromActivities = (LinkedActivitiesItem) fromItem;

            if (toItem instanceof ActivityItem) {
                // Dragging a list of linked activity instances onto an activity instance.
                // This is only allowed when the activity instance is in the
                // same plan instance as the linked activities or neither belongs to one.
                ActivityItem toActivity = (ActivityItem) toItem;

                boolean inSamePlanInstance = fromActivities.sharesPlanInstance(toActivity.getPlanInstanceIds());
                boolean neitherBelogsToAPlanInstance = !fromActivities.hasPlanInstanceIds() && !toActivity.hasTimeRange();

                allowsMove = inSamePlanInstance || neitherBelogsToAPlanInstance;

            } else if (toItem instanceof LinkedActivitiesItem) {
                // Dragging a list of linked activity instances onto another list of activity instances.
                // This is only allowed when both lists are in the same plan instance
                // or neither belongs to one.
                LinkedActivitiesItem toActivities = (LinkedActivitiesItem) toItem;

                boolean inSamePlanInstance = kotlin.jvm.internal.Intrinsics.areEqual(toActivities.planInstanceIds, fromActivities.planInstanceIds);
                boolean neitherBelogsToAPlanInstance = !fromActivities.hasPlanInstanceIds()
                        && !toActivities.hasPlanInstanceIds();

                allowsMove = inSamePlanInstance || neitherBelogsToAPlanInstance;

            } else if (toItem instanceof PlanHeaderItem) {
                // Dragging a list of linked activity instances onto a plan header.
                // Whether this is allowed depends on the direction of the move
                // and on whether the header belongs to the same plan instance.
                PlanHeaderItem toHeader = (PlanHeaderItem) toItem;
                allowsMove = ItemMover.canMoveDown(toHeader.planInstanceIds, fromActivities.planInstanceIds,
                        destination, origin);

            } else if (toItem instanceof PlanFooterItem) {
                // Dragging a list of linked activity instances onto a plan footer.
                // Whether this is allowed depends on the direction of the move
                // and on whether the footer belongs to the same plan instance.
                PlanFooterItem toFooter = (PlanFooterItem) toItem;
                allowsMove = ItemMover.canMoveUp(toFooter.planInstanceIds, fromActivities.planInstanceIds,
                        destination, origin);

            }
        }

        // The list is changed whether or not the move is allowed; only the returned flag reflects
        // the rules.
        ListItem movedItem = mover.items.get(origin);
        mover.items.remove(origin);
        try {
            // A destination past the end after removal falls back to appending at the end.
            mover.items.add(destination, movedItem);
        } catch (IndexOutOfBoundsException e) {
            mover.items.add(movedItem);
        }

        // Dividers are recomputed on this.items, which is a separate field from the mover's list.
        DividerHelper.updateDividers(this.items);

        return allowsMove;
    }

    /**
     * Saves a 1-based order for every activity, expanding linked groups into their activities in
     * list order; e.g. an item then a group of two gives orders 1, 2 and 3.
     */
    public Single<?> saveOrder() {
        List<ActivityItem> orderedList = new ArrayList<>();
        for (ListItem item : this.items) {
            if (item instanceof ActivityItem) {
                orderedList.add((ActivityItem) item);
            } else if (item instanceof LinkedActivitiesItem) {
                orderedList.addAll(((LinkedActivitiesItem) item).linkedActivities);
            }
        }

        int order = 0;
        List<Single<Integer>> observables = new ArrayList<>();
        for (ActivityItem item : orderedList) {
            long localId = item.itemId;
            order++;
            Single<Integer> observable = this.activityInfoDataMapper.updateOrder(localId, order);
            observables.add(observable);
        }

        // Each activity gets its own update; the results are merged into one observable.
        return RxUtils.combine(observables);
    }

}
