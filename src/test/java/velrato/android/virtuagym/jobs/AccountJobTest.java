/*
 * Drives one new account through registration, Home's check for an unpaid account, a login and a
 * failed login, all against one ApiServer that try-with-resources closes even when an assertion
 * fails. Each step presses a button on the access screen through StartApp and gets back the
 * activities that press started. The test then checks both that list and the requests the server
 * logged. The server's profiles and request log, and the app's prefs, carry over between steps, so
 * the steps only hold in this order.
 */
package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import apiserver.ApiServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.view.OnboardingActivity;

/**
 * Job 1 (sign up / log in), through the app as it joins itself and the API stand-in: a new account
 * registered on the access screen, the pro gate's answer for it (unpaid), a login with it, and a
 * wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    /**
     * The same address is used to register, to look up the server profile and for both logins, so
     * every step reaches the account the first step created.
     */
    private static final String EMAIL = "new.member@example.com";

    @Test
    public void registerThenLogInAndAWrongPassword() throws Exception {
        try (ApiServer server = StartApp.startServer(null)) {
            List<Activity> started = StartApp.start();
            // The last activity started is the one on top, and the register step types into it.
            Activity access = started.get(started.size() - 1);

            // Register: the account is created on the server, its profile comes back and onboarding opens.
            started = StartApp.access(access, R.id.register_button, EMAIL, "first-secret");
            assertEquals(OnboardingActivity.class, started.get(0).getClass());
            JSONObject profile = server.profile(EMAIL);
            // The first PUT to user carries the password in its JSON body, so this checks that
            // registration sends it as typed.
            assertEquals("first-secret", new JSONObject(server.requests("PUT", "user").get(0).body).getString("password"));
            assertEquals(EMAIL, server.requests("GET", "user/current").get(0).email);
            // The id the server gave the profile must be the user id the app stored; the default 0
            // means a missing pref fails unless the id is also 0.
            assertEquals(profile.getLong("id"), VelratoAppBase.prefs.getInt("profile.userid", 0));
            // prouser being false is what makes Home's gate send the member to the access screen
            // in the next step.
            assertFalse(VelratoAppBase.prefs.getBoolean("profile.prouser"));

            // The account is unpaid: Home's pro gate hands over to the access screen.
            started = openHome();
            assertEquals(HomeActivity.class, started.get(0).getClass());
            // Home finishes itself at once and hands over, so the access screen is the second
            // activity in the list, at index 1.
            assertTrue(started.get(0).isFinishing());
            access = started.get(1);
            assertEquals(AccessActivity.class, access.getClass());

            // Log in with it: the login (Basic auth) and the language update reach the server. The account's
            // language was changed elsewhere; the device's comes back with the login (the user sync may follow
            // with a PUT of the units onboarding stored, a local edit newer than the server's).
            server.profile(EMAIL).put("language", "nl");
            // Saving the log size lets get(before) pick the login's first request, whatever the
            // app sent earlier.
            int before = server.requests.size();
            started = StartApp.access(access, R.id.login_button, EMAIL, "first-secret");
            assertEquals(OnboardingActivity.class, started.get(0).getClass());
            ApiServer.Request login = server.requests.get(before);
            assertEquals("GET user/current as " + EMAIL, login.method + " " + login.path + " as " + login.email);
            assertTrue(login.query.contains("branded_app_club_id=13173"));
            assertEquals("authtype.basicauth", VelratoAppBase.prefs.getAuthType());
            // await polls because the language update can reach the server after access has
            // already returned.
            assertTrue(StartApp.await(() -> server.profile(EMAIL).optString("language").equals("en")));

            // A wrong password: the server answers unauthorized and the access screen shows its login error.
            access = openHome().get(1);
            // An empty list means the wrong password starts no activity; the error is shown in a
            // dialog instead.
            assertTrue(StartApp.access(access, R.id.login_button, EMAIL, "wrong").isEmpty());
            assertNotNull(StartApp.shownDialog());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.signuplogin_login_error_message),
                    ((TextView) StartApp.shownDialog().findViewById(R.id.text)).getText().toString());
        }
    }

    /**
     * Asks the app's Navigator to open Home, then lets StartApp.show start what the Navigator
     * asked for, with Home first in the returned list.
     */
    private static List<Activity> openHome() throws Exception {
        Navigator navigator = StartApp.navigator();
        navigator.openHome();
        return StartApp.show(navigator);
    }
}
