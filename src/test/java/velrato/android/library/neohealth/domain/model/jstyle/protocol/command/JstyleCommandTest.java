/*
 * Checks the 16-byte packet that SetGoalCommand builds: command 0x07 in byte 0, the goal in byte
 * 1, zeros through byte 14 and the checksum in byte 15.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.activity.SetGoalCommand;

/** The band's 16-byte command packets: type, payload, checksum over bytes 0 to 14. */
public class JstyleCommandTest {

    @Test
    public void goalPacketCarriesTypeValueAndChecksum() {
        byte[] packet = new SetGoalCommand(10).data.data;
        byte[] expected = new byte[16];
        expected[0] = 0x07;
        expected[1] = 10;
        // 0x07 + 10 = 0x11, and every other byte stays zero.
        expected[15] = 0x11;
        assertArrayEquals(expected, packet);
    }

    @Test
    public void checksumIsTheLowByteOfTheSignedSum() {
        byte[] packet = new SetGoalCommand(200).data.data;
        assertEquals((byte) 200, packet[1]);
        // 200 is stored as the signed byte -56, and 7 - 56 = -49, kept as the byte 0xCF. So the
        // sum runs over signed bytes and keeps only its low eight bits.
        assertEquals((byte) (0x07 + (byte) 200), packet[15]);
    }
}
