/*
 * Extends BaseBean with a data string, a nested VerifyCode and a url. Each is public and also
 * reached through a getter and setter.
 */
package com.telvidor.bean;

public class VerifyCodeInfo extends BaseBean {
    /**
     * serialVersionUID is public here and is also returned by the static getSerialVersionUID. It
     * only matters under Java serialization.
     */
    public static final long serialVersionUID = 1L;

public String data;
public VerifyCode reponse_result;
    public String url;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public VerifyCode getReponse_result() {
        return reponse_result;
    }

    public void setReponse_result(VerifyCode reponse_result) {
        this.reponse_result = reponse_result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // reponse_result is printed unquoted through VerifyCode's own toString, while the two
        // strings are quoted.
        return "VerifyCodeInfo{" +
                "data='" + data + '\'' +
                ", reponse_result=" + reponse_result +
                ", url='" + url + '\'' +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
