/*
 * Provides static helpers that scramble strings with a chained XOR and render them as hex, compute
 * SHA-256 and HMAC-SHA256 digests, and format byte arrays as uppercase hex. The string form of
 * encrypt passes UTF-8 bytes through the byte form, then through parseByte2HexStr. Null or empty
 * inputs give an empty string or null instead of an exception.
 */
package com.ralsadex.ff.component.overseahttp.http.sign;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {

    public EncryptUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String encrypt(String originString) {
        if (TextUtils.isEmpty(originString)) {
            return "";
        }
        String str = "";
        try {
            str = parseByte2HexStr(encrypt(originString.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static byte[] encrypt(byte[] originBytes) {
        if (originBytes == null) {
            return null;
        }
        int len = originBytes.length;
        byte key = 0x12;
        for (int i = 0; i < len; i++) {
            // Works in place on the caller's array: each output byte is the input XOR the previous
            // output, starting from 0x12, so {0x01, 0x02} becomes {0x13, 0x11}.
            originBytes[i] = (byte) (key ^ originBytes[i]);
            key = originBytes[i];
        }
        return originBytes;
    }

    /**
     * 传入待加密、加盐值，通过'HmacSHA256'算法加密
     *
     * @return > 加密后的byte
     */
    public static byte[] encryptHmacSHA256(byte[] origin, byte[] salt) {
        byte[] encryptResult = null;
        if (origin == null || origin.length == 0 || salt == null || salt.length == 0) {
            return encryptResult;
        }
        try {
            // The salt serves as the HMAC key; null or empty inputs, or a key or algorithm
            // failure, give null.
            SecretKeySpec secret = new SecretKeySpec(salt, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secret);
            encryptResult = mac.doFinal(origin);
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return encryptResult;
    }

    /**
     * * 传入待加密，通过'SHA-256'算法加密
     *
     * @return 加密后的byte > length: 32
     */
    public static byte[] encryptSHA256(byte[] origin) {
        byte[] result = null;
        if (origin == null || origin.length <= 0) {
            return result;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(origin);
            result = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * convert byte to hex string
     *
     * @param bytes target byte
     * @return hex string
     */
    public static String parseByte2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes negative bytes unsigned, and padding keeps two digits per
            // byte, so -1 gives FF and 10 gives 0A.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }
}
