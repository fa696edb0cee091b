/*
 * Sends the distance unit as type 0x0f: payload 0 when the unit is KM and 1 for any other value,
 * null included.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class SetUnitCommand extends JstyleCommand {
    public SyncPacket data;

    public SetUnitCommand(DistanceUnit distanceUnit) {
        byte[] buffer = buildPacket((byte)0x0f, (byte)(distanceUnit == DistanceUnit.KM ? 0 : 1));
        this.data = new SyncPacket(buffer);
    }
}
