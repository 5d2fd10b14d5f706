package cn.cyroro.healthbook.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * MD5 of the UTF-8 bytes of str, as 32 lower-case hex digits (the form the passwords are sent
     * in).
     */
    public static String getMd5Value(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The 16-digit MD5: the middle 16 of the 32 hex digits (used to name cached icon files).
     */
    public static String getMD516(String str) {
        return getMd5Value(str).substring(8, 24);
    }
}
