/*
 * Bus event carrying one raw notification value, stored without copying.
 */
package velrato.android.library.neohealth.domain.model.bluetooth;

public final class ProfilePacket {
    public byte[] data;

    public ProfilePacket(byte[] data) {
        this.data = data;
    }
}
