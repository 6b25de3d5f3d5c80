/*
 * Parses a GET response into ProductListInfos: it logs the body under the tag "stringtag" at info
 * level, then binds it through a JSONObject round trip. Failures return a VolleyError wrapping the
 * raw response.
 */
package com.telvidor.protocol.model;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ProductListInfos;
import com.telvidor.protocol.YouGetRequest;

public class ProductlistRequest    extends YouGetRequest<ProductListInfos> {


   public ProductlistRequest(String url, String tag,
                             Response.Listener<ProductListInfos> listener,
                             Response.ErrorListener errorListener) {
      super(url, tag, listener, errorListener);

   }

   @Override
   protected Response<ProductListInfos> parseNetworkResponse(NetworkResponse response) {

      try {
         String json = new String(response.data);
         // The log line runs before parsing, so a body that later fails to parse is still
         // recorded.
         Log.i("stringtag", json);

         //把JSON文本parse为JSONObject
         com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
         String dataString = jsonObject.toJSONString();

         ProductListInfos Info = JSON.parseObject(dataString, ProductListInfos.class);

            // Cache metadata comes from the response headers, so the server decides how long
            // Volley may serve this result from cache.
            return Response.success(Info,
                                HttpHeaderParser.parseCacheHeaders(response));
      } catch (Exception e) {
         e.printStackTrace();
      }
      return Response.error(new VolleyError(response));
   }
}
