package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.StartApp.text;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.google.android.gms.fitness.HistoryClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.library.neohealth.domain.model.bluetooth.OnyxBluetoothManager;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.notification.NeoHealthGoIncomingNotificationListenerService;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.uuid.JstyleUuids;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerActivity;

/**
 * Jobs 17 to 20 (devices), through the app as it joins itself and the API stand-in: the device list of
 * the connection overview, the BLE scan and the devices' answers through Robolectric's Bluetooth
 * shadows (the test plays the band and the scale), the Google Fit client stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone screen, on which the overview shows its first three devices
public class DevicesJobTest {
    private static final File DATA = new File("src/test/resources/jobs/devices");
    private static final String EMAIL = "band@example.com";

    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Test
    public void job17GoBandPairedSetUpAndSynced() throws Exception {
        // The band's packet timer (500 ms ticks) runs on the test's clock.
        TestScheduler ticks = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> ticks);
        try (ApiServer server = StartApp.startServer(DATA)) {
            Activity overview = openOverview(server, true);

            // Pair: the scan finds the band, picking it opens its settings with the profile's values.
            BluetoothDevice band = scanAndPick(overview, R.string.neo_health_go_name, "NH-GO 5544");
            Activity settings = StartApp.follow(shadowOf(overview).getNextStartedActivity()).get(0);
            assertEquals(NeoHealthGoSettingsActivity.class, settings.getClass());
            assertEquals("1.80 m", text(settings, R.id.device_setting_height));
            // The daily step target, typed into its dialog.
            settings.findViewById(R.id.device_setting_target_steps_container).performClick();
            ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText("12000");
            ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // between two taps
            assertEquals("12000 steps", text(settings, R.id.device_setting_target_steps));

            // Sync: the settings go to the band, which answers each packet; today it counted 10000 steps.
            settings.findViewById(R.id.device_sync_now).performClick();
            Peer peer = new Peer(band, JstyleUuids.SERVICE_UUID, JstyleUuids.WRITE_UUID, JstyleUuids.READ_UUID, JstyleUuids.DESCRIPTOR_UUID);
            List<byte[]> written = new ArrayList<>();
            Calendar today = Calendar.getInstance();
            for (int tick = 0; tick < 200 && VelratoAppBase.prefs.getLong("device.neo_health_go.last_sync") == 0; tick++) {
                ticks.advanceTimeBy(500, TimeUnit.MILLISECONDS);
                byte[] packet = peer.written();
                if (packet == null || !written.isEmpty() && written.get(written.size() - 1) == packet) {
                    continue;
                }
                written.add(packet);
                if (packet[0] == 7 && packet[1] == 0) { // today's activity: steps, then distance and minutes
                    peer.send(new byte[]{7, 0, 0, bcd(today.get(Calendar.YEAR) % 100), bcd(today.get(Calendar.MONTH) + 1),
                            bcd(today.get(Calendar.DAY_OF_MONTH)), 0x27, 0x10, 0, 0, 0, 0, 0, 0, 0, 0});
                    peer.send(new byte[]{7, 0, 0, 0, 0, 0, 0x01, (byte) 0xF4, 0, 0, 0, 90, 0, 0, 0, 0});
                } else { // done; the other days hold no activity
                    peer.send(new byte[]{packet[0], (byte) (packet[0] == 7 ? -1 : 0), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                }
            }
            // The step target packet: type 11, then 12000 as two bytes.
            assertTrue(written.stream().anyMatch(packet -> Arrays.equals(Arrays.copyOf(packet, 4), new byte[]{11, 0, 0x2E, (byte) 0xE0})));
            // The reset (type 16) goes before the settings, so the 12/24-hour format (type 55) is kept.
            List<Byte> types = written.stream().map(packet -> packet[0]).collect(Collectors.toList());
            assertTrue(types.contains((byte) 16) && types.indexOf((byte) 16) < types.indexOf((byte) 55));

            // The synced steps open the progress tracker, which shows them.
            Activity tracker = StartApp.follow(shadowOf(settings).getNextStartedActivity()).get(0);
            assertEquals(ProgressTrackerActivity.class, tracker.getClass());
            StartApp.await(() -> "10000 ".equals(text(tracker, R.id.value)));
            assertEquals("10000 ", text(tracker, R.id.value));

            // They are also stored as the day's activity from the band; back at Home and leaving it, the app sends both to the server.
            StartApp.await(() -> storedSteps() == 10000);
            assertEquals(10000, storedSteps());
            open(Navigator::openHome);
            open(Navigator::openConnectionOverview);
            StartApp.await(() -> !server.requests("PUT", "bodymetric").isEmpty() && !server.requests("PUT", "activity").isEmpty());
            JSONObject steps = new JSONObject(server.requests("PUT", "bodymetric").get(0).body);
            assertEquals("steps", steps.getString("type"));
            assertEquals(10000, steps.getInt("value"));
            JSONObject activity = new JSONObject(server.requests("PUT", "activity").get(0).body);
            assertEquals("neo_health_go", activity.getString("external_origin"));
            assertEquals(10000, activity.getInt("steps"));
        } finally {
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }

    @Test
    public void job17OneBandRenamedSetUpAndSyncedAlsoFromHome() throws Exception {
        TestScheduler ticks = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> ticks);
        try (ApiServer server = StartApp.startServer(DATA)) {
            Activity overview = openOverview(server, true);
            BluetoothDevice band = scanAndPick(overview, R.string.neo_health_one_name, "NEO-1234");
            Activity settings = StartApp.follow(shadowOf(overview).getNextStartedActivity()).get(0);
            assertEquals(NeoHealthOneSettingsActivity.class, settings.getClass());
            assertEquals("10000 steps", text(settings, R.id.device_setting_target_steps));
            // A new name and daily step target, typed into their dialogs.
            type(settings, R.id.device_setting_name_container, "Run");
            // A 10-letter name of more bytes than the band takes ("NEO-Zoë Müller" is 16 of its 14) is refused as a longer name is: "NEO-Run" stays.
            type(settings, R.id.device_setting_name_container, "Zoë Müller");
            type(settings, R.id.device_setting_target_steps_container, "12000");
            StartApp.await(() -> "12000 steps".equals(text(settings, R.id.device_setting_target_steps)));
            assertEquals("NEO-Run", text(settings, R.id.device_setting_name));

            // Sync: the band gets its new name, then the settings and the requests for each day's activity; today it counted 10000 steps.
            settings.findViewById(R.id.device_sync_now).performClick();
            List<byte[]> written = playOne(band, ticks, 0, sent -> storedSteps("neo_health_one") == 10000);
            assertEquals("NEO-Run", new String(written.get(0), 1, 7));
            assertTrue(written.stream().anyMatch(packet -> Arrays.equals(Arrays.copyOf(packet, 4), new byte[]{11, 0, 0x2E, (byte) 0xE0})));
            assertEquals(ProgressTrackerActivity.class, StartApp.follow(shadowOf(settings).getNextStartedActivity()).get(0).getClass());

            // The next day, with Bluetooth on, opening Home syncs the band: it is asked for the days since the last sync.
            long yesterday = System.currentTimeMillis() - 21 * 3600_000L;
            SyncManager.setLastSyncTimestamp(SyncManager.SyncType.SYNC, Timestamp.fromMillis(yesterday));
            VelratoAppBase.prefs.putLong("timestamp_last_sync_started", yesterday);
            adapter.enable();
            int connections = shadowOf(band).getBluetoothGatts().size();
            open(Navigator::openHome);
            assertTrue(StartApp.await(() -> shadowOf(band).getBluetoothGatts().size() > connections));
            List<byte[]> fromHome = playOne(band, ticks, connections, sent -> !sent.isEmpty());
            assertEquals(1, fromHome.size());
            assertEquals(7, fromHome.get(0)[0]);
        } finally {
            RxJavaHooks.setOnComputationScheduler(null);
        }
    }

    @Test
    public void job18OnyxScaleMeasuresTheUser() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            Activity overview = openOverview(server, true);
            BluetoothDevice scale = scanAndPick(overview, R.string.neo_health_onyx_name, "Onyx Scale");
            Activity settings = StartApp.follow(shadowOf(overview).getNextStartedActivity()).get(0);
            assertEquals(NeoHealthOnyxSettingsActivity.class, settings.getClass());
            assertEquals("180 cm", text(settings, R.id.device_setting_height));
            // The activity level, chosen in its dialog.
            settings.findViewById(R.id.device_setting_activity_level_container).performClick();
            ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radio_group)).getChildAt(0).performClick();
            StartApp.await(() -> app.getString(R.string.activity_level_1).equals(text(settings, R.id.device_setting_activity_level)));

            // Measure: the scale gets the user's profile (female, level 1, 180 cm, 36 years, kg), then sends its reading.
            settings.findViewById(R.id.device_measure_now).performClick();
            Activity measure = StartApp.follow(shadowOf(settings).getNextStartedActivity()).get(0);
            assertEquals(NeoHealthOnyxMeasureActivity.class, measure.getClass());
            Peer peer = new Peer(scale, OnyxBluetoothManager.SERVICE_UUID, OnyxBluetoothManager.PROFILE_WRITE_UUID,
                    OnyxBluetoothManager.NOTIFY_UUID, OnyxBluetoothManager.CLIENT_CONFIG_UUID);
            shadowOf(Looper.getMainLooper()).idle();
            assertArrayEquals(new byte[]{2, 0, (byte) 180, 36, 1}, peer.written());
            peer.send(new byte[]{(byte) 0xCF, 1, 2, 3});

            // The reading opens its result; the stand-in decoder reads no values from its bytes, so it shows them.
            assertTrue(measure.isFinishing());
            Activity result = StartApp.follow(shadowOf(measure).getNextStartedActivity()).get(0);
            assertEquals(NeoHealthOnyxMeasurementActivity.class, result.getClass());
            assertEquals("[-49, 1, 2, 3]", text(result, R.id.measurement_result));
            assertTrue(VelratoAppBase.prefs.getLong("device.neo_health_onyx.last_sync") > 0);
            // Done leads to the progress tracker, where pairing the scale selected its body metrics.
            result.findViewById(R.id.measurement_done).performClick();
            Activity tracker = StartApp.follow(shadowOf(result).getNextStartedActivity()).get(0);
            assertEquals(ProgressTrackerActivity.class, tracker.getClass());
            assertEquals("Weight", text(tracker, R.id.selected_body_metric));
        }
    }

    @Test
    public void job19GoForwardsAWhatsAppMessage() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
            Activity overview = openOverview(server, true);
            BluetoothDevice band = scanAndPick(overview, R.string.neo_health_go_name, "NH-GO 5544");
            Activity settings = StartApp.follow(shadowOf(overview).getNextStartedActivity()).get(0);

            // Switching WhatsApp on first asks for notification access in the system settings.
            settings.findViewById(R.id.device_setting_whatsapp_notifications_container).performClick();
            assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
            CompoundButton whatsApp = settings.findViewById(R.id.device_setting_whatsapp_notifications_switch);
            assertFalse(whatsApp.isChecked());
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                    new ComponentName(app, NeoHealthGoIncomingNotificationListenerService.class).flattenToString());
            shadowOf(Looper.getMainLooper()).idle();
            settings.findViewById(R.id.device_setting_whatsapp_notifications_container).performClick();
            assertTrue(whatsApp.isChecked());

            // A WhatsApp message arrives: the band gets its sender, in two packets of at most 12 bytes, cut between characters.
            NeoHealthGoIncomingNotificationListenerService listener = Robolectric.buildService(NeoHealthGoIncomingNotificationListenerService.class).create().get();
            Notification message = new Notification.Builder(app, "chats").setContentTitle("Jörg Müller-Bauer").build();
            listener.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 0, 0, message,
                    Process.myUserHandle(), null, System.currentTimeMillis()));
            Peer peer = new Peer(band, JstyleUuids.SERVICE_UUID, JstyleUuids.WRITE_UUID, JstyleUuids.READ_UUID, JstyleUuids.DESCRIPTOR_UUID);
            StartApp.await(() -> peer.written() != null);
            byte[] first = peer.written();
            peer.send(new byte[]{0x4d, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0x4d});
            byte[] second = peer.written();
            assertEquals(0x4d, first[0]);
            assertEquals("Jörg Mülle", new String(first, 3, 12, StandardCharsets.UTF_8));
            assertEquals("r-Bauer", new String(second, 3, 7, StandardCharsets.UTF_8));
        }
    }

    @Test
    public void job20GoogleFitActivitiesImportedIntoTheDiary() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            long now = System.currentTimeMillis();
            HistoryClient.putTestSegment(8, now - 3_600_000L, now - 1_800_000L); // running, half an hour
            HistoryClient.putTestSegment(999, now - 7_200_000L, now - 6_000_000L); // a type with no activity
            Activity overview = openOverview(server, false);

            // The Google Fit switch asks for the user's consent; given, the activities are read and stored.
            RecyclerView list = overview.findViewById(R.id.list);
            assertEquals(app.getString(R.string.connection_google_fit), text(list.getChildAt(0), R.id.connection_name));
            ((CompoundButton) list.getChildAt(0).findViewById(R.id.connection_switch)).setChecked(true);
            ShadowActivity.IntentForResult consent = shadowOf(overview).getNextStartedActivityForResult();
            assertEquals(30, consent.requestCode);
            shadowOf(overview).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
            assertTrue(((CompoundButton) list.getChildAt(0).findViewById(R.id.connection_switch)).isChecked());
            StartApp.await(() -> VelratoAppBase.prefs.getLong("google_fit.last_sync") > 0);

            // The diary shows the run (the other type maps to no activity) from Google Fit; leaving Home sends it to the server.
            open(Navigator::openHome);
            Activity diary = open(navigator -> navigator.openDiary(Timestamp.fromMillis(now - 3_600_000L), false)); // the run's day
            RecyclerView day = diary.findViewById(R.id.list);
            StartApp.await(() -> day.getChildCount() > 0 && !server.requests("PUT", "activity").isEmpty());
            assertEquals(1, day.getChildCount());
            assertEquals("Running", text(day.getChildAt(0), R.id.title));
            assertEquals("30m ", text(day.getChildAt(0), R.id.cardio_data_duration));
            assertEquals(View.VISIBLE, day.getChildAt(0).findViewById(R.id.external_source_image).getVisibility());
            assertEquals(1, server.requests("PUT", "activity").size());
            JSONObject run = new JSONObject(server.requests("PUT", "activity").get(0).body);
            assertEquals(511, run.getInt("act_id"));
            assertEquals(1800, run.getInt("duration"));
            assertEquals("google_fit", run.getString("external_origin"));
        }
    }

    /** A pro user (the test's own call) logs in, with location access on a phone with or without Bluetooth LE, and opens the connection overview. */
    private Activity openOverview(ApiServer server, boolean bluetoothLe) throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, bluetoothLe);
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        StartApp.logInAsPro(server, EMAIL, "secret");
        Activity overview = open(Navigator::openConnectionOverview);
        assertEquals(ConnectionOverviewActivity.class, overview.getClass());
        return overview;
    }

    /** Runs the screen a Navigator call opens; returns the last activity shown. */
    private static Activity open(NavigatorCall call) throws Exception {
        Navigator navigator = StartApp.navigator();
        call.open(navigator);
        List<Activity> started = StartApp.show(navigator);
        return started.get(started.size() - 1);
    }

    private interface NavigatorCall {
        void open(Navigator navigator);
    }

    /** Taps the overview's device (scrolled to), lets the scan find it under the name and picks it; returns the device. */
    private BluetoothDevice scanAndPick(Activity overview, int deviceName, String name) {
        RecyclerView list = overview.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i); // the user scrolls to the device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View row = list.getLayoutManager().findViewByPosition(i);
            if (text(row, R.id.connection_name).equals(app.getString(deviceName))) {
                row.findViewById(R.id.connection_info_container).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Bluetooth turns on
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -50, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        ListView found = ShadowDialog.getLatestDialog().findViewById(R.id.device_scanner_list);
        assertEquals(name, text(found.getChildAt(0), R.id.device_name));
        found.getChildAt(0).performClick();
        return device;
    }

    /**
     * The device as the app's GATT peer: it offers one service with a write and a notify characteristic,
     * connects, and hands its packets to the app's GATT callback.
     */
    private final class Peer {
        final BluetoothGatt gatt;
        final BluetoothGattCharacteristic write;
        final BluetoothGattCharacteristic notify;

        Peer(BluetoothDevice device, UUID service, UUID writeUuid, UUID notifyUuid, UUID descriptor) throws Exception {
            List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts(); // the app's connectGatt (on any thread) adds one
            StartApp.await(() -> !gatts.isEmpty() && shadowOf(gatts.get(gatts.size() - 1)).getGattCallback() != null);
            gatt = gatts.get(gatts.size() - 1);
            BluetoothGattService offered = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            write = new BluetoothGattCharacteristic(writeUuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            notify = new BluetoothGattCharacteristic(notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            notify.addDescriptor(new BluetoothGattDescriptor(descriptor, BluetoothGattDescriptor.PERMISSION_WRITE));
            offered.addCharacteristic(write);
            offered.addCharacteristic(notify);
            shadowOf(gatt).addDiscoverableService(offered);
            shadowOf(gatt).allowCharacteristicNotification(notify);
            shadowOf((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }

        /** The packet the app last wrote to the write characteristic, or null. */
        byte[] written() {
            byte[] latest = shadowOf(gatt).getLatestWrittenBytes();
            return latest != null && latest == write.getValue() ? latest : null;
        }

        void send(byte[] packet) {
            notify.setValue(packet);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the settings row and types the text into the dialog it opens. */
    private static void type(Activity settings, int row, String input) throws Exception {
        settings.findViewById(row).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText(input);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        StartApp.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Plays the One band for the app until done holds for the packets written (at most 100 packet ticks): each connection
     * after the given number gets a peer, each packet its answer; today holds 10000 steps, the other days nothing.
     */
    private List<byte[]> playOne(BluetoothDevice band, TestScheduler ticks, int connections, Predicate<List<byte[]>> done) throws Exception {
        List<byte[]> written = new ArrayList<>();
        Calendar today = Calendar.getInstance();
        Peer peer = null;
        for (int tick = 0; tick < 100 && !done.test(written); tick++) {
            ticks.advanceTimeBy(500, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the app's delays, e.g. before the push after a rename
            StartApp.await(() -> shadowOf(app).peekNextStartedService() == null);
            List<BluetoothGatt> gatts = shadowOf(band).getBluetoothGatts();
            if (gatts.size() > connections && shadowOf(gatts.get(gatts.size() - 1)).getGattCallback() != null) {
                connections = gatts.size();
                peer = new Peer(band, JstyleUuids.SERVICE_UUID, JstyleUuids.WRITE_UUID, JstyleUuids.READ_UUID, JstyleUuids.DESCRIPTOR_UUID);
            }
            byte[] packet = peer == null ? null : peer.written();
            if (packet == null || !written.isEmpty() && written.get(written.size() - 1) == packet) {
                continue;
            }
            written.add(packet);
            if (packet[0] == 7 && packet[1] == 0) { // today's activity, in two packets: steps (3 bytes), then sleep
                peer.send(new byte[]{7, 0, 0, bcd(today.get(Calendar.YEAR) % 100), bcd(today.get(Calendar.MONTH) + 1),
                        bcd(today.get(Calendar.DAY_OF_MONTH)), 0, 0x27, 0x10, 0, 0, 0, 0, 0, 0, 0});
                peer.send(new byte[]{7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            } else { // done; the other days hold no activity
                peer.send(new byte[]{packet[0], (byte) (packet[0] == 7 ? -1 : 0), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            }
        }
        return written;
    }

    private static int storedSteps() {
        return storedSteps("neo_health_go");
    }

    private static int storedSteps(String origin) {
        try (Cursor row = ComponentHolder.component.getDatabase().rawQuery("SELECT steps FROM actinst WHERE external_origin = ?", new String[]{origin})) {
            return row.moveToFirst() ? row.getInt(0) : 0;
        }
    }

    private static byte bcd(int value) {
        return (byte) ((value / 10) << 4 | value % 10);
    }
}
