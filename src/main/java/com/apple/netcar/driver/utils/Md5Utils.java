/*
 * Computes the MD5 digest of a string encoded with the given charset name and returns it as 32
 * uppercase hex characters. If encoding or hashing throws, it returns "-1".
 */
package com.apple.netcar.driver.utils;

import java.security.MessageDigest;

/**
 * Md5加密类
 */
public class Md5Utils {
    public static final String md5(String strObj, String key) {
        // Create MD5 Hash
        String uKey = null;
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
                'B', 'C', 'D', 'E', 'F'
        };
        try {
            byte[] bs = strObj.getBytes(key);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bs);
            byte messageDigest[] = digest.digest();
            // Create Hex String
            int j = messageDigest.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = messageDigest[i];
                // Each byte yields its high nibble, then its low one. Masking with 0xf keeps the
                // index within 0–15 even for negative bytes, so 0xAB becomes "AB".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            uKey = new String(str);

        } catch (Exception Ex) {

        }
        return uKey == null ? "-1" : uKey;
    }
}
