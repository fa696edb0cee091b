/*
 * Builds a 16-byte packet of type 0x07's sibling type 0x43 with one value byte, the same type byte
 * parseSettings counts, wrapped in data.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.activity;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class SetSedentaryCommand extends JstyleCommand {
    public SyncPacket data;

    public SetSedentaryCommand(int value) {
        // The int is cut to its low eight bits, so 300 is sent as 44.
        byte[] buffer = buildPacket((byte)0x43, (byte) value);
        this.data = new SyncPacket(buffer);
    }
}
