package velrato.android.library.neohealth.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

/**
 * Manages one GATT connection at a time; mContext and mAdapter must be set, and initManager
 * called, before connect or disconnect.
 */
@TargetApi(18)
public final class BleConnection {

    public Context mContext;

    BluetoothGatt mGatt;

    GattUuids mUuids;

    GattEventListener mListener;

    boolean mManualDisconnect = false;

    public BluetoothController mAdapter;

    private DisconnectListener mDisconnectListener;

    private BluetoothManager mManager;

    private GattCallback mGattCallback = new GattCallback();

    private BluetoothGatt mPendingGatt;

    public BleConnection() {
    }

    /**
     * Gets the {@link BluetoothManager}, needed to check the connection state of the device.
     */
    public final void initManager() {
        // Must run before isConnected, which reads mManager.
        mManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * Start connecting to the BLE device with the MAC address given in the UUIDs.
     *
     * @param uuids specify the GATT's device UUIDs
     * @param listener a listener to report connection events +the response from the peripheral after
     *        a command been sent
     */
    public final void connect(@NonNull GattUuids uuids, @NonNull GattEventListener listener) {
        mUuids = uuids;
        mListener = listener;

        String macAddress = mUuids.macAddress;

        // An empty address returns without any listener call, unlike a missing device.
        if (TextUtils.isEmpty(macAddress)) {
            log("Invalid MAC : " + macAddress);
            return;
        }

        // Any earlier GATT is closed first so only one connection stays open.
        closeGatt();

        BluetoothDevice device = mAdapter.getDevice(macAddress);
        if (device == null) {
            log("Device not found. Unable to connect.");
            mListener.onConnectFailed();
        } else {
            // Remove if we were bonded already
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                try {
                    // Bond removal goes through a method the public API does not expose; any
                    // failure is ignored and connecting goes on.
                    Method m = device.getClass().getMethod("removeBond");
                    m.invoke(device);
                } catch (Exception ignored) {
                }
            }

            log("Connecting...");
            mListener.onConnecting();
            // the GATT is only stored as mGatt once its services have been discovered
            mPendingGatt = device.connectGatt(mContext, false, mGattCallback);
        }
    }

    /**
     * Start disconnecting the GATT, when ready it will trigger {@code listener#onDisconnected()} method
     *
     * @param listener to notify when disconnection is successful
     */
    public final void disconnect(@Nullable DisconnectListener listener) {
        log("manual disconnect");

        mDisconnectListener = listener;

        // When connected, finishing waits for the disconnect callback; otherwise it finishes at
        // once.
        if (isConnected()) {
            mManualDisconnect = true;
            mGatt.disconnect();
        } else {
            finishDisconnect();
        }
    }

    /**
     * False while mGatt is null, which holds until services are discovered, even if the link is
     * up.
     */
    private boolean isConnected() {
        if (mGatt == null) {
            log("No GATT connection");
            return false;
        }

        BluetoothDevice device = mGatt.getDevice();

        return mManager.getConnectionState(device, BluetoothProfile.GATT) ==
                BluetoothProfile.STATE_CONNECTED;
    }

    private void closeGatt() {
        if (mPendingGatt != null && mPendingGatt != mGatt) {
            try {
                mPendingGatt.close();
            } catch (Exception ignored) {
            }
        }
        mPendingGatt = null;
        if (mGatt != null) {
            log("close existing GATT connection");
            try {
                mGatt.close();
            } catch (Exception ignored) {
            }
            // Nulling mGatt lets a later disconnect callback be read as a failed connect rather
            // than a lost connection.
            mGatt = null;
        }
    }


    /**
     * Find the service specified by UUID
     *
     * @return the {@link BluetoothGattService}
     */
    @Nullable
    private BluetoothGattService findService() {

        // Needs mGatt set, so only valid after services are discovered.
        BluetoothGattService service = mGatt.getService(mUuids.serviceUuid);
        if (service == null) {
            log("No device service.");
        }
        return service;
    }


    /**
     * See if we can get the readable characteristic
     *
     * @return readable characteristic or {@code null} if not found
     */
    @Nullable
    final BluetoothGattCharacteristic getCharacteristic() {
        BluetoothGattService service = findService();

        if (service != null) {
            return service.getCharacteristic(mUuids.readUuid);
        } else {
            return null;
        }
    }

