/*
 * Handles the login POST reply in two steps. It first scans the response headers for a sessionid
 * cookie and saves it in shared preferences under the key "Cookie", then binds the body to
 * LoginInfo through a JSONObject round trip. Because the cookie is saved first, a reply whose body
 * fails to bind still updates the stored session.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.LoginInfo;
import com.telvidor.protocol.YouPostRequest;
import com.telvidor.tool.SharedPreferencesUtils;

public class LoginRequest extends YouPostRequest<LoginInfo> {

    public LoginRequest(String url, String tag, Response.Listener<LoginInfo> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<LoginInfo> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String str = new String(networkResponse.data);
            Log.e("UserLogin2",str);
            // store the sessionid cookie found in the response headers
            String headString=networkResponse.headers.toString();
            // The header map's toString output is cut at semicolons and then at commas. For
            // example, "{Set-Cookie=sessionid=abc; Path=/}" yields "{Set-Cookie=sessionid=abc",
            // and the substring from "sessionid" gives "sessionid=abc".
            String[] headSplitString=headString.split(";");
            for(int i=0;i<headSplitString.length;i++){
                if(headSplitString[i].contains("sessionid")){
                    String[] cookie=headSplitString[i].split(",");
                    for(int j=0;j<cookie.length;j++){
                        if(cookie[j].contains("sessionid")){
                            String sessionid=cookie[j].substring(cookie[j].indexOf("sessionid"),cookie[j].length());
                            // Each matching fragment overwrites the stored value, so the last
                            // match in the header text is the one kept.
                            SharedPreferencesUtils.saveStringData(EvveNiaApplication.mContext,"Cookie",sessionid);
                        }
                    }
                }
            }

            JSONObject jsonTemp = JSON.parseObject(str);
            String strTemp = jsonTemp.toJSONString();
            LoginInfo mLoginInfo = JSON.parseObject(strTemp, LoginInfo.class);
            return Response.success(mLoginInfo, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(networkResponse));
        }
    }
}
