package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class SetNameCommand extends JstyleCommand {
    public SyncPacket data;

    public SetNameCommand(String name) {
        // UTF-8 bytes beyond 14 make buildPacket throw, and multi-byte characters count more than
        // once.
        byte[] bleName = toUtf8(name);
        byte[] buffer = buildPacket((byte)0x3d, bleName);
        this.data = new SyncPacket(buffer);
    }
}
