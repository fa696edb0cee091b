/*
 * Builds the type 0x10 packet with seven zero payload bytes; the rest of the frame is zero as
 * well, so the checksum byte is 0x10.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class ResetCommand extends JstyleCommand {
    public SyncPacket data;

    public ResetCommand() {
        byte[] buffer = buildPacket((byte)0x10, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00);
        this.data = new SyncPacket(buffer);
    }
}
