package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.StartApp.text;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.function.IntConsumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;

/**
 * Jobs 12 to 16 (own workouts, their history, nutrition, progress and heart rate) through the app as it
 * joins itself: a pro user logged in against the API stand-in, whose data folder (jobs/plans) holds the
 * vendor's side (activity and body metric definitions, the user's own plan, a past plan instance, a
 * measurement of each body composition metric and a food plan), which the sync after the login stores.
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

    /** The view holding the text (a tab of a bar), found among the children of the group. */
    private static View tab(View group, String text) {
        if (group instanceof TextView && ((TextView) group).getText().toString().equals(text)) {
            return (View) group.getParent();
        }
        for (int i = 0; group instanceof ViewGroup && i < ((ViewGroup) group).getChildCount(); i++) {
            View found = tab(((ViewGroup) group).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static long localPlanId(String name) {
        return DatabaseUtils.longForQuery(Virtuagym.database.getReadableDatabase(), "SELECT _id FROM plan WHERE name = ?", new String[]{name});
    }

    @Test
    public void job12CreateAndEditOwnWorkouts() throws Exception {
        logIn();
        // A new workout: the browser's add creates it and opens the editor; named and closed, it is one stored plan.
        navigator.openWorkouts(Timestamp.now());
        List<Activity> started = StartApp.show(navigator);
        Activity browser = started.get(started.size() - 1);
        shadowOf(browser).clickMenuItem(R.id.add);
        StartApp.await(() -> shadowOf(browser).peekNextStartedActivity() != null);
        Activity created = StartApp.follow(shadowOf(browser).getNextStartedActivity()).get(0);
        ((TextView) created.findViewById(R.id.workout_editor_name)).setText("Push day");
        close(created);
        assertEquals(1, DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "plan", "name = ? AND dirty = 1", new String[]{"Push day"}));
        assertEquals(2, DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "plan"));

        // The user's own synced plan: its day shows its exercise; renamed, the same row is stored and the sync sends it.
        navigator.openWorkoutEditor(localPlanId("Strength basics"), Timestamp.now(), null, null);
        Activity editor = StartApp.show(navigator).get(0);
        RecyclerView activities = editor.findViewById(R.id.workout_editor_list_activities);
        StartApp.await(() -> activities.getChildCount() > 0);
        assertEquals("Squat", text(activities.getChildAt(0), R.id.title));
        ((TextView) editor.findViewById(R.id.workout_editor_name)).setText("Leg day");
        close(editor);
        assertEquals(1, DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "plan", "name = ? AND planid = 501 AND dirty = 1", new String[]{"Leg day"}));

        leaveHome();
        StartApp.await(() -> !server.requests("PUT", "plan/definition").isEmpty());
        JSONObject sent = new JSONObject(server.requests("PUT", "plan/definition").get(0).body);
        assertEquals("Leg day", sent.getString("name"));
        assertEquals(101, sent.getJSONArray("act_days").getJSONArray(0).getJSONObject(0).getInt("act_id"));
        assertEquals(300, sent.getJSONArray("act_days").getJSONArray(0).getJSONObject(1).getInt("duration")); // the 5:00 run
    }

    /** Closes the editor as its back arrow does: it saves the workout and then shows the workout's detail. */
    private static void close(Activity editor) throws Exception {
        editor.finish();
        StartApp.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertTrue(editor.isFinishing());
        assertEquals(WorkoutDetailActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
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
    public void job13WorkoutScheduledAndRemovedBeforeAnySyncStaysOffTheServer() throws Exception {
        logIn();
        // Scheduled once from the workout's detail: a plan instance only this device holds.
        navigator.openWorkoutDetail(localPlanId("Strength basics"), Timestamp.now());
        Activity detail = StartApp.show(navigator).get(0);
        StartApp.await(() -> text(detail, R.id.plan_title).equals("Strength basics"));
        detail.findViewById(R.id.menu_item_workout_schedule_once).performClick();
        assertTrue(StartApp.await(() -> DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "plan_instance", "plan_inst_id IS NULL") == 1));

        // Removed from the history (its newest row) before any sync sent it.
        navigator.openWorkoutHistory();
        Activity history = StartApp.show(navigator).get(0);
        RecyclerView list = history.findViewById(R.id.list);
        StartApp.await(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.remove_button).performClick();
        StartApp.shownDialog().findViewById(R.id.button_ok).performClick();
        assertTrue(StartApp.await(() -> list.getChildCount() == 1));
        assertTrue(text(list.getChildAt(0), R.id.duration).contains("Jun 8, 2024"));
        // Two minutes on, the user leaves Home: the background sync runs and does not create it on the server.
        SyncManager.setLastSyncTimestamp(SyncManager.SyncType.TO_BACKGROUND_SYNC, Timestamp.fromMillis(0));
        leaveHome();
        assertTrue(StartApp.await(() -> SyncManager.getTimestamp(SyncManager.SyncType.TO_BACKGROUND_SYNC).getMillis() > 0));
        assertTrue(server.requests("PUT", "plan/instance").isEmpty());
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

        // Home's account tab: the body composition card shows the new weight with the synced fat and muscle
        // shares, and its details open the tracker.
        navigator.openHome();
        List<Activity> started = StartApp.show(navigator);
        Activity home = started.get(started.size() - 1);
        tab(home.findViewById(R.id.bottom_navigation), app().getString(R.string.bottom_nav_account)).performClick();
        View card = home.findViewById(R.id.body_composition_view);
        StartApp.await(() -> text(card, R.id.percentage1).equals("21.5 %"));
        assertEquals("Fat 21.5 %, Muscle 42.0 %, 81.0 kg", text(card, R.id.bodymetric1) + " " + text(card, R.id.percentage1) + ", "
                + text(card, R.id.bodymetric2) + " " + text(card, R.id.percentage2) + ", " + text(card, R.id.weight) + " " + text(card, R.id.unit));
        card.findViewById(R.id.bottom_action_bar).performClick();
        assertEquals(ProgressTrackerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job15ChosenMetricFillsTheListAndTheGraph() throws Exception {
        logIn();
        navigator.openProgressTracker(false, false);
        Activity tracker = StartApp.show(navigator).get(0);
        RecyclerView list = tracker.findViewById(R.id.tracker_list);
        StartApp.await(() -> list.getChildCount() > 0);
        tracker.findViewById(R.id.body_metric_selected_container).performClick(); // opens the drawer of metrics
        View fat = ((RecyclerView) tracker.findViewById(R.id.metric_list)).getChildAt(1);
        assertEquals("Fat", text(fat, R.id.bodymetric_name));
        fat.performClick();
        assertTrue(StartApp.await(() -> list.getChildCount() > 0 && text(list.getChildAt(0), R.id.value).equals("21.5 %")));
        View graph = (View) tracker.findViewById(R.id.selected_time_frame).getParent();
        assertEquals("21.5 %", text(graph, R.id.value));
    }

    @Test
    public void job15BodyCompositionShowsTheBodyWaterAndTheTappedSlice() throws Exception {
        logIn();
        navigator.openProgressTracker(false, false);
        Activity tracker = StartApp.show(navigator).get(0);
        tab(tracker.findViewById(R.id.tab_layout), app().getString(R.string.body_composition_tab)).performClick();
        ViewGroup ring = (ViewGroup) tracker.findViewById(R.id.water).getParent();
        assertTrue(StartApp.await(() -> text(ring, R.id.caption).equals("55.0 % water")));
        View chart = ring.findViewById(R.id.chart);
        assertTrue(inside(ring.findViewById(R.id.caption), chart));

        // The first slice (fat) starts at the top: a tap on the ring an eighth of a turn to the right selects it.
        float distance = chart.getHeight() / 2f * 0.92f / (float) Math.sqrt(2);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, action, chart.getWidth() / 2f + distance, chart.getHeight() / 2f - distance, 0));
        }
        assertTrue(StartApp.await(() -> ring.findViewById(R.id.callout).isShown()));
        assertEquals("21.5 % Fat", text(ring, R.id.primary_value) + " " + text(ring, R.id.secondary_value));
        assertTrue(inside(ring.findViewById(R.id.primary_value), chart));

        // Back on the tab after the first one: measured to fit its page (as a scrolling parent does), the pager
        // takes the shown page's height, though its children are no longer in tab order.
        ViewPager pager = tracker.findViewById(R.id.pager);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(2, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(pager.getMeasuredHeight() > 0);
    }

    /** Whether the view lies (with some size) within the other one's place on the screen. */
    private static boolean inside(View view, View other) {
        int[] at = new int[2];
        int[] otherAt = new int[2];
        view.getLocationOnScreen(at);
        other.getLocationOnScreen(otherAt);
        return view.isShown() && view.getHeight() > 0 && at[1] >= otherAt[1] && at[1] + view.getHeight() <= otherAt[1] + other.getHeight();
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

    @Test
    public void job16HeartRateWithThePulseStrap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        logIn();
        long run = DatabaseUtils.longForQuery(Virtuagym.database.getReadableDatabase(), "SELECT _id FROM actinst WHERE actinstid = 702", null);

        // No strap yet: the measurement sends the user to the devices, where the scan finds the strap and it is paired.
        navigator.openHeartRateMeasure(run);
        List<Activity> started = StartApp.show(navigator);
        Activity overview = started.get(started.size() - 1);
        RecyclerView devices = overview.findViewById(R.id.list);
        for (int i = 0; i < devices.getChildCount(); i++) {
            if (((TextView) devices.getChildAt(i).findViewById(R.id.connection_name)).getText().toString().equals(app.getString(R.string.neo_health_pulse_name))) {
                devices.getChildAt(i).findViewById(R.id.connection_info_container).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice strap = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(strap).setName("NH-PULSE 7");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(strap, -50, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) StartApp.shownDialog().findViewById(R.id.device_scanner_list)).getChildAt(0).performClick();
        StartApp.await(() -> shadowOf(overview).peekNextStartedActivity() != null);
        assertEquals("00:11:22:33:44:66", ((TextView) StartApp.follow(shadowOf(overview).getNextStartedActivity()).get(0)
                .findViewById(R.id.device_setting_mac_address)).getText().toString());

        // Measuring again: the app connects to the strap's heart rate service, whose readings the test sends.
        int connections = shadowOf(strap).getBluetoothGatts().size();
        navigator.openHeartRateMeasure(run);
        Activity measure = StartApp.show(navigator).get(0);
        StartApp.await(() -> shadowOf(strap).getBluetoothGatts().size() > connections);
        BluetoothGatt gatt = shadowOf(strap).getBluetoothGatts().get(connections);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic heartRate = new BluetoothGattCharacteristic(UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        heartRate.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(heartRate);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(heartRate);
        shadowOf((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, strap);
        shadowOf(strap).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        TextView shown = measure.findViewById(R.id.bpm);
        IntConsumer beat = bpm -> {
            heartRate.setValue(new byte[]{0, (byte) bpm});
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, heartRate);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        };
        beat.accept(120);
        assertEquals("120", shown.getText().toString());

        // Start, two readings, pause, end: the strap is let go and the results open with the readings taken while measuring.
        measure.findViewById(R.id.button_start_pause).performClick();
        beat.accept(150);
        beat.accept(160);
        measure.findViewById(R.id.button_start_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        measure.findViewById(R.id.button_end).performClick();
        StartApp.shownDialog().findViewById(R.id.button_ok).performClick();
        shadowOf(strap).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.heart_rate_show_results), ((TextView) measure.findViewById(R.id.button_start_pause)).getText().toString());
        measure.findViewById(R.id.button_start_pause).performClick();
        Activity result = StartApp.follow(shadowOf(measure).getNextStartedActivity()).get(0);
        assertEquals("155 BPM", ((TextView) result.findViewById(R.id.bpm)).getText().toString());
        assertEquals("160 BPM", ((TextView) result.findViewById(R.id.max_bpm)).getText().toString());

        // The session is stored for the run and sent with it.
        leaveHome();
        assertTrue(StartApp.await(() -> !server.requests("POST", "activity/702/heart_rate").isEmpty()));
        JSONObject sent = new JSONObject(server.requests("POST", "activity/702/heart_rate").get(0).body);
        assertEquals(2, sent.getJSONArray("heart_rate_values").length());
        assertEquals(160, sent.getJSONArray("heart_rate_values").getJSONObject(1).getInt("hr"));
    }
}
