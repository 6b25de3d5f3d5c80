/*
 * Adds a public list of GroupBuyItem entries, null until assigned, to BaseBean.
 */
package com.telvidor.bean;

import java.util.List;

public class CustomersInfos  extends BaseBean{
    public List<GroupBuyItem> data;
}
