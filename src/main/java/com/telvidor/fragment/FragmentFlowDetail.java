/*
 * Lists data-traffic call detail records for one phone number and time window, loaded twenty rows
 * per request and grouped into one list per calendar day. initView wires the views and listeners
 * and starts the first load. initData posts a Volley request whose paging fields come from
 * totalNum and beginNum, and its response goes to parseXml, which appends the records to
 * allGroupList and advances those counters. Pull-to-refresh resets that shared state and reloads
 * from row 0, while the load-more callback asks for the next page. costFlow lets the host activity
 * push a new display tag into the adapter.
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
import com.telvidor.adapter.DataFlowAdapterNew;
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

/**
 * 数据流量详情
 * 
 */
public class FragmentFlowDetail extends Fragment implements BillDetailActivity.OnCostListenerFlow {

	/**
	 * Inflated once and kept across onCreateView calls, so the initialised views and the loaded
	 * data survive view recreation.
	 */
	View mView;

	LinearLayout ll_nodata;
	RecyclerView lv_dataflow;
	DataFlowAdapterNew dataFlowAdapter;

	RequestQueue requestQueue;
	QueryCDRRspMsg queryCDRRspMsg;
	private List<CDRInfo> cdrInfoList;

	// 向下刷新需要的数据
	String startTime;
	String endTime;
	String phoneNum;
	/**
	 * totalNum and beginNum are the paging state sent with every request; both start at 0,
	 * pull-to-refresh sets them back to 0, and beginNum == 0 is what parseXml treats as the first
	 * page.
	 */
	private int totalNum;
	private int beginNum;
	/**
	 * Rows requested per page; beginNum advances by this amount after each non-empty response, so
	 * the second request starts at row 20.
	 */
	private int fetchNum = 20;

	LinearLayout ll_head;  //刷新头部
	ImageView pull_to_refresh_header_arrow;   //刷新箭头
	private ProgressBar mProgressBar;    //刷新动图
	TextView pull_to_refresh_header_hint_textview;//刷新文字提示
	MSwipeRefreshLayout swipe_container;
    TextView pull_to_refresh_header_time;//上次刷新时间
	
	//上拉加载更多数据用到
	private List<List<CDRInfo>> allGroupList; //存放所有的数据
	/**
	 * After parseXml finishes, itemList is the last element of allGroupList, which holds one list
	 * per day in arrival order; a following page can keep appending to it.
	 */
	List<CDRInfo> itemList; //当天的数据
	/**
	 * Bounds in epoch milliseconds of the day that itemList covers; a record outside them starts a
	 * new group.
	 */
	long longStartTime;
	long longEndTime;
	/**
	 * Day prefix (yyyyMMdd) of the last record on the previous page, used to tell whether the next
	 * page continues that day.
	 */
	String saveTime;  //上次刷新保存的时间 精确到天
	String time0;
	String time24;
	/**
	 * Set once a later page comes back empty; the load-more callback then only shows a toast
	 * instead of requesting again.
	 */
	boolean noMoreDate=false;
		
