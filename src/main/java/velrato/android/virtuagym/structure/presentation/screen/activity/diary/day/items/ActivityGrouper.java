/*
 * Turns a flat list of diary activities into display rows. buildGroups puts each activity into a
 * keyed bucket, and group walks those buckets in insertion order. Each plan-instance bucket is
 * wrapped in a PlanHeaderItem and a PlanFooterItem, and other activities are emitted unchanged.
 * Activities with a time range join a recorded plan instance they match or open a new one, while
 * each activity without a range gets its own bucket. group resets the counters and range map held
 * on the instance before rebuilding.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderItem;

public final class ActivityGrouper {
    public ResourceProvider resourceProvider;

    /**
     * LinkedHashMap keeps buckets in first-insertion order, and putting an existing key again
     * keeps its place. Example: A (plan X), B (no range), C (plan X) gives plan_instance_1=[A,C]
     * and activity_1=[B], emitted as header, A, C, footer, B.
     */
    private Map<String, List<ActivityItem>> groupedActivities = new LinkedHashMap<>();
    private Map<String, Pair<Long, Long>> planInstanceRanges = new HashMap<>();
    private int planInstanceCount = 0;
    private int activityCount = 0;

    public final List<ListItem> group(List<ActivityItem> activities) {
        List<ListItem> items = new ArrayList<>();
        planInstanceRanges.clear();
        planInstanceCount = 0;
        activityCount = 0;

        buildGroups(activities);

        for (Map.Entry<String, List<ActivityItem>> entry : groupedActivities.entrySet()) {
            String key = entry.getKey();
            // The bucket kind is read back from the key prefix written in buildGroups. A plan
            // bucket is created only when an activity is added, so get(0) always finds an element
            // and supplies the header title.
            if (key.contains("plan_instance")) {
                // Activities of one plan instance are wrapped between a plan header and footer.
                List<ActivityItem> planInstanceActivities = entry.getValue();
                List<ListItem> instanceItems = new ArrayList<>();

                ActivityItem activityItem = planInstanceActivities.get(0);
                String name = activityItem.title;
                Pair<Long, Long> ids = activityItem.getPlanInstanceIds();

                PlanHeaderItem headerListItem = new PlanHeaderItem(name, ids);
                instanceItems.add(headerListItem);

                instanceItems.addAll(planInstanceActivities);

                PlanFooterItem footerListItem = new PlanFooterItem(ids);
                instanceItems.add(footerListItem);

                items.addAll(instanceItems);
            } else if (key.contains("activity")) {
                items.addAll(entry.getValue());
            }
        }
        return items;
    }

    private void buildGroups(List<ActivityItem> activities) {
        groupedActivities = new LinkedHashMap<>();

        for (ActivityItem activity : activities) {
            if (activity.hasTimeRange()) {
                String planInstanceKey = findMatchingPlanInstance(activity);

                // No recorded plan instance matches yet, so number a new one and store this
                // activity's plan instance ids for later activities to match against.
                if (planInstanceKey == null) {
                    planInstanceCount++;
                    planInstanceKey = "plan_instance_" + planInstanceCount;
                    planInstanceRanges.put(planInstanceKey, activity.getPlanInstanceIds());
                }

                List<ActivityItem> groupedItems = groupedActivities.get(planInstanceKey);
                if (groupedItems == null) {
                    groupedItems = new ArrayList<>();
                }
                groupedItems.add(activity);
                groupedActivities.put(planInstanceKey, groupedItems);
            } else {
                activityCount++;
                String key = ("activity_" + activityCount);
                groupedActivities.put(key, Collections.singletonList(activity));
            }
        }
    }

    @Nullable
    private String findMatchingPlanInstance(ActivityItem activity) {
        for (Map.Entry<String, Pair<Long, Long>> plans : planInstanceRanges.entrySet()) {
            if (activity.matchesTimeRange(plans.getValue())) {
                return plans.getKey();
            }
        }

        return null;
    }
}
