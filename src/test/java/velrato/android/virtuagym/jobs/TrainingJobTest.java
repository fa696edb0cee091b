/*
 * Robolectric tests that drive the training screens of the app against an ApiServer answering from
 * the jobs/training fixture directory, then check the app's SQLite tables and the requests the
 * server received. Each test starts and logs in through logIn (or starts the server itself), waits
 * for the first sync to land, and closes the server with try-with-resources. Screens are reached
 * through open, which runs a Navigator call, shows what it started and lets it settle; screens
 * they start in turn are taken with shadowOf(...).getNextStartedActivity() and StartApp.follow.
 * Views are found by their shown text, rows by climbing to the RecyclerView, and stored values by
 * single-value SQL through value and sets.
 */
package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import apiserver.ApiServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import velrato.android.common.ArrayConverter;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;

/**
 * Jobs 6-11 (training), through the app as it joins itself and the API stand-in answering from
 * jobs/training (two activity definitions, two workout plans, the user's activities on 4 and 11 March 2024).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobTest {
    /**
     * Exactly seven days after LOGGED_DAY (1710158400000 - 1709553600000 = 604800000 ms); job07
     * expects this same millisecond value stored as the planned activity's timestamp.
     */
    private static final Timestamp DAY = Timestamp.fromMillis(1710158400000L); // 11 March 2024, noon
    private static final Timestamp LOGGED_DAY = Timestamp.fromMillis(1709553600000L); // 4 March 2024, noon

    @Test
    public void job03UpcomingCardShowsTheAddedExerciseThenTheNextPlannedDay() throws Exception {
        try (ApiServer server = StartApp.startServer(new File("src/test/resources/jobs/training"))) {
            // Two runs are planned in two days and nothing today: the card offers to add exercises.
            synchronized (server) {
                // Ids 505 and 506 give order 1 and 2 (id - 504); together with the fixture's four
                // synced activities they make the six rows waited for below.
                for (int id = 505; id <= 506; id++) {
                    ((JSONArray) server.get("activity")).put(new JSONObject().put("act_inst_id", id).put("user_id", 1000).put("act_id", 102)
                            .put("timestamp", Timestamp.fromDayOffset(2).getMillis()).put("timestamp_edit", DAY.getMillis()).put("order", id - 504).put("done", 0));
                }
            }
            // Logging in only after the JSON list is extended lets the first sync bring the two
            // added runs down with the fixture's rows.
            StartApp.logInAsPro(server, "ann@example.com", "secret");
            // The await result is not asserted here; the card assertions below fail if the sync
            // did not finish.
            StartApp.await(() -> "6".equals(value("select count(*) from actinst where actinstid is not null")));
            Activity home = open(Navigator::openHome);
            View card = home.findViewById(R.id.upcoming_activities_card);
            // StartApp.await returns whether the condition came true in time, so each wait is
            // wrapped in assertTrue when the test depends on it.
            assertTrue(StartApp.await(() -> text(card, "Add exercises") != null));
            // The click starts the activity browser from home, which addBenchPress then follows
            // through home's shadow.
            card.findViewById(R.id.today_promotion_holder).performClick();
            addBenchPress(home);
            // Today's exercise comes first, then the later day's title above its count.
            assertTrue(StartApp.await(() -> text(card, "In 2 days") != null && text(card, "2 exercises planned") != null));
            // The single added Bench press is today's count; the two planned runs make the later
            // day's "2 exercises planned".
            assertNotNull(text(card, "1 exercise planned"));
            // Layout order is checked by edges: the today block must end at or above where the
            // future block starts.
            assertTrue(card.findViewById(R.id.today_holder).getBottom() <= card.findViewById(R.id.future_holder).getTop());
            assertTrue(text(card, "In 2 days").getBottom() <= text(card, "2 exercises planned").getTop());
        }
    }

    @Test
    public void job06ActivityBrowserAddsTheChosenActivityToTheDay() throws Exception {
        // logIn has already waited for the four fixture activities and two plans to be stored.
        try (ApiServer server = logIn()) {
            Activity diary = open(navigator -> navigator.openDiary(DAY, false));
            // This click starts the activity browser, which addBenchPress takes from the diary's
            // started activities.
            diary.findViewById(R.id.menu_item_exercise).performClick();
            addBenchPress(diary);
            assertTrue(StartApp.await(() -> text(diary.getWindow().getDecorView(), "Bench press") != null));
            // The logIn wait counts only rows with an actinstid, so this row without one is the
            // one just added here, stored with Bench press's actdefid 101.
            assertEquals("101", value("select actdefid from actinst where deleted = 0 and actinstid is null"));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the figure reads the tapped colour from its drawn touch map
    public void job06MuscleFilterTakesTheGroupTappedOnTheFigure() throws Exception {
        try (ApiServer server = logIn()) {
            Activity diary = open(navigator -> navigator.openDiary(DAY, false));
            diary.findViewById(R.id.menu_item_exercise).performClick();
            // follow returns the screens it brought up; the first is the activity browser.
            Activity browser = StartApp.follow(shadowOf(diary).getNextStartedActivity()).get(0);
            browser.findViewById(R.id.btn_filter_musclegroups).performClick();
            Activity filter = StartApp.follow(shadowOf(browser).getNextStartedActivity()).get(0);
            // Without settling, the filter screen has not laid out, and the touch view's width and
            // height used below would be zero.
            settle();
            ViewAnimator figure = filter.findViewById(R.id.animator);
            // Child 0 is the figure's first side; the rotate button switches the animator to child
            // 1, the side tapped below.
            assertEquals(0, figure.getDisplayedChild());
            filter.findViewById(R.id.button_rotate).performClick();
            assertEquals(1, figure.getDisplayedChild());
            View touch = filter.findViewById(R.id.touch);
            long now = SystemClock.uptimeMillis();
            // A single ACTION_DOWN at the horizontal middle and 70% of the height, e.g. (200, 560)
            // on a 400 x 800 view; the filter is expected to finish on the down alone, with no
            // ACTION_UP sent.
            touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, touch.getWidth() / 2f, touch.getHeight() * 0.7f, 0));
            assertTrue(filter.isFinishing()); // the back's thighs: hamstrings
            // Returning to the browser lets it show the group the finished filter handed back.
            StartApp.back();
            assertEquals("Hamstrings", ((TextView) browser.findViewById(R.id.filter_musclegroups_text)).getText().toString());
        }
    }

    @Test
    public void job07PlannerSavesTheEditedSets() throws Exception {
        try (ApiServer server = logIn()) {
            // 101 is the Bench press definition, the same actdefid job06 checks and the editor's
            // title below.
            Activity planner = open(navigator -> navigator.openPlanner(101, DAY));
            ((ViewGroup) planner.findViewById(R.id.sets)).getChildAt(0).performClick();
            Activity editor = StartApp.follow(shadowOf(planner).getNextStartedActivity()).get(0);
            settle();
            assertEquals("Bench press", ((androidx.appcompat.app.AppCompatActivity) editor).getSupportActionBar().getTitle());
            ((TextView) editor.findViewById(R.id.input_set_value)).setText("12");
            ((TextView) editor.findViewById(R.id.input_weight)).setText("40");
            editor.finish(); // what Back ends in on a device (Robolectric's onBackPressed skips the screen's own finish)
            StartApp.back();
            settle();
            planner.findViewById(R.id.add_activity_button).performClick();
            assertTrue(StartApp.await(planner::isFinishing));
            // SQLite's || joins the two columns with a space; ordering by _id descending reads the
            // newest row, the one the planner just saved.
            assertEquals("101 1710158400000", value("select actdefid || ' ' || timestamp from actinst order by _id desc"));
            // Only the first set's reps take the typed 12, while the typed 40 is expected on all
            // three sets' weights.
            assertEquals("[12, 10, 10] [40.0, 40.0, 40.0]", sets("select reps, weights from actinst order by _id desc"));
        }
    }

    @Test
    public void job08PlayerPlaysTheActivityAndStoresItDone() throws Exception {
        try (ApiServer server = logIn()) {
            // play opens the diary on DAY, taps its run and starts the player.
            Activity player = play(DAY);
            assertEquals("Running", ((androidx.appcompat.app.AppCompatActivity) player).getSupportActionBar().getTitle());
            // After the rest ("Up next") the day's second run plays; the completed dialog follows the last one.
            for (int minute = 0; minute < 30 && (StartApp.shownDialog() == null || StartApp.shownDialog().findViewById(R.id.button_dismiss) == null); minute++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
                StartApp.settle(); // the next item's details load in the background, in the time a minute gives them on a device
            }
            StartApp.shownDialog().findViewById(R.id.button_dismiss).performClick();
            // Dismissing the completed dialog is what is expected to mark both runs of DAY
            // (actinst ids 503 and 504) done.
            assertTrue(StartApp.await(() -> "2".equals(value("select count(*) from actinst where actinstid in (503, 504) and done = 1"))));
        }
    }

    @Test
    public void job08PlayerAnnouncesAStrengthItemWithANote() throws Exception {
        try (ApiServer server = logIn()) {
            // On LOGGED_DAY the run is followed by the Bench press, so the rest dialog announces a
            // strength item.
            play(LOGGED_DAY);
            // After the run the rest ("Up next") announces the day's next item, the Bench press with its coach's note.
            for (int minute = 0; minute < 30 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.subtitle) == null); minute++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
                StartApp.settle(); // the next item's details load in the background, in the time a minute gives them on a device
            }
            // Name, reps and weight of the next item are expected in one subtitle string.
            assertEquals("Bench press 8x 30 kg", StartApp.text(ShadowDialog.getLatestDialog(), R.id.subtitle));
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.subtitle).getHeight() > 0); // below the stopwatch, not pushed out
        }
    }

    @Test
    public void job08PlayerSkipsToTheNextItemAndEndsInTheCompletedDialog() throws Exception {
        try (ApiServer server = logIn()) {
            Activity player = play(DAY);
            // Three seconds of play before skipping, so the skip acts on a running item.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            player.findViewById(R.id.button_skip).performClick();
            // The day's second run (30 seconds) comes next; skipping it ends the workout.
            assertTrue(StartApp.await(() -> "00:30".equals(StartApp.text(player, R.id.main_stat_value))));
            player.findViewById(R.id.button_skip).performClick();
            // Skipping the last item must bring up the completed dialog with its dismiss button.
            assertTrue(StartApp.await(() -> StartApp.shownDialog() != null && StartApp.shownDialog().findViewById(R.id.button_dismiss) != null));
            StartApp.shownDialog().findViewById(R.id.button_dismiss).performClick();
            assertTrue(StartApp.await(() -> "2".equals(value("select count(*) from actinst where actinstid in (503, 504) and done = 1"))));
        }
    }

    @Test
    public void job08PlayerPauseHoldsTheCountAndPlayGoesOnFromIt() throws Exception {
        try (ApiServer server = logIn()) {
            Activity player = play(DAY);
            // After 10.5 s of play the counter reads 00:50; the half second keeps the reading away
            // from a tick boundary.
            ShadowLooper.idleMainLooper(10500, TimeUnit.MILLISECONDS);
            assertEquals("00:50", StartApp.text(player, R.id.main_stat_value));
            player.findViewById(R.id.videoframe).performClick(); // pause
            // Twenty paused seconds must leave the counter unchanged.
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
            assertEquals("00:50", StartApp.text(player, R.id.main_stat_value));
            player.findViewById(R.id.videoframe).performClick(); // play on
            ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
            // 5.5 s more of play brings 00:50 down to 00:45, so only the playing time counts: 10.5
            // + 5.5 = 16 s played, not 36.
            assertEquals("00:45", StartApp.text(player, R.id.main_stat_value));
        }
    }

    @Test
    public void job09DiaryShowsTheDayAndChecksAnActivityOff() throws Exception {
        try (ApiServer server = logIn()) {
            Activity diary = open(navigator -> navigator.openDiary(LOGGED_DAY, false));
            // row finds the list row by its title text; the reps cell of its first set reads "8x".
            View bench = row(diary, "Bench press");
            assertEquals("8x", ((TextView) bench.findViewById(R.id.strength_reps_data_set_1)).getText().toString());
            // The tick is looked for inside the Running row only, not anywhere on the screen.
            assertNotNull(text(row(diary, "Running"), "✓"));
            bench.findViewById(R.id.thumbnail).performClick(); // the thumbnail ticks it done; the checkbox selects it for editing
            // 501 is the Bench press row tapped above; done turns 1 after the thumbnail tap.
            assertTrue(StartApp.await(() -> "1".equals(value("select done from actinst where actinstid = 501"))));
        }
    }

    @Test
    public void job09DiarySelectAllSelectsEveryActivity() throws Exception {
        try (ApiServer server = logIn()) {
            Activity diary = open(navigator -> navigator.openDiary(LOGGED_DAY, false));
            // One row is selected for editing; the edit mode's "Select all" then selects the other one too.
            row(diary, "Bench press").findViewById(R.id.checkbox).performClick();
            settle();
            Menu menu = actionMenu(diary);
            assertEquals("Select all", menu.findItem(R.id.toggle_all_none).getTitle().toString());
            // Flags 0 runs the item's action as a plain tap would.
            menu.performIdentifierAction(R.id.toggle_all_none, 0);
            settle();
            assertTrue(((CompoundButton) row(diary, "Bench press").findViewById(R.id.checkbox)).isChecked());
            assertTrue(((CompoundButton) row(diary, "Running").findViewById(R.id.checkbox)).isChecked());
        }
    }

    @Test
    public void job09DiaryDeletesAnActivityAndSyncNowDeletesItOnTheServer() throws Exception {
        try (ApiServer server = logIn()) {
            Activity diary = open(navigator -> navigator.openDiary(LOGGED_DAY, false));
            row(diary, "Bench press").findViewById(R.id.checkbox).performClick();
            settle();
            // Deletion goes through the edit mode's menu, so a row must be selected first.
            actionMenu(diary).performIdentifierAction(R.id.menu_delete, 0);
            // The row stays with deleted = 1 until a sync sends the deletion.
            assertTrue(StartApp.await(() -> "1".equals(value("select deleted from actinst where actinstid = 501"))));
            // Sync now is reached through the settings screen.
            open(Navigator::openSettings).findViewById(R.id.settings_sync).performClick();
            // Exactly one DELETE for activity/501 is expected, not just at least one.
            assertTrue(StartApp.await(() -> server.requests("DELETE", "activity/501").size() == 1));
            // Deleted on the server, the row goes here too and is not sent again.
            assertTrue(StartApp.await(() -> "0".equals(value("select count(*) from actinst where actinstid = 501"))));
        }
    }

    @Test
    public void job09CalendarMarksTheDaysWithActivities() throws Exception {
        try (ApiServer server = logIn()) {
            // The calendar opens on LOGGED_DAY's month.
            Activity calendar = open(navigator -> navigator.openCalendar(LOGGED_DAY, false));
            ViewGroup pager = calendar.findViewById(R.id.pager);
            ViewGroup grid = null;
            // The pager holds neighbouring month pages too; the one whose left edge equals the
            // scroll offset is the page in view. If none matches, grid stays null and icons
            // throws.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    grid = pager.getChildAt(i).findViewById(R.id.grid);
                }
            }
            // The first cells reading 4 and 5 are 4 March (a strength activity to do, a cardio one done) and 5 March (none).
            assertEquals(2, icons(grid, "4"));
            assertEquals(0, icons(grid, "5"));
        }
    }

    /** The number of marks in the first cell of the month grid whose day reads day. */
    private static int icons(ViewGroup grid, String day) {
        // No upper bound: the first matching cell in child order is taken, and if no cell reads
        // the day, getChildAt runs past the end, returns null and the test fails with a
        // NullPointerException.
        for (int i = 0; ; i++) {
            View cell = grid.getChildAt(i);
            if (((TextView) cell.findViewById(R.id.date)).getText().toString().equals(day)) {
                // Each mark is one child of the icon container, so its child count is the number
                // of marks.
                return ((ViewGroup) cell.findViewById(R.id.icon_container)).getChildCount();
            }
        }
    }

    @Test
    public void job10WorkoutBrowserListsThePlansAndOpensOne() throws Exception {
        try (ApiServer server = logIn()) {
            // The workout browser lists the two fixture plans.
            Activity workouts = open(navigator -> navigator.openWorkouts(DAY));
            assertNotNull(text(workouts.getWindow().getDecorView(), "Lean week"));
            ((View) text(workouts.getWindow().getDecorView(), "Strong start").getParent()).performClick();
            // peek waits without consuming; getNextStartedActivity below then takes the intent.
            assertTrue(StartApp.await(() -> shadowOf(workouts).peekNextStartedActivity() != null));
            assertEquals(WorkoutDetailActivity.class.getName(), shadowOf(workouts).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void job10WorkoutSearchListsTheMatchingPlans() throws Exception {
        try (ApiServer server = logIn()) {
            Activity workouts = open(navigator -> navigator.openWorkouts(DAY));
            // The search button shows the search results holder, first listing every plan.
            workouts.findViewById(R.id.fab_search).performClick();
            View results = workouts.findViewById(R.id.search_result_fragments_holder);
            assertTrue(StartApp.await(() -> text(results, "Strong start") != null));
            AtomicBoolean offMain = new AtomicBoolean(); // the results reach the list on the main thread only
            ((RecyclerView) results.findViewById(R.id.list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // compareAndSet(false, ...) only ever turns the flag from false to true, so
                    // one change delivered off the main thread keeps it true for the rest of the
                    // test.
                    offMain.compareAndSet(false, Looper.myLooper() != Looper.getMainLooper());
                }
            });
            ((TextView) workouts.findViewById(R.id.search)).setText("Lean");
            // "Lean" must keep Lean week and drop Strong start.
            assertTrue(StartApp.await(() -> text(results, "Lean week") != null && text(results, "Strong start") == null));
            ((TextView) workouts.findViewById(R.id.search)).setText("");
            assertTrue(StartApp.await(() -> text(results, "Strong start") != null));
            assertFalse(offMain.get());
        }
    }

    @Test
    public void job11ExerciseRowOpensTheExerciseWithItsSets() throws Exception {
        try (ApiServer server = logIn()) {
            // Fixture plan 301 is stored under a local _id, which is what openWorkoutDetail takes.
            long plan = Long.parseLong(value("select _id from plan where planid = 301"));
            Activity detail = open(navigator -> navigator.openWorkoutDetail(plan, DAY));
            row(detail, "Bench press").performClick();
            assertTrue(StartApp.await(() -> shadowOf(detail).peekNextStartedActivity() != null));
            Activity exercise = StartApp.follow(shadowOf(detail).getNextStartedActivity()).get(0);
            // The exercise screen shows its sets with reps as "10 x".
            assertTrue(StartApp.await(() -> text(exercise.getWindow().getDecorView(), "10 x") != null));
        }
    }

    @Test
    public void job11WorkoutScheduledOncePutsItsActivitiesInTheDiary() throws Exception {
        try (ApiServer server = logIn()) {
            long plan = Long.parseLong(value("select _id from plan where planid = 301"));
            Activity detail = open(navigator -> navigator.openWorkoutDetail(plan, DAY));
            assertEquals("Strong start", ((TextView) detail.findViewById(R.id.plan_title)).getText().toString());
            // Scheduling once creates a single plan instance.
            detail.findViewById(R.id.menu_item_workout_schedule_once).performClick();
            assertTrue(StartApp.await(() -> value("select count(*) from plan_instance").equals("1")));
            // Once: the plan's first workout day on the chosen day only.
            assertTrue(StartApp.await(() -> "101".equals(value("select group_concat(actdefid) from actinst where planinst_local_id is not null"))));
            // Leaving Home sends them: the activity goes out with its plan instance's server id.
            open(navigator -> navigator.openHome());
            open(navigator -> navigator.openDiary(DAY, false));
            assertTrue(StartApp.await(() -> !server.requests("PUT", "activity").isEmpty()));
            // value reads the server id the plan instance got; optString gives "" when the body
            // lacks plan_inst_id, so a missing id fails the comparison.
            assertEquals(value("select plan_inst_id from plan_instance"), new JSONObject(server.requests("PUT", "activity").get(0).body).optString("plan_inst_id"));
        }
    }

    @Test
    public void job11WorkoutScheduledRepeatedGoesUpWithItsPlanOnSyncNow() throws Exception {
        try (ApiServer server = logIn()) {
            long plan = Long.parseLong(value("select _id from plan where planid = 301"));
            Activity detail = open(navigator -> navigator.openWorkoutDetail(plan, DAY));
            detail.findViewById(R.id.menu_item_workout_schedule_repeated).performClick();
            assertTrue(StartApp.await(() -> StartApp.shownDialog() != null));
            ((Spinner) StartApp.shownDialog().findViewById(R.id.repeat)).setSelection(2); // 3 weeks of its two days: 6 activities
            ((AlertDialog) StartApp.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Confirming starts the calendar, which is followed so the app is on it when Sync now
            // runs.
            assertTrue(StartApp.await(() -> shadowOf(detail).peekNextStartedActivity() != null));
            StartApp.follow(shadowOf(detail).getNextStartedActivity()); // the calendar
            // Sync now, before Home is left: every activity goes out with its plan instance's server id.
            open(Navigator::openSettings).findViewById(R.id.settings_sync).performClick();
            // Six PUTs: the plan's two days for each of three weeks.
            assertTrue(StartApp.await(() -> server.requests("PUT", "activity").size() == 6));
            // Each PUT body carries the same plan instance server id, the only plan_instance row.
            for (ApiServer.Request put : server.requests("PUT", "activity")) {
                assertEquals(value("select plan_inst_id from plan_instance"), new JSONObject(put.body).optString("plan_inst_id"));
            }
        }
    }

    @Test
    public void job11WorkoutDetailShowsItsHeaderPagesUnderThePlanTitle() throws Exception {
        try (ApiServer server = logIn()) {
            long plan = Long.parseLong(value("select _id from plan where planid = 301"));
            Activity detail = open(navigator -> navigator.openWorkoutDetail(plan, DAY));
            // A zero height would mean the header pager collapsed under the title.
            assertTrue(detail.findViewById(R.id.view_pager).getHeight() > 0);
            TextView description = detail.findViewById(R.id.workout_description);
            assertEquals("Two days of presses and runs.", description.getText().toString());
            // isShown needs the view and every ancestor visible; the height check also rules out a
            // zero-size description.
            assertTrue(description.isShown() && description.getHeight() > 0);
            // Over the plan title in the cover the collapsing toolbar draws no title of its own (the app's name).
            assertTrue(TextUtils.isEmpty(((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle()));
        }
    }

    /**
     * Lets open take a lambda that may throw checked exceptions, which java.util.function types do
     * not allow.
     */
    private interface Opening {
        void open(Navigator navigator) throws Exception;
    }

    /** The menu of the edit mode that selecting a diary row starts. */
    private static Menu actionMenu(Activity diary) throws Exception {
        // Reads AppCompat's private mActionMode field by reflection; getDeclaredField looks only
        // at the delegate's own runtime class, and the field is null until a row selection starts
        // the edit mode, which then throws here.
        Object delegate = ((AppCompatActivity) diary).getDelegate();
        Field field = delegate.getClass().getDeclaredField("mActionMode");
        field.setAccessible(true);
        return ((ActionMode) field.get(delegate)).getMenu();
    }

    /**
     * The caller owns the returned server and closes it.
     */
    private static ApiServer logIn() throws Exception {
        ApiServer server = StartApp.startServer(new File("src/test/resources/jobs/training"));
        StartApp.logInAsPro(server, "ann@example.com", "secret");
        // Waits for the fixture's four synced activities and two plans; the result is not
        // asserted, so a slow sync shows up as a later failure.
        StartApp.await(() -> "4".equals(value("select count(*) from actinst where actinstid is not null")) && "2".equals(value("select count(*) from plan")));
        return server;
    }

    /** In the activity browser that the screen opened, picks Bench press, adds it and comes back. */
    private static void addBenchPress(Activity screen) throws Exception {
        // The browser is the first screen started from the given screen.
        Activity browser = StartApp.follow(shadowOf(screen).getNextStartedActivity()).get(0);
        // Waiting for "Running" to show means the list has loaded before Bench press is looked
        // for.
        StartApp.await(() -> text(browser.getWindow().getDecorView(), "Running") != null);
        // The row's checkbox picks the activity; the screen's button then adds it and finishes the
        // browser.
        row(browser, "Bench press").findViewById(R.id.checkbox).performClick();
        browser.findViewById(R.id.button).performClick();
        assertTrue(StartApp.await(browser::isFinishing));
        // back returns to the screen that opened the browser so the caller can check it.
        StartApp.back();
    }

    /** Taps the day's run in the diary, then the player's frame: the player plays from the run. */
    private static Activity play(Timestamp day) throws Exception {
        Activity diary = open(navigator -> navigator.openDiary(day, false));
        // The row's container opens the player, unlike the thumbnail, which ticks the row done.
        row(diary, "Running").findViewById(R.id.container).performClick();
        Activity player = StartApp.follow(shadowOf(diary).getNextStartedActivity()).get(0);
        settle();
        // A tap on the frame starts playback; the same frame pauses and resumes it in job08.
        player.findViewById(R.id.videoframe).performClick();
        return player;
    }

    /**
     * Runs the navigation call, shows every screen it started and returns the last one, the screen
     * the call ended on.
     */
    private static Activity open(Opening opening) throws Exception {
        Navigator navigator = StartApp.navigator();
        opening.open(navigator);
        List<Activity> started = StartApp.show(navigator);
        settle();
        return started.get(started.size() - 1);
    }

    /** Lets the screen load: the main looper and background work run for two seconds, then two seconds pass on its clock. */
    private static void settle() throws Exception {
        // Real time passes first, so background threads get two wall-clock seconds, then the main
        // looper's clock advances two simulated seconds.
        long end = System.currentTimeMillis() + 2000;
        StartApp.await(() -> System.currentTimeMillis() > end);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private static String value(String sql) {
        // Reads the first column of the first row as a string, e.g. "6" for a count; null when the
        // query returns no rows.
        try (Cursor cursor = Virtuagym.database.getReadableDatabase().rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The list row (the recycler view's child) showing the text. */
    private static View row(Activity screen, String title) {
        // Climbs from the title text to the view whose parent is the RecyclerView; if the text is
        // not shown, or no RecyclerView is above it, the climb throws.
        View view = text(screen.getWindow().getDecorView(), title);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The reps and weights (the stored arrays) of the row the query selects. */
    private static String sets(String sql) {
        // Reps and weights are stored as blobs and turned back into int and float arrays by
        // ArrayConverter.
        try (Cursor cursor = Virtuagym.database.getReadableDatabase().rawQuery(sql, null)) {
            // The moveToFirst result is not checked, so a query without rows fails in getBlob.
            cursor.moveToFirst();
            return Arrays.toString(ArrayConverter.bytesToInts(cursor.getBlob(0))) + " " + Arrays.toString(ArrayConverter.bytesToFloats(cursor.getBlob(1)));
        }
    }

    /**
     * Returns the shown TextView with that text under view, or null, which the tests compare
     * against.
     */
    private static TextView text(View view, String text) {
        return StartApp.shown(view, text);
    }
}
