/*
 * Holds a list of AiTaoItemInfo entries under data, extending ISpre; toString prints only that
 * list, not the inherited fields.
 */
package com.telvidor.bean;

import java.util.List;

/*
 * 爱淘首页的每个详情
 */
public class AiTaoItemsInfo extends ISpre{
    private List<AiTaoItemInfo> data;

    @Override
    public String toString() {
        return "AiTaoItemsInfo{" +
                "data=" + data +
                '}';
    }

    public List<AiTaoItemInfo> getData() {
        return data;
    }

    public void setData(List<AiTaoItemInfo> data) {
        this.data = data;
    }
}
