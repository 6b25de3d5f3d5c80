package com.telvidor.tool;

/**
 * Base64 text of bytes, as the server expects passwords.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
