/*
 * Maps a POST reply onto CommodityInfo1. The body text is passed to Tool.Log with a row of plus
 * signs in front, parsed to a JSONObject, re-serialized and bound, and then returned with a cache
 * entry from the headers.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.CommodityInfo1;
import com.telvidor.protocol.YouPostRequest;
import com.telvidor.tool.Tool;

public class MilkDetail extends YouPostRequest<CommodityInfo1> {

    public MilkDetail(String url, String tag, Response.Listener<CommodityInfo1> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<CommodityInfo1> parseNetworkResponse(NetworkResponse response) {
        try {

            String str=new String(response.data);
            Tool.Log("+++++++++++++++++++"+str);
            JSONObject jsonTemp=JSON.parseObject(str);
              String strTemp=jsonTemp.toJSONString();

              CommodityInfo1 mInfo=JSON.parseObject(strTemp,CommodityInfo1.class);
            return Response.success(mInfo, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends here and goes to the error listener, including one raised by the
            // logging call inside the try.
            return Response.error(new VolleyError(response));
        }
    }
}
