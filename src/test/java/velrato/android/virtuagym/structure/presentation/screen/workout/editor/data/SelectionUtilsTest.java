/*
 * Tests SelectionUtils' two static checks on lists of diary items. canMergeSelection must accept
 * two or more activities that share one plan instance, and a selection of an activity with a
 * linked group. It must refuse a single activity or activities of different plan instances.
 * containsLinkedActivity is true only when a LinkedActivityGroup is in the list, and false for
 * plain activities or an empty list.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;

/**
 * The editor (and the diary) offer "link" only for two or more selected activities of one plan
 * instance, and "unlink" only when a linked group is among the selected items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectionUtilsTest {

    /**
     * Every other constructor value is fixed, so the only difference between items is the pair of
     * local and remote plan-instance ids.
     */
    private static ActivityItem activity(long planInstanceLocalId, long planInstanceRemoteId) {
        return new ActivityItem(1L, 2L, "Squat", 1, null, null, false, null, false, false, false, "Legs", null,
                false, false, null, planInstanceLocalId, planInstanceRemoteId);
    }

    private static LinkedActivityGroup group() {
        // Both members use the same fields apart from id, name and the value 1 and 2, so the group
        // holds two distinct linked activities.
        LinkedActivity first = new LinkedActivity(3L, 0L, "Squat", 1, null, null, false, 1, null, null);
        LinkedActivity second = new LinkedActivity(4L, 0L, "Lunge", 1, null, null, false, 2, null, null);
        return new LinkedActivityGroup(Arrays.asList(first, second));
    }

    @Test
    public void linkingNeedsTwoActivitiesOfOnePlanInstance() {
        assertTrue(SelectionUtils.canMergeSelection(Arrays.asList(activity(1L, 7L), activity(1L, 7L))));
        assertFalse(SelectionUtils.canMergeSelection(Arrays.asList(activity(1L, 7L), activity(2L, 8L))));
        assertFalse(SelectionUtils.canMergeSelection(Collections.singletonList(activity(1L, 7L))));
        // A group next to one activity is accepted, so a selection containing a group passes even
        // though only one plain activity is in it.
        assertTrue(SelectionUtils.canMergeSelection(Arrays.asList(activity(1L, 7L), group())));
    }

    @Test
    public void unlinkingNeedsALinkedGroupInTheSelection() {
        assertTrue(SelectionUtils.containsLinkedActivity(Arrays.asList(activity(1L, 7L), group())));
        assertFalse(SelectionUtils.containsLinkedActivity(Arrays.asList(activity(1L, 7L), activity(1L, 7L))));
        // An empty selection gives false rather than failing.
        assertFalse(SelectionUtils.containsLinkedActivity(Collections.emptyList()));
    }
}
