/*
 * Runs static checks over a mixed list of selected editor items. canMergeSelection counts
 * linked-activity items and groups, and requires every ActivityItem and LinkedActivitiesItem in
 * the list to carry an equal pair of plan-instance ids. containsLinkedActivity reports whether any
 * entry is a LinkedActivityGroup holder, and the editor's own group class extends that holder.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import androidx.core.util.Pair;

import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityGroup;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionUtils {
    public static boolean canMergeSelection(List<? extends Object> selected) {
        Intrinsics.checkParameterIsNotNull(selected, "selected");
        // Starts true, so a list with no ActivityItem or LinkedActivitiesItem entries passes the
        // id check without any comparison.
        boolean correctType = true;

        Pair<Long, Long> key = null;

        int linkedActivityCount = 0;
        for (Object any : selected) {
            if (any instanceof LinkedActivityItem || any instanceof LinkedActivityGroup) {
                linkedActivityCount++;
            }

            if (any instanceof ActivityItem || any instanceof LinkedActivitiesItem) {
                Pair<Long, Long> timeRange = new Pair<>(0L, 0L);
                if (any instanceof ActivityItem) {
                    ActivityItem activityItem = (ActivityItem) any;
                    timeRange = activityItem.getPlanInstanceIds();
                    Intrinsics.checkExpressionValueIsNotNull(timeRange, "item.planInstanceIds");
                } else if (any instanceof LinkedActivitiesItem) {
                    LinkedActivitiesItem activitiesItem = (LinkedActivitiesItem) any;
                    timeRange = activitiesItem.planInstanceIds;
                }
                // The first matching entry sets the key, and each later one is compared to it with
                // Pair.equals, element by element. Example: pairs (5,7) and (5,8) stop the loop
                // with false, while two (5,7) pairs keep it true.
                if (key != null) {
                    correctType = key.equals(timeRange);
                }
                if (!correctType) {
                    break;
                }
                key = timeRange;
            }
        }

        final boolean b;
        // Needs at least two linked entries. An empty list, or one with only one linked entry,
        // gives false even when every id pair matches.
        b = correctType && linkedActivityCount >= 2;
        return b;
    }

    public static boolean containsLinkedActivity(List<? extends Object> selected) {
        Intrinsics.checkParameterIsNotNull(selected, "selected");

        final boolean b;
        Iterable<Object> list = (Iterable<Object>) selected;
        // An empty Collection returns false at once. Other iterables are walked until the first
        // LinkedActivityGroup is found; a single LinkedActivityItem does not count.
        if (!(list instanceof Collection) || !((Collection) list).isEmpty()) {
            Iterator<Object> iterator = list.iterator();
            do {
                if (!iterator.hasNext()) {
                    b = false;
                    break;
                }
                Object next = iterator.next();
                if (next instanceof LinkedActivityGroup) {
                    b = true;
                    break;
                }
            } while(true);
        } else {
            b = false;
        }
        return b;
    }
}
