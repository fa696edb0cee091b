package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import apiserver.ApiServer;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.notification.fcm.FcmInstanceIdService;
import velrato.android.virtuagym.structure.notification.fcm.FcmMessagingService;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * Jobs 43-45 (background sync and "sync now", push notifications and device registration, reminders),
 * through the app as it joins itself and the API stand-in (data: src/test/resources/jobs/shell). This
 * device has no FCM and no Firebase project: the token FCM hands out is put where its client library
 * keeps it, and a push is handed to the app's messaging service as FCM delivers it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobTest {
    /**
     * logInAsPro creates this account unless the data folder already holds it.
     */
    private static final String EMAIL = "ann@example.com";

    @Test
    public void job43SyncNowBringsTheServersNewDataAndShowsWhen() throws Exception {
        try (ApiServer server = logIn()) {
            // The sync after login stores the one notification the server holds before the test
            // adds another.
            assertTrue(StartApp.await(() -> notifications() == 1));
            // The edit holds the server object's monitor, so it does not interleave with any
            // server code that synchronizes on the same object.
            synchronized (server) {
                // Meanwhile the vendor sends the member another notification.
                ((JSONArray) server.get("notifications")).put(new JSONObject().put("push_notification_guid", "0c4b7d1e-2f3a-4b5c-8d9e-0a1b2c3d4e5f")
                        .put("notification_text", "A new challenge started").put("deeplink", "fitapp://app.fitapp.example/fitness/challenge").put("timestamp", 1700000100));
            }
            // The last sync was an hour ago; the network is gone as Sync now starts: the sync fails and the line shows the last sync again.
            long hourAgo = System.currentTimeMillis() - 3600_000L;
            // Both the finished and the started sync timestamps are set to an hour back, so the
            // settings line reads "1 hr. ago".
            SyncManager.setLastSyncTimestamp(SyncManager.SyncType.SYNC, Timestamp.fromMillis(hourAgo));
            VelratoAppBase.prefs.putLong("timestamp_last_sync_started", hourAgo);
            Navigator navigator = StartApp.navigator();
            navigator.openSettings();
            Activity settings = StartApp.show(navigator).get(0);
            TextView lastSync = settings.findViewById(R.id.settings_last_sync);
            assertEquals("1 hr. ago", lastSync.getText().toString());
            settings.findViewById(R.id.settings_sync).performClick();
            ConnectivityManager network = settings.getApplication().getSystemService(ConnectivityManager.class);
            // The live connection is kept so that it can be restored once the failed sync has been
            // seen.
            NetworkInfo connection = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
            // The failure shows only as a toast; the last-sync line keeps its earlier text.
            assertTrue(StartApp.await(() -> settings.getString(R.string.sync_failed).equals(ShadowToast.getTextOfLatestToast())));
            assertEquals("1 hr. ago", lastSync.getText().toString());
            shadowOf(network).setActiveNetworkInfo(connection);

            settings.findViewById(R.id.settings_sync).performClick();
            // This is read right after the click, before any looper pumping, so the line still
            // shows the in-progress text.
            assertEquals(settings.getString(R.string.syncing), lastSync.getText().toString());
            // The successful sync rewrites the line with a fresh relative time, e.g. "3 sec. ago".
            assertTrue(StartApp.await(() -> lastSync.getText().toString().matches("\\d+ sec\\. ago")));
            assertEquals(settings.getString(R.string.sync_completed), ShadowToast.getTextOfLatestToast());
            // The row added on the server meanwhile now arrives, so the count goes from 1 to 2.
            assertEquals(2, notifications());

            // A food definition sync, started as the app starts its syncs, runs and finishes: its finish time is stored.
            long finished = SyncManager.getLastSyncTimestamp(SyncManager.SyncType.SYNC.getKey()).getMillis();
            new SyncServiceStarter(settings).startSync(SyncService.SyncType.FOOD_DEFINITION);
            // The SYNC timestamp must become strictly later than the one read before this sync
            // started.
            assertTrue(StartApp.await(() -> SyncManager.getLastSyncTimestamp(SyncManager.SyncType.SYNC.getKey()).getMillis() > finished));
        }
    }

    @Test
    public void job44TheTokenIsRegisteredAndAPushOpensItsLink() throws Exception {
        try (ApiServer server = logIn()) {
            Application app = RuntimeEnvironment.getApplication();
            // Home is resumed here so that pausing and stopping it later acts as the app going to
            // the background.
            ActivityController<HomeActivity> home = home();
            // FCM hands out a token: its client library keeps it (sender 0, app id 1:0:android:0) and sends the event.
            app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|0|*", "fcm-token-1").commit();
            Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
            // The event is aimed at the service that the manifest registers for this action, as
            // the system would resolve it.
            event.setClassName(app, app.getPackageManager().resolveService(event, 0).serviceInfo.name);
            // The instance-id service is run directly with start id 1, outside StartApp's own
            // service tracking.
            Robolectric.buildService(FcmInstanceIdService.class, event).create().startCommand(0, 1);

            // Going to the background syncs the registration to the server.
            home.pause().stop();
            // The stored registration gains its second value only after the server has accepted
            // the token.
            assertTrue(StartApp.await(() -> DeviceRegistration.loadRegistration().second != null));
            JSONObject registration = ((JSONArray) server.get("device_registrations")).getJSONObject(0);
            assertEquals("fcm-token-1", registration.getString("registration_id"));
            // The guid the server assigned is the one the app keeps.
            assertEquals(registration.getString("device_registration_guid"), DeviceRegistration.loadRegistration().second);

            RemoteMessage push = new RemoteMessage.Builder("0@gcm.googleapis.com").addData("subject", "Coach Cleo")
                    .addData("message", "Your new plan is ready").addData("deeplink", "fitapp://app.fitapp.example/fitness/calendar").build();
            // The push reaches the messaging service by calling onMessageReceived directly on a
            // freshly created instance.
            Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(push);
            // Both pushes are read back under the same notification id, so the later one replaces
            // the earlier one.
            Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7299);
            assertEquals("virtuagym_push_notifications", notification.getChannelId());
            assertEquals("Coach Cleo", shadowOf(notification).getContentTitle().toString());
            assertEquals("Your new plan is ready", shadowOf(notification).getContentText().toString());

            // Tapping it opens the app (the manifest's deep-link filter: Home), which opens the link's screen.
            Intent tap = new Intent(shadowOf(notification.contentIntent).getSavedIntent());
            tap.setClassName(app, app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
            List<Activity> started = StartApp.follow(tap);
            // The link screen may be started inside follow or only later from the first activity,
            // so the wait accepts either.
            assertTrue(StartApp.await(() -> started.size() > 1 || shadowOf(started.get(0)).peekNextStartedActivity() != null));
            // The link's intent comes from the second started activity if there was one, or else
            // from the first activity's next start.
            Intent next = started.size() > 1 ? started.get(1).getIntent() : shadowOf(started.get(0)).getNextStartedActivity();
            assertEquals(ActivityCalendarActivity.class.getName(), next.getComponent().getClassName());

            // A push without a message text is shown with its title alone.
            push = new RemoteMessage.Builder("0@gcm.googleapis.com").addData("subject", "Coach Dan")
                    .addData("deeplink", "fitapp://app.fitapp.example/fitness/calendar").build();
            Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(push);
            // Same id as before, so this is the replacement for the first notification.
            Notification titleOnly = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7299);
            assertEquals("Coach Dan", shadowOf(titleOnly).getContentTitle().toString());
        }
    }

    @Test
    public void job45RemindersAreSetWhenTheAppLeavesAndShowAtTheirTime() throws Exception {
        try (ApiServer server = logIn()) {
            Application app = RuntimeEnvironment.getApplication();
            // Pausing Home is enough for the app to set its reminders.
            home().pause();

            ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
            assertEquals(2, alarms.getScheduledAlarms().size());
            // The workout reminder is picked by its pending intent's request code; its
            // notification is later read under the same number.
            ShadowAlarmManager.ScheduledAlarm workout = alarms.getScheduledAlarms().stream()
                    .filter(alarm -> shadowOf(alarm.operation).getRequestCode() == 192671).findFirst().get();
            assertEquals(AlarmManager.RTC_WAKEUP, workout.type);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(workout.triggerAtTime);
            // The default -1 makes the check fail when the preference is missing.
            assertEquals(VelratoAppBase.prefs.getInt("usersettings.reminder.workout.hourofday", -1), at.get(Calendar.HOUR_OF_DAY));
            assertEquals(VelratoAppBase.prefs.getInt("usersettings.reminder.workout.minute", -1), at.get(Calendar.MINUTE));
            // Because && binds tighter than ||, this accepts any minute of hour 16 or exactly
            // 17:00: 16:45 and 17:00 pass, 17:05 fails.
            assertTrue(at.get(Calendar.HOUR_OF_DAY) == 16 || at.get(Calendar.HOUR_OF_DAY) == 17 && at.get(Calendar.MINUTE) == 0);
            // The trigger time lies in the future but less than a day ahead.
            assertTrue(workout.triggerAtTime > System.currentTimeMillis() && workout.triggerAtTime < System.currentTimeMillis() + 86400000L);

            alarms.fireAlarm(workout);
            // Running the main looper lets the fired intent's receiver post the reminder.
            shadowOf(Looper.getMainLooper()).idle();
            Notification reminder = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(192671);
            assertEquals("virtuagym_workout_reminders", reminder.getChannelId());
            assertEquals(app.getString(R.string.reminder_workout_title), shadowOf(reminder).getContentTitle().toString());
            assertEquals(HomeActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
            // After firing, the number of scheduled alarms is still two.
            assertEquals(2, alarms.getScheduledAlarms().size());
        }
    }

    private static ApiServer logIn() throws Exception {
        // The classpath resource folder is turned into a File via its URI, to serve as the
        // server's data folder.
        ApiServer server = StartApp.startServer(new File(BackgroundJobTest.class.getResource("/jobs/shell").toURI()));
        StartApp.logInAsPro(server, EMAIL, "secret");
        return server;
    }

    /** Home, opened as the app's Navigator opens it, resumed. */
    private static ActivityController<HomeActivity> home() throws Exception {
        Navigator navigator = StartApp.navigator();
        navigator.openHome();
        // Home is built from the intent the navigator started and run through setup directly, so
        // StartApp's top and shown lists do not include it.
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(navigator.activity).getNextStartedActivity()).setup();
    }

    private static long notifications() {
        // Counts rows through the app's static database helper, on a readable database.
        return DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "notification");
    }
}
