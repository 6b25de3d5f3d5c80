/*
 * Holds three strings, each with a getter and setter pair. The field named $_ has the accessors
 * get$_ and set$_.
 */
package com.telvidor.bean;

public class WebCutBean {

    private String $_;
    private String cutid;
    private String userid;

    public String get$_() {
        return $_;
    }

    /**
     * The parameter is named s, so the assignment needs no this qualifier.
     */
    public void set$_(String s) {
        $_ = s;
    }

    public String getCutid() {
        return cutid;
    }

    public void setCutid(String cutid) {
        this.cutid = cutid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
