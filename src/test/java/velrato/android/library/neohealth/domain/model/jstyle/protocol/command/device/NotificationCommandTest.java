/*
 * Checks the byte layout of NotificationCommand packets: the command byte, an app id chosen by
 * message type and mode, a seconds byte, and the title from byte 3.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.reminder.MessageType;

/** A forwarded call or message becomes a 0x4d packet with app id, seconds and a 12-byte title. */
public class NotificationCommandTest {

    @Test
    public void showPacketCarriesAppIdClampedSecondsAndCutTitle() {
        byte[] packet = new NotificationCommand(MessageType.WHATSAPP, NotificationCommand.Mode.SHOW,
                "Anna Bergstrom calling", 60).data.data;

        assertEquals(0x4d, packet[0]);
        // For WHATSAPP the SHOW mode gives id 20, while the SET test below gives 4.
        assertEquals(20, packet[1]);
        // 60 seconds are asked for and 24 are sent, so the seconds are capped; the 5 in the SET
        // test passes through unchanged.
        assertEquals(24, packet[2]);
        // The 22-character text is cut to its first 12 bytes.
        assertEquals("Anna Bergstr", new String(packet, 3, 12));
    }

    @Test
    public void setModeUsesTheFirstId() {
        byte[] packet = new NotificationCommand(MessageType.WHATSAPP, NotificationCommand.Mode.SET, "x", 5).data.data;
        assertEquals(4, packet[1]);
        assertEquals(5, packet[2]);
    }
}
