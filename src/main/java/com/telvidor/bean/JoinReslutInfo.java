/*
 * Wraps a single JoinReslut in its public data field.
 */
package com.telvidor.bean;

public class JoinReslutInfo {
    public JoinReslut data;
}
