/*
 * Builds ActivityItem rows and runs them through ActivityGrouper, which gathers rows with the same
 * plan instance between a header and a footer. DividerHelper then sets each row's showDivider. The
 * second test hands the grouped list to ActivityReorderer and its ItemMover as one shared list,
 * then checks which moves are allowed by position.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderItem;

/** Job 9 (activity diary): how a day's activities become the day list, and the reorder rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiaryDayItemsTest {

    /** An activity row as ActivityItemMapper builds it; planLocalId/planRemoteId 0 = no plan instance. */
    private static ActivityItem activity(long localId, String planName, long planLocalId, long planRemoteId) {
        // Only the local id, plan name and the two plan ids vary; the remote id is 100 plus the
        // local id, and every other argument is fixed.
        return new ActivityItem(localId, 100 + localId, "Activity " + localId, 0, null, null, false, null, true, false,
                false, planName, null, false, false, null, planLocalId, planRemoteId);
    }

    @Test
    public void planActivitiesAreWrappedInHeaderAndFooterAndTheLastRowGetsTheDivider() {
        // first and second share plan ids 5/50; alone has none and sits between them in the input.
        ActivityItem first = activity(1, "Leg day", 5, 50);
        ActivityItem alone = activity(2, "Workout", 0, 0);
        ActivityItem second = activity(3, "Leg day", 5, 50);

        // Worked case: the input [first, alone, second] becomes [header, first, second, footer,
        // alone]. The plan rows are pulled together behind a header at the first row's place, and
        // the loose row follows the footer.
        List<ListItem> items = DividerHelper.updateDividers(new ActivityGrouper().group(Arrays.asList(first, alone, second)));

        assertEquals(5, items.size());
        PlanHeaderItem header = (PlanHeaderItem) items.get(0);
        // The header and the footer carry the same plan instance ids as the rows they enclose.
        assertEquals(first.getPlanInstanceIds(), header.planInstanceIds);
        assertSame(first, items.get(1));
        assertSame(second, items.get(2));
        assertEquals(first.getPlanInstanceIds(), ((PlanFooterItem) items.get(3)).planInstanceIds);
        assertSame(alone, items.get(4));
        // Rows inside the plan block get no divider, and only the last row of the day (alone) gets
        // one.
        assertFalse(first.showDivider);
        assertFalse(second.showDivider);
        assertTrue(alone.showDivider);
    }

    @Test
    public void activitiesMoveOnlyWithinTheirOwnPlanInstance() {
        ActivityItem planned = activity(1, "Leg day", 5, 50);
        ActivityItem free = activity(2, "Workout", 0, 0);
        ActivityItem otherFree = activity(3, "Workout", 0, 0);
        // A mutable copy, because moveItem changes the list in place.
        List<ListItem> day = new ArrayList<>(new ActivityGrouper().group(Arrays.asList(planned, free, otherFree)));
        ActivityReorderer reorderer = new ActivityReorderer();
        reorderer.mover = new ItemMover();
        // The reorderer and its mover must hold the same list; otherwise the allowed-move check
        // and the actual move would see different contents.
        reorderer.items = day;
        reorderer.mover.items = day;

        // [header, planned, footer, free, otherFree]: two activities outside any plan may swap ...
        assertTrue(reorderer.moveItem(4, 3));
        assertSame(otherFree, day.get(3));
        // ... but one of them may not be dropped onto the planned activity.
        assertFalse(reorderer.moveItem(3, 1));
    }
}
