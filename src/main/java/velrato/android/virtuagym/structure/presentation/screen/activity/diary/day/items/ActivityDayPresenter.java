/*
 * Loads one diary day as a list of list items and keeps the last loaded list so its activities can
 * be read back later. loadDay asks the repository for the day's activities and lets the plan
 * grouper add plan items. It then wraps each group into a linked-activity item, updates dividers
 * and stores the result in items. getActivityItems flattens that stored list, so it reflects the
 * most recent load that has emitted.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItemGrouper;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;
import rx.Single;

public final class ActivityDayPresenter {

    public ActivityLoader repository;
    
    public ActivityGrouper planGrouper;
    
    public ActivityItemGrouper linkedActivitiesListItemGrouper;
    
    public DividerHelper dividerVisibilityUpdater;
    
    /**
     * Replaced on each emission of loadDay and empty at first, so getActivityItems returns an
     * empty list until a load has emitted.
     */
    List<ListItem> items;
    
    /**
     * @return flat list of all activities this day
     */
    public final List<ActivityItem> getActivityItems() {
        List<ActivityItem> plainItems = new ArrayList<>();

        // Plain activity items are copied as they are, and each linked item adds all its linked
        // activities; plan items and other kinds are skipped. Example: one activity plus a linked
        // item holding two gives three entries.
        for (ListItem listItem : items) {
            if (listItem instanceof ActivityItem) {
                plainItems.add((ActivityItem) listItem);
            } else if (listItem instanceof LinkedActivitiesItem) {
                    plainItems.addAll(((LinkedActivitiesItem) listItem).linkedActivities);
            }
        }

        return plainItems;
    }

    public ActivityDayPresenter() {
        items = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public final Single<List<ListItem>> loadDay(Timestamp timestamp) {
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");

        // The grouping runs inside map, so nothing here runs and items stays unchanged until the
        // returned Single is subscribed and the repository emits.
        Single<List<ListItem>> result = repository.loadActivities(timestamp).map(new Func1<Object, List<ListItem>>() {
            @Override public final List<ListItem> call(Object o) {
                // Unchecked cast: the repository's result is taken to be a list of activity items.
                List<ActivityItem> activities = (List<ActivityItem>) o;
                List<ListItem> groupedWithPlanItems;
                groupedWithPlanItems = planGrouper.group(activities);
                groupedWithPlanItems = ActivityItemGrouper.group(groupedWithPlanItems,
                        (Function1) new Function1<List<ListItem>, LinkedActivitiesItem>() {
                    @Override public final LinkedActivitiesItem invoke(List<ListItem> it) {
                        // only the activity items of a group are linked
                        List<ActivityItem> linkedActivities = new ArrayList<>();
                        for (ListItem listItem : it) {
                            if (listItem instanceof ActivityItem) {
                                linkedActivities.add((ActivityItem) listItem);
                            }
                        }
                        return new LinkedActivitiesItem(linkedActivities);
                    }
                });
        
                DividerHelper.updateDividers(groupedWithPlanItems);
        
                // Stored before returning, so a later getActivityItems call sees the same list
                // that the subscriber receives.
                items = groupedWithPlanItems;
                return groupedWithPlanItems;
            }
        });

        return RxUtils.applySchedulers(result);
    }
}
