/*
 * Posts requestData and maps the JSON object in the reply onto BaseBean, reporting any failure as
 * a VolleyError.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.BaseBean;
import com.telvidor.protocol.YouPostRequest;

public class BaseBeanPostRequest extends YouPostRequest<BaseBean> {

    public BaseBeanPostRequest(String url, String requestData, Response.Listener<BaseBean> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<BaseBean> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            // Logs the raw body at error level with a run of equals signs as a prefix, before
            // parsing, so unparsable replies are logged as well.
            LogUtils.e("===========string===" + requestString);
            JSONObject jsonObject = JSON.parseObject(requestString);
            // The JSONObject is written back to text so the class-based parse below works from a
            // string known to hold one JSON object.
            String jsonStr = jsonObject.toJSONString();

            return Response
                    .success(JSON.parseObject(jsonStr, BaseBean.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Response.error(new VolleyError(response));
    }
}
