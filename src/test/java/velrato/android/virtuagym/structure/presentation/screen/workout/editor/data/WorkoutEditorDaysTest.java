/*
 * Builds an in-memory SQLite database with the activity-instance and activity-definition tables
 * and adds three definitions. A proxied ApplicationComponent hands that database to the query
 * classes. The test inserts exercise rows for one plan, reads them with
 * ActInstQueries.findByPlanDefinition and LinkedActivityQuery.loadGroupedByPosition, and groups
 * each day with ActivityItemGrouper. Only rows without a timestamp that are not deleted count as
 * the plan's templates, ordered by day and then order. A row linked to the next one forms one
 * LinkedActivityGroup with it.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItemGrouper;

/**
 * The workout editor's days: a plan's activities are its template rows (no timestamp), read per
 * day, and an activity linked to the next one joins it in one group, from the app's own database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkoutEditorDaysTest {
    private static final long PLAN = 10L;
    private SQLiteDatabase database;
    private final ActivityMapper mapper = new ActivityMapper();

    @Before
    public void setUp() {
        // A null path gives an in-memory database, so nothing persists between tests; tearDown
        // closes it.
        database = SQLiteDatabase.create(null);
        new ActInstTable().create(database);
        new ActivityDefinitionTable().create(database);
        // The queries get their database through ComponentHolder.component. This proxy answers
        // getDatabase with the test database and returns null for every other method. Any other
        // method with a primitive return type would therefore throw NullPointerException.
        ComponentHolder.component = (ApplicationComponent) Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class}, (proxy, method, args) -> "getDatabase".equals(method.getName()) ? database : null);
        mapper.energyUnit = SpeedUnit.KPH;
        mapper.distanceUnit = DistanceUnit.KM;
        mapper.weightUnit = WeightUnit.KG;
        // Definitions 101 to 103 give each inserted activity a matching definition row, with a
        // name and lower-case safe name.
        for (long id = 101; id <= 103; id++) {
            ContentValues definition = new ContentValues();
            definition.put(ActivityDefinitionTable.getIdColumn(), id);
            definition.put(ActivityDefinitionTable.getNameColumn(), "Exercise " + id);
            definition.put(ActivityDefinitionTable.getNameSafeColumn(), "exercise " + id);
            definition.put(ActivityDefinitionTable.getActivityTypeColumn(), 1);
            definition.put(ActivityDefinitionTable.getDifficultyColumn(), 1);
            definition.put(ActivityDefinitionTable.getDefSetTypeColumn(), 0);
            definition.put(ActivityDefinitionTable.getProColumn(), 0);
            database.insert(ActivityDefinitionTable.getTableName(), null, definition);
        }
    }

    @After
    public void tearDown() {
        // The component is static, so it is cleared here so that no later test sees this proxy or
        // its closed database.
        ComponentHolder.component = null;
        database.close();
    }

    /**
     * Each row belongs to PLAN and has one set of 12 reps at 20 kg. A null timestamp marks a plan
     * template, and a set timestamp marks a diary copy.
     */
    private void insert(long activityDefinitionId, int dayId, int order, Timestamp timestamp, boolean linkedToNext, boolean deleted) {
        List<SetEntry> sets = new ArrayList<>();
        sets.add(new SetEntry(12, new Weight(20f, WeightUnit.KG), SetType.REPS, 60));
        Exercise exercise = new Exercise(null, null, activityDefinitionId, 3, 90, null, new TimeSpan(0L, TimeUnit.SECONDS),
                false, 0, new Speed(0f, SpeedUnit.KPH), new Distance(0f, DistanceUnit.KM), null, null, PLAN, null, dayId,
                order, timestamp, Timestamp.now(), sets, SetType.REPS, null, null, null, null, linkedToNext, null, false, deleted);
        database.insert(ActInstTable.getTableName(), null, ActivityMapper.toContentValues(exercise));
    }

    @Test
    public void thePlansTemplatesAreReadPerDayAndALinkedRunIsOneGroup() {
        // The rows go in out of order, so the expected order has to come from the query's sort on
        // day and order, not from insertion.
        insert(102, 0, 2, null, false, false);
        insert(101, 0, 1, null, true, false);
        insert(103, 1, 1, null, false, false);
        // This second row of day 1 is deleted and so must not appear in either result.
        insert(103, 1, 2, null, false, true);
        // a scheduled copy of the plan's first exercise, in the diary
        insert(101, 0, 1, Timestamp.now(), false, false);

        ActInstQueries queries = new ActInstQueries();
        queries.mapper = mapper;
        List<Exercise> templates = queries.findByPlanDefinition(PLAN).toBlocking().value();
        // Five rows minus the deleted one and the timestamped copy leaves 3.
        assertEquals(3, templates.size());
        // The expected position values are the definition ids given to insert: day 0 order 1
        // (101), day 0 order 2 (102), day 1 order 1 (103).
        assertEquals(101L, templates.get(0).position);
        assertEquals(102L, templates.get(1).position);
        assertEquals(103L, templates.get(2).position);

        LinkedActivityQuery query = new LinkedActivityQuery();
        query.cursorMapper = new LinkedActivityCursorMapper();
        query.cursorMapper.activityMapper = mapper;
        // The map is keyed by day id (0 and 1), and each value is that day's item list before
        // grouping.
        LinkedHashMap<Integer, List<ListItem>> days = query.loadGroupedByPosition(PLAN).toBlocking().value();
        List<ListItem> first = ActivityItemGrouper.group(days.get(0), ActivityItemFilter.INSTANCE);
        List<ListItem> second = ActivityItemGrouper.group(days.get(1), ActivityItemFilter.INSTANCE);
        // On day 0, 101 is linked to the next row, so it and 102 merge into one group of two.
        assertEquals(1, first.size());
        assertEquals(2, ((LinkedActivityGroup) first.get(0)).getActivities().size());
        assertEquals(1, second.size());
        // On day 1 only the undeleted 103 remains; a lone row stays a plain LinkedActivity and is
        // not wrapped in a group.
        assertTrue(second.get(0) instanceof LinkedActivity);
    }
}
