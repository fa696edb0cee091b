package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * Jobs 12 to 16 (own workouts, their history, nutrition, progress and heart rate) through the app as it
 * joins itself: a pro user logged in against the API stand-in, whose data folder (jobs/plans) holds the
 * vendor's side (activity and body metric definitions, the user's own plan, a past plan instance, a
 * measurement and a food plan), which the sync after the login stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PlansAndBodyJobTest {
    private ApiServer server;
    private Navigator navigator;

    private void logIn() throws Exception {
        server = StartApp.startServer(new File(getClass().getResource("/jobs/plans").toURI()));
        StartApp.logInAsPro(server, "pro@example.com", "secret");
        StartApp.await(() -> DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "food_plan") > 0);
        navigator = StartApp.navigator();
    }

    @After
    public void closeServer() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    /** The user leaves Home for another screen: Home's pause sends what was created or changed. */
    private void leaveHome() throws Exception {
        navigator.openHome();
        StartApp.show(navigator);
        navigator.openWorkoutHistory();
        StartApp.show(navigator);
    }

    private static long localPlanId(String name) {
        return DatabaseUtils.longForQuery(Virtuagym.database.getReadableDatabase(), "SELECT _id FROM plan WHERE name = ?", new String[]{name});
    }

    @Test
    public void job12EditOwnWorkout() throws Exception {
        logIn();
        navigator.openWorkoutEditor(localPlanId("Strength basics"), Timestamp.now(), null, null);
        Activity editor = StartApp.show(navigator).get(0);
        StartApp.await(() -> ((RecyclerView) editor.findViewById(R.id.workout_editor_list_activities)).getChildCount() > 0);
        RecyclerView activities = editor.findViewById(R.id.workout_editor_list_activities);
        assertEquals("Squat", ((TextView) activities.getChildAt(0).findViewById(R.id.title)).getText().toString());

        ((TextView) editor.findViewById(R.id.workout_editor_name)).setText("Leg day");
        editor.finish();
        StartApp.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertTrue(editor.isFinishing());
        assertEquals(1, DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "plan", "name = ? AND planid = 501 AND dirty = 1", new String[]{"Leg day"}));

        leaveHome();
        StartApp.await(() -> !server.requests("PUT", "plan/definition").isEmpty());
        JSONObject sent = new JSONObject(server.requests("PUT", "plan/definition").get(0).body);
        assertEquals("Leg day", sent.getString("name"));
        assertEquals(101, sent.getJSONArray("act_days").getJSONArray(0).getJSONObject(0).getInt("act_id"));
    }

    @Test
    public void job13WorkoutHistory() throws Exception {
        logIn();
        navigator.openWorkoutHistory();
        Activity history = StartApp.show(navigator).get(0);
        RecyclerView list = history.findViewById(R.id.list);
        StartApp.await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Strength basics", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("100%", ((TextView) row.findViewById(R.id.done_percentage)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.duration)).getText().toString().contains("Jun 8, 2024"));

        // Removing it asks first; the instance and its activity are flagged, and the sync deletes it on the server.
        row.findViewById(R.id.remove_button).performClick();
        StartApp.shownDialog().findViewById(R.id.button_ok).performClick();
        StartApp.await(() -> history.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1, DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "actinst", "planinstid = 601 AND deleted = 1 AND dirty = 1"));
        leaveHome();
        assertTrue(StartApp.await(() -> !server.requests("DELETE", "plan/instance/601").isEmpty()));
    }

    @Test
    public void job15ProgressTracker() throws Exception {
        logIn();
        navigator.openProgressTracker(false, false);
        Activity tracker = StartApp.show(navigator).get(0);
        StartApp.await(() -> ((RecyclerView) tracker.findViewById(R.id.tracker_list)).getChildCount() > 0);
        assertEquals("Weight", ((TextView) tracker.findViewById(R.id.selected_body_metric)).getText().toString());
        RecyclerView list = tracker.findViewById(R.id.tracker_list);
        assertEquals("82.5 kg", ((TextView) list.getChildAt(0).findViewById(R.id.value)).getText().toString());

        // A measurement logged by hand: the picker takes the typed value, the list shows it first and the sync sends it.
        tracker.findViewById(R.id.menu_item_log_manually).performClick();
        StartApp.await(() -> StartApp.shownDialog() != null);
        ViewGroup picker = StartApp.shownDialog().findViewById(R.id.number_picker);
        ((TextView) picker.getChildAt(0)).setText("81");
        StartApp.shownDialog().findViewById(R.id.button_ok).performClick();
        StartApp.await(() -> list.getChildCount() > 1);
        assertEquals("81.0 kg", ((TextView) list.getChildAt(0).findViewById(R.id.value)).getText().toString());
        leaveHome();
        assertTrue(StartApp.await(() -> !server.requests("PUT", "bodymetric").isEmpty()));
        JSONObject sent = new JSONObject(server.requests("PUT", "bodymetric").get(0).body);
        assertEquals("weight", sent.getString("type"));
        assertEquals(81.0, sent.getDouble("value"), 0.01);
    }

    @Test
    public void job14NutritionPlanCard() throws Exception {
        logIn();
        navigator.openHome();
        List<Activity> started = StartApp.show(navigator);
        Activity home = started.get(started.size() - 1);
        View card = home.findViewById(R.id.nutrition_plan_card);
        StartApp.await(() -> ((TextView) card.findViewById(R.id.daily_energy_need)).getText().length() > 0);
        // 150 g protein and 200 g carbs at 4 kcal, 67 g fat at 9 kcal, of 2000 kcal a day.
        assertEquals("2000 kcal", ((TextView) card.findViewById(R.id.daily_energy_need)).getText().toString());
        assertEquals("Proteins (30%)", ((TextView) card.findViewById(R.id.proteins)).getText().toString());
        assertEquals("Carbohydrates (40%)", ((TextView) card.findViewById(R.id.carbs)).getText().toString());
        assertEquals("Fats (30%)", ((TextView) card.findViewById(R.id.fats)).getText().toString());
        assertEquals("75.0 kg", ((TextView) card.findViewById(R.id.weight_goal)).getText().toString());

        // Food is logged in the nutrition app: the first tap explains it, then the app store opens on it.
        card.findViewById(R.id.bottom_action_bar).performClick();
        StartApp.shownDialog().findViewById(R.id.button).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getData().toString().contains("velrato.virtuagym.foodtracker"));
    }
}
