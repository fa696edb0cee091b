/*
 * Builds the fixed query packet of type 0x2c with the single payload byte 0x01, checksum included,
 * and exposes it as a SyncPacket in data.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class GetInfoCommand extends JstyleCommand {
    public SyncPacket data;

    public GetInfoCommand() {
        byte[] buffer = buildPacket((byte)0x2c, (byte)0x01);
        this.data = new SyncPacket(buffer);
    }
}
