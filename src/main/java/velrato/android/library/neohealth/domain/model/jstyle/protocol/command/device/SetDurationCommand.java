/*
 * Encodes an int as a type 0x0b packet whose payload is the value's three low bytes.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class SetDurationCommand extends JstyleCommand {
    public SyncPacket data;

    // The value is sent as three bytes, most significant first
    public SetDurationCommand(int value) {
        // Bits above 24 are dropped: 70000 (0x011170) gives 0x01, 0x11, 0x70, and values of
        // 16777216 or more wrap.
        byte hi = (byte) (value >> 16);
        byte mi = (byte) (value >> 8);
        byte lo = (byte) value;
        byte[] buffer = buildPacket((byte)0x0b, hi, mi, lo);
        this.data = new SyncPacket(buffer);
    }
}
