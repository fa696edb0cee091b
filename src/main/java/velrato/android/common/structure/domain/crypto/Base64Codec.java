/*
 * Converts between bytes and Base64 text using Android's Base64 in DEFAULT mode, so encoded text
 * is wrapped with line breaks.
 */
package velrato.android.common.structure.domain.crypto;

import android.util.Base64;

/**
 * Base64 text form of the encrypted preference values.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static byte[] decode(String text) {
        // Throws IllegalArgumentException when the text is not valid Base64.
        return Base64.decode(text, Base64.DEFAULT);
    }
}
