/*
 * Builds a settings screen for the pulse sensor from the injected DeviceSettings. The toolbar
 * title comes from the device's name resource, and two text rows show its title and MAC address. A
 * measure row opens the heart-rate measurement through the Navigator. Nothing is read again after
 * onCreate, so the rows keep the values present when the screen was created.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * Settings of the Neo Health Pulse heart-rate sensor: which sensor is paired, and a way to start a
 * heart-rate measurement with it.
 */
public class NeoHealthPulseSettingsActivity extends BaseActivity {
    @Inject public DialogFactory dialogFactory;
    @Inject public ProfileHelper userDetails;
    @Inject public ActivityCounter accentColor;
    @Inject public velrato.android.virtuagym.structure.presentation.widget.dialog.DialogFactory contextDialogFactory;
    @Inject public Navigator navigator;
    @Inject public DeviceSettings pulseDevice;

    /**
     * The intent carries no extras, because the screen gets its device from injection rather than
     * from the intent.
     */
    public static Intent constructIntent(Context context) {
        return new Intent(context, NeoHealthPulseSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neo_health_pulse_settings);
        // Injection runs after the layout is set and before pulseDevice is read below. Moved any
        // later, the toolbar and text rows would read a null field.
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        toolbar.setTitle(pulseDevice.getNameResId());
        ((TextView) findViewById(R.id.device_setting_name)).setText(pulseDevice.getTitle());
        ((TextView) findViewById(R.id.device_setting_mac_address)).setText(pulseDevice.getMacAddress());
        // The navigator field is read only when the row is tapped, and openHeartRateMeasure always
        // gets the fixed argument 0L.
        findViewById(R.id.device_setting_measure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.openHeartRateMeasure(0L);
            }
        });
    }
}
