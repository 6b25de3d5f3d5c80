/*
 * Posts requestData and builds a TravelInfo by hand from the reply, copying a top-level result
 * flag and one DataBean per element of the data array; any missing or malformed value ends in a
 * VolleyError.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.TravelInfo;
import com.telvidor.protocol.YouPostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 接触全部生活方式
 */

public class AuditeGetLifeRequest extends YouPostRequest<TravelInfo> {

    public AuditeGetLifeRequest(String url, String requestData, Response.Listener<TravelInfo> listener, Response.ErrorListener errorListener) {
        super(url, requestData, listener, errorListener);
    }

    @Override
    protected Response<TravelInfo> parseNetworkResponse(NetworkResponse response) {

        try {

            String requestString = new String(response.data);
            JSONObject jsonObject = JSONObject.parseObject(requestString);
            TravelInfo info=new TravelInfo();
            info.setResult(jsonObject.getBoolean("result"));
            // A missing "data" key makes getJSONArray return null, so the size call in the loop
            // throws and the request fails as a whole.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<TravelInfo.DataBean> requestValue=new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                TravelInfo.DataBean dataBean=new TravelInfo.DataBean();
                // status arrives as text and is parsed to a number, so a non-numeric or absent
                // status throws and discards every element already read.
                dataBean.setStatus(Integer.valueOf(jsonObject1.getString("status")));
                // JSON keys and setters differ: item_category goes to setItem_cotegory, image to
                // setMain_image and title to setName; for example {"title":"A","image":"p.jpg"}
                // gives name "A" and main image "p.jpg".
                dataBean.setItem_cotegory(jsonObject1.getString("item_category"));
                dataBean.setId(jsonObject1.getInteger("id"));
                dataBean.setDistance(jsonObject1.getDouble("distance"));
                dataBean.setStar(jsonObject1.getDouble("star"));
                dataBean.setMain_image(jsonObject1.getString("image"));
                dataBean.setPrice(jsonObject1.getString("price"));
                dataBean.setName(jsonObject1.getString("title"));
                requestValue.add(dataBean);
            }
            info.setData(requestValue);
            // Logs the element count and the raw body at error level, e.g. "size:3result:{...}"
            // for three entries.
            LogUtils.e("size:"+info.getData().size()+"result:"+requestString);
            return Response
                    .success(info, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("Exception:"+e.getMessage());
        }

        return Response.error(new VolleyError(response));
    }
}
