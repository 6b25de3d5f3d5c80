/*
 * Extends BaseBean with a public UserInfo data field and a boolean flag, both also reachable
 * through accessors.
 */
package com.telvidor.bean;

public class LoginInfo extends BaseBean {

    public UserInfo data;
    public boolean is_set_service_passpord; //是否设置过密码

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    /**
     * This accessor has the same name as the field, which Java allows because fields and methods
     * are looked up separately.
     */
    public boolean is_set_service_passpord() {
        return is_set_service_passpord;
    }

    public void setIs_set_service_passpord(boolean is_set_service_passpord) {
        this.is_set_service_passpord = is_set_service_passpord;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "data=" + data +
                ", is_set_service_passpord=" + is_set_service_passpord +
                '}';
    }
}
