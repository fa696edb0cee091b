package velrato.android.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A class that can be used to easily convert arrays of primitives into arrays of bytes along with the needed reverse conversion.
 */
public final class ArrayConverter {

    /**
     * Used to naively serialise floats into byte arrays
     *
     * @param data float-list to serialise, null fails the transformation, but empty lists return empty arrays
     * @return a suitable data buffer. The input list is not copied defensively.
     */
    @Nullable
    public static byte[] floatListToBytes(List<Float> data) {
        // A null list or a null element throws NullPointerException here.
        float[] floatData = new float[data.size()];
        for (int i = 0; i < data.size(); i++) {
            floatData[i] = data.get(i);
        }

        int[] intData = new int[floatData.length];
        for (int i = 0; i < floatData.length; i++)
            intData[i] = Float.floatToIntBits(floatData[i]);

        return intsToBytes(intData);
    }

    /**
     * Used to naively serialise integers into byte-arrays
     *
     * @param data integer list to serialise, null returns null, empty lists return empty arrays
     * @return a suitable data buffer, or null for null input. The input list is not copied defensively.
     */
    @Nullable
    public static byte[] intListToBytes(List<Integer> data) {
        if (data == null) {
            return null;
        }

        // A null element throws NullPointerException on unboxing.
        int[] integerData = new int[data.size()];
        for (int i = 0; i < integerData.length; i++) {
            integerData[i] = data.get(i);
        }

        return intsToBytes(integerData);
    }

    @Nullable
    private static byte[] intsToBytes(int[] data) {
        // Four bytes per int, most significant first. Three ints give 12 bytes, and 0x01020304
        // becomes 01 02 03 04.
        byte[] out = new byte[data.length << 2];
        for (int i = 0; i < data.length; i++) {// big endian
            out[i << 2] = (byte) (data[i] >>> 24);
            out[(i << 2) + 1] = (byte) (data[i] >>> 16);
            out[(i << 2) + 2] = (byte) (data[i] >>> 8);
            out[(i << 2) + 3] = (byte) (data[i] >>> 0);
        }

        return out;
    }

    /**
     * Converts a byte array into ints, four big-endian bytes each. Trailing bytes that do not fill an int are ignored.
     *
     * @param dataPoints may be null which is going to result in a 0-length array
     * @return the decoded ints, or an empty array for null input
     */
    @NonNull
    public static int[] bytesToInts(byte[] dataPoints) {
        if (dataPoints == null) {
            return new int[0];
        }
        // Integer division drops trailing bytes: 10 bytes yield 2 ints.
        final int[] out = new int[dataPoints.length / 4];
        for (int i = 0; i < out.length; i++)// big endian
            out[i] = (dataPoints[i << 2] << 24) + ((dataPoints[(i << 2) + 1] & 0xFF) << 16) + ((dataPoints[(i << 2) + 2] & 0xFF) << 8) + (dataPoints[(i << 2) + 3] & 0xFF);
        return out;
    }

    /**
     * Converts a simple byte-stream into it's interpreted float-values. Basically reverses the operation of floatListToBytes(final List<Float>)
     *
     * @param dataPoints the serialised data, may be <code>null</code>
     * @return the decoded floats, or an empty array for null input
     */
    @NonNull
    public static float[] bytesToFloats(byte[] dataPoints) {
        if (dataPoints == null) {
            return new float[0];
        }
        // The same length rule applies, so 10 bytes give 2 floats.
        int[] bitCodes = bytesToInts(dataPoints);
        float[] out = new float[bitCodes.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = Float.intBitsToFloat(bitCodes[i]);
        }
        return out;
    }
}
