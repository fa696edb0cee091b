/*
 * Builds a password-based cipher with PBEWithMD5AndDES, passing a fixed salt and a fixed iteration
 * count to both the key spec and the parameter spec; encrypt uses that cipher in encrypt mode on
 * the text's bytes.
 */
package velrato.android.common.structure.domain.crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public abstract class PbeCipher {
    /**
     * opMode is a Cipher mode constant such as ENCRYPT_MODE; because salt and count are fixed, the
     * same password always yields the same key, which the decrypting side relies on.
     */
    public static Cipher createCipher(String password, int opMode) throws GeneralSecurityException {
        /** Salt. Must be identical on the other side, but can be picked arbitrarily. */
        byte[] salt = new byte[] {
                (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
                (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00
        };
        /** Iteration count */
        int count = 19;
        /** Create PBE parameter set */
        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, count);

        /** Create PBE Cipher */
        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, count);
        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
        SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
        Cipher pbeCipher = Cipher.getInstance(pbeKey.getAlgorithm());

        /** Initialize PBE Cipher with key and parameters */
        pbeCipher.init(opMode, pbeKey, pbeParamSpec);
        return pbeCipher;
    }

    public static byte[] encrypt(String password, String textToEncrypt) throws GeneralSecurityException {
        // The text is encoded with getBytes() and no charset, so it uses the platform default
        // encoding, and the decrypting side must decode with that same encoding.
        Cipher pbeCipher = createCipher(password, Cipher.ENCRYPT_MODE);
        /** Encrypt the cleartext */
        byte[] ciphertext = pbeCipher.doFinal(textToEncrypt.getBytes());
        return ciphertext;
    }
}
