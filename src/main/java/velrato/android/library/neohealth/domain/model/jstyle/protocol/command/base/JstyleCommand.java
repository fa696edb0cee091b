/*
 * Gives every command the same frame: 16 bytes with the type byte first, payload from index 1, a
 * checksum in the last byte, plus UTF-8 and BCD helpers.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base;

import java.nio.charset.Charset;

public abstract class JstyleCommand {

    protected static byte[] buildPacket(byte type, byte... data) {
        byte[] packet = new byte[16];
        packet[0] = type;
        setChecksum(packet);
        packet[0] = type;
        if (data != null) {
            System.arraycopy(data, 0, packet, 1, data.length);
        }
        // Byte 15 holds the low eight bits of the sum of bytes 0 to 14; type 0x07 with value 10
        // gives 0x11.
        setChecksum(packet);
        return packet;
    }

    protected static byte[] toUtf8(String string) {
        return string.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Packs two decimal digits into nibbles, so 45 becomes 0x45; meant for 0 to 99.
     */
    protected static byte toBcd(int integer) {
        return (byte) ((((integer / 10) << 4) + (integer % 10)) & 0xFF);
    }

    private static void setChecksum(byte[] packet) {
        int sum = sumBytes(packet);
        packet[15] = (byte) (sum & 0xFF);
    }

    private static int sumBytes(byte[] buffer) {
        int sum = 0;
        for (int i = 0; i < buffer.length - 1; i++) {
            sum += buffer[i];
        }
        return sum;
    }
}
