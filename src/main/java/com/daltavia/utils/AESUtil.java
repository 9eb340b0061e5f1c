package com.daltavia.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Member ids are the member's numeric uid (the one the RTC channel knows), AES-encrypted and
 * written as lower-case hex, e.g. a 32-digit id for one block. The server issues them with the
 * same key and iv.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public enum KeyIv {
        // this build's own key and iv, 16 bytes each
        MEMBER("daltavia-member0", "daltavia-memberi");

        private final byte[] key;
        private final byte[] iv;

        KeyIv(String key, String iv) {
            this.key = key.getBytes(StandardCharsets.UTF_8);
            this.iv = iv.getBytes(StandardCharsets.UTF_8);
        }
    }

    public static String encrypt(int value, KeyIv keyIv) {
        return encrypt(String.valueOf(value), keyIv);
    }

    /**
     * Null when the text is null or cannot be encrypted.
     */
    public static String encrypt(String text, KeyIv keyIv) {
        if (text == null) {
            return null;
        }
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, keyIv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when the text is not an id made by encrypt with this key.
     */
    public static String decrypt(String hex, KeyIv keyIv) {
        if (hex == null || hex.isEmpty() || hex.length() % 2 != 0) {
            return null;
        }
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, keyIv).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The uid inside a member id; 0 when there is none.
     */
    public static int decryptInt(String hex, KeyIv keyIv) {
        String text = decrypt(hex, keyIv);
        try {
            return text == null ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Cipher cipher(int mode, KeyIv keyIv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(keyIv.key, "AES"), new IvParameterSpec(keyIv.iv));
        return cipher;
    }
}
