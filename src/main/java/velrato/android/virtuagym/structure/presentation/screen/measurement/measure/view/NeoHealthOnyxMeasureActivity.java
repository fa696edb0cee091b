/*
 * Measurement screen for the Onyx scale whose work is tied to the foreground. onResume registers
 * on the event bus and subscribes the presenter, and onPause undoes both. Each ProfilePacket
 * posted while registered is decoded. A decoded result opens the result screen and closes this
 * one; a packet that decodes to null is ignored and the screen keeps waiting.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.library.neohealth.domain.model.bluetooth.ProfilePacket;
import velrato.android.library.neohealth.domain.model.bluetooth.measurement.MeasurementResponseDecoder;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthResult;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter.MeasurePresenter;

/**
 * Asks the user to step on the Neo Health Onyx scale: while shown, bluetooth is on and the scale is
 * connected with the user's body data; leaving the screen disconnects it. The scale's reading,
 * posted on the bus as a ProfilePacket, opens the measurement result.
 */
public class NeoHealthOnyxMeasureActivity extends BaseActivity {
    @Inject public MeasurePresenter presenter;
    @Inject public Bus bus;
    @Inject public Navigator navigator;
    @Inject public MeasurementResponseDecoder decoder;

    public static Intent newIntent(Context context) {
        return new Intent(context, NeoHealthOnyxMeasureActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neo_health_onyx_measure);
        // Injection must come before onResume, which uses bus and presenter.
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so packets are handled only while the screen is in
        // front; Otto throws when an object that is not registered is unregistered.
        bus.register(this);
        presenter.subscribe();
    }

    @Override
    protected void onPause() {
        // Unregisters first, so no packet is handled after the scale is disconnected.
        bus.unregister(this);
        presenter.disconnect();
        super.onPause();
    }

    /**
     * Posted from the Bluetooth callback's thread; the result screen opens on the main thread.
     */
    @Subscribe
    public void onProfilePacket(ProfilePacket packet) {
        // Decoding runs on the posting thread; a null result is skipped and the screen waits for
        // the next packet.
        final NeoHealthResult result = decoder.decode(packet.data);
        if (result != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // finish follows navigation, so going back from the result does not return to
                    // this waiting screen.
                    navigator.openOnyxMeasurement(result);
                    finish();
                }
            });
        }
    }
}
