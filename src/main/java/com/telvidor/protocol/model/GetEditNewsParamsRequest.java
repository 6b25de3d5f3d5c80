/*
 * Builds an EditNewsParamsBean by hand from a GET reply that is a JSON object with five arrays of
 * arrays: status, ads, tags, previews and publics. Each is walked in that order, copied into a
 * List<List<String>>, and set on the bean. The bean is returned only after all five succeed. Any
 * exception, such as a missing key or an entry that is not an array, is printed and turned into a
 * VolleyError around the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.EditNewsParamsBean;
import com.telvidor.protocol.YouGetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取编辑朋友圈时的参数模型类
 */
public class GetEditNewsParamsRequest extends YouGetRequest<EditNewsParamsBean> {

    public GetEditNewsParamsRequest(String url, String Params, Response.Listener<EditNewsParamsBean> listener, Response.ErrorListener errorListener) {
        super(url, Params, listener, errorListener);
    }

    @Override
    protected Response<EditNewsParamsBean> parseNetworkResponse(NetworkResponse response) {
        try {
            String str=new String(response.data);
            JSONObject object = JSONObject.parseObject(str);
            // A missing status key gives null here, and the size() call below then throws.
            JSONArray status = object.getJSONArray("status");
            EditNewsParamsBean bean=new EditNewsParamsBean();
            List<List<String>>value_list=new ArrayList<>();
            for (int i = 0; i <status.size() ; i++) {
                // Each entry must be an array, or getJSONArray throws and the reply fails.
                JSONArray value = status.getJSONArray(i);
                List<String>values=new ArrayList<>();
                for (int i1 = 0; i1 <value.size() ; i1++) {
                    // Only status uses getString, which keeps a JSON null as null. The other four
                    // lists convert by string concatenation instead.
                    values.add(value.getString(i1));
                }
                value_list.add(values);
            }
            bean.setStatus(value_list);

            JSONArray ads = object.getJSONArray("ads");
            List<List<String>>value_ads=new ArrayList<>();
            for (int i = 0; i <ads.size() ; i++) {
                JSONArray value = ads.getJSONArray(i);
                List<String>values=new ArrayList<>();
                for (int i1 = 0; i1 <value.size() ; i1++) {
                    // Appending "" turns every element into text. For example, 2 becomes "2", a
                    // JSON null becomes "null", and a nested object becomes its JSON text, so
                    // these lists never hold null.
                    values.add(value.get(i1)+"");
                }
                value_ads.add(values);
            }
            bean.setAds(value_ads);

            // tags uses the same per-element conversion as ads. A missing key throws on size() and
            // discards the lists already built.
            JSONArray tags = object.getJSONArray("tags");
            List<List<String>>value_tags=new ArrayList<>();
            for (int i = 0; i <tags.size() ; i++) {
                JSONArray value = tags.getJSONArray(i);
                List<String>values=new ArrayList<>();
                for (int i1 = 0; i1 <value.size() ; i1++) {
                    values.add(value.get(i1)+"");
                }
                value_tags.add(values);
            }
            bean.setTags(value_tags);

            // previews follows the same two-level copy and the same text conversion as ads.
            JSONArray previews = object.getJSONArray("previews");
            List<List<String>>value_previews=new ArrayList<>();
            for (int i = 0; i <previews.size() ; i++) {
                JSONArray value = previews.getJSONArray(i);
                List<String>values=new ArrayList<>();
                for (int i1 = 0; i1 <value.size() ; i1++) {
                    values.add(value.get(i1)+"");
                }
                value_previews.add(values);
            }
            bean.setPreviews(value_previews);

            // publics is read last. A failure here still discards the four lists already set on
            // the local bean.
            JSONArray publics = object.getJSONArray("publics");
            List<List<String>>value_publics=new ArrayList<>();
            for (int i = 0; i <publics.size() ; i++) {
                JSONArray value = publics.getJSONArray(i);
                List<String>values=new ArrayList<>();
                for (int i1 = 0; i1 <value.size() ; i1++) {
                    values.add(value.get(i1)+"");
                }
                value_publics.add(values);
            }
            bean.setPublics(value_publics);

            // The bean is delivered only after all five arrays have been copied, together with
            // cache metadata from the headers.
            return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(response));
        }
    }
}
