/*
 * Checks how ActivityItemGrouper.group turns a day's flat list of ActivityItem into list items,
 * using the LINK function to build each group. Each test builds items with the activity helper,
 * passes them through group with LINK, and asserts on the returned list's size, order and item
 * identity.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import kotlin.jvm.functions.Function1;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesItem;

/** The activity diary's day list: activities linked to the next one are shown as one group. */
public class ActivityItemGrouperTest {

    /**
     * Only the id, the linkedToNext and readOnly flags vary; the id also fills the second
     * argument, and every other constructor argument is fixed.
     */
    private static ActivityItem activity(long id, boolean linkedToNext, boolean readOnly) {
        return new ActivityItem(id, id, "Activity " + id, 1, null, null, readOnly, null, false, false,
                linkedToNext, "", null, false, false, null, 0, 0);
    }

    /** The diary's own grouping function (ActivityDayPresenter.loadDay). */
    private static final Function1<List<ListItem>, LinkedActivitiesItem> LINK = new Function1<List<ListItem>, LinkedActivitiesItem>() {
        @Override
        public LinkedActivitiesItem invoke(List<ListItem> items) {
            // Each element is cast to ActivityItem, so a ListItem of any other type handed in
            // would throw ClassCastException.
            List<ActivityItem> activities = new ArrayList<>();
            for (ListItem item : items) {
                activities.add((ActivityItem) item);
            }
            return new LinkedActivitiesItem(activities);
        }
    };

    /**
     * The raw Function1 cast hands LINK to group without matching its generic type; the
     * suppression silences the resulting unchecked and raw warnings.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void aRunOfLinkedActivitiesBecomesOneGroupClosedByTheNextActivity() {
        ActivityItem first = activity(1, true, false);
        ActivityItem second = activity(2, true, false);
        ActivityItem closing = activity(3, false, false);
        ActivityItem alone = activity(4, false, false);
        // Flagged linkedToNext yet read-only, so it must come back on its own.
        ActivityItem readOnly = activity(5, true, true);

        List<ListItem> result = ActivityItemGrouper.group(
                Arrays.<ListItem>asList(first, second, closing, alone, readOnly), (Function1) LINK);

        // Five inputs give three items: the group of 1, 2 and 3, then 4, then 5.
        assertEquals(3, result.size());
        assertTrue(result.get(0) instanceof LinkedActivitiesItem);
        // The closing activity (linkedToNext false) ends the run and belongs to its group.
        assertEquals(Arrays.asList(first, second, closing), ((LinkedActivitiesItem) result.get(0)).linkedActivities);
        assertSame(alone, result.get(1));
        // read-only activities are never linked
        assertSame(readOnly, result.get(2));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void twoGroupsHaveTwoIds() {
        // The ids 1, 4, 2, 3 are out of order, so two separate runs form, [1,4] and [2,3].
        List<ListItem> result = ActivityItemGrouper.group(Arrays.<ListItem>asList(
                activity(1, true, false), activity(4, false, false), activity(2, true, false), activity(3, false, false)), (Function1) LINK);

        assertEquals(2, result.size());
        assertNotEquals(result.get(0).getItemId(), result.get(1).getItemId());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void linkedActivitiesAtTheEndOfTheDayAreStillShown() {
        ActivityItem alone = activity(1, false, false);
        ActivityItem linked = activity(2, true, false);

        List<ListItem> result = ActivityItemGrouper.group(Arrays.<ListItem>asList(alone, linked), (Function1) LINK);

        // A trailing linkedToNext activity with nothing after it is not wrapped, so the result
        // equals the input list.
        assertEquals(Arrays.<ListItem>asList(alone, linked), result);
    }
}
