/*
 * Starts the app from its launcher under Robolectric with no account and checks the whole path:
 * the application class, the two activities that follow opens, the access screen's login form, and
 * the notification channels that the background start creates.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Uses the plain RobolectricTestRunner, not AppRunner, so this always runs with the default
 * member-app properties.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final String SCREENS = "velrato.android.virtuagym.structure.presentation.screen.";

    @Test
    public void appStartsAndTheAccessScreenShowsItsLoginForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Confirms Robolectric created the manifest's application class rather than a plain
        // Application.
        assertEquals("velrato.android.virtuagym.Virtuagym", app.getClass().getName());

        // StartApp.start creates the content providers first, then follows every activity of the
        // app's own that the launcher opens.
        List<Activity> started = StartApp.start();
        List<String> names = new ArrayList<>();
        for (Activity activity : started) {
            names.add(activity.getClass().getName());
        }
        // With no account the launcher hands over to the access screen and closes.
        assertEquals(Arrays.asList(SCREENS + "home.overview.view.HomeActivity", SCREENS + "access.view.AccessActivity"), names);
        assertTrue(started.get(0).isFinishing());
        Activity access = started.get(1);
        // isShown needs the view and every ancestor to be visible, so each form control must
        // really be on screen.
        for (int id : new int[]{R.id.email, R.id.password, R.id.login_button, R.id.register_button}) {
            assertTrue(access.findViewById(id).isShown());
        }
        // The hint and the button label are compared with the app's own string resources rather
        // than literals.
        assertEquals(app.getString(R.string.access_email_hint), ((TextView) access.findViewById(R.id.email)).getHint().toString());
        assertEquals(app.getString(R.string.access_login), ((TextView) access.findViewById(R.id.login_button)).getText().toString());

        // The background start (login, Intercom, data, analytics) ends with the notification channels.
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Polls for the last channel up to 100 times, 100 ms apart, which gives the background
        // start about 10 s; the loop stops early once the channel exists.
        for (int i = 0; i < 100 && notifications.getNotificationChannel("virtuagym_workout_reminders") == null; i++) {
            Thread.sleep(100);
        }
        for (String channel : new String[]{"virtuagym_synchronisation", "virtuagym_push_notifications", "virtuagym_neo_health_go_reminders", "virtuagym_workout_reminders"}) {
            // The channel id is the assertion message, so a failure names the missing channel.
            assertNotNull(channel, notifications.getNotificationChannel(channel));
        }
    }
}
