/*
 * Binds a POST response body directly to a ConvenientBean in one fastjson call, with no
 * intermediate JSONObject. It returns the bean with header-based cache data, or a VolleyError
 * wrapping the raw response on failure.
 */
package com.telvidor.protocol.model;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.protocol.YouPostRequest;

/**
 * 招聘——便民
 */

public class RecruitmentConvenientRequest  extends YouPostRequest<ConvenientBean> {

    public RecruitmentConvenientRequest(String url, String tag,
                                Response.Listener<ConvenientBean> listener, Response.ErrorListener errorListener) {
        super(url, tag, listener, errorListener);
    }

    @Override
    protected Response<ConvenientBean> parseNetworkResponse(
            NetworkResponse response) {
        try {
            // Decodes with the platform default charset, not a charset from the response headers.
            String json = new String(response.data);


            ConvenientBean recruitment = JSON.parseObject(json, ConvenientBean.class);

            return Response.success(recruitment,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The VolleyError carries the response, not the caught exception.
        return Response.error(new VolleyError(response));
    }
}
