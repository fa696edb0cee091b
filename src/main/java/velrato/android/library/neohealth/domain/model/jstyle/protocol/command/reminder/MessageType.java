/*
 * Enumerates the message kinds a reminder can cover; each constant stores two byte ids fixed at
 * its declaration.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.reminder;

public enum MessageType {

    CALL((byte) 0, (byte) 16),
    WHATSAPP((byte) 4, (byte) 20);

    /**
     * Set only in the constructor, so each constant's ids never change.
     */
    private byte mSetId;
    private byte mShowId;

    MessageType(byte setId, byte showId) {
        mSetId = setId;
        mShowId = showId;
    }

    /**
     * This is the id used in NotificationCommand's SET mode.
     */
    public final byte getFirstId() {
        return mSetId;
    }

    /**
     * This is the id used in NotificationCommand's SHOW mode.
     */
    public final byte getSecondId() {
        return mShowId;
    }
}
