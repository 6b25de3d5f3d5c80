/*
 * Adds a ProductDetail data field to whatever BaseBean carries for a reply.
 */
package com.telvidor.bean;

public class ProductDetailInfo extends BaseBean {

    private ProductDetail data;

    public ProductDetail getData() {
        return data;
    }

    public void setData(ProductDetail data) {
        this.data = data;
    }
}
