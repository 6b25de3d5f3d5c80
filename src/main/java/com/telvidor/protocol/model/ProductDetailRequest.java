/*
 * Parses a GET response into a ProductDetailInfo: it logs the raw body, normalizes it through a
 * JSONObject and binds it. It returns the bean with header-based cache data or, on any exception,
 * a VolleyError around the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lidroid.xutils.util.LogUtils;
import com.telvidor.bean.ProductDetailInfo;
import com.telvidor.protocol.YouGetRequest;

public class ProductDetailRequest  extends YouGetRequest<ProductDetailInfo> {

   public ProductDetailRequest(String url, String tag,
                                   Response.Listener<ProductDetailInfo> listener,
                                   Response.ErrorListener errorListener) {
      super(url, tag, listener, errorListener);
   }

   @Override
   protected Response<ProductDetailInfo> parseNetworkResponse(NetworkResponse response) {

      try {
         String json = new String(response.data);
         // Logs the whole body at error level before parsing, which keeps it visible when the
         // parse or bind later fails.
         LogUtils.e("=======info==="+json);
         //把JSON文本parse为JSONObject
         com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
         String dataString = jsonObject.toJSONString();

         ProductDetailInfo info = JSON.parseObject(dataString, ProductDetailInfo.class);
            return Response.success(info,
                                HttpHeaderParser.parseCacheHeaders(response));
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Reached after any exception in the try block.
      return Response.error(new VolleyError(response));
   }
}
