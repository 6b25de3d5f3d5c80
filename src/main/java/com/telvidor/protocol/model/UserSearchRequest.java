/*
 * Volley request that decodes the reply into a UserMineInfo. It logs the raw body, runs it through
 * a JSONObject and binds the result, and it turns any exception into a VolleyError for the error
 * listener. All four constructor arguments go straight to YouPostRequest.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.UserMineInfo;
import com.telvidor.protocol.YouPostRequest;

public class UserSearchRequest extends YouPostRequest<UserMineInfo> {

    public UserSearchRequest(String baseUrlPrex, String params,
                             Response.Listener<UserMineInfo> listener,
                             Response.ErrorListener errorListener) {
        super(baseUrlPrex, params, listener, errorListener);
    }

    @Override
    protected Response<UserMineInfo> parseNetworkResponse(NetworkResponse response) {
        try {

            String requestString = new String(response.data);
            // Every reply body is logged at error level through xUtils LogUtils before parsing, so
            // a body that fails to parse still shows up in the log.
            LogUtils.e("===========string===" + requestString);
            JSONObject jo = JSON.parseObject(requestString);
            // If the first parse returns null, this call throws, and the catch reports it instead
            // of returning a null bean.
            String dataEntity = jo.toJSONString();
            return Response.success(
                    JSON.parseObject(dataEntity, UserMineInfo.class),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
