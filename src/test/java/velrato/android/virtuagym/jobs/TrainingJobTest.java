package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;

/**
 * Jobs 10 and 11 of the training jobs (6-11), through the app as it joins itself and the API stand-in answering from
 * jobs/training (two activity definitions, two workout plans, the user's activities on 4 and 11 March 2024).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobTest {
    private static final Timestamp DAY = Timestamp.fromMillis(1710158400000L); // 11 March 2024, noon

    @Test
    public void job10WorkoutBrowserListsThePlansAndOpensOne() throws Exception {
        try (ApiServer server = logIn()) {
            Activity workouts = open(navigator -> navigator.openWorkouts(DAY));
            assertNotNull(text(workouts.getWindow().getDecorView(), "Lean week"));
            ((View) text(workouts.getWindow().getDecorView(), "Strong start").getParent()).performClick();
            assertTrue(StartApp.await(() -> shadowOf(workouts).peekNextStartedActivity() != null));
            assertEquals(WorkoutDetailActivity.class.getName(), shadowOf(workouts).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void job11WorkoutScheduledOncePutsItsActivitiesInTheDiary() throws Exception {
        try (ApiServer server = logIn()) {
            long plan = Long.parseLong(value("select _id from plan where planid = 301"));
            Activity detail = open(navigator -> navigator.openWorkoutDetail(plan, DAY));
            assertEquals("Strong start", ((TextView) detail.findViewById(R.id.plan_title)).getText().toString());
            detail.findViewById(R.id.menu_item_workout_schedule_once).performClick();
            assertTrue(StartApp.await(() -> value("select count(*) from plan_instance").equals("1")));
            assertEquals("101", value("select actdefid from actinst where planinst_local_id is not null order by timestamp"));
        }
    }

    private interface Opening {
        void open(Navigator navigator) throws Exception;
    }

    private static ApiServer logIn() throws Exception {
        ApiServer server = StartApp.startServer(new File("src/test/resources/jobs/training"));
        StartApp.logInAsPro(server, "ann@example.com", "secret");
        StartApp.await(() -> "3".equals(value("select count(*) from actinst")) && "2".equals(value("select count(*) from plan")));
        return server;
    }

    private static Activity open(Opening opening) throws Exception {
        Navigator navigator = StartApp.navigator();
        opening.open(navigator);
        List<Activity> started = StartApp.show(navigator);
        settle();
        return started.get(started.size() - 1);
    }

    /** Lets the screen load: the main looper and background work run for two seconds. */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 2000;
        StartApp.await(() -> System.currentTimeMillis() > end);
    }

    private static String value(String sql) {
        try (Cursor cursor = Virtuagym.database.getReadableDatabase().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
