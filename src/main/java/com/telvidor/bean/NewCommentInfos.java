/*
 * Adds one NewsComment as a public data field to what BaseBean already holds.
 */
package com.telvidor.bean;

public class NewCommentInfos extends BaseBean{
    public NewsComment data;
}
