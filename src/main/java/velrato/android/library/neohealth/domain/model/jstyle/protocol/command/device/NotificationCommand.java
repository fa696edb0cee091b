package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.reminder.MessageType;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class NotificationCommand extends JstyleCommand {
    public SyncPacket data;

    // mode 1: set, mode 2: show.
    public NotificationCommand(MessageType app, int mode, String title, int seconds) {
        // A title longer than 12 UTF-8 bytes is cut to 12 bytes at a character boundary.
        //noinspection AssignmentToMethodParameter
        title = cut(title);
        if (seconds > 24) {
            seconds = 24;
        }
        // Byte 0 is the app id, byte 1 the seconds, bytes 2 to 13 the title. This 14-byte array
        // fills the whole packet payload.
        byte[] array = new byte[14];
        // Any mode other than SET or SHOW leaves the app id as 0.
        if (mode == Mode.SET) {
            array[0] = app.getFirstId();
        } else if (mode == Mode.SHOW) {
            array[0] = app.getSecondId();
        }
        // Only the upper bound is clamped. Negative seconds are not checked and wrap when cast to
        // a byte.
        array[1] = (byte) seconds;

        byte[] contentArray = toUtf8(title);
        try {
            System.arraycopy(contentArray, 0, array, 2, contentArray.length);
        } catch (Exception e) {
            Logger.error("Unable to forward message : " + title);
        }
        byte[] buffer = buildPacket((byte)0x4d, array);
        this.data = new SyncPacket(buffer);
    }

    /**
     * The longest start of the text that takes at most 12 bytes in UTF-8 and ends at a character
     * boundary.
     */
    public static String cut(String text) {
        while (toUtf8(text).length > 12) {
            text = text.substring(0, text.offsetByCodePoints(text.length(), -1));
        }
        return text;
    }

    public static final class Mode {
        public static final int SET;
        public static final int SHOW;
        private static final int[] VALUES;

        static {
            SET = 1;
            SHOW = 2;
            VALUES = new int[]{SET, SHOW};
        }

        protected Mode() {
        }
    }
}
