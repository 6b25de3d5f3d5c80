/*
 * Extends BaseBean with a public list of Message entries named data.
 */
package com.telvidor.bean;

import java.util.List;

public class MessageInfo extends BaseBean {
    public List<Message> data;

}
