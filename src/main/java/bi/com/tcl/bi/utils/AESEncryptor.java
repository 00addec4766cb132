/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and renders the ciphertext as a hex
 * string, two characters per byte taken from the HEX table. The key is the raw bytes of the seed
 * string and the IV comes from INIT_VECTOR. As a result, the same seed and text always give the
 * same output.
 */
package bi.com.tcl.bi.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptor {
    /**
     * Both constants are Base64-decoded once, when the class loads. INIT_VECTOR's UTF-8 bytes must
     * be 16 long to serve as the CBC IV, or cipher.init throws InvalidAlgorithmParameterException.
     */
    public final static String INIT_VECTOR = EncodeUtils.base64Decode2String("dGNseHlkc2p6eGxid3N3cw==");
    public final static String HEX = EncodeUtils.base64Decode2String("MDEyMzQ1Njc4OUFCQ0RFRg==");

    public static void appendHex(StringBuffer sb, byte ib) {
        // The mask after the shift is needed because byte is signed. For -1 (0xFF), ib >> 4 is -1
        // and masking turns it into 15, so both nibbles index positions 0–15 of HEX.
        sb.append(HEX.charAt((ib >> 4) & 0x0f)).append(HEX.charAt(ib & 0x0f));
    }

    /**
     * 加密
     *
     * @param seed
     * @param cleartext
     * @return String
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws NoSuchPaddingException
     */
    public static String encrypt(String seed, String cleartext) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // getBytes uses the default charset. The resulting key must be 16, 24 or 32 bytes long, or
        // cipher.init throws InvalidKeyException.
        byte[] rawKey = seed.getBytes();
        byte[] result = encrypt(rawKey, cleartext.getBytes());
        return toHex(result);
    }

    public static byte[] encrypt(byte[] raw, byte[] clear) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(INIT_VECTOR.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
        // The output length is the input rounded up to the next multiple of 16. For example, 20
        // bytes give 32, and exactly 16 bytes also give 32 because a full padding block is added.
        return cipher.doFinal(clear);
    }

    /**
     * hex转换
     *
     * @param buf
     * @return String
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        // A null buffer yields an empty string. Otherwise the result has exactly 2 * buf.length
        // characters.
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

}
