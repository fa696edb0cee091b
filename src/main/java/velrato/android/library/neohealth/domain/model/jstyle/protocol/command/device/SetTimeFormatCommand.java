/*
 * Sends the clock display format as type 0x37, with the enum's wire value as the only payload
 * byte: 0 for 12-hour, 1 for 24-hour.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class SetTimeFormatCommand extends JstyleCommand {
    public SyncPacket data;

    public enum TimeFormat {
        _12_HOUR(0), _24_HOUR(1);

        private int mValue;

        TimeFormat(int value) {
            mValue = value;
        }

        /**
         * The stored int comes only from the two constants, so the cast always yields 0 or 1.
         */
        public final byte getValue() {
            return (byte) mValue;
        }
    }

    public SetTimeFormatCommand(TimeFormat timeFormat) {
        // A null timeFormat throws NullPointerException here.
        byte[] buffer = buildPacket((byte)0x37, timeFormat.getValue());
        this.data = new SyncPacket(buffer);
    }
}
