/*
 * Three ways to turn input into a 32-character lowercase hexadecimal MD5 digest. They differ in
 * input type and in their result on failure: null, a thrown exception or an empty string.
 */
package com.elvavik.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    private MD5() {
    }

    public final static String getMessageDigest(byte[] buffer) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, so & 0xf is what isolates the
                // high nibble: 0xff becomes 0xffffffff, >>> 4 gives 0x0fffffff, and & 0xf gives
                // 0xf.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(str);

        } catch (Exception e) {
            return null;
        }
    }

    public static String getSign(String params) throws NoSuchAlgorithmException {

        if (params == null) {
            return null;
        }

        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        // getBytes() uses the platform default charset, so non-ASCII input hashes to
        // charset-dependent bytes.
        messageDigest.update(params.getBytes());
        byte[] bytes = messageDigest.digest();
        StringBuilder stringBuilder = new StringBuilder();
        for (byte aByte : bytes) {
            String str = Integer.toHexString(aByte & 0xFF);
            // toHexString drops leading zeros, so byte 0x0a yields "a" and gets a 0 in front to
            // make "0a".
            if (str.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(str);
        }

        return stringBuilder.toString();

    }

    /* 是MD5加密 */
    public static String encrypt(String source) {
        // Any failure, including a null source, is caught and yields an empty string.
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(source.getBytes());
            return getString(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            if (b < 0x10) {
                buffer.append(0);
            }

            buffer.append(Integer.toHexString(b));
        }

        return buffer.toString();

    }
}
