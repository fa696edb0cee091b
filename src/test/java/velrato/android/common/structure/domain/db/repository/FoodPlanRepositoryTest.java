/*
 * Stores four food plans through SessionStore into the app component's database, then stores two
 * of them again, and checks that the table still has four rows. It then asks FoodPlanRepository
 * for the plan to show now and for the first plan to come. Each is asked in a plain form and in a
 * form taking 7, the value every plan here gets as its third constructor argument.
 */
package velrato.android.common.structure.domain.db.repository;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.db.repository.operation.SessionStore;
import velrato.android.common.structure.domain.model.food.DietPlan;
import velrato.android.common.structure.domain.model.food.FoodPlan;
import velrato.android.common.structure.domain.model.food.FoodPlanMapper;

/**
 * The nutrition plan card, in the started app's database: of the synced food plans it shows the
 * one started by now, else the first one to come; storing the plans again keeps one row each.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodPlanRepositoryTest {
    private static final long DAY = 86400L;

    /**
     * Builds a plan that lasts 30 days from startSeconds. Only id, start and creation time differ
     * between plans, so the queries can tell plans apart by those alone.
     */
    private static FoodPlan plan(long id, long startSeconds, long createdSeconds) {
        return new FoodPlan(null, id, 7, DietPlan.load("lose_weight"), new Weight(72f, WeightUnit.KG), 2000, 250, 100, 60,
                2200, Timestamp.fromSeconds(startSeconds), Timestamp.fromSeconds(startSeconds + 30 * DAY), 8, 5, 8, 1, 1,
                false, Timestamp.fromSeconds(createdSeconds), Timestamp.fromSeconds(createdSeconds));
    }

    @Test
    public void theCardTakesThePlanStartedByNowElseTheNextOne() {
        long now = Timestamp.now().getSeconds();
        // Offsets in days from now: 31 ran from -40 to -10 and has ended, 32 runs from -3 to +27
        // and covers now, 33 starts at +5 and 34 at +20. That makes 33 the nearest plan to come.
        FoodPlan past = plan(31, now - 40 * DAY, now - 41 * DAY);
        FoodPlan current = plan(32, now - 3 * DAY, now - 4 * DAY);
        FoodPlan next = plan(33, now + 5 * DAY, now - 2 * DAY);
        FoodPlan later = plan(34, now + 20 * DAY, now - DAY);
        new SessionStore(Arrays.asList(past, current, next, later)).execute().toBlocking().value();
        // Storing 32 and 33 a second time must keep one row each, leaving four rows in the table.
        new SessionStore(Arrays.asList(current, next)).execute().toBlocking().value();
        assertEquals(4, DatabaseUtils.queryNumEntries(ComponentHolder.component.getDatabase(), FoodPlanTable.getTableName()));

        FoodPlanRepository repository = new FoodPlanRepository();
        repository.dataSource = new FoodPlanMapper();
        FoodPlan shown = repository.getLatestFoodPlan(Timestamp.now()).toBlocking().value();
        assertEquals(Long.valueOf(32), shown.id);
        // proteinShare holds the start timestamp given to plan, here now minus three days.
        assertEquals(now - 3 * DAY, shown.proteinShare.getSeconds());
        assertEquals(Long.valueOf(33), repository.getFirstFoodPlan(Timestamp.now()).toBlocking().value().id);
        assertEquals(Long.valueOf(32), repository.getLatestFoodPlanById(Timestamp.now(), 7).toBlocking().value().id);
        assertEquals(Long.valueOf(33), repository.getFirstFoodPlanById(Timestamp.now(), 7).toBlocking().value().id);
    }
}
