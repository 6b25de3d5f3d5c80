/*
 * Bundles a result flag with two addresses of different types, one Orderer and one Receive, each
 * null until set.
 */
package com.telvidor.bean;

public class DefaultAddressInfo {

    /**
     * Primitive, so false when never set. Nothing here ties it to whether the addresses are
     * present.
     */
    private boolean result;
    private Orderer group_address;
    private Receive haitao_address;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public Orderer getGroup_address() {
        return group_address;
    }

    public void setGroup_address(Orderer group_address) {
        this.group_address = group_address;
    }

    public Receive getHaitao_address() {
        return haitao_address;
    }

    public void setHaitao_address(Receive haitao_address) {
        this.haitao_address = haitao_address;
    }
}
