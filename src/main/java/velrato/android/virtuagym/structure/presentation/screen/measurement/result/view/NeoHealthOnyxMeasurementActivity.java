package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.Serializable;

import javax.inject.Inject;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthResult;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * Shows a finished Neo Health Onyx scale measurement and leads on to the progress tracker, where
 * the stored body metrics show up.
 */
public class NeoHealthOnyxMeasurementActivity extends BaseActivity {
    private static final String EXTRA_MEASUREMENT = "extra_measurement";

    @Inject public ActivityCounter accentColor;
    @Inject public Navigator navigator;

    public static Intent newIntent(Context context, NeoHealthResult measurement) {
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
        Object measurement = getIntent().getSerializableExtra(EXTRA_MEASUREMENT);
        ((TextView) findViewById(R.id.measurement_result)).setText(String.valueOf(measurement));
        findViewById(R.id.measurement_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.openProgressTracker(false, false);
                finish();
            }
        });
    }
}
