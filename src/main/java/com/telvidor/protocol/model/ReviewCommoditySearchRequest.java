/*
 * Binds a POST search response directly to a ReviewCommodityInfo with one fastjson call and
 * returns it with header-derived cache data. If decoding or binding throws, it returns a
 * VolleyError holding the raw response.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ReviewCommodityInfo;
import com.telvidor.protocol.YouPostRequest;

public class ReviewCommoditySearchRequest  extends YouPostRequest<ReviewCommodityInfo> {


   public ReviewCommoditySearchRequest(String url, String tag,
                                           Response.Listener<ReviewCommodityInfo> listener,
                                           Response.ErrorListener errorListener) {
      super(url,tag,listener, errorListener);
   }

   @Override
   protected Response<ReviewCommodityInfo> parseNetworkResponse(NetworkResponse response) {
      try {
         String json = new String(response.data);
         // Binding the raw text directly skips the JSONObject step, so the body is parsed once.
         ReviewCommodityInfo search = JSON.parseObject(json, ReviewCommodityInfo.class);
         return Response.success(search,
                                HttpHeaderParser.parseCacheHeaders(response));
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Reached only on an exception.
      return Response.error(new VolleyError(response));
   }

}
