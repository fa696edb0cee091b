/*
 * Logs in as a pro user against a local API server, opens profile settings and dismisses the first
 * dialog. It then sends five requests with a wrong password so the server locks the account.
 * Changing the distance unit then triggers a save that the server refuses. The test waits for the
 * "Account locked" message in a dialog. It then waits for the presenter to set the unit back to
 * km, its value before the change.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/** Job 46: a unit change whose save the server refuses is turned back, and the server's message is shown. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditPresenterTest {

    @Test
    public void aRefusedSaveTurnsTheDistanceUnitBack() throws Exception {
        try (ApiServer server = StartApp.startServer(null)) {
            StartApp.logInAsPro(server, "ann@example.com", "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openProfileSettings();
            Activity profile = StartApp.show(navigator).get(0);
            StartApp.await(() -> StartApp.shownDialog() != null);
            // Left open, this dialog would still be returned by shownDialog and hide the lock
            // message checked below.
            StartApp.shownDialog().dismiss(); // the device has no Play services (Smart Lock)
            // Five wrong passwords from elsewhere lock the account, so the server refuses the save.
            for (int i = 0; i < 5; i++) {
                // Each request goes straight to the server, bypassing the app, so only the
                // server's lock state changes.
                HttpURLConnection other = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + "/api/v0/user/current").openConnection();
                other.setRequestProperty("Authorization", "Basic " + Base64.getUrlEncoder().encodeToString("ann@example.com:wrong".getBytes()));
                // Reading the response code makes the connection actually send the request; the
                // code itself is not needed.
                other.getResponseCode();
            }

            profile.findViewById(R.id.distance_unit_holder).performClick();
            ((RadioGroup) StartApp.shownDialog().findViewById(R.id.radio_group)).getChildAt(1).performClick();
            assertTrue(StartApp.await(() -> StartApp.shownDialog() != null));
            assertEquals("Account locked", ((TextView) StartApp.shownDialog().findViewById(R.id.text)).getText().toString());
            // The presenter turns the unit back when the refused save reaches it (the app may show the lock first).
            TextView unit = profile.findViewById(R.id.distance_unit_value);
            // The message argument prints the unit text actually shown if the wait times out.
            assertTrue(unit.getText().toString(), StartApp.await(() -> "km".contentEquals(unit.getText())));
        }
    }
}
