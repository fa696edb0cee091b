package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.StartApp.text;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import apiserver.ApiServer;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.model.keyvalue.NullableStringPair;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;

/**
 * Jobs 46-50 (settings: profile, notifications, privacy, support access, developer settings and feedback;
 * Become Pro), through the app as it joins itself and the API stand-in. The vendor's side is the data folder
 * src/test/resources/jobs/settings: Ann (id 1000), a member and employee of club 5, with her push and privacy
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private static final String EMAIL = "ann@example.com";

    @Test
    public void job46ProfileChangesReachTheAccount() throws Exception {
        try (ApiServer server = logIn()) {
            Activity profile = tap(open(Navigator::openSettings), R.id.settings_profile);
            // The profile screen keeps Smart Lock's saved login up to date; this device has no Play services.
            dialog().dismiss();

            profile.findViewById(R.id.name_holder).performClick();
            Dialog name = dialog();
            ((TextView) name.findViewById(R.id.input_firstname)).setText("Annie");
            ((TextView) name.findViewById(R.id.input_lastname)).setText("Smith");
            List<ApiServer.Request> puts = server.requests("PUT", "user/current");
            name.findViewById(android.R.id.button1).performClick();
            assertTrue(StartApp.await(() -> !name.isShowing()));
            assertEquals("Annie Smith", text(profile, R.id.name_value));
            assertEquals("Annie", new JSONObject(server.requests("PUT", "user/current").get(puts.size()).body).getString("firstname"));

            profile.findViewById(R.id.user_email_holder).performClick();
            Dialog email = dialog();
            ((TextView) email.findViewById(R.id.input_email)).setText("annie@example.com");
            email.findViewById(android.R.id.button1).performClick();
            assertTrue(StartApp.await(() -> !email.isShowing()));
            assertEquals("annie@example.com", text(profile, R.id.user_email_value));
            assertEquals(1, server.requests("PUT", "user/current/email").size());

            // Miles: the settings sync sends the account with the imperial length unit.
            profile.findViewById(R.id.distance_unit_holder).performClick();
            ((RadioGroup) dialog().findViewById(R.id.radio_group)).getChildAt(1).performClick();
            assertTrue(StartApp.await(() -> text(profile, R.id.distance_unit_value).equals("miles")));
            assertEquals("inch", new JSONObject(last(server, "PUT", "user/current").body).getString("length_unit"));

            // A new gender is kept on the device until the next sync: Sync now in the settings sends it.
            profile.findViewById(R.id.gender_holder).performClick();
            ((RadioGroup) dialog().findViewById(R.id.radio_group)).getChildAt(0).performClick();
            assertEquals("Female", text(profile, R.id.gender_value));
            profile.onBackPressed();
            int sent = server.requests("PUT", "user/current").size();
            open(Navigator::openSettings).findViewById(R.id.settings_sync).performClick();
            assertTrue(StartApp.await(() -> server.requests("PUT", "user/current").size() > sent));

            JSONObject account = server.profile("annie@example.com");
            assertEquals("Smith", account.getString("lastname"));
            assertEquals("f", account.getString("gender"));
            assertEquals("inch", account.getString("length_unit"));
            assertEquals("annie@example.com", server.requests.get(server.requests.size() - 1).email);
        }
    }

    @Test
    public void job47NotificationSwitchesReachTheServerAndTheReminders() throws Exception {
        try (ApiServer server = logIn()) {
            // The push token FCM hands out, stored as FcmInstanceIdService does (this device has no FCM).
            DeviceRegistration.saveRegistration(new NullableStringPair("push-token", null));
            Activity settings = open(Navigator::openSettings);
            Activity notifications = tap(settings, R.id.settings_notifications);
            assertTrue(StartApp.await(() -> !server.requests("GET", "user/settings").isEmpty() && checkBox(notifications, R.id.checkbox_like).isChecked()));
            assertTrue(checkBox(notifications, R.id.checkbox_social_follower).isChecked());
            assertFalse(checkBox(notifications, R.id.checkbox_social_achievement).isChecked());

            checkBox(notifications, R.id.checkbox_like).performClick();
            checkBox(notifications, R.id.checkbox_social_achievement).performClick();
            // The daily summary reminder is on by default: switching it off cancels its alarm.
            ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
            assertTrue(checkBox(notifications, R.id.settings_checkbox_reminder_daily_summary).isChecked());
            assertTrue(summaryAlarmSet(alarms));
            checkBox(notifications, R.id.settings_checkbox_reminder_daily_summary).performClick();
            assertFalse(summaryAlarmSet(alarms));
            // A new workout reminder time, picked in its dialog: the row shows it and the reminder's alarm is set to it.
            notifications.findViewById(R.id.reminders_workout_holder).performClick();
            TimePickerDialog picker = (TimePickerDialog) dialog();
            picker.updateTime(7, 30);
            picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
            assertEquals("7:30am", text(notifications, R.id.settings_reminder_workout_value));
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarms.getScheduledAlarms().stream().filter(alarm -> shadowOf(alarm.operation).getRequestCode() == 192671).findFirst().get().triggerAtTime);
            assertEquals(7 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

            // Leaving the screen sends the push preferences; opening it again reads them back.
            notifications.onBackPressed();
            Activity again = tap(open(Navigator::openSettings), R.id.settings_notifications);
            assertTrue(StartApp.await(() -> server.requests("GET", "user/settings").size() == 2 && checkBox(again, R.id.checkbox_social_achievement).isChecked()));
            JSONObject sent = new JSONObject(server.requests("PUT", "user/settings").get(0).body);
            assertFalse(sent.getBoolean("push_social_likes"));
            assertTrue(sent.getBoolean("push_social_achievement"));
            assertFalse(checkBox(again, R.id.checkbox_like).isChecked());
            assertFalse(checkBox(again, R.id.settings_checkbox_reminder_daily_summary).isChecked());
            checkBox(again, R.id.settings_checkbox_reminder_daily_summary).performClick();
            assertTrue(summaryAlarmSet(alarms));
            // Turned with a time picker open, the screen comes back; the picker, which lost its listener, is closed.
            ActivityController<? extends Activity> turned = Robolectric.buildActivity(again.getClass(), again.getIntent()).setup();
            turned.get().findViewById(R.id.reminders_daily_summary_holder).performClick();
            dialog();
            turned.recreate();
            assertTrue(StartApp.await(() -> StartApp.shownDialog() == null));
            turned.get().findViewById(R.id.reminders_daily_summary_holder).performClick();
            assertTrue(dialog() instanceof TimePickerDialog);
        }
    }

    @Test
    public void job48PrivacyLevelIsSavedAndReadBack() throws Exception {
        try (ApiServer server = logIn()) {
            Activity profile = open(Navigator::openProfileSettings);
            dialog().dismiss();
            Activity privacy = tap(profile, R.id.privacy_holder);
            assertTrue(StartApp.await(() -> text(privacy, R.id.activities_value).length() > 0));
            assertEquals("Full name", text(privacy, R.id.visible_name_value));
            assertEquals("Nobody", text(privacy, R.id.activities_value));

            privacy.findViewById(R.id.activities_holder).performClick();
            ((RadioGroup) dialog().findViewById(R.id.radio_group)).getChildAt(1).performClick();
            assertEquals("People I follow", text(privacy, R.id.activities_value));
            assertTrue(shadowOf(privacy).clickMenuItem(R.id.menu_save));
            assertTrue(StartApp.await(privacy::isFinishing));
            assertEquals("people_i_follow", new JSONObject(server.requests("PUT", "user/current/privacy").get(0).body)
                    .getJSONObject("user_privacy_settings").getString("view_exercises"));

            Activity again = tap(profile, R.id.privacy_holder);
            assertTrue(StartApp.await(() -> text(again, R.id.activities_value).length() > 0));
            assertEquals("People I follow", text(again, R.id.activities_value));
        }
    }

    @Test
    public void job49SupportAccessFeedbackAndDeveloperSettings() throws Exception {
        try (ApiServer server = logIn()) {
            Activity settings = open(Navigator::openSettings);
            Activity access = tap(settings, R.id.settings_grant_access);
            assertTrue(StartApp.await(() -> !server.requests("GET", "user/current/support_access").isEmpty()));
            assertFalse(((CompoundButton) access.findViewById(R.id.grant_access_switch)).isChecked());

            access.findViewById(R.id.grant_access_switch_container).performClick();
            dialog().findViewById(R.id.button_ok).performClick();
            assertTrue(StartApp.await(() -> text(access, R.id.grant_access_subtitle).length() > 0));
            assertTrue(((CompoundButton) access.findViewById(R.id.grant_access_switch)).isChecked());
            ApiServer.Request grant = server.requests("PUT", "user/current/support_access").get(0);
            assertEquals("club_id=5", grant.query.split("&")[0]);
            assertTrue(new JSONObject(grant.body).getBoolean("grant_access"));
            access.onBackPressed();
            Activity again = tap(open(Navigator::openSettings), R.id.settings_grant_access);
            assertTrue(StartApp.await(() -> server.requests("GET", "user/current/support_access").size() == 2));
            assertTrue(((CompoundButton) again.findViewById(R.id.grant_access_switch)).isChecked());

            // Help & feedback: reporting a problem writes an email to support.
            Activity settingsAgain = open(Navigator::openSettings);
            settingsAgain.findViewById(R.id.settings_support).performClick();
            Dialog feedback = dialog();
            feedback.findViewById(R.id.feedback_option_problem).performClick();
            feedback.findViewById(android.R.id.button1).performClick();
            assertTrue(StartApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertEquals("Android Fitness Pro app bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Id: 1000"));
            // Turned with the dialog open, the screen shows it again; its OK closes it.
            ActivityController<? extends Activity> turned = Robolectric.buildActivity(settingsAgain.getClass(), settingsAgain.getIntent()).setup();
            turned.get().findViewById(R.id.settings_support).performClick();
            dialog();
            turned.recreate();
            Dialog restored = dialog();
            restored.findViewById(android.R.id.button1).performClick();
            assertTrue(StartApp.await(() -> !restored.isShowing()));

            // Developer settings (development builds offer them on the access screens): an employee picks the test
            // server; it is kept, and this release build (Preferences.debuggable off) stays on its own API host.
            Activity dev = open(Navigator::openDevSettings);
            assertTrue(dev.findViewById(R.id.devsettings_server_selection).isShown());
            dev.findViewById(R.id.devsettings_use_test).performClick();
            ((TextView) dev.findViewById(R.id.devsettings_server_id)).setText("7");
            assertTrue(VelratoAppBase.prefs.getBoolean("dev.usetest", false));
            assertEquals("7", VelratoAppBase.prefs.getString("dev.test_server_id", ""));
            assertEquals("http://localhost:" + server.getPort(), ComponentHolder.component.getServerUrls().getApiDomain());
        }
    }

    @Test
    public void job50BecomeProThroughTheWebCheckout() throws Exception {
        try (ApiServer server = StartApp.startServer(null)) {
            // A new account is unpaid; for this brand (a platform app) Become Pro is the web checkout.
            List<Activity> started = StartApp.start();
            StartApp.access(started.get(started.size() - 1), R.id.register_button, "new.member@example.com", "secret");
            Activity checkout = open(Navigator::openBecomePro);
            assertEquals(BecomeProPlatformActivity.class, checkout.getClass());
            assertEquals("Become Pro", ((AppCompatActivity) checkout).getSupportActionBar().getTitle());
            WebView page = checkout.findViewById(R.id.browser);
            assertEquals("https://fitnessapp.example/fitness/pro", shadowOf(page).getLastLoadedUrl());

            // The checkout page's redirects, as the WebView hands them to the page's client.
            String redirect = checkout.getString(R.string.payment_redirect);
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect + "?success=0"));
            assertEquals("Payment failed", text(dialog(), R.id.title));
            assertFalse(VelratoAppBase.prefs.getBoolean("profile.prouser"));
            dialog().dismiss();

            server.setPro("new.member@example.com", true); // the vendor's side of a paid checkout: the test's own call
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect + "?success=1");
            assertEquals("Welcome to Pro", text(dialog(), R.id.title));
            assertTrue(VelratoAppBase.prefs.getBoolean("profile.prouser"));
            dialog().findViewById(R.id.button).performClick();
            Activity home = StartApp.follow(shadowOf(checkout).getNextStartedActivity()).get(0);
            assertEquals(HomeActivity.class, home.getClass());
            assertFalse(home.isFinishing()); // the pro gate lets the member in
        }
    }

    @Test
    public void job50BecomeProInTheAppStoreOffersAMonthAndAYear() throws Exception {
        try (ApiServer server = StartApp.startServer(null)) {
            List<Activity> started = StartApp.start();
            StartApp.access(started.get(started.size() - 1), R.id.register_button, "new.member@example.com", "secret");
            // The app store's Become Pro (apps that are not a club's platform app): its button opens the buy screen.
            Activity offer = StartApp.follow(BecomeProPlayStoreActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).get(0);
            Activity buy = tap(offer, R.id.become_pro);
            for (int button : new int[]{R.id.buy_month, R.id.buy_year}) {
                assertTrue(buy.findViewById(button).isShown() && buy.findViewById(button).getHeight() > 0);
            }
            assertTrue(StartApp.shown(buy.findViewById(R.id.buy_month), "Monthly") != null);
            assertTrue(StartApp.shown(buy.findViewById(R.id.buy_year), "Yearly") != null);
            // This device's store sells nothing: tapping a plan leaves the member unpaid.
            buy.findViewById(R.id.buy_month).performClick();
            assertFalse(VelratoAppBase.prefs.getBoolean("profile.prouser"));
        }
    }

    /** The API stand-in with this test's data folder, Ann logged in behind the pro gate. */
    private static ApiServer logIn() throws Exception {
        ApiServer server = StartApp.startServer(new File(SettingsJobTest.class.getResource("/jobs/settings").toURI()));
        StartApp.logInAsPro(server, EMAIL, "secret");
        return server;
    }

    /** Runs the screen a Navigator call opens; returns it. */
    private static Activity open(Consumer<Navigator> call) throws Exception {
        Navigator navigator = StartApp.navigator();
        call.accept(navigator);
        return StartApp.show(navigator).get(0);
    }

    /** Taps a row that opens another screen; returns that screen. */
    private static Activity tap(Activity screen, int row) throws Exception {
        screen.findViewById(row).performClick();
        return StartApp.follow(shadowOf(screen).getNextStartedActivity()).get(0);
    }

    /** The dialog the screen shows (once the main looper has run). */
    private static Dialog dialog() throws Exception {
        StartApp.await(() -> StartApp.shownDialog() != null);
        return StartApp.shownDialog();
    }

    /** Whether the daily summary's alarm (ReminderScheduler's request code 192672) is set. */
    private static boolean summaryAlarmSet(ShadowAlarmManager alarms) {
        return alarms.getScheduledAlarms().stream().anyMatch(alarm -> shadowOf(alarm.operation).getRequestCode() == 192672);
    }

    private static ApiServer.Request last(ApiServer server, String method, String path) {
        List<ApiServer.Request> requests = server.requests(method, path);
        return requests.get(requests.size() - 1);
    }

    private static CheckBox checkBox(Activity screen, int id) {
        return screen.findViewById(id);
    }
}
