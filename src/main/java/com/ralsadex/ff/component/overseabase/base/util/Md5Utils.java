/*
 * Computes an uppercase hex MD5 of this app's first signing certificate. Returns an empty string
 * if hashing fails, and null if the package lookup fails or no signer is reported.
 */
package com.ralsadex.ff.component.overseabase.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class Md5Utils {

    public static String getSignatureMd5(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);

            // 获取签名字节数组
            Signature[] signatures = null;

            // 新版本
            if (packageInfo.signingInfo != null) {
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            }

            // Only the first signer is hashed; any further signers are ignored.
            if (signatures != null && signatures.length > 0) {
                // 获取签名证书
                byte[] cert = signatures[0].toByteArray();
                String md5 = "";

                // 计算签名证书的MD5
                try {
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    byte[] digest = md.digest(cert);

                    // 将MD5值转换为十六进制字符串
                    StringBuilder hexString = new StringBuilder();
                    for (byte b : digest) {
                        // OR-ing with 0x100 forces three hex digits, so substring(1, 3) always
                        // keeps two with any leading zero. For example, byte 0x0A gives "10a",
                        // then "0a", then "0A".
                        hexString.append(Integer.toHexString(0x100 | (b & 0xff)).substring(1, 3).toUpperCase());
                    }

                    md5 = hexString.toString();
                } catch (Exception ignored) {

                }
                return md5;
            }
        } catch (Exception ignored) {

        }

        return null;
    }
}
