package velrato.android.library.neohealth.domain.model.jstyle.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.database.Cursor;

import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.ui.picker.Increment;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoService;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;

/** A NeoHealth Go sync, once its last packet is answered, stores the day's steps, closes the link and stops. */
@RunWith(RobolectricTestRunner.class)
public class GoSyncSaveTest {

    private static byte bcd(int value) {
        return (byte) ((value / 10) << 4 | value % 10);
    }

    @Test
    public void theAnsweredDayIsStoredAndTheServiceStops() throws Exception {
        BodyMetricDefinitionQuery.insertAll(Collections.singletonList(new BodyMetricDefinition("steps", "Steps",
                BodyMetricDefinition.UnitType.DIMENSION_LESS, "", "", 1, 100000, Increment.create(1f), false, false))).toBlocking().value();
        NeoHealthGoService service = Robolectric.buildService(NeoHealthGoService.class).create().get();
        service.onStartCommand(new Intent(JStyleSyncService.ACTION_SCHEDULE_PACKET).putExtra(JStyleSyncService.EXTRA_PACKET, new byte[]{7, 0}), 0, 1);
        Calendar today = Calendar.getInstance();
        byte[] steps = {7, 0, 0, bcd(today.get(Calendar.YEAR) % 100), bcd(today.get(Calendar.MONTH) + 1), bcd(today.get(Calendar.DAY_OF_MONTH)), 0x27, 0x10, 0, 0, 0, 0, 0, 0, 0, 0};
        byte[] status = {7, 0, 0, 0, 0, 0, 0x01, (byte) 0xF4, 0, 0, 0, 90, 0, 0, 0, 0};
        BluetoothGattCharacteristic answer = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
        answer.setValue(steps);
        service.onCharacteristicChanged2(answer);
        answer.setValue(status);
        service.onCharacteristicChanged2(answer);

        LocalApiServer.await(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(VelratoAppBase.prefs.getLong("device.neo_health_go.last_sync") > 0);
        try (Cursor metric = ComponentHolder.component.getDatabase().rawQuery("SELECT value FROM bodymetrics WHERE type = ?", new String[]{"steps"});
             Cursor activity = ComponentHolder.component.getDatabase().rawQuery("SELECT steps, duration FROM actinst WHERE external_origin = ?", new String[]{"neo_health_go"})) {
            assertTrue(metric.moveToFirst() && activity.moveToFirst());
            assertEquals(10000, metric.getInt(0));
            assertEquals(10000, activity.getInt(0));
            assertEquals(90 * 60, activity.getInt(1));
        }
    }
}
