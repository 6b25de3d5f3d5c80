/*
 * Extends BaseBean with a public MyOrderAddress list and a fixed serialVersionUID.
 */
package com.telvidor.bean;

import java.util.List;

public class MyOrderAddressInfo extends BaseBean {
    private static final long serialVersionUID = 1;

    public List<MyOrderAddress> data;

}
