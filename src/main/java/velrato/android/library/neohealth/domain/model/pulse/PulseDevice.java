/*
 * Connects to a heart rate strap over Bluetooth LE and forwards its readings to a Callback on the
 * main thread. connect first asks BluetoothController to enable Bluetooth, and hands the GATT
 * UUIDs and a new GattListener to BleConnection only when that reports true. GattListener receives
 * the connection's events, decodes each changed characteristic with readHeartRate, and posts every
 * callback to the main thread. All public fields must be set before connect is called.
 */
package velrato.android.library.neohealth.domain.model.pulse;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.library.neohealth.ble.BleConnection;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.ble.GattUuids;

/**
 * The heart-rate link to the paired NeoHealth Pulse strap: connects over Bluetooth LE to the
 * strap's heart rate service and reports every heart rate it measures to the listener.
 */
public final class PulseDevice {
    private static final UUID HEART_RATE_SERVICE_UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID HEART_RATE_MEASUREMENT_UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public DeviceSettings device;
    public BleConnection connectionManager;
    public BluetoothController bluetoothController;
    /**
     * Every Callback method runs on the main thread, through GattListener.post or the observeOn in
     * connect.
     */
    public Callback listener;
    /**
     * Told once the link has been taken down after measuring.
     */
    public BleConnection.DisconnectListener disconnectListener;
    /**
     * Collects the Bluetooth-enable subscription made by connect; each connect call adds another
     * one.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public interface Callback {
        void onBluetoothEnablingFailed();

        void onConnecting();

        void onConnectionLost();

        void onHeartRate(int heartRate);
    }

    public void connect() {
        // The Boolean is observed on the main thread, so both the failure callback and
        // connectionManager.connect run there. Errors go only to ErrorLogger, so the Callback
        // hears about a false result but not about an error.
        subscriptions.add(bluetoothController.enableBluetooth()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean enabled) {
                        if (enabled) {
                            // device must already be set, because its MAC address chooses the
                            // strap. The measurement UUID fills two of the slots.
                            GattUuids uuids = new GattUuids(device.getMacAddress(), HEART_RATE_SERVICE_UUID,
                                    HEART_RATE_MEASUREMENT_UUID, HEART_RATE_MEASUREMENT_UUID, CLIENT_CONFIG_UUID);
                            connectionManager.connect(uuids, new GattListener());
                        } else {
                            listener.onBluetoothEnablingFailed();
                        }
                    }
                }, new ErrorLogger()));
    }

    /**
     * The heart rate of a measurement: bit 0 of the flags byte says whether it is 16 or 8 bits
     * wide; it follows the flags.
     */
    static int readHeartRate(BluetoothGattCharacteristic characteristic) {
        int flags = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        // Example: flags 0x01 followed by bytes 0x48 0x00 read as the little-endian 16-bit value
        // 72. Flags 0x00 followed by 0x48 read 72 from a single unsigned byte.
        int format = (flags & 1) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
        return characteristic.getIntValue(format, 1);
    }

    final class GattListener implements BleConnection.GattEventListener {
        @Override
        public void onConnecting() {
            post(new Action1<Integer>() {
                @Override
                public void call(Integer ignored) {
                    listener.onConnecting();
                }
            });
        }

        @Override
        public void onConnectFailed() {
            // A failed connect reaches the Callback the same way as a dropped link, as
            // onConnectionLost.
            onConnectionLost();
        }

        @Override
        public void onConnectionLost() {
            post(new Action1<Integer>() {
                @Override
                public void call(Integer ignored) {
                    listener.onConnectionLost();
                }
            });
        }

        @Override
        public void onReady() {
            // The strap starts sending once notifications are on; its first heart rate counts as
            // the connection.
        }

        @Override
        public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
            // The value is decoded on the callback thread before posting, so the posted action
            // carries only the int and never reads the characteristic later.
            final int heartRate = readHeartRate(characteristic);
            post(new Action1<Integer>() {
                @Override
                public void call(Integer ignored) {
                    listener.onHeartRate(heartRate);
                }
            });
        }

        /**
         * Single.just(0) only carries the hop to the main thread; every action ignores the 0.
         */
        private void post(Action1<Integer> action) {
            // GATT callbacks arrive on a binder thread; the listener runs on the main thread.
            rx.Single.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(action, new ErrorLogger());
        }
    }
}
