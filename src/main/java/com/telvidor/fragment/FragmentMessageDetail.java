/*
 * Pages through records from a Volley POST and shows them as day groups in a RecyclerView.
 * initView wires the swipe refresh and the scroll listener, and both call initData. The response
 * is parsed by parseXml, which appends to allGroupList and advances the paging counters, and
 * MessageAdapter renders one row per group from that list. The loading flag stops the scroll
 * listener from starting a second request while one is in flight, and noMoreDate stops further
 * paging until a refresh. Every request reads phoneNum, startTime and endTime from the fragment
 * arguments.
 */
package com.telvidor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.CDRInfo;
import com.telvidor.bean.QueryCDRRspMsg;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.MSwipeRefreshLayout;
import com.telvidor.opencard.R;
import com.telvidor.tool.Constants;
import com.telvidor.youyitongxin.ZXmlParserHandler;

import java.io.ByteArrayInputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 短信详情. The third tab of BillDetailActivity: the text messages of the number and month in the
 * arguments (phoneNum, startTime, endTime), grouped by day, 20 records a page. Pull down reloads,
 * scrolling to the end loads the next page.
 */
public class FragmentMessageDetail extends Fragment {

    View mView;
    LinearLayout ll_nodata;
    LinearLayout ll_head;
    TextView pull_to_refresh_header_time;
    MSwipeRefreshLayout swipe_container;
    RecyclerView lv_message;
    MessageAdapter mAdapter;

