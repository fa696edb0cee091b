/*
 * Holds what is needed to push the user's settings to a paired band and start its sync. The fields
 * are public and filled in from outside. startSync subscribes to the Bluetooth-enable stream and
 * hands each emitted value to SettingsStateListener, which reads these same fields to write to the
 * device.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.model;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDeviceIntents;

import rx.subscriptions.CompositeSubscription;

public final class SettingsState {

    public NeoHealthGoDeviceIntents deviceWriter;
    public BluetoothController deviceConnection;
    /**
     * Owns the enableBluetooth subscription made in startSync. The presenter's cancel handler
     * clears it so that a pending enable result no longer reaches the listener.
     */
    public CompositeSubscription subscriptions =
            new CompositeSubscription();
    public NeoHealthGoDevice goDevice;
    public DistanceUnit dailyGoal;
    public ProfileHelper userProfile;

    public SettingsState() {
    }

    /**
     * Turns Bluetooth on and, once it is on, pushes the settings to the band and starts its sync
     * (SettingsStateListener).
     */
    public final void startSync() {
        // The listener runs for each value the stream emits, and ErrorLogger receives any error
        // instead of it being thrown.
        subscriptions.add(deviceConnection.enableBluetooth()
                .subscribe(new SettingsStateListener(this), new ErrorLogger()));
    }
}
