/*
 * Seeds an in-memory activity table with template rows through ActivityMapper.toContentValues.
 * ExerciseSetProvider.createForDay then reads that table through a dynamic proxy installed as
 * ComponentHolder.component. The asserts show which rows are copied (workout day 2, not deleted,
 * no timestamp), in what order (the order column), and how the call's arguments and the UserWeight
 * fill the copies. setUp must run before any provider call, and tearDown clears the shared static
 * afterwards.
 */
package velrato.android.common.structure.domain.model.activity.factory;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.user2.UserWeight;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.TimeSpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Scheduling a plan: the activities of one plan instance day are copies of the plan's template
 * activities of that workout day, in the app's own database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExerciseSetProviderTest {
    private SQLiteDatabase database;

    @Before
    public void setUp() {
        database = SQLiteDatabase.create(null);
        new ActInstTable().create(database);
        new ActivityDefinitionTable().create(database);
        // The proxy returns null for any method it does not handle. Under java.lang.reflect.Proxy
        // that null becomes a NullPointerException when the method returns a primitive, so a
        // provider that needs another component method fails here.
        ComponentHolder.component = (ApplicationComponent) Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getDatabase":
                            return database;
                        case "getSpeedUnit":
                            return SpeedUnit.KPH;
                        case "getDistanceUnit":
                            return DistanceUnit.KM;
                        case "getWeightUnit":
                            return WeightUnit.KG;
                        default:
                            return null;
                    }
                });
    }

    @After
    public void tearDown() {
        // component is a static shared by every test in the JVM, so it is cleared before the
        // database it points to is closed.
        ComponentHolder.component = null;
        database.close();
    }

    /**
     * Inserts one template row for activityDefinitionId with a single set of 12 reps at 20 kg, a
     * 60 s rest and the note "Slowly". Only dayId, order, timestamp and deleted vary between rows.
     */
    private void insert(long activityDefinitionId, int dayId, int order, Timestamp timestamp, boolean deleted) {
        List<SetEntry> sets = new ArrayList<>();
        sets.add(new SetEntry(12, new Weight(20f, WeightUnit.KG), SetType.REPS, 60));
        Exercise exercise = new Exercise(null, null, activityDefinitionId, 3, 90, null, new TimeSpan(0L, TimeUnit.SECONDS),
                false, 0, new Speed(0f, SpeedUnit.KPH), new Distance(0f, DistanceUnit.KM), null, null, 10L, null, dayId,
                order, timestamp, Timestamp.now(), sets, SetType.REPS, "Slowly", null, null, null, false, null, false, deleted);
        database.insert(ActInstTable.getTableName(), null, ActivityMapper.toContentValues(exercise));
    }

    @Test
    public void copiesTheTemplatesOfTheWorkoutDayForThePlanInstance() {
        // Of these five rows only 101 and 102 are on day 2, not deleted and without a timestamp.
        // 103 is on day 3, 104 is deleted and 105 has a timestamp, and none of those three is
        // copied.
        insert(101, 2, 2, null, false);
        insert(102, 2, 1, null, false);
        insert(103, 3, 1, null, false);
        insert(104, 2, 3, null, true);
        insert(105, 2, 4, Timestamp.fromMillis(1553880600000L), false);
        Timestamp day = Timestamp.fromString("2019-04-02 00:00:00");

        // Arguments as the asserts trace them: 10L comes out as targetHeartRate, 2 picks the day
        // and is set as cadence, 55L becomes startTime, day becomes pace, and the UserWeight's 7
        // becomes reps.
        List<Exercise> exercises = ExerciseSetProvider.createForDay(10L, 2, 55L, day, new UserWeight(7, 80f, WeightUnit.KG))
                .toBlocking().value();

        assertEquals(2, exercises.size());
        // position holds the activity definition id. 102 comes before 101 because its order is 1
        // against 2.
        assertEquals(102L, exercises.get(0).position);
        assertEquals(101L, exercises.get(1).position);
        for (Exercise exercise : exercises) {
            assertNull(exercise.exerciseId);
            assertEquals(Integer.valueOf(7), exercise.reps);
            assertEquals(Long.valueOf(55L), exercise.startTime);
            assertEquals(Long.valueOf(10L), exercise.targetHeartRate);
            assertEquals(Integer.valueOf(2), exercise.cadence);
            assertEquals(day, exercise.pace);
            // The set list and the note are carried over from the template.
            assertEquals(12, exercise.sets.get(0).amount);
            assertEquals("Slowly", exercise.note);
        }
    }
}
