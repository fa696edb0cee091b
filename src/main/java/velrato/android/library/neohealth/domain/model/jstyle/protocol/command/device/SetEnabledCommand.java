/*
 * Builds the type 0x19 switch packet whose single payload byte is 1 for enabled and 0 for
 * disabled; data is final and set only here.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class SetEnabledCommand extends JstyleCommand {
    public final SyncPacket data;

    public SetEnabledCommand(boolean enabled) {
        byte[] buffer = buildPacket((byte)0x19, (byte)(enabled ? 1 : 0));
        this.data = new SyncPacket(buffer);
    }

}
