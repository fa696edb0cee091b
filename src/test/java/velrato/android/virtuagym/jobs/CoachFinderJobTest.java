package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import apiserver.ApiServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * Job 33 in the member app: a member of club 5 (member 600, put behind the pro gate by the test's own
 * call) finds the club's coach in the coach finder.
 * The data folder is the coach jobs' one (src/test/resources/jobs/coach), with the club's coach profiles.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachFinderJobTest {
    @Test
    public void job33MemberFindsTheClubsCoach() throws Exception {
        try (ApiServer server = StartApp.startServer(new File("src/test/resources/jobs/coach"))) {
            server.setPro("member@example.com", true);
            Navigator navigator = StartApp.navigator();
            navigator.openAccess(null, false);
            StartApp.access(StartApp.show(navigator).get(0), R.id.login_button, "member@example.com", "secret");

            navigator = StartApp.navigator();
            navigator.startCoachFinder();
            Activity overview = StartApp.show(navigator).get(0);
            StartApp.await(() -> overview.findViewById(R.id.coach_name) != null);
            assertEquals("Carl Coach", ((TextView) overview.findViewById(R.id.coach_name)).getText().toString());
            assertEquals("club_id=5", server.requests("GET", "coach_profiles").get(0).query.split("&")[0]);
        }
    }
}
