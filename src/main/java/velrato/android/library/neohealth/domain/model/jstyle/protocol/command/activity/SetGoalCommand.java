/*
 * Builds a 16-byte packet of type 0x07 with one value byte and wraps it in a SyncPacket held in
 * data.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.activity;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class SetGoalCommand extends JstyleCommand {
    public SyncPacket data;

    public SetGoalCommand(int value) {
        // Only the low eight bits of value are sent, so 300 becomes 44.
        byte[] buffer = buildPacket((byte)0x07, (byte) value);
        this.data = new SyncPacket(buffer);
    }
}