    /**
     * Try to send a command to the GATT peripheral by using the service specified by the UUID
     *
     * @return {@code true} if the command can be sent
     */
    public final boolean sendCommand(SyncPacket command) {
        // Returns false before service discovery too, since mGatt is still null then.
        if (!isConnected()) {
            return false;
        }

        BluetoothGattCharacteristic characteristic = null;
        BluetoothGattService service = findService();
        if (service != null) {
            characteristic = service.getCharacteristic(mUuids.writeUuid);
        }

        if (characteristic != null) {
            log(command.toString());
            characteristic.setValue(command.data);
            // True only means the write was queued; the peripheral's answer comes through
            // onCharacteristicChanged.
            return mGatt.writeCharacteristic(characteristic);
        } else {
            return false;
        }
    }

    final void log(String text) {
        Logger.log(getClass().getSimpleName() + " : " + text);
    }

    public interface GattEventListener {
        void onConnecting();

        void onConnectFailed();

        void onConnectionLost();

        void onReady();

        void onCharacteristicChanged(BluetoothGattCharacteristic pCharacteristic);
    }

    /**
     * Listener to notify when the GATT connection has been successfully disconnected
     */
    public interface DisconnectListener {
        /**
         * Will return after the peripheral has been disconnected
         */
        void onDisconnected();
    }

    /**
     * Will set the {@code mManualDisconnect} flag to 'false' and notify the listener that the GATT
     * connection has been <b>manually</b> disconnected
     */
    final void finishDisconnect() {
        log("manual disconnected");

        // Cleared before notifying, so a new connect from the listener is not treated as manual.
        mManualDisconnect = false;

        if (mDisconnectListener != null) {
            mDisconnectListener.onDisconnected();
            // The listener is cleared after the call so it fires at most once per disconnect.
            mDisconnectListener = null;
        }

        cleanUp();
    }

    /**
     * Will close the {@link BluetoothGatt}, set it to 'null' and disable the bluetooth radio if it
     * was enabled by the {@link BluetoothController}
     */
    final void cleanUp() {
        log("clean up");
        closeGatt();
        // Bluetooth is only turned off if it was turned on by enableBluetooth.
        mAdapter.disableBluetooth();
    }

    final class GattCallback extends BluetoothGattCallback {
        @Override
        public final void onConnectionStateChange(
                BluetoothGatt gatt,
                int status,
                int newState
        ) {
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    log("connected");

                    // A disconnect asked for while connecting is carried out as soon as the link
                    // comes up.
                    if (mManualDisconnect) {
                        disconnect(null);
                    } else {
                        boolean discoverServices = gatt.discoverServices();
                        log("services discovery " + (discoverServices ? "started" : "failed"));
                    }

                    break;

                case BluetoothProfile.STATE_DISCONNECTED:

                    if (mManualDisconnect) {
                        finishDisconnect();
                    } else if (mGatt == null) {
                        log("Device not found. Unable to connect.");
                        mListener.onConnectFailed();
                        cleanUp();
                    } else {
                        log("connection lost");
                        mListener.onConnectionLost();
                        cleanUp();
                    }

                    break;
            }
        }

        @Override
        public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                log("services discovered");
                // Stored only here, which is what makes isConnected and sendCommand usable.
                mGatt = gatt;

                // Setup the properties
                BluetoothGattCharacteristic
                        characteristic =
                        getCharacteristic();
                BluetoothGattDescriptor
                        descriptor =
                        characteristic == null ?
                                null :
                                characteristic.getDescriptor(mUuids.descriptorUuid);

                boolean
                        enabledTwoWayCommunication =
                        false;
                if (descriptor != null) {
                    // Writing the notification value to the descriptor asks the peripheral to push
                    // changes; its completion triggers onDescriptorWrite.
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    enabledTwoWayCommunication = mGatt.writeDescriptor(descriptor);
                }

                if (enabledTwoWayCommunication) {
                    log("two way communication enabled");
                } else {
                    log("failed to enable two way communication");
                    mListener.onConnectFailed();
                    cleanUp();
                    return;
                }

                // Enables local delivery of notifications; both this and the descriptor write are
                // needed to receive them.
                mGatt.setCharacteristicNotification(characteristic, true);
            } else {
                log("services not discovered");
            }
        }

        @Override
        public final void onDescriptorWrite(
                BluetoothGatt gatt,
                BluetoothGattDescriptor descriptor,
                int status
        ) {
            // onReady is sent whatever the write status.
            log("ble connection ready");
            mListener.onReady();
        }

        @Override
        public final void onCharacteristicChanged(
                BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic
        ) {
            mListener.onCharacteristicChanged(characteristic);
        }
    }
}
