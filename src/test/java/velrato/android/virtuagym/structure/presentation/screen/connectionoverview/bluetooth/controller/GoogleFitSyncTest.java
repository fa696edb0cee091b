package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.fitness.HistoryClient;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;

/**
 * After the Google Fit consent, the activity segments since the last sync become diary activities through the
 * type map; a type with no mapping and a segment from before the last sync are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitSyncTest {

    @Test
    public void segmentsSinceTheLastSyncBecomeMappedDiaryActivities() throws Exception {
        long now = System.currentTimeMillis();
        long lastSync = now - 5 * 3_600_000L;
        VelratoAppBase.prefs.setLong("google_fit.last_sync", lastSync);
        HistoryClient.putTestSegment(8, now - 3_600_000L, now - 1_800_000L); // running
        HistoryClient.putTestSegment(999, now - 2 * 3_600_000L, now - 2 * 3_000_000L); // no mapping
        HistoryClient.putTestSegment(7, lastSync - 3_600_000L, lastSync - 1_800_000L); // already synced
        ConnectionOverviewActivity screen = Robolectric.buildActivity(ConnectionOverviewActivity.class,
                ConnectionOverviewActivity.constructIntent(RuntimeEnvironment.getApplication())).setup().get();

        screen.bluetoothScanController.handleResult(Activity.RESULT_OK);

        LocalApiServer.await(() -> VelratoAppBase.prefs.getLong("google_fit.last_sync") > lastSync);
        assertTrue(VelratoAppBase.prefs.getBoolean("google_fit.connection_enabled", false));
        try (Cursor diary = ComponentHolder.component.getDatabase().rawQuery("SELECT actdefid, duration FROM actinst WHERE external_origin = ?", new String[]{"google_fit"})) {
            assertTrue(diary.moveToFirst());
            assertEquals(511, diary.getInt(0));
            assertEquals(1800, diary.getInt(1));
            assertFalse(diary.moveToNext());
        }
    }
}
