/*
 * Shows a pull-to-refresh list of products fetched page by page through getProductList, with
 * toolbar buttons for a customer-service web page and for orders or login. Pulling down resets
 * page and id to 0 and clears lists; pulling up increments page. Both then call gethome1, whose
 * response appends to lists and either builds a new adapter or notifies the existing one. The
 * field id holds that choice: 0 means the adapter is rebuilt, and after a successful load it holds
 * the largest product ID received. Item clicks and setAdvertiseMent open the detail screen with a
 * product ID from lists.
 */
package com.telvidor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.telvidor.adapter.Customers_ListAdapter;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.aitao.MyOrderListActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.AdvertisementInfo;
import com.telvidor.bean.CustomersItem;
import com.telvidor.bean.ProductListInfos;
import com.telvidor.bean.ProductListItem;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.NewWebActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 爱淘商品列表
 *
 */
@SuppressLint("SimpleDateFormat")
public class FragMentCustomers extends Fragment implements View.OnClickListener {


	private SharedPreferences sp;
	ImageButton mBack;
	ImageButton mComplete;
	TextView bartext;
	String urlroot;
	String url;
	private ListView mListView;
	private PullToRefreshListView mPullListView;
	Customers_ListAdapter adapter; // 正常class 适配器
	float with;
	/**
	 * 0 makes the next successful load create a new adapter; any other value makes it append and
	 * notify the existing one.
	 */
	int id=0;
	private SimpleDateFormat mDateFormat= new SimpleDateFormat("MM-dd HH:mm");
	boolean msg = true;
	private View rootView;// 缓存Fragment view
	/**
	 * The adapter is built on this same list object, so clearing or appending here changes what
	 * the ListView shows once it is notified.
	 */
	List<CustomersItem> lists = new ArrayList<CustomersItem>();
	private boolean isLogin;
	private String tag;
	private String TAG = "FragMentCustomers";
	private int SORT_BY_REDU = 1; // 热度排序
	private int SORT_BY_ID = 0; // id排序
	/**
	 * Page index sent to the server: reset to 0 on pull-down, incremented on pull-up, and rolled
	 * back by one on a load error.
	 */
	private int page = 0;
	private List<Integer> idList = new ArrayList<Integer>();


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached across onCreateView calls, but initView still runs every
		// time, so listeners are attached again to the cached views.
		if (rootView == null)
			rootView = inflater.inflate(R.layout.fragment_customers, null);
		initView(rootView);
		// 缓存的rootView需要判断是否已经被加过parent ， 如果有parent需要从parent删除 ，否则发生这个rootView已经有parent的错误
		ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
		if (mViewGroup != null) {
			mViewGroup.removeView(rootView);
		}
		// Assigned after initView, which is enough because the order button reads sp only when it
		// is clicked.
		sp =getActivity().getSharedPreferences("config",Activity.MODE_PRIVATE);
		return rootView;
	}

	private void initView(View view) {
		//屏幕宽度
		with=getActivity().getWindowManager().getDefaultDisplay().getWidth();
		mBack = (ImageButton)view.findViewById(R.id.bar_back);
		mComplete = (ImageButton) view.findViewById(R.id.bar_complite);
		bartext=(TextView) view.findViewById(R.id.bar_text);
		mBack.setImageResource(R.drawable.aitao_customer_service);
		mBack.setOnClickListener(this);
		mComplete.setVisibility(View.VISIBLE);
		mComplete.setImageResource(R.drawable.aitao_order);
		bartext.setText("爱    淘");
		mComplete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Login state is read at click time, so a login that happened while the fragment
				// was alive takes effect at once.
				isLogin = sp.getBoolean("isLogin", false);
				if(isLogin){
					Intent myorder=new Intent(getActivity(),MyOrderListActivity.class);
					startActivity(myorder);
				}else{
					Intent login=new Intent(getActivity(),UserLoginActivity.class);
					startActivity(login);
				}
			}
		});
		//listview 初始化
		mPullListView = (PullToRefreshListView) view.findViewById(R.id.home_listview);
		mPullListView.setPullLoadEnabled(true);//上拉加载
		// 设置是否允许上拉
		mListView=mPullListView.getRefreshableView();
		// 去除listview自带的分割线 是为了用自定义的  在xml 里面定义
		mListView.setDivider(getActivity().getResources().getDrawable(R.drawable.list_item_divider));
		// 分割线高度
		mListView.setDividerHeight(1);
		// 隐藏滚动条
		mListView.setVerticalScrollBarEnabled(false);
		// 设置listview 点击颜色
		mListView.setSelector(R.color.touming);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			/**
			 *Item 点击事件
			 *
			 */
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent customdetail=new Intent(getActivity(),CustormersDetailActivity.class);
				// position is used directly as an index into lists, the list the adapter was built
				// from.
				customdetail.putExtra("id",lists.get(position).getId());
				startActivity(customdetail);
                Tool.Log("传递的id是"+lists.get(position).getId());
			}
		});
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			/**
			 * 下拉刷新
			 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting id to 0 makes the next response build a fresh adapter over the cleared
				// list.
				id=0;
				page=0;
				if(lists.size()>0&&lists!=null){
					lists.clear();
					if(adapter!=null){
						adapter.notifyDataSetChanged();
					}
				}
				gethome1();
			}

			/**
			 * 上拉加载
			 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A failed load undoes this, so the next pull-up asks for the same page again.
				page=page+1;
				gethome1();
			}
		});
		setLastUpdateTime();
		mPullListView.doPullRefreshing(true, 1000); // 主动让下拉刷新显示出来
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); // 统计页面，"MainScreen"为页面名称，可自定义
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		mPullListView.setLastUpdatedLabel(text);
	}
	/**
	 * 格式化 时间
	 *
	 *
	 */
	private String formatDateTime(long time) {
		// A time of 0 gives an empty label; setLastUpdateTime always passes the current time.
		if (0 == time) {
			return "";
		}

		return mDateFormat.format(new Date(time));
	}
	/**
	 *获取商品列表
	 */
	private void gethome1(){
		// Always asks for the page in page, sorted by popularity (SORT_BY_REDU), with null as the
		// third argument.
		EvveNiaApplication.get().getEvveNiaApi().getProductList(page, SORT_BY_REDU, null,new Response.Listener<ProductListInfos>() {
		 

				@Override
				public void onResponse(ProductListInfos infos) {
					// Only the exact string "true" is handled. Any other value leaves the list as
					// it is.
					if(infos.result.equals("true")){
						for(int i=0;i<infos.data.size();i++){
							ProductListItem item=infos.data.get(i);
							idList.add(item.getId());
							CustomersItem customersItem=new CustomersItem(item.getCount(),item.getSubtitle(),item.getTitle(),item.getStart_time(),item.getImage(),item.getDiscount(),item.getFinish_time(),item.getCurrent_price(),item.getSelled(),item.getOrigin_price(),item.getTag(),item.getId(),item.getItem_type(),item.getCombo_count());
							lists.add(customersItem);
							// On a later page id is non-zero, so the adapter is notified after
							// each added item; on the first page the adapter does not exist yet
							// and is created below.
							if(id!=0){
								adapter.notifyDataSetChanged();
							}
						}
						if(id==0){
							adapter=new Customers_ListAdapter(getActivity(), lists,with);

							mListView.setAdapter(adapter);
						}
						if(!idList.isEmpty()){
							// id becomes the largest product ID seen so far; for example, items
							// with IDs 5, 9 and 7 give id = 9, so the next page appends instead of
							// rebuilding.
							id=Collections.max(idList);
						}
					}
					// Both completion calls run whatever the result, so the refresh indicators
					// stop after a success or a false result alike.
					mPullListView.onPullDownRefreshComplete();
					mPullListView.onPullUpRefreshComplete();
					/**
					 * 设置true 表示有更多 false 表示已经加载到最后
					 */
					mPullListView.setHasMoreData(msg);
					setLastUpdateTime();
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// Rolls back the increment from onPullUpToRefresh, never going below 0.
					if(page>0){
						page=page-1;
					}
					mPullListView.onPullDownRefreshComplete();
					mPullListView.onPullUpRefreshComplete();
					/**
					 * 设置true 表示有更多 false 表示已经加载到最后
					 */
					mPullListView.setHasMoreData(msg);
					ToastManager.getInstance().show(getActivity(), "网络连接错误,请稍后再试", Toast.LENGTH_SHORT);
				}
			});
	}

	/**
	 * 测量列表中的每一项
	 *
	 * @param listView
	 */
	protected void Mesuarelv(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		int count=listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			listItem.getMeasuredHeight();
			listView.getDividerHeight();
			listItem.getMeasuredWidth();
		}
	}

	/**
	 * 根据广告跳转到相应的产品
	 *
	 * @param info
	 */
	public void setAdvertiseMent(AdvertisementInfo info) {
		// Opens the detail screen once for each item in lists whose ID matches the advertisement,
		// and does nothing when no item matches.
		if (info == null) {
			return;
		}
		for (int i = 0; i < lists.size(); i++) {
			CustomersItem item = lists.get(i);
			if (item.getId() == info.getId()) {
				Intent web_intent = new Intent(getActivity(),
						CustormersDetailActivity.class);
				web_intent.putExtra("id", item.getId());
				startActivity(web_intent);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is routed here; the order button has its own listener in initView.
		if(v.getId()==R.id.bar_back){
			Intent intent=new Intent(getActivity(), NewWebActivity.class);
			intent.putExtra("title","客服");
			intent.putExtra("url",Constants.PAY_HELP_URL+"21");
			startActivity(intent);
		}
	}
}
