/*
 * Sends a device name as type 0x3d with its UTF-8 bytes as payload, cut so it fits the 14 payload
 * bytes of the frame.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

import java.util.Arrays;

public final class SetNameCommand extends JstyleCommand {
    public SyncPacket data;

    public SetNameCommand(String name) {
        // UTF-8 bytes beyond 14 are dropped at a character boundary, and multi-byte characters
        // count more than once.
        byte[] bleName = truncateUtf8(toUtf8(name), 14);
        byte[] buffer = buildPacket((byte)0x3d, bleName);
        this.data = new SyncPacket(buffer);
    }

    private static byte[] truncateUtf8(byte[] bytes, int max) {
        if (bytes.length <= max) return bytes;
        int end = max;
        while (end > 0 && (bytes[end] & 0xC0) == 0x80) end--;
        return Arrays.copyOf(bytes, end);
    }
}
