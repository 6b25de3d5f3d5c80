/*
 * Fetches call-detail records for the phone number and time window given in the fragment arguments
 * by POSTing paging parameters to a CDR query endpoint. It then parses the XML reply and groups
 * the records into per-day lists shown in the first of four tabbed RecyclerViews. initView finds
 * the views, installs a pull-to-refresh listener that resets paging and calls initData. Each
 * success goes through parseXml, which appends day groups to allGroupList, continues the last day
 * group when a page starts on the day the previous page ended, and advances beginNum by fetchNum.
 * A load-more helper on the first list calls initData again until an empty page sets noMoreDate.
 * The fragment is registered as BillDetailActivity's cost listener until onDestroy, so a received
 * tag reaches the adapter.
 */
package com.telvidor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telvidor.adapter.AllCallAdapterNew;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.CDRInfo;
import com.telvidor.bean.QueryCDRRspMsg;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.MSwipeRefreshLayout;
import com.telvidor.opencard.R;
import com.telvidor.tool.Constants;
import com.telvidor.youyitongxin.BillDetailActivity;
import com.telvidor.youyitongxin.LoadMoreForRecyclerView;
import com.telvidor.youyitongxin.ZXmlParserHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class FragmentConversationDetail extends Fragment implements View.OnClickListener, BillDetailActivity.OnCostListener {
    /**
     * Sum of the TotalRowNum values of all parsed pages, sent back as PagingInfo_TotalRowNum;
     * reset to 0 on refresh.
     */
    private int totalNum;
    /**
     * Starting row of the next request; 0 means the next page with records builds a new adapter.
     */
    private int beginNum;
    private List<CDRInfo> cdrInfoList;
    /**
     * Records grouped by the calendar day of their start time, in response order, one inner list
     * per day; the same list backs the adapters of all four tabs.
     */
    private List<List<CDRInfo>> allGroupList;
    private List<List<CDRInfo>> countryGroupList;
    private List<List<CDRInfo>> internationalGroupList;
    private List<List<CDRInfo>> roamingGroupList;
    QueryCDRRspMsg queryCDRRspMsg;
    /**
     * One list per tab, indexed like tv_ids.
     */
    private RecyclerView[] recyclerViews;

    /**
     * The three id arrays are parallel: index i gives a tab label, its list and its container.
     */
    private int[] tv_ids = {R.id.tv_a, R.id.tv_b, R.id.tv_c, R.id.tv_d,};
    private int[] listView_ids = {R.id.ll_call, R.id.ll_call1, R.id.ll_call2, R.id.ll_call3,};
    private int[] ll_ids = {R.id.fragment_all_call, R.id.fragment_domestic_call, R.id.fragment_international_call, R.id.fragment_roaming_call,};
    private TextView[] tv;
    /**
     * Sized from tv_ids so it stays parallel to the id arrays.
     */
    LinearLayout[] ll = new LinearLayout[tv_ids.length];
    RequestQueue requestQueue;
    private String phoneNum;
    String startTime, endTime;
    private LinearLayout ll_head, ll_nodata;
    View mView;
    private ProgressBar mProgressBar;
    TextView pull_to_refresh_header_time, pull_to_refresh_header_hint_textview;
    MSwipeRefreshLayout swipe_container;
    /**
     * Rows asked for per page, and also the step by which beginNum advances.
     */
    private int fetchNum = 20;
    ImageView pull_to_refresh_header_arrow;
    AllCallAdapterNew mAllCallAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused; a reused view is detached from its old parent before being
        // returned.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_conversation_detail, null);
            initView();
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;

    }

    private void initData() {
        // The arguments are read again on every call, so refreshes and load-more use the same
        // number and window; they must hold "phoneNum", "startTime" and "endTime".
        countryGroupList = new ArrayList<>();
        internationalGroupList = new ArrayList<>();
        roamingGroupList = new ArrayList<>();
        phoneNum = getArguments().getString("phoneNum");
        startTime = getArguments().getString("startTime");
        endTime = getArguments().getString("endTime");
        final StringRequest stringRequest =
                new StringRequest(Request.Method.POST, Constants.url + Constants.query_cdr, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Removes the touch blocker the scroll listener may have installed, so the
                        // list can scroll again once new data arrives.
                        recyclerViews[0].setOnTouchListener(null);
                        parseXml(response);
                        swipe_container.setRefreshing(false);
                        // Hides the updating header that a pull-to-refresh shows.
                        ll_head.setVisibility(View.GONE);
                        pull_to_refresh_header_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(Calendar.getInstance().getTime()));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error leaves the paging state unchanged, so the next request asks for
                        // the same rows.
                        ll_head.setVisibility(View.GONE);
                        swipe_container.setRefreshing(false);

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("BillCycleId", "0");
                params.put("TimePeriod_StartTime", startTime);
                params.put("TimePeriod_EndTime", endTime);
                params.put("PagingInfo_TotalRowNum", totalNum + "");
                params.put("PagingInfo_BeginRowNum", beginNum + "");
                params.put("PagingInfo_FetchRowNum", fetchNum + "");
                params.put("AccessInfo_ObjectIdType", "4");
                params.put("AccessInfo_ObjectId", phoneNum);
                params.put("PaymentType", "1");
                params.put("Category", "1");

                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    @Override
    public void onClick(View v) {
        // Only the first tab has a handler. It shows the no-data view when no records have been
        // loaded.
        switch (v.getId()) {
            case R.id.tv_a:
                changeTvStates(0);
                if (allGroupList != null && allGroupList.size() > 0) {
                    ll_nodata.setVisibility(View.GONE);
                } else {
                    ll_nodata.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Marks tab selected as chosen and shows only its list, hiding the other three.
     */
    private void changeTvStates(int selected) {
        for (int i = 0; i < tv_ids.length; i++) {
            tv[i].setSelected(i == selected);
            recyclerViews[i].setVisibility(i == selected ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Day group being filled; kept between pages so a day split across two pages continues in one
     * group.
     */
    List<CDRInfo> itemList;
    /**
     * saveTime holds the yyyyMMdd part of the last record of the previous page.
     */
    String time0, time24, saveTime;
    /**
     * Millisecond bounds of the day of the group being filled, parsed in the device's default time
     * zone.
     */
    long longStartTime, longEndTime;
    private void parseXml(String response) {
        InputStream inputStream = new ByteArrayInputStream(response.getBytes());
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            SAXParser saxParser = factory.newSAXParser();
            ZXmlParserHandler zXmlParserHandler = new ZXmlParserHandler();
            saxParser.parse(inputStream, zXmlParserHandler);
            inputStream.close();
            queryCDRRspMsg = zXmlParserHandler.getQueryCDRRspMsg();
            cdrInfoList = queryCDRRspMsg.getCdrInfoList();
            // A page with records is grouped here; an empty or missing list goes to the else
            // branch.
            if (cdrInfoList != null && cdrInfoList.size() > 0) {
                ll_nodata.setVisibility(View.GONE);
                // The first record's start time is cut to its day: "yyyyMMdd093000" becomes
                // "yyyyMMdd000000" and "yyyyMMdd235959". The end gets 999 ms more so that records
                // anywhere in the last second still count.
                time0 = cdrInfoList.get(0).getTimePeriod().getStartTime();
                time0=time0.substring(0, 8)+"000000";
                time24 = time0.substring(0, 8) + "235959";
                Date date0 = new SimpleDateFormat("yyyyMMddHHmmss").parse(time0);
                Date date24 = new SimpleDateFormat("yyyyMMddHHmmss").parse(time24);
                longStartTime = date0.getTime();
                longEndTime = date24.getTime() + 999;
                // 同一天的记录续接到上一页最后一组
                if (saveTime != null && saveTime.equals(time0.substring(0, 8))) {
                    // The last group is removed from the list, but itemList still refers to it, so
                    // the new records join it and it is added back after the loop.
                    if (allGroupList != null && allGroupList.size() > 0) {
                        allGroupList.remove(allGroupList.get(allGroupList.size() - 1));
                    }
                } else {
                    // A different day, or no earlier page, starts a fresh group.
                    itemList = new ArrayList<>();
                }
                // Records in the current day's bounds join the group; the first one outside closes
                // it, starts a new group and moves the bounds to its own day. Example: records on
                // days A, A, B give [A, A] added here and [B] added after the loop. Each day's
                // records must be contiguous or that day splits into several groups.
                for (int i = 0; i < cdrInfoList.size(); i++) {
                    Date date = new SimpleDateFormat("yyyyMMddHHmmss").parse(cdrInfoList.get(i).getTimePeriod().getStartTime());
                    long longTime = date.getTime();
                    if (longTime >= longStartTime && longTime <= longEndTime) {
                        itemList.add(cdrInfoList.get(i));
                    } else {
                        allGroupList.add(itemList);
                        itemList = new ArrayList<>();
                        itemList.add(cdrInfoList.get(i));

                        time0 = cdrInfoList.get(i).getTimePeriod().getStartTime();
                        time0 = time0.substring(0, 8) + "000000";
                        time24 = cdrInfoList.get(i).getTimePeriod().getStartTime().substring(0, 8) + "235959";
                        Date dayStart = new SimpleDateFormat("yyyyMMddHHmmss").parse(time0);
                        Date dayEnd = new SimpleDateFormat("yyyyMMddHHmmss").parse(time24);
                        longStartTime = dayStart.getTime();
                        longEndTime = dayEnd.getTime();
                    }
                    // The last record's day is remembered so the next page can continue its group.
                    if (i == cdrInfoList.size() - 1) {
                        saveTime = cdrInfoList.get(i).getTimePeriod().getStartTime().substring(0, 8);
                    }

                }
                // The open group is always added, including the one continued from the previous
                // page.
                allGroupList.add(itemList);
                if (allGroupList.size() > 0) {
                    // The helper's listener calls initData for the next rows unless an empty page
                    // has set noMoreDate, in which case it only shows a toast.
                    new LoadMoreForRecyclerView(recyclerViews[0], new LoadMoreForRecyclerView.LoadMoreListener() {
                        @Override
                        public void loadListener() {
                            if (!noMoreDate) {
                                ToastManager.getInstance().show(getContext(), "正在加载", Toast.LENGTH_SHORT);
                                initData();
                            } else {
                                ToastManager.getInstance().show(getContext(), "没有更多数据了", Toast.LENGTH_SHORT);
                            }

                        }
                    });
                }

                // A first page, after start or refresh, builds the adapter over the new
                // allGroupList and clears noMoreDate. A later page only needs a redraw, because
                // the adapter already holds the same list.
                if (beginNum == 0) {
                    mAllCallAdapter = new AllCallAdapterNew(getActivity(), allGroupList);
                    mAllCallAdapter.mTag = mTAG;
                    noMoreDate = false;
                    recyclerViews[0].setAdapter(mAllCallAdapter);
                } else {
                    mAllCallAdapter.mTag = mTAG;
                    mAllCallAdapter.notifyDataSetChanged();
                }
                // beginNum advances by fetchNum whatever the number of records returned: 0, 20,
                // 40.
                totalNum += Integer.parseInt(queryCDRRspMsg.getPagingInfo().getTotalRowNum());
                beginNum += fetchNum;

                // The other three tabs get fresh adapters over the same grouped list after every
                // page.
                recyclerViews[1].setAdapter(new AllCallAdapterNew(getActivity(), allGroupList));
                recyclerViews[2].setAdapter(new AllCallAdapterNew(getActivity(), allGroupList));
                recyclerViews[3].setAdapter(new AllCallAdapterNew(getActivity(), allGroupList));
            } else {
                // An empty first page shows the no-data view. An empty later page sets noMoreDate,
                // while a missing list on a later page leaves it as it was.
                if (beginNum == 0) {
                    ll_nodata.setVisibility(View.VISIBLE);
                } else {
                    if (cdrInfoList != null && cdrInfoList.size() == 0) {
                        noMoreDate = true;
                    }
                }

            }


        } catch (ParserConfigurationException e) {
            // Parser, I/O and date errors are printed and dropped; any state already changed in
            // this call stays changed.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Set by an empty later page, cleared when a first page builds a new adapter.
     */
    boolean noMoreDate = false;
    /**
     * Last tag received through cost(), copied to each adapter; starts as "1".
     */
    String mTAG = "1";

    private void initView() {
        // Created before the first request so parseXml can add groups to it.
        allGroupList = new ArrayList<>();

        pull_to_refresh_header_arrow = (ImageView) mView.findViewById(R.id.pull_to_refresh_header_arrow);
        pull_to_refresh_header_arrow.setVisibility(View.INVISIBLE);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.pull_to_refresh_header_progressbar);
        mProgressBar.setVisibility(View.VISIBLE);
        pull_to_refresh_header_hint_textview = (TextView) mView.findViewById(R.id.pull_to_refresh_header_hint_textview);
        pull_to_refresh_header_hint_textview.setText("正在更新中");
        ll_head = (LinearLayout) mView.findViewById(R.id.ll_head);
        pull_to_refresh_header_time = (TextView) mView.findViewById(R.id.pull_to_refresh_header_time);
        pull_to_refresh_header_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(Calendar.getInstance().getTime()));

        swipe_container = (MSwipeRefreshLayout) mView.findViewById(R.id.swipe_container);
        swipe_container.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipe_container.setOnRefreshListener(new MSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh shows the updating header, resets paging and the record lists, then
                // requests from row 0.
                ll_head.setVisibility(View.VISIBLE);
                totalNum = 0;
                beginNum = 0;
                itemList = new ArrayList<>();
                allGroupList = new ArrayList<>();
                cdrInfoList = new ArrayList<>();
                initData();


            }
        });
        // Static registration, cleared in onDestroy so BillDetailActivity no longer calls into a
        // destroyed fragment.
        BillDetailActivity.setOnCostListener(this);
        requestQueue = EvveNiaApplication.get().getRequestQueue();
        ll_nodata = (LinearLayout) mView.findViewById(R.id.ll_nodata);
        // The loop indexes all arrays by tv_ids.length, so the three id arrays must have equal
        // lengths.
        tv = new TextView[tv_ids.length];
        recyclerViews = new RecyclerView[listView_ids.length];

        for (int i = 0; i < tv_ids.length; i++) {
            tv[i] = (TextView) mView.findViewById(tv_ids[i]);
            ll[i] = (LinearLayout) mView.findViewById(ll_ids[i]);
            recyclerViews[i] = (RecyclerView) mView.findViewById(listView_ids[i]);
            tv[i].setOnClickListener(this);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Only the first list gets a layout manager and the scroll listener.
        recyclerViews[0].setLayoutManager(linearLayoutManager);
        recyclerViews[0].addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // 列表内容全部显示在一屏内时，屏蔽触摸
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == linearLayoutManager.getItemCount()) {
                        // Example: with 3 items all fully visible, last is 2, 2 + 1 == 3 and first
                        // is 0, so the whole list fits. Touches are then consumed by a listener
                        // returning true and the refresh indicator is stopped; onResponse removes
                        // that listener.
                        if (firstVisiblePosition == 0) {
                            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                            swipe_container.setRefreshing(false);
                        }

                    }
                }
            }
        });

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The first tab starts visible and selected before the first request.
        ll[0].setVisibility(View.VISIBLE);
        tv[0].setSelected(true);
        initData();
    }


    @Override
    public void cost(String tag) {
        mTAG = tag;
        if (mAllCallAdapter != null) {
            mAllCallAdapter.mTag = tag;
            mAllCallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        BillDetailActivity.setOnCostListener(null);
        super.onDestroy();
    }
}