    /**
     * One list of records per day, in the order the server sends them.
     */
    private List<List<CDRInfo>> allGroupList = new ArrayList<>();
    private int totalNum;
    private int beginNum;
    private int fetchNum = 20;
    boolean noMoreDate;
    boolean loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so initView and its first request run only
        // once per fragment instance; the existing view is detached from its old parent before it
        // is returned again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_flow_detail, null);
            initView();
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    private void initView() {
        ll_nodata = (LinearLayout) mView.findViewById(R.id.ll_nodata);
        ll_head = (LinearLayout) mView.findViewById(R.id.ll_head);
        pull_to_refresh_header_time = (TextView) mView.findViewById(R.id.pull_to_refresh_header_time);
        // Shows the time of the last load in the refresh header, formatted as month-day
        // hour:minute.
        pull_to_refresh_header_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(Calendar.getInstance().getTime()));
        swipe_container = (MSwipeRefreshLayout) mView.findViewById(R.id.swipe_container);
        swipe_container.setOnRefreshListener(new MSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the paging so that parseXml replaces the groups rather than
                // appending to them.
                ll_head.setVisibility(View.VISIBLE);
                totalNum = 0;
                beginNum = 0;
                noMoreDate = false;
                initData();
            }
        });
        lv_message = (RecyclerView) mView.findViewById(R.id.ll_dataflow);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        lv_message.setLayoutManager(manager);
        mAdapter = new MessageAdapter();
        lv_message.setAdapter(mAdapter);
        lv_message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reaching the last day group while scrolling down asks for the next page.
                if (dy > 0 && !loading && manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    // With noMoreDate set, only a notice is shown; otherwise a request for the
                    // page at beginNum is sent.
                    if (noMoreDate) {
                        ToastManager.getInstance().show(getContext(), "没有更多数据了", Toast.LENGTH_SHORT);
                    } else {
                        ToastManager.getInstance().show(getContext(), "正在加载", Toast.LENGTH_SHORT);
                        initData();
                    }
                }
            }
        });
        initData();
    }

    private void initData() {
        // Set before sending and cleared in both the success and error callbacks.
        loading = true;
        final String startTime = getArguments().getString("startTime");
        final String endTime = getArguments().getString("endTime");
        final String phoneNum = getArguments().getString("phoneNum");
        // Volley builds the parameters when it sends the request, so they read totalNum and
        // beginNum as they are at that moment.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.url + Constants.query_cdr,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        loading = false;
                        parseXml(s);
                        swipe_container.setRefreshing(false);
                        // The header row shown during a refresh is hidden once any response
                        // arrives.
                        ll_head.setVisibility(View.GONE);
                        pull_to_refresh_header_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(Calendar.getInstance().getTime()));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the paging counters are left unchanged, so the next scroll or refresh
                // asks for the same page again.
                loading = false;
                ll_head.setVisibility(View.GONE);
                swipe_container.setRefreshing(false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("BillCycleId", "0");
                map.put("TimePeriod_StartTime", startTime);
                map.put("TimePeriod_EndTime", endTime);
                // beginNum is the offset of the first row and fetchNum is the page size of 20.
                map.put("PagingInfo_TotalRowNum", totalNum + "");
                map.put("PagingInfo_BeginRowNum", beginNum + "");
                map.put("PagingInfo_FetchRowNum", fetchNum + "");
                map.put("AccessInfo_ObjectIdType", "4");
                map.put("AccessInfo_ObjectId", phoneNum);
                map.put("PaymentType", "1");
                map.put("Category", "2");
                return map;
            }
        };
        EvveNiaApplication.get().getRequestQueue().add(request);
    }

    /**
     * Adds the page's records to the day groups: a record of the same day (first 8 characters of
     * its start time, yyyyMMdd) as the last group joins it, any other day starts a new group.
     */
    private void parseXml(String result) {
        List<CDRInfo> cdrInfoList = null;
        QueryCDRRspMsg msg = null;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser saxParser = factory.newSAXParser();
            ZXmlParserHandler handler = new ZXmlParserHandler();
            // getBytes uses the platform default charset. Any parse exception returns early,
            // leaving the groups, the counters and the no-data view as they were.
            saxParser.parse(new ByteArrayInputStream(result.getBytes()), handler);
            msg = handler.getQueryCDRRspMsg();
            cdrInfoList = msg == null ? null : msg.getCdrInfoList();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A response for offset 0 comes from the first load or a refresh and replaces the earlier
        // groups.
        if (beginNum == 0) {
            allGroupList.clear();
        }
        if (cdrInfoList != null && cdrInfoList.size() > 0) {
            for (CDRInfo info : cdrInfoList) {
                // The first 8 characters of a yyyyMMddHHmmss start time are its day part.
                String day = info.getTimePeriod().getStartTime().substring(0, 8);
                List<CDRInfo> last = allGroupList.isEmpty() ? null : allGroupList.get(allGroupList.size() - 1);
                // Only the last group is checked, so records of one day share a group only when
                // they arrive next to each other, including across a page boundary.
                if (last != null && last.get(0).getTimePeriod().getStartTime().startsWith(day)) {
                    last.add(info);
                } else {
                    List<CDRInfo> group = new ArrayList<>();
                    group.add(info);
                    allGroupList.add(group);
                }
            }
            if (msg.getPagingInfo() != null) {
                // Adds the server's total to totalNum, which is sent back with the next page
                // request.
                totalNum = totalNum + Integer.parseInt(msg.getPagingInfo().getTotalRowNum());
            }
            // beginNum moves by the page size, not by the number of records received: 0, then 20,
            // then 40.
            beginNum = beginNum + fetchNum;
        } else if (beginNum > 0) {
            noMoreDate = true;
        }
        ll_nodata.setVisibility(allGroupList.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter reads allGroupList directly, so a full refresh is needed after every change.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One row per day (call_item): the date, then one call_add_item line per message with its time,
     * number, count and price.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.DayHolder> {

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated against the parent without attaching, so the layout's own
            // parameters apply.
            return new DayHolder(LayoutInflater.from(getActivity()).inflate(R.layout.call_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            List<CDRInfo> group = allGroupList.get(position);
            // Line views from the holder's earlier binding are removed before the group's lines
            // are added.
            holder.ll_content.removeAllViews();
            // Start times are parsed as yyyyMMddHHmmss, and one parser serves the date header and
            // every line of the group.
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                holder.tv_date.setText(new SimpleDateFormat("yyyy年MM月dd日").format(in.parse(group.get(0).getTimePeriod().getStartTime())));
            } catch (Exception e) {
                // If the start time does not parse, the raw day digits are shown.
                holder.tv_date.setText(group.get(0).getTimePeriod().getStartTime().substring(0, 8));
            }
            for (int i = 0; i < group.size(); i++) {
                CDRInfo info = group.get(i);
                View line = View.inflate(getActivity(), R.layout.call_add_item, null);
                if (i == 0) {
                    // The divider above the first line is hidden but keeps its space.
                    line.findViewById(R.id.dividerLine).setVisibility(View.INVISIBLE);
                }
                try {
                    ((TextView) line.findViewById(R.id.tv_startTime)).setText(
                            new SimpleDateFormat("HH:mm").format(in.parse(info.getTimePeriod().getStartTime())));
                } catch (Exception e) {
                    // An unparsable time leaves the line's time field as inflated.
                    e.printStackTrace();
                }
                // A null number shows as empty; otherwise a plus sign is put in front of it.
                String other = info.getOtherServiceNum();
                ((TextView) line.findViewById(R.id.tv_phone)).setText(other == null ? "" : "+" + other);
                // The message count comes from the volume info and gets the 条 suffix.
                String count = info.getVolumeInfo() == null ? null : info.getVolumeInfo().getActualVolume();
                ((TextView) line.findViewById(R.id.tv_totalTime)).setText(count == null ? "" : count + "条");
                // Without a charge, the price field stays as inflated.
                if (info.getTotalChargeAmt() != null) {
                    // The amount is in millionths of a euro: 120000 shows "0.12€".
                    DecimalFormat df = new DecimalFormat("0.00");
                    // With HALF_UP, 125000 shows 0.13 rather than the 0.12 that the default
                    // HALF_EVEN would give.
                    df.setRoundingMode(RoundingMode.HALF_UP);
                    ((TextView) line.findViewById(R.id.tv_price)).setText(
                            df.format(Long.parseLong(info.getTotalChargeAmt().getAmount()) / 1000000d) + "€");
                }
                holder.ll_content.addView(line);
            }
        }

        @Override
        public int getItemCount() {
            return allGroupList.size();
        }

        class DayHolder extends RecyclerView.ViewHolder {
            TextView tv_date;
            LinearLayout ll_content;

            DayHolder(View view) {
                super(view);
                tv_date = (TextView) view.findViewById(R.id.tv_date);
                ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            }
        }
    }
}
