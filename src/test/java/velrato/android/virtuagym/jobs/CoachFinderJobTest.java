/*
 * Runs the member app's coach finder against a local ApiServer loaded from a resource folder. The
 * member logs in through the access screen, the finder's overview lists the club's coach, and a
 * coach detail opened for a connected coach is then used to disconnect and to connect again. Each
 * step waits with StartApp.await for the screen to reach its state, then checks both what is shown
 * and the requests the server recorded. A change in request paths, query order or body keys
 * therefore fails here as well as a change on screen.
 */
package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static velrato.android.virtuagym.StartApp.text;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * Job 33 in the member app: a member of club 5 (member 600, put behind the pro gate by the test's own
 * call) finds the club's coach in the coach finder, and disconnects from and connects to the coach.
 * The data folder src/test/resources/jobs/coachfinder holds the club, its coach's profiles (the list and
 * the detail) and the member's coaches: the member starts connected to the coach (member 500).
 */
@RunWith(RobolectricTestRunner.class)
public class CoachFinderJobTest {
    @Test
    public void job33MemberFindsTheClubsCoach() throws Exception {
        // Try-with-resources closes the server even if an assertion fails part way.
        try (ApiServer server = StartApp.startServer(new File("src/test/resources/jobs/coachfinder"))) {
            // The member is made pro before logging in; the finder is behind that gate.
            server.setPro("member@example.com", true);
            Navigator navigator = StartApp.navigator();
            // The navigator only starts the access screen; StartApp.show runs it and returns what
            // it opened, the first being the access screen.
            navigator.openAccess(null, false);
            StartApp.access(StartApp.show(navigator).get(0), R.id.login_button, "member@example.com", "secret");

            navigator = StartApp.navigator();
            navigator.startCoachFinder();
            Activity overview = StartApp.show(navigator).get(0);
            // The coach list arrives asynchronously, so the name view exists only after the
            // response; reading it earlier would give null.
            StartApp.await(() -> overview.findViewById(R.id.coach_name) != null);
            assertEquals("Carl Coach", ((TextView) overview.findViewById(R.id.coach_name)).getText().toString());
            // Only the first query parameter is compared: other parameters may change, but
            // club_id=5 must stay first.
            assertEquals("club_id=5", server.requests("GET", "coach_profiles").get(0).query.split("&")[0]);

            // The coach's profile, as the overview opens it for a connected coach: Disconnect (asked twice) removes the coach.
            navigator = StartApp.navigator();
            // The DELETE and PUT checks below expect coach member 500 in club 5, so the ids passed
            // here must stay in step with those paths.
            navigator.openCoachDetail(new CoachProfile(1000, 500, "Carl", "Coach", "", null, Gender.MALE, null, null, null, null, List.of(), List.of()),
                    true, null, new ArrayList<>(List.of(500L)));
            Activity detail = StartApp.show(navigator).get(0);
            // The card is kept and queried again after each step, since its action label changes
            // in place.
            View card = detail.findViewById(R.id.connect_disconnect_with_coach_card);
            // The action reads Disconnect only once the detail has settled into the connected
            // state.
            StartApp.await(() -> detail.getString(R.string.disconnect).equals(text(card, R.id.bottom_action_bar)));
            card.findViewById(R.id.bottom_action_bar).performClick();
            // confirm waits for each dialog to be replaced, so the second call handles the
            // follow-up question instead of tapping the first dialog again.
            confirm();
            confirm();
            // The label flips back to the connect wording only after the removal has gone through.
            StartApp.await(() -> detail.getString(R.string.connect_to_coach_card_connect).equals(text(card, R.id.bottom_action_bar)));
            // Exactly one DELETE: the two confirmations must lead to one removal request, not two.
            assertEquals(1, server.requests("DELETE", "club/5/member/600/coaches/500").size());
            // The await result is not checked, so this assertion is what fails the test if the
            // label never changed.
            assertEquals(detail.getString(R.string.connect_to_coach_card_connect), text(card, R.id.bottom_action_bar));

            // Connect links the member to the coach again, and the card shows the coach as connected.
            card.findViewById(R.id.bottom_action_bar).performClick();
            // Connecting asks only once, so a single confirmation is enough.
            confirm();
            StartApp.await(() -> detail.getString(R.string.disconnect).equals(text(card, R.id.bottom_action_bar)));
            // The first PUT body must name the coach under coach_member_id.
            assertEquals(500, new JSONObject(server.requests("PUT", "club/5/member/600/coaches").get(0).body).getLong("coach_member_id"));
            // Besides the button, the card's title must switch to the connected wording.
            assertEquals(detail.getString(R.string.connect_to_coach_card_title_connected), text(card, R.id.card_title));
        }
    }

    /** Taps OK on the confirmation dialog showing now, once it shows. */
    private static void confirm() throws Exception {
        // Waits until some dialog is shown.
        StartApp.await(() -> StartApp.shownDialog() != null);
        // The dialog is kept so the final wait can tell it apart from any dialog that follows.
        Dialog dialog = StartApp.shownDialog();
        dialog.findViewById(R.id.button_ok).performClick();
        // Returns once the shown dialog is no longer this one, whether none or a next one, which
        // lets back-to-back calls handle chained dialogs.
        StartApp.await(() -> StartApp.shownDialog() != dialog);
    }
}
