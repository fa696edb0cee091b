package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import apiserver.ApiServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.AppRunner;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.db.VirtuagymDatabaseHelper;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.main.CoachHomeActivity;

/**
 * Job 1 in the coach app: the start opens the coach access screen; an account without coach clubs is
 * refused and logged out; a club's coach (coach_club_ids) reaches the coach home, and the sync after the
 * login has put the coach's client into the coach tables.
 */
@RunWith(AppRunner.class)
@AppRunner.Coach
public class CoachAccountJobTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void onlyACoachAccountReachesTheCoachHomeWithItsClients() throws Exception {
        // The vendor's side: a member of no club, and club 5's coach (the first account: id 1000) with one client.
        Files.writeString(data.newFile("accounts.json").toPath(), "[{\"email\": \"coach@example.com\", \"password\": \"secret2\","
                + " \"coach_club_ids\": [5], \"club_ids\": [5]}, {\"email\": \"member@example.com\", \"password\": \"secret1\"}]");
        File clients = new File(data.getRoot(), "club/5/coach/1000/clients.json");
        clients.getParentFile().mkdirs();
        Files.writeString(clients.toPath(), "[{\"member_id\": 77, \"club_id\": 5, \"firstname\": \"Cleo\", \"lastname\": \"Client\"}]");
        try (ApiServer server = StartApp.startServer(data.getRoot())) {
            server.setPro("member@example.com", true);
            server.setPro("coach@example.com", true);
            List<Activity> started = StartApp.start();
            Activity access = started.get(started.size() - 1);
            assertEquals(CoachingAccessActivity.class, access.getClass());

            assertTrue(StartApp.access(access, R.id.login_button, "member@example.com", "secret1").isEmpty());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_coach_error),
                    ((TextView) StartApp.shownDialog().findViewById(R.id.text)).getText().toString());
            assertFalse(VelratoAppBase.prefs.isLoggedInAuth());

            StartApp.shownDialog().dismiss();
            started = StartApp.access(access, R.id.login_button, "coach@example.com", "secret2");
            assertEquals(CoachHomeActivity.class, started.get(0).getClass());
            assertEquals(1, DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "coach_client", "member_id = ?", new String[]{"77"}));

            // A coach app's database upgraded from version 70 gets the notification table a new one has.
            VirtuagymDatabaseHelper upgraded = new VirtuagymDatabaseHelper(RuntimeEnvironment.getApplication(), null);
            SQLiteDatabase db = upgraded.getWritableDatabase();
            db.execSQL("drop table notification");
            upgraded.onUpgrade(db, 70, 71);
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "notification"));
        }
    }
}
