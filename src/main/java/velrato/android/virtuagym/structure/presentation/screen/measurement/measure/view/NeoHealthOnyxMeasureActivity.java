package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenter;

/**
 * Asks the user to step on the Neo Health Onyx scale: while shown, bluetooth is on and the scale is
 * connected with the user's body data; leaving the screen disconnects it.
 */
public class NeoHealthOnyxMeasureActivity extends BaseActivity {
    @Inject public MeasurePresenter presenter;

    public static Intent newIntent(Context context) {
        return new Intent(context, NeoHealthOnyxMeasureActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neo_health_onyx_measure);
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.subscribe();
    }

    @Override
    protected void onPause() {
        presenter.disconnect();
        super.onPause();
    }
}
