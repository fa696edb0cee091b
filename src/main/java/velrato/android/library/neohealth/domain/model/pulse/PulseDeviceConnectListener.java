/*
 * Forwards a BleConnection disconnect to the PulseDevice's disconnectListener and then clears that
 * field, so each listener set there is told at most once. When none is set, the event is dropped.
 */
package velrato.android.library.neohealth.domain.model.pulse;

import velrato.android.library.neohealth.ble.BleConnection;

/**
 * Hands the end of a Pulse strap's disconnect on to the listener the strap was given.
 */
public final class PulseDeviceConnectListener implements BleConnection.DisconnectListener {
    private final PulseDevice device;

    public PulseDeviceConnectListener(PulseDevice device) {
        this.device = device;
    }

    @Override
    public void onDisconnected() {
        if (device.disconnectListener != null) {
            device.disconnectListener.onDisconnected();
            device.disconnectListener = null;
        }
    }
}
