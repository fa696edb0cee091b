/*
 * Holds the UUIDs of the band's Bluetooth service, its write and read characteristics and a
 * descriptor, each built from an eight-digit prefix by toUuid.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.uuid;

import java.util.UUID;

public final class JstyleUuids {
    public static final UUID SERVICE_UUID = toUuid("0000fff0");
    public static final UUID WRITE_UUID = toUuid("0000fff6");
    public static final UUID READ_UUID = toUuid("0000fff7");

    public static final UUID DESCRIPTOR_UUID = toUuid("00002902");

    /**
     * Expands a 32-bit prefix into a full UUID on the Bluetooth base UUID, so "0000fff0" becomes
     * 0000fff0-0000-1000-8000-00805f9b34fb.
     */
    private static UUID toUuid(String suffix) {
        return UUID.fromString(suffix + "-0000-1000-8000-00805f9b34fb");
    }
}
