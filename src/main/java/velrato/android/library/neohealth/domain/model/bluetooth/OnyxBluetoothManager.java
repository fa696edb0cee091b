/*
 * Holds the shared state for one Onyx scale BLE session and the preference keys that remember the
 * paired scale. Its public fields are assigned from outside and read by ProfileCallback, which
 * uses gatt to look up the service and packetSender for the bytes it writes. The UUID constants
 * name the service, the write and notify characteristics, and the config descriptor.
 */
package velrato.android.library.neohealth.domain.model.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.squareup.otto.Bus;

import velrato.android.common.VelratoAppBase;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.bluetooth.settings.onyx.OnyxSettings;
import velrato.android.library.neohealth.domain.model.bluetooth.settings.onyx.OnyxUserData;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;

import java.util.UUID;

@TargetApi(18)
public final class OnyxBluetoothManager {

    public static final UUID SERVICE_UUID = toUuid("0000fff0");
    public static final UUID PROFILE_WRITE_UUID = toUuid("0000fff1");
    public static final UUID NOTIFY_UUID = toUuid("0000fff4");
    public static final UUID CLIENT_CONFIG_UUID = toUuid("00002902");

    public Bus bus;
    public OnyxUserData packetSender;
    public Context context;
    public OnyxScale device;
    public BluetoothController profile;
    public BluetoothGatt gatt;
    public OnyxSettings listener;

    /**
     * Writes the same two keys that clearDevice nulls. OnyxScale.getMacAddress reads the address
     * key back, so saving makes the scale count as connected.
     */
    public static void saveDevice(String deviceName, String macAddress) {
        VelratoAppBase.prefs.putString("device.neo_health_onyx.name", deviceName);
        VelratoAppBase.prefs.putString("device.neo_health_onyx.mac_address", macAddress);
    }

    final BluetoothGattService getService() {
        return gatt.getService(SERVICE_UUID);
    }

    // Expands a short Bluetooth SIG id to a full UUID on the Bluetooth base UUID.
    private static UUID toUuid(String hex) {
        return UUID.fromString(hex + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Storing null for the address makes hasMacAddress return false.
     */
    public static void clearDevice() {
        VelratoAppBase.prefs.putString("device.neo_health_onyx.name", null);
        VelratoAppBase.prefs.putString("device.neo_health_onyx.mac_address", null);
    }
}
