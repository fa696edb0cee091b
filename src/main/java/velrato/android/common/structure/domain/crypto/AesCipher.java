/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns Base64 text. crypt derives
 * the key from the SHA-256 hex digest of the passphrase, uses a fresh random hex string as the IV,
 * and puts another random hex string in front of the data before encrypting. The cipher and the
 * key and IV buffers are instance fields that every call overwrites.
 */
package velrato.android.common.structure.domain.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher using AES algorithm.
 */
public final class AesCipher {
    private javax.crypto.Cipher mCipher;
    private byte[] mIv;
    private byte[] mKey;

    enum Mode {
        ENCRYPT, DECRYPT
    }

    public AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        mCipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        // A 32-byte key selects AES-256, and the 16-byte IV matches the AES block size.
        mKey = new byte[32];
        mIv = new byte[16];
    }

    public final String crypt(String data, String key) throws Exception {
        // The 16 random hex characters in front make the plaintext differ on every call, even for
        // equal input.
        String modifiedData = randomHex() + data;
        String modifiedKey = hashKey(key);
        Mode kryptMode = Mode.ENCRYPT;

        String kryptImage = randomHex();

        // Lengths are capped at the buffer sizes; the hashed key is 32 ASCII characters and the IV
        // text is 16, so each one fills its buffer exactly.
        int keyLength = modifiedKey.getBytes("UTF-8").length;
        if (modifiedKey.getBytes("UTF-8").length > mKey.length) {
            keyLength = mKey.length;
        }
        int imageLength = kryptImage.getBytes("UTF-8").length;
        if (kryptImage.getBytes("UTF-8").length > mIv.length) {
            imageLength = mIv.length;
        }

        System.arraycopy(modifiedKey.getBytes("UTF-8"), 0, mKey, 0, keyLength);
        System.arraycopy(kryptImage.getBytes("UTF-8"), 0, mIv, 0, imageLength);

        SecretKeySpec cryptKey = new SecretKeySpec(mKey, "AES");
        IvParameterSpec iv = new IvParameterSpec(mIv);

        byte[] retVal;
        if (kryptMode.equals(Mode.ENCRYPT)) {
            mCipher.init(Cipher.ENCRYPT_MODE, cryptKey, iv);
            retVal = mCipher.doFinal(modifiedData.getBytes("UTF-8"));
        } else {
            mCipher.init(Cipher.DECRYPT_MODE, cryptKey, iv);
            byte[] dec = Base64.decode(modifiedData.getBytes(), Base64.DEFAULT);
            retVal = mCipher.doFinal(dec);
        }

        // Base64.DEFAULT adds line breaks, so the returned string ends with a newline.
        return Base64.encodeToString(retVal, Base64.DEFAULT);
    }

    /**
     * Generate a 256-bit key hash.
     */
    private static String hashKey(String key) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update(key.getBytes("UTF-8"));
        byte[] byteData = messageDigest.digest();

        //convert the byte to hex format
        StringBuilder sb = new StringBuilder();
        for (byte aByteData : byteData) {
            sb.append(String.format("%02x", aByteData));
        }
        // The SHA-256 digest gives 64 hex characters, and keeping the first 32 makes the key bytes
        // the hex text of the digest's first 16 bytes.
        int length = 32;
        if (length > sb.toString().length()) {
            length = sb.toString().length();
        }

        return sb.toString().substring(0, length);
    }

    private static String randomHex() {
        SecureRandom random = new SecureRandom();
        byte[] magic = new byte[16];
        random.nextBytes(magic);
        StringBuilder sb = new StringBuilder();
        for (byte aMagic : magic) {
            sb.append(String.format("%02x", aMagic));
        }
        // 16 random bytes give 32 hex characters, and only the first 16 are returned, which is the
        // hex of 8 random bytes.
        int length = 16;
        if (length > sb.toString().length()) {
            length = sb.toString().length();
        }

        return sb.toString().substring(0, length);
    }
}
