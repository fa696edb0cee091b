/*
 * Builds the fixed query packet of type 0x4d with payload byte 0x07, the same type byte
 * NotificationCommand uses, and exposes it in data.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class GetStatusCommand extends JstyleCommand {
    public SyncPacket data;

    public GetStatusCommand() {
        byte[] buffer = buildPacket((byte)0x4d, (byte)0x07);
        this.data = new SyncPacket(buffer);
    }
}
