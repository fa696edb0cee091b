/*
 * Sends the phone's current local date and time as type 0x01 with six BCD bytes: two-digit year,
 * month, day, hour, minute and second.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

import java.util.Calendar;

public final class SetCurrentTimeCommand extends JstyleCommand {
    public SyncPacket data;

    public SetCurrentTimeCommand() {
        // The time is read once here, in the default time zone, so all six fields come from the
        // same instant.
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; minute 37 goes out as 0x37.
        byte[] buffer = buildPacket((byte)0x01,
                toBcd(calendar.get(Calendar.YEAR) - 2000),
                toBcd(calendar.get(Calendar.MONTH) + 1),
                toBcd(calendar.get(Calendar.DAY_OF_MONTH)),
                toBcd(calendar.get(Calendar.HOUR_OF_DAY)),
                toBcd(calendar.get(Calendar.MINUTE)),
                toBcd(calendar.get(Calendar.SECOND)));
        this.data = new SyncPacket(buffer);
    }
}
