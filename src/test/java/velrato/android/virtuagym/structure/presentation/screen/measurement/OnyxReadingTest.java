package velrato.android.virtuagym.structure.presentation.screen.measurement;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.ui.picker.Increment;
import velrato.android.library.neohealth.domain.model.bluetooth.ProfilePacket;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthResult;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;

/** The Onyx scale's reading, posted while the measure screen is shown, opens its result, which stores the values as body metrics. */
@RunWith(RobolectricTestRunner.class)
public class OnyxReadingTest {

    @Test
    public void theReadingReachesItsResultAndTheBodyMetrics() throws Exception {
        BodyMetricDefinitionQuery.insertAll(Collections.singletonList(new BodyMetricDefinition("weight", "Weight",
                BodyMetricDefinition.UnitType.WEIGHT, "kg", "lbs", 1, 500, Increment.create(0.1f), false, false))).toBlocking().value();
        Activity measure = Robolectric.buildActivity(NeoHealthOnyxMeasureActivity.class,
                NeoHealthOnyxMeasureActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();

        ComponentHolder.component.getBus().post(new ProfilePacket(new byte[]{1, 2}));

        Intent result = shadowOf(measure).getNextStartedActivity();
        assertTrue(measure.isFinishing());
        NeoHealthResult reading = (NeoHealthResult) result.getSerializableExtra("extra_measurement");
        assertArrayEquals(new byte[]{1, 2}, reading.data);
        // The stand-in decoder reads no value from the bytes; the test gives the reading one.
        reading.values.put("weight", 81.5f);
        Robolectric.buildActivity(NeoHealthOnyxMeasurementActivity.class, result.putExtra("extra_measurement", reading)).setup();

        String[] weight = {"weight"};
        LocalApiServer.await(() -> {
            try (Cursor metric = ComponentHolder.component.getDatabase().rawQuery("SELECT value FROM bodymetrics WHERE type = ?", weight)) {
                return metric.getCount() > 0;
            }
        });
        try (Cursor metric = ComponentHolder.component.getDatabase().rawQuery("SELECT value FROM bodymetrics WHERE type = ?", weight)) {
            assertTrue(metric.moveToFirst());
            assertEquals(81.5f, metric.getFloat(0), 0.001f);
        }
    }
}
