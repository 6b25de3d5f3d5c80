/*
 * Builds a CommodityEditParamsInfo by hand from a GET reply whose JSON object holds three arrays
 * of arrays: tags, status and categorys. Each array is copied in that order into a
 * List<List<String>> and set on the bean before the next is read. The bean is returned only if all
 * three succeed. Any exception becomes a VolleyError around the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.CommodityEditParamsInfo;
import com.telvidor.protocol.YouGetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取编辑商品时的参数模型类
 */
public class GetCommodityEditParamsRequest extends YouGetRequest<CommodityEditParamsInfo> {

    public GetCommodityEditParamsRequest(String url, String Params, Response.Listener<CommodityEditParamsInfo> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<CommodityEditParamsInfo> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            // Throws if the body is not a JSON object, which ends in the catch.
            com.alibaba.fastjson.JSONObject object = JSONObject.parseObject(str);
            // getJSONArray returns null for a missing key, so tags.size() then throws and the
            // whole request fails. For example, [["a","b"],["c"]] becomes [[a, b], [c]].
            com.alibaba.fastjson.JSONArray tags = object.getJSONArray("tags");
            CommodityEditParamsInfo bean=new CommodityEditParamsInfo();
            List<List<String>>values=new ArrayList<>();
            for (int i = 0; i <tags.size() ; i++) {
                // Each element of tags must itself be an array, or this call throws.
                com.alibaba.fastjson.JSONArray allvalues = tags.getJSONArray(i);
                List vlalues=new ArrayList();
                for (int i1 = 0; i1 <allvalues.size() ; i1++) {
                    // getString turns each element into text, so the number 3 comes through as
                    // "3", while a JSON null stays null.
                    vlalues.add(allvalues.getString(i1));
                }
                values.add(vlalues);
            }
            bean.setTags(values);

            // This is the same copy as tags, applied to the status key. If it fails here, the bean
            // that already holds tags is discarded.
            com.alibaba.fastjson.JSONArray status = object.getJSONArray("status");
            List<List<String>>status_values=new ArrayList<>();
            for (int i = 0; i <status.size() ; i++) {
                com.alibaba.fastjson.JSONArray status_allvalues = status.getJSONArray(i);
                List status_vlalues=new ArrayList();
                for (int i1 = 0; i1 <status_allvalues.size() ; i1++) {
                    status_vlalues.add(status_allvalues.getString(i1));
                }
                status_values.add(status_vlalues);
            }
            bean.setStatus(status_values);

            // categorys is read last, with the same rules. A missing key or a non-array entry
            // still fails the whole reply.
            com.alibaba.fastjson.JSONArray categorys = object.getJSONArray("categorys");
            List<List<String>>categorys_values=new ArrayList<>();
            for (int i = 0; i <categorys.size() ; i++) {
                com.alibaba.fastjson.JSONArray categorys_allvalues = categorys.getJSONArray(i);
                List categorys_vlalues=new ArrayList();
                for (int i1 = 0; i1 <categorys_allvalues.size() ; i1++) {
                    categorys_vlalues.add(categorys_allvalues.getString(i1));
                }
                categorys_values.add(categorys_vlalues);
            }
            bean.setCategorys(categorys_values);

            return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
