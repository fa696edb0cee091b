/*
 * Drives the GATT session with an Onyx scale. On connect it starts service discovery; on discovery
 * it turns on notifications and starts a main-thread loop that writes the profile packet. Each
 * incoming notification is stamped as the last sync and posted on the event bus as a
 * ProfilePacket. All state lives in the shared OnyxBluetoothManager, whose gatt, bus and
 * packetSender are read as the callbacks arrive.
 */
package velrato.android.library.neohealth.domain.model.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.VelratoAppBase;

public final class ProfileCallback extends BluetoothGattCallback {
    final OnyxBluetoothManager manager;
    public Handler handler;
    private Runnable sendTask;

    public ProfileCallback(OnyxBluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // States other than connected and disconnected, such as connecting, are ignored. On
        // disconnect the resend loop is removed so it stops posting itself.
        if (newState != BluetoothProfile.STATE_CONNECTED) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Logger.log("Disconnected from GATT server.");
                if (handler != null) {
                    handler.removeCallbacks(sendTask);
                }
            }
        } else {
            Logger.log("Connected to GATT server.");
            manager.gatt.discoverServices();
        }
    }

    @Override
    public final void onServicesDiscovered(final BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Logger.log("onServicesDiscovered status: success");
            final BluetoothGattCharacteristic characteristic = manager.getService().getCharacteristic(OnyxBluetoothManager.NOTIFY_UUID);
            // Writing ENABLE_NOTIFICATION_VALUE to the config descriptor asks the scale to push
            // notify values, while setCharacteristicNotification makes Android route them to
            // onCharacteristicChanged.
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(OnyxBluetoothManager.CLIENT_CONFIG_UUID);

            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

            manager.gatt.writeDescriptor(descriptor);
            manager.gatt.setCharacteristicNotification(characteristic, true);

            // Cancels any loop left from an earlier discovery before sendTask is replaced, so only
            // one loop keeps posting.
            if (handler != null) {
                handler.removeCallbacks(sendTask);
            }
            handler = new Handler(Looper.getMainLooper());
            // Resends the profile packet every 500 ms until a characteristic write is acknowledged.
            sendTask = new Runnable() {
                @Override
                public final void run() {
                    if (manager.gatt != null && manager.packetSender != null) {
                        Logger.log("Profile packet send");
                        BluetoothGattCharacteristic data = manager.getService().getCharacteristic(OnyxBluetoothManager.PROFILE_WRITE_UUID);
                        data.setValue(manager.packetSender.bytes);
                        manager.gatt.writeCharacteristic(data);
                    }
                    // Reposts even when gatt or packetSender is missing, so the loop keeps polling
                    // until a write callback or a disconnect removes it.
                    handler.postDelayed(this, 500);
                }
            };
            handler.post(sendTask);
            return;
        }
        Logger.log("onServicesDiscovered status: failed");
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Any acknowledged write, whatever its status, stops the resend loop.
        handler.removeCallbacks(sendTask);

        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();

        Timestamp timestamp = Timestamp.now();
        // OnyxScale.getSessionData reads this key back as the last sync time.
        VelratoAppBase.prefs.putLong("device.neo_health_onyx.last_sync", timestamp.getMillis());

        manager.bus.post(new ProfilePacket(data));
    }
}
