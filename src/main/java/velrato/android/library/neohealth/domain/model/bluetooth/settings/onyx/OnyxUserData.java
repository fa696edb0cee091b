package velrato.android.library.neohealth.domain.model.bluetooth.settings.onyx;

/**
 * The user profile packet written to the scale before it measures: one byte each for the gender
 * code, the activity level, the height in cm, the age in years and the weight unit code.
 */
public final class OnyxUserData {
    public final byte[] bytes;

    public OnyxUserData(int gender, int activityLevel, int height, int age, int weightUnit) {
        // Each cast keeps only the low eight bits: a height of 180 is stored as byte -76, which
        // reads back as 180 unsigned, and 300 would wrap to 44.
        this.bytes = new byte[]{(byte) gender, (byte) activityLevel, (byte) height, (byte) age, (byte) weightUnit};
    }
}
