/*
 * Turns an encoded key string into its plain form: Base64-decodes it, splits the text at its first
 * asterisk, Base64-decodes each half and hands both to StringHelper.decrypt.
 */
package bi.com.tcl.bi.utils;

import sdk.support.helper.util.StringHelper;

/**
 * 解码并解密密钥字符串
 */

public class KeyUtils
{
    public static String decode(String code)
    {
        final byte[] bytes = EncodeUtils.base64Decode(code);
        String decodeString = new String(bytes);

        //解码后的字符串格式为 mix+"*"+base64AESString，两部分各自为Base64
        int index = decodeString.indexOf("*");
        // Without an asterisk indexOf gives -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String mix = decodeString.substring(0, index);
        String base64AESString = decodeString.substring(index + 1);
        byte[] mixs = EncodeUtils.base64Decode(mix);
        byte[] aESStrings = EncodeUtils.base64Decode(base64AESString);

        //解密
        String publicKey = new String(mixs);
        String privateKey = new String(aESStrings);

        String decrypt = StringHelper.decrypt(publicKey, privateKey);

        return decrypt;
    }
}
