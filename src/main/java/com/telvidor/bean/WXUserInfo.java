/*
 * Public-field record of a WeChat user profile. It holds identifiers, nickname, an integer sex
 * code, language and location, an avatar URL and a list of privilege strings.
 */
package com.telvidor.bean;

import java.util.List;

public class WXUserInfo {
    public String openid;
    public String nickname;
    public int sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public List<String> privilege;
    public String unionid;

}
