package velrato.android.library.neohealth.ble;

import java.util.UUID;

/**
 * Instances of this class will be used so modules that use this BLE implementation can customize
 * the GATT UUIDs(GATT - Generic Attribute)
 */
public final class GattUuids {
    /**
     * Address of the peripheral; connect does nothing if it is empty.
     */
    final String macAddress;
    final UUID serviceUuid;
    final UUID writeUuid;
    final UUID readUuid;
    /**
     * The descriptor written to turn on notifications on the read characteristic; if it is
     * missing, no notification is asked of the peripheral.
     */
    UUID descriptorUuid;

    public GattUuids(
            String macAddress,
            UUID serviceUuid,
            UUID writeUuid,
            UUID readUuid,
            UUID descriptorUuid
    ) {
        this.macAddress = macAddress;
        this.serviceUuid = serviceUuid;
        this.writeUuid = writeUuid;
        this.readUuid = readUuid;
        this.descriptorUuid = descriptorUuid;
    }
}
