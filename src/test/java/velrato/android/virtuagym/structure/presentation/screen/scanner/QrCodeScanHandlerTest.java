package velrato.android.virtuagym.structure.presentation.screen.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;

/** Job 25: a scanned equipment QR code (check-in tab) opens the planner for that activity definition. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeScanHandlerTest {

    @Test
    public void checkInScanOpensThePlannerForTheScannedActivity() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator navigator = new Navigator();
        navigator.activity = host;
        QrCodeScanHandler handler = new QrCodeScanHandler();
        handler.navigator = navigator;

        handler.onActivityResult(7, 0, new Intent().putExtra("scannedId", 77L));
        assertNull(shadowOf(host).peekNextStartedActivityForResult());

        handler.onActivityResult(8, 0, new Intent().putExtra("scannedId", 77L));

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(4, started.requestCode);
        assertEquals(ActivityPlannerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(77L, started.intent.getBundleExtra("extra_flow_data").getLong("extra_activity_definition_remote_id"));
    }
}
