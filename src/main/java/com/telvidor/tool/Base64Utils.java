package com.telvidor.tool;

/**
 * Base64 text of a part of a byte array, as the server expects passwords.
 */
public class Base64Utils {

    public static String encode(byte[] data, int offset, int len) {
        return android.util.Base64.encodeToString(data, offset, len, android.util.Base64.NO_WRAP);
    }
}
