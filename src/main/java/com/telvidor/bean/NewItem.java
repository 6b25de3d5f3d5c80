package com.telvidor.bean;

import java.util.List;

public class NewItem extends BaseBean {

    public List<OriginNewInfo> data;
}
