/*
 * Public fields for an activity id, message, order number and a nullable Boolean result.
 */
package com.telvidor.bean;

public class JoinReslut {
    public int activity_id;
    public String msg,order_number;
    public Boolean result;
}