	/**
	 * Display tag handed to the adapter; replaced through costFlow.
	 */
	String mTAG = "1";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// The view is built only on the first call; later calls return the same instance.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_flow_detail, null);
			initView();
		}
		// A reused view may still be attached to an earlier container, and adding a view that
		// already has a parent throws, so it is detached first.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null) {
			parent.removeView(mView);
		}
		return mView;
	}

	private void initView() {
		allGroupList=new ArrayList<List<CDRInfo>>();
		requestQueue = EvveNiaApplication.get().getRequestQueue();
		ll_nodata = (LinearLayout) mView.findViewById(R.id.ll_nodata);
		lv_dataflow = (RecyclerView) mView.findViewById(R.id.ll_dataflow);
		pull_to_refresh_header_arrow=(ImageView)mView.findViewById(R.id.pull_to_refresh_header_arrow);
        // The header starts in its loading state (arrow hidden, spinner and hint shown) because
        // initData runs at the end of this method.
        pull_to_refresh_header_arrow.setVisibility(View.INVISIBLE);
        mProgressBar=(ProgressBar)mView.findViewById(R.id.pull_to_refresh_header_progressbar);
        mProgressBar.setVisibility(View.VISIBLE);
        pull_to_refresh_header_hint_textview=(TextView)mView.findViewById(R.id.pull_to_refresh_header_hint_textview);
        pull_to_refresh_header_hint_textview.setText("正在更新中");
		ll_head=(LinearLayout) mView.findViewById(R.id.ll_head);
		pull_to_refresh_header_time = (TextView) mView.findViewById(R.id.pull_to_refresh_header_time);
		// The header shows the time of the last update; each successful response rewrites it.
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
		Date curDate = Calendar.getInstance().getTime();
		String str = formatter.format(curDate);
		pull_to_refresh_header_time.setText(str);
		
		//向下拉刷新
		swipe_container = (MSwipeRefreshLayout) mView.findViewById(R.id.swipe_container);
		//设置进度条的颜色主题
		swipe_container.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
        
		swipe_container.setOnRefreshListener(new MSwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh starts from scratch: counters go back to 0 and all day groups are
				// dropped, so parseXml treats the response as a first page and builds a new
				// adapter.
				ll_head.setVisibility(View.VISIBLE);
				totalNum=0;
				beginNum=0;
				itemList=new ArrayList<CDRInfo>();
				allGroupList=new ArrayList<List<CDRInfo>>();
				cdrInfoList=new ArrayList<CDRInfo>();
				initData();
			}
		});
		
		// Registers this fragment through a static setter so the activity can call costFlow.
		BillDetailActivity.setmOnCostListenerFlow(this);
		requestQueue = EvveNiaApplication.get().getRequestQueue();
		
		//定义一个线性布局管理器
		LinearLayoutManager manager=new LinearLayoutManager(getActivity());
		lv_dataflow.setLayoutManager(manager);
		
		lv_dataflow.addOnScrollListener(new RecyclerView.OnScrollListener(){
			@Override
			public void onScrolled(RecyclerView recyclerView,
								   int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if(layoutManager == null || !(layoutManager instanceof LinearLayoutManager)){
					return;
				}

				int firstVisibleItem = 0;
				if(layoutManager instanceof LinearLayoutManager){
					LinearLayoutManager linearManager = (LinearLayoutManager)layoutManager;
					firstVisibleItem = linearManager.findFirstCompletelyVisibleItemPosition();
					int lastVisibleItem = linearManager.findLastCompletelyVisibleItemPosition();
					// Runs only when the last item is fully visible; if the first item is too, the
					// whole list fits on screen.
					if (lastVisibleItem+1 == linearManager.getItemCount()) {
						// The touch listener consumes every touch on the list, blocking scrolling
						// until the next successful response clears it in initData, and the
						// refresh indicator is stopped.
						if (firstVisibleItem == 0) {
							//如果在第一条记录位置上，不能再往上划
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
			};
		});

		manager.setOrientation(LinearLayoutManager.VERTICAL);
		
		initData();
	}

	private void initData() {
		// Arguments are reread on every load, so the fragment must be created with startTime,
		// endTime and phoneNum in its arguments.
		startTime=getArguments().getString("startTime");
		endTime=getArguments().getString("endTime");
		phoneNum=getArguments().getString("phoneNum");
		StringRequest request = new StringRequest(Request.Method.POST, Constants.url + Constants.query_cdr,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						// Releases the touch block installed by the scroll listener before the new
						// data is shown.
						lv_dataflow.setOnTouchListener(null);
						parseXml(s);
						swipe_container.setRefreshing(false);
						ll_head.setVisibility(View.GONE);
						SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
						Date curDate = Calendar.getInstance().getTime();
						String str = formatter.format(curDate);
						pull_to_refresh_header_time.setText(str);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// On failure only the refresh indicators are cleared; paging state and
						// shown data stay as they were, so the next load asks for the same page.
						ll_head.setVisibility(View.GONE);
						swipe_container.setRefreshing(false);
					}
				}) {
			// Volley calls getParams when it builds the request body, so the paging values are
			// read from the fields at that moment.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("BillCycleId", "0");
				map.put("TimePeriod_StartTime", startTime);
				map.put("TimePeriod_EndTime", endTime);
				// The running total and start row from earlier responses are sent back so the
				// server returns the following page.
				map.put("PagingInfo_TotalRowNum", totalNum+"");
				map.put("PagingInfo_BeginRowNum", beginNum+"");
				map.put("PagingInfo_FetchRowNum", fetchNum+"");
				map.put("AccessInfo_ObjectIdType", "4");
				map.put("AccessInfo_ObjectId", phoneNum);
				map.put("PaymentType","1");
				map.put("Category","5");
				return map;
			}
		};
		requestQueue.add(request);
	}

	private void parseXml(String result) {
		InputStream inputStream = new ByteArrayInputStream(result.getBytes());
		SAXParserFactory factory = null;
		factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser saxParser = null;
		try {
			saxParser = factory.newSAXParser();
			ZXmlParserHandler xmlParserHandler = null;
			xmlParserHandler = new ZXmlParserHandler();
			saxParser.parse(inputStream, xmlParserHandler);
			inputStream.close();
			queryCDRRspMsg = xmlParserHandler.getQueryCDRRspMsg();
			cdrInfoList = queryCDRRspMsg.getCdrInfoList();
			if (cdrInfoList != null && cdrInfoList.size() > 0) {
				ll_nodata.setVisibility(View.GONE);
				// The day window comes from the first eight characters (yyyyMMdd) of the first
				// record's start time, e.g. a start time of day D followed by 143000 gives time0 =
				// D000000 and time24 = D235959.
				time0 = cdrInfoList.get(0).getTimePeriod().getStartTime();
                time0=time0.substring(0,8)+"000000";
				time24=time0.substring(0,8)+"235959";

				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date0 = formatter.parse(time0);
				Date date24 = formatter.parse(time24);
				longStartTime=date0.getTime();
				// The formatter only resolves seconds, so 999 ms are added to cover the whole last
				// second of the day.
				longEndTime=date24.getTime()+999;

				// If this page starts on the day the previous page ended, the last group is taken
				// out and itemList, still that same list, keeps filling; it is added back after
				// the loop, so the day does not split into two groups at the page boundary.
				if (saveTime!=null&&saveTime.equals(time0.substring(0,8))){
					if (allGroupList!=null&&allGroupList.size()>0){
						allGroupList.remove(allGroupList.get(allGroupList.size()-1));
					}
				}else {
					itemList=new ArrayList<CDRInfo>();//当日数据
				}
				// Each record is compared only with the current window, so a day forms a single
				// group only when its records are consecutive in the response.
				for (int i = 0; i <cdrInfoList.size() ; i++) {
					SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMddHHmmss");
					Date date2 = formatter.parse(cdrInfoList.get(i).getTimePeriod().getStartTime());
					long longDate2 = date2.getTime();
					if (longDate2 >= longStartTime && longDate2 <= longEndTime){
						itemList.add(cdrInfoList.get(i));
                    }else{
                    	allGroupList.add(itemList);
						itemList=new ArrayList<CDRInfo>();//新的数据
						itemList.add(cdrInfoList.get(i));
						time0 = cdrInfoList.get(i).getTimePeriod().getStartTime().substring(0,8)+"000000";
						time24 = cdrInfoList.get(i).getTimePeriod().getStartTime().substring(0,8)+"235959";
						longStartTime = formatter2.parse(time0).getTime();
						longEndTime = formatter2.parse(time24).getTime();
					}
					// Remembers the last record's day for the next page's check.
					if (i==cdrInfoList.size()-1){
                        saveTime=cdrInfoList.get(i).getTimePeriod().getStartTime().substring(0,8);
					}
				}
				// The group still being filled is added last; it holds at least one record here
				// because the response list was non-empty.
				allGroupList.add(itemList);

				//加载更多
				if (allGroupList.size()>0){
					// A load-more helper is attached to the list after each non-empty page; its
					// callback requests the next page unless an earlier empty page set noMoreDate.
					new LoadMoreForRecyclerView(lv_dataflow, new LoadMoreForRecyclerView.LoadMoreListener() {

						@Override
						public void loadListener() {
							if (!noMoreDate){
								ToastManager.getInstance().show(getContext(),"正在加载",Toast.LENGTH_SHORT);
								initData();
							}else {
								ToastManager.getInstance().show(getContext(),"没有更多数据了",Toast.LENGTH_SHORT);
							}
						}
					});
					
				}
								
				if (cdrInfoList.size() > 0 && (cdrInfoList != null)) {
                    // The first page creates the adapter over allGroupList and clears noMoreDate;
                    // later pages mutate allGroupList in place and only notify the existing
                    // adapter.
                    if (beginNum==0){
                    	dataFlowAdapter = new DataFlowAdapterNew(getActivity(),allGroupList);
						dataFlowAdapter.mTag=mTAG;
						noMoreDate=false;
						lv_dataflow.setAdapter(dataFlowAdapter);
					}else{
                    	dataFlowAdapter.mTag=mTAG;
						dataFlowAdapter.notifyDataSetChanged();
						}
					//设置总条数及开始条数
					totalNum = totalNum + Integer.parseInt(queryCDRRspMsg.getPagingInfo().getTotalRowNum());
					// totalNum has just added the server-reported total of this page; beginNum
					// moves on by one page, e.g. 0, 20, 40, and both go out with the next request.
					beginNum = beginNum +fetchNum;

				}
			} else {
				// An empty or missing result shows the no-data view only on the first page; on a
				// later page an empty list marks the end.
				if (beginNum == 0){
					ll_nodata.setVisibility(View.VISIBLE);
				}else if (cdrInfoList != null && cdrInfoList.size() == 0){
					noMoreDate=true;
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			// Parse and date failures are all handled alike: the stack trace is printed and the
			// no-data view appears only if nothing has been loaded yet.
			showNoDataIfFirstPage();
		} catch (SAXException e) {
			e.printStackTrace();
			showNoDataIfFirstPage();
		} catch (IOException e) {
			e.printStackTrace();
			showNoDataIfFirstPage();
		} catch (ParseException e) {
			e.printStackTrace();
			showNoDataIfFirstPage();
		}
	}

	/**
	 * beginNum stays 0 until a first page succeeds, so this separates an initial failure from a
	 * failed extra page, which leaves the shown list alone.
	 */
	private void showNoDataIfFirstPage() {
		if (beginNum == 0) {
			ll_nodata.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The tag is kept so an adapter created later, e.g. on refresh, also gets it, and an existing
	 * adapter is redrawn with it at once.
	 */
	@Override
	public void costFlow(String mTAG) {
		this.mTAG=mTAG;
		if (dataFlowAdapter!=null){
			dataFlowAdapter.mTag=mTAG;
			dataFlowAdapter.notifyDataSetChanged();
		}
	}
}
