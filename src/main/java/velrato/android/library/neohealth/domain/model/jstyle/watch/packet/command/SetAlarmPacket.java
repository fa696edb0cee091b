/*
 * Encodes one alarm into a SyncPacket at construction; the final packet field is the class's only
 * output.
 */
package velrato.android.library.neohealth.domain.model.jstyle.watch.packet.command;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

/**
 * Sets one alarm on the band. No other command of the tree carries an alarm, so the layout is
 * this project's own: type 0x23, then hour and minute as BCD, the weekday bits, the snooze minutes
 * and 1 for vibration.
 */
public final class SetAlarmPacket extends JstyleCommand {
    public final SyncPacket packet;

    public SetAlarmPacket(int hour, int minute, int days, int snoozeMinutes, boolean vibrate) {
        // Bytes follow the constructor's parameters in order; days and snoozeMinutes keep only
        // their low eight bits, and vibrate becomes 1 or 0.
        byte[] buffer = buildPacket((byte) 0x23, toBcd(hour), toBcd(minute), (byte) days,
                (byte) snoozeMinutes, (byte) (vibrate ? 1 : 0));
        this.packet = new SyncPacket(buffer);
    }
}
