/*
 * Activity that lists recharge records for the stored phone number over the last 30 days. The
 * pull-down listener resets totalNum and calls getChargeRecord, which posts a form request,
 * re-decodes the reply as UTF-8 and passes it to parseXml. parseXml runs a SAX handler over the
 * XML, replaces or extends rechargeLogList depending on totalNum, then updates the adapter. It
 * finally calls setComplete to end the refresh state.
 */
package com.telvidor.youyitongxin;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.evvenia.service.HuaweiRechargeRecordHandler;
import com.telvidor.adapter.HuaweiRechargeRecordAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.RechargeLog;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.myView.WaveView;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends BaseActivity {

    /**
     * Zero means a fresh load that replaces the list; parseXml appends instead when this is
     * non-zero.
     */
    private int totalNum = 0;
    /**
     * Rows requested per call, sent as PagingInfo_FetchRowNum alongside a begin row of 0.
     */
    private int fetchRowNum = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record_huawei);
        initView();
    }

    WaveView wave_View;

    TextView tv_title;



    PullToRefreshListView refreshListView;
    HuaweiRechargeRecordAdapter mAdapter;
    private ListView pl_recharge_record;

    private void initView() {
        wave_View = findViewById(R.id.wave_view);
        wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float moveFactor) {

            }
        });
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("充值记录");
        refreshListView = (PullToRefreshListView) findViewById(R.id.pl_recharge_record);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to zero before loading makes parseXml clear and refill the list
                // instead of appending to it.
                totalNum = 0;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        refreshListView.setPullRefreshEnabled(true);
        pl_recharge_record = refreshListView.getRefreshableView();
        pl_recharge_record.setDivider(getResources().getDrawable(R.color.baise));
        pl_recharge_record.setDividerHeight((int) getResources().getDimension(R.dimen.huawei_recharge_item_divider));
        pl_recharge_record.setVerticalScrollBarEnabled(false);
        // Nothing else in initView calls initData, so the first load depends on this refresh
        // reaching the pull-down listener above.
        refreshListView.doPullRefreshing(true, 500);
    }

    private void initData() {
        getChargeRecord();
    }

    private String phone_number;

    List<RechargeLog> rechargeLogList = new ArrayList<>();
    String endDate;
    String startDate;

    private void getChargeRecord() {
        // When not logged in, phone_number keeps its earlier value, which is null on the first
        // call, and that value is still sent as ObjectId.
        if (isLogin) {
            phone_number = SharedPreferencesUtils.getStringData(this, "phone_number", "");
        }

        long currentTimeMillis = System.currentTimeMillis();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

        endDate = formatter.format(new Date(currentTimeMillis));
        // The window reaches 30 days back. 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is
        // above the int maximum of 2,147,483,647, so the l suffix keeps the product in long
        // arithmetic. Both dates are 14-digit yyyyMMddHHmmss strings.
        startDate = formatter.format(new Date(currentTimeMillis-30l * 24 * 60 * 60 * 1000));




        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.url + Constants.huawei_simcard_charges, new
                Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Encoding each char back to one ISO-8859-1 byte recovers the raw
                            // response bytes, which are then decoded as UTF-8. This restores the
                            // text when Volley's StringRequest decoded it as ISO-8859-1, its
                            // fallback when the headers name no charset.
                            String s = new String(response.getBytes("ISO-8859-1"), "utf-8");
                            parseXml(s);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setComplete();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("ObjectId", phone_number);
                params.put("TimePeriod_StartTime", startDate);
                params.put("TimePeriod_EndTime", endDate);
                params.put("PagingInfo_TotalRowNum", "0");
                params.put("PagingInfo_BeginRowNum", "0");
                params.put("PagingInfo_FetchRowNum", fetchRowNum + "");

                return params;
            }
        };
        EvveNiaApplication.get().getRequestQueue().add(stringRequest);
    }

    private void parseXml(String s) {


        // getBytes without a charset uses the platform default, which is UTF-8 on Android,
        // matching the decoding done before parseXml was called.
        InputStream is = new ByteArrayInputStream(s.getBytes());
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setNamespaceAware(true);
        SAXParser saxParser;
        try {
            saxParser = spf.newSAXParser();
            HuaweiRechargeRecordHandler handler = new HuaweiRechargeRecordHandler();
            saxParser.parse(is, handler);
            is.close();
            if (totalNum == 0) {
                //首次或下拉刷新
                rechargeLogList.clear();
                rechargeLogList.addAll(handler.getRechargeLogList());
                refreshListView.setLastUpdatedLabel(CommonUtils.getLastUpdateTime());
                // The adapter is created on the first successful fresh load and then kept. Later
                // loads change rechargeLogList, the list it was built with, and only notify it.
                if (mAdapter == null) {
                    mAdapter = new HuaweiRechargeRecordAdapter(rechargeLogList, this);
                    pl_recharge_record.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }


            } else {
                //上啦加载更多
                if (handler.getRechargeLogList() != null) {
                    rechargeLogList.addAll(handler.getRechargeLogList());
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            setComplete();

        } catch (ParserConfigurationException | IOException | SAXException e) {
            e.printStackTrace();
            setComplete();
        }

    }

    /**
     * Ends both the pull-up and pull-down refresh states so the list's indicator stops. It runs
     * after a network error, after a parsed reply and after a failed parse.
     */
    private void setComplete() {
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
    }


}
