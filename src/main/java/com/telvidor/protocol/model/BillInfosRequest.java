package com.telvidor.protocol.model;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.BillInfos;
import com.telvidor.protocol.YouPostRequest;
import com.telvidor.tool.SharedPreferencesUtils;

/**
 * Parses bill data and also stores each raw body that is a JSON object in shared preferences under
 * a key built from the current uid.
 */
public class BillInfosRequest extends YouPostRequest<BillInfos> {

    private Context ctx;

    public BillInfosRequest(Context ctx, String url, String requestData, Response.Listener<BillInfos> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
        this.ctx = ctx;
    }

    @Override
    protected Response<BillInfos> parseNetworkResponse(NetworkResponse response) {

        VolleyError error = new VolleyError(response);
        try {

            String requestString = new String(response.data);
            Log.i("stringss", requestString);
            // cache the raw response per user after parsing
            String uid = SharedPreferencesUtils.getStringData(ctx, "uid", "");
            JSONObject jsonObject = JSON.parseObject(requestString);
            // A body that is not a JSON object throws here before it is stored.
            String jsonStr = jsonObject.toJSONString();
            // For example, uid "42" stores under "42rechargeinfos". The write happens after
            // parsing, so bodies that fail to parse are not stored.
            SharedPreferencesUtils.saveStringData(ctx, uid + "rechargeinfos", requestString);

            return Response
                    .success(JSON.parseObject(jsonStr, BillInfos.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Log.e("stringss", "bill response handling failed", e);
            error.initCause(e);
        }

        // Every exception, including a failed preference write, is logged and attached as the cause.
        return Response.error(error);
    }
}
