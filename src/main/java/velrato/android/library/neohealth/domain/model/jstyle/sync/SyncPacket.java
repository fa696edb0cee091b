/*
 * Wraps one raw command or notification. toString prints each byte as an unsigned value, so -16
 * prints as 240.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

public final class SyncPacket {
    public byte[] data;

    public SyncPacket(byte[] data) {
        this.data = data;
    }

    @Override
    public final String toString() {
        String result = "";
        for(byte bit : data) {
            result += " " + (bit & 0xFF);
        }
        return result;
    }
}
