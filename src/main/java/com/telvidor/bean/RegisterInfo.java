/*
 * Declares no members, so it carries only what BaseBean defines, under a distinct type name.
 */
package com.telvidor.bean;

public class RegisterInfo extends BaseBean {
}
