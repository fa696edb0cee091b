/*
 * Result screen that receives a serialized NeoHealthResult in its intent and prints its string
 * form. On first creation it turns each named value into a BodyMetric stamped now and saves them
 * in one batch on an io thread. The done button opens the progress tracker and finishes, so going
 * back does not return here.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.schedulers.Schedulers;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthResult;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * Shows a finished Neo Health Onyx scale measurement, stores its values as today's body metrics and
 * leads on to the progress tracker, where they show up.
 */
public class NeoHealthOnyxMeasurementActivity extends BaseActivity {
    /**
     * Key of the Serializable result written by newIntent.
     */
    private static final String EXTRA_MEASUREMENT = "extra_measurement";

    @Inject public ActivityCounter accentColor;
    @Inject public Navigator navigator;
    @Inject public BodyMetricFactory bodyMetricFactory;

    public static Intent newIntent(Context context, NeoHealthResult measurement) {
        // The cast picks the Serializable overload of putExtra, which getSerializableExtra in
        // onCreate reads back.
        return new Intent(context, NeoHealthOnyxMeasurementActivity.class).putExtra(EXTRA_MEASUREMENT, (Serializable) measurement);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neo_health_onyx_measurement);
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        // Read from the intent again on recreation, so the displayed result survives a rotation.
        NeoHealthResult measurement = (NeoHealthResult) getIntent().getSerializableExtra(EXTRA_MEASUREMENT);
        ((TextView) findViewById(R.id.measurement_result)).setText(String.valueOf(measurement));
        // Stored once, not again when the screen is recreated.
        if (savedInstanceState == null) {
            save(measurement);
        }
        findViewById(R.id.measurement_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.openProgressTracker(false, false);
                finish();
            }
        });
    }

    /**
     * As the band sync does for steps: each value the factory accepts becomes a body metric, and
     * all are saved together.
     */
    private void save(NeoHealthResult measurement) {
        List<BodyMetric> metrics = new ArrayList<>();
        for (Map.Entry<String, Float> value : measurement.values.entrySet()) {
            // A value the factory rejects is logged and skipped, so one bad entry does not stop
            // the others.
            try {
                // Timestamp.now() is taken per entry, so the stamps can differ slightly within one
                // batch.
                metrics.add(bodyMetricFactory.create(value.getKey(), value.getValue(), Timestamp.now()));
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        // Runs on io; the count is ignored and a failure only reaches ErrorLogger. The
        // subscription is not kept, so the save continues after the screen closes.
        BodyMetricsRepository.saveAll(metrics).subscribeOn(Schedulers.io()).subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer count) {
            }
        }, new ErrorLogger());
    }
}
