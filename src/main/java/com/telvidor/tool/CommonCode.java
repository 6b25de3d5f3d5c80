package com.telvidor.tool;

/**
 * Codes sent to the server.
 */
public class CommonCode {

    /** "type" of a verify-code request for finding the password again (registration sends 1). */
    public static final int VERIFYCODE_FIND_PW = 2;
}
