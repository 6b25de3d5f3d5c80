/*
 * Shows a pull-to-refresh list of the user's saved addresses, either orderer addresses (flag 0) or
 * receiver addresses (flag 1), loaded from the server with the "uid" stored in the "config"
 * preferences. Each row can open an edit screen, delete the address on the server and then from
 * the local list, or pick the address, which hands it back to the caller through setResult and
 * finishes. mFlag chooses the request, the adapter branch and the edit screen used throughout.
 * mInfoAdapter is replaced on every successful load, and the delete callbacks change its list in
 * place. Adding an orderer can first show a country popup whose choice is kept in mCountry.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.evvenia.pulllistview.PullToRefreshBase;
import com.evvenia.pulllistview.PullToRefreshBase.OnRefreshListener;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.Orderer;
import com.telvidor.bean.OrdererInfo;
import com.telvidor.bean.Receive;
import com.telvidor.bean.ReceiveInfo;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.ProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressInfoActivity extends BaseActivity implements OnClickListener, OnRefreshListener<ListView>, OnPageChangeListener, OnCheckedChangeListener {

	private ImageView mBack;
	private PullToRefreshListView mRefreshListInfo;
	private ListView mListViewInfo;
	//标题
	private TextView mTitle;
	//flag  联系人信息 =1；
	//       订件人 =0；
	private int mFlag;
	/**
	 * Rebuilt on every successful load; the delete callbacks call notifyDataSetChanged on
	 * whichever instance is current.
	 */
	private AddressInfoAdapter mInfoAdapter;
	/**
	 * Month-day hour:minute with no year, used only for the pull-to-refresh "last updated" label.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private PopupWindow mPopupWindow;
	private RadioButton mChina;
	private RadioButton mSpain;
	/**
	 * 0 for Spain and 1 for China, following onCheckedChanged; sent to NewOrderAddressActivity as
	 * the "country" extra.
	 */
	private int mCountry = 0; 
	
	private TextView mCountryView;
	
	/**
	 * Set while binding the row whose default marker is on, and when a row's checkbox tap returns
	 * that row directly.
	 */
	private Orderer mDefaultOrder;
	private LinearLayout mNoAddress;
	private Receive mDefaultReceive;
	private ProgressHUD progressHUD;
	/**
	 * From the "choose_country" extra. When false, the orderer list keeps only entries whose
	 * getIs_es is true, and "new address" skips the country popup.
	 */
	private boolean mChooseCountry;
	/**
	 * Each request reads "uid" from here and sends an empty string if it was never stored.
	 */
	private SharedPreferences sp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_info);
		CommonUtils.setStatuColor(this);
		// A missing extra gives 0, so the screen then lists orderer addresses.
		mFlag = getIntent().getIntExtra("flag", 0);
		mChooseCountry = getIntent().getBooleanExtra("choose_country", false);
		sp = getSharedPreferences("config", MODE_PRIVATE);
		// initView must run first because initData drives mRefreshListInfo, which initView looks
		// up.
		initView();
		initData();
	}

    /*
    * 初始化网络数据
    * */
	private void initData() {
		//第一次加载数据时加载动画
		mRefreshListInfo.doPullRefreshing(true, 200);
	}
	
	/**
	 * Loads orderer addresses and fills the list; after a failed request the refresh indicator is
	 * stopped and a toast is shown.
	 */
	private void getAllOrderAddress() {
		
		HashMap<String,String> params=new HashMap<String, String>();
		params.put("user_id",sp.getString("uid",""));
		getEvveNiaApi().getOrderAddressRequest(params, new Listener<OrdererInfo>() {

			@Override
			public void onResponse(OrdererInfo info) {
				if (info.isResult()) {
				   
					if (info.getData().size() == 0) {
						mNoAddress.setVisibility(View.VISIBLE);
					}else {
						if (!mChooseCountry) {
							ArrayList<Orderer> list = new ArrayList<Orderer>();
							for (int i = 0; i < info.getData().size(); i++) {
								if (info.getData().get(i).getIs_es()) {
									list.add(info.getData().get(i));
								}
							}
							info.getData().clear();
							info.getData().addAll(list);
						}
						mNoAddress.setVisibility(info.getData().size() == 0 ? View.VISIBLE : View.GONE);
					}
					// The adapter wraps this same list object, so later deletes remove rows from
					// it directly.
					mInfoAdapter = new AddressInfoAdapter(info.getData());
					mListViewInfo.setAdapter(mInfoAdapter);
					//刷新完成
					mRefreshListInfo.onPullDownRefreshComplete();
					//显示刷新时间
					mRefreshListInfo.setLastUpdatedLabel(mDateFormat.format(new Date(System.currentTimeMillis())));
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// Ends the refresh animation even on failure, so the pull header does not stay in
				// its loading state.
				mRefreshListInfo.onPullDownRefreshComplete();
				ToastManager.getInstance().show(ExpressInfoActivity.this, "加载失败", Toast.LENGTH_SHORT);
			}
		});
		
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		// Looks up the views, wires the click and refresh listeners, and sets the title from
		// mFlag.
		mBack = (ImageView) findViewById(R.id.bar_back);
		mRefreshListInfo = (PullToRefreshListView) findViewById(R.id.lv_info);
		mNoAddress = (LinearLayout) findViewById(R.id.ll_no_adderess);
		
		findViewById(R.id.bt_new_address).setOnClickListener(this);
		// The pull-to-refresh widget wraps a ListView, and that inner view is the one that
		// receives the adapter.
		mListViewInfo = mRefreshListInfo.getRefreshableView();
		mRefreshListInfo.setOnRefreshListener(this);
		mListViewInfo.setDivider(null);
		mListViewInfo.setVerticalScrollBarEnabled(false);
		findViewById(R.id.bar_complite).setVisibility(View.GONE);

		mTitle = (TextView) findViewById(R.id.bar_text);
		// Only 0 and 1 set a title; any other flag keeps whatever text the layout supplies.
		if (mFlag == 1) {
			mTitle.setText("收件人信息");
		} else if (mFlag == 0) {
			mTitle.setText("订件人信息");
		}
		mBack.setOnClickListener(this);
	}
	
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (mFlag == 0) {
			//全部订件人地址
			getAllOrderAddress();
		}else{
			getAllReceiveAddress();
		}
	}
	
	
	/**
	 * Same flow as getAllOrderAddress, but there is no country filtering, so every returned
	 * address is listed.
	 */
	private void getAllReceiveAddress() {
		HashMap<String,String> params=new HashMap<String, String>();
		params.put("user_id",sp.getString("uid",""));
		getEvveNiaApi().getAllReceiveAddressRequest(params,new Listener<ReceiveInfo>() {

			@Override
			public void onResponse(ReceiveInfo info) {
				if (info.isResult()) {
					if (info.getData().size() == 0) {
						mNoAddress.setVisibility(View.VISIBLE);
					}else {
						mNoAddress.setVisibility(View.GONE);
					}
					mInfoAdapter = new AddressInfoAdapter(info.getData());
					mListViewInfo.setAdapter(mInfoAdapter);
					//刷新完成
					mRefreshListInfo.onPullDownRefreshComplete();
					//显示刷新时间
					mRefreshListInfo.setLastUpdatedLabel(mDateFormat.format(new Date(System.currentTimeMillis())));
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				mRefreshListInfo.onPullDownRefreshComplete();
				ToastManager.getInstance().show(ExpressInfoActivity.this, "加载失败", Toast.LENGTH_SHORT);
			}
		});
		
	}

	/**
	 * Holds a raw List whose elements are cast by mFlag, to Orderer when 0 and to Receive when 1,
	 * so the list's element type must match the current mode.
	 */
	class AddressInfoAdapter extends BaseAdapter {

		/**
		 * The same object is passed to the delete methods, which remove entries by position and
		 * then notify the adapter.
		 */
		private final List mList;

		public AddressInfoAdapter(List data) {
			mList = data;
		}

		

		@Override
		public int getCount() {
			// A null list gives zero rows instead of throwing.
			if (mList != null) {
				return mList.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (mList != null) {
				return mList.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just the position; the rows have no stable id.
			if (mList != null) {
				return position;
			}
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final AddressHolder holder;
			// Recycled rows reuse the holder stored in the view tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null) {
				holder = new AddressHolder();
				convertView = View.inflate(ExpressInfoActivity.this, R.layout.order_address_item, null);
				holder.mName = (TextView) convertView.findViewById(R.id.tv_name);
				holder.mNumber = (TextView) convertView.findViewById(R.id.tv_number);
				holder.mAddress = (TextView) convertView.findViewById(R.id.tv_address);
				holder.mModification = (Button) convertView.findViewById(R.id.bt_modeification);
				holder.mDelete = (Button) convertView.findViewById(R.id.bt_delete);
				holder.mChoose = (CheckBox) convertView.findViewById(R.id.cb_default_choose);
				convertView.setTag(holder);
			}else {
				holder = (AddressHolder) convertView.getTag();
			}
			// The listeners are set again on every bind because recycled rows move between
			// positions; each closure captures this bind's position.
			if (mFlag == 0) {
				final Orderer item = (Orderer) getItem(position);
				holder.mName.setText(item.getFrist_name()+" "+item.getLast_name());
				holder.mNumber.setText(item.getPhone_number());
				//地址后面加上邮编和城市
				holder.mAddress.setText(item.getAddress()+", "+item.getZip()+", "+item.getCity());
				
				
				holder.mModification.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ExpressInfoActivity.this, NewOrderAddressActivity.class);
						//把订件人信息放入intent中
						Bundle bundle =new Bundle();
						// Orderers not marked Spanish open the edit screen with country 1,
						// matching the China value used by the popup.
						final Orderer item = (Orderer) getItem(position);
						if (!item.getIs_es()) {
							intent.putExtra("country", 1);
						}
						bundle.putSerializable("data", item);
						intent.putExtras(bundle);
						// The request code is mFlag, but onActivityResult ignores it and reloads
						// whenever RESULT_OK comes back.
						startActivityForResult(intent, mFlag);
					}
				});
				
				holder.mDelete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Sends the bound position and the backing list so the row can be removed
						// locally once the server confirms.
						deleOrderAddress((Orderer) getItem(position),position,mList);
					}
				});
				holder.mChoose.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A CheckBox toggles before its click listener runs, so this reads the new
						// state. Tapping the box that is already checked (unchecked now) returns
						// that item at once with no request. Tapping an unchecked box asks the
						// server to make it the default.
						CheckBox cb =(CheckBox) v;
						boolean checked = cb.isChecked();
						if (!checked) {
							mDefaultOrder = (Orderer) getItem(position);
							Intent intent =new Intent();
							Bundle bundle =new Bundle();
							bundle.putSerializable("data", mDefaultOrder);
							intent.putExtras(bundle);
							setResult(RESULT_OK,intent);
							finish();
						}else {
							setOrderDefaultAddress((Orderer) getItem(position));
						}
					}
				});
				
				// Only the exact string "0" means not default; any other value, null included,
				// checks the box and records the item.
				if ("0".equals(item.getIs_default_address())) {
					holder.mChoose.setChecked(false);
				}else {
					holder.mChoose.setChecked(true);
					mDefaultOrder = item;
				}
			}else if(mFlag == 1){
				final Receive item = (Receive) getItem(position);
				holder.mName.setText(item.getName());
				holder.mNumber.setText(item.getPhone_number());
				//地址前面加上城市
				holder.mAddress.setText(item.getCity()+", "+item.getAddress_detail());
				holder.mModification.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ExpressInfoActivity .this, NewReceiveAddressActivity.class);
						//把收货人信息放入intent中
						Bundle bundle =new Bundle();
						bundle.putSerializable("data", (Receive)getItem(position));
						intent.putExtras(bundle);
						startActivityForResult(intent, mFlag);
					}
				});
				
				holder.mDelete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						deleReceiveAddress((Receive)getItem(position),position,mList);
					}
				});
				
				holder.mChoose.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						CheckBox cb =(CheckBox) v;
						boolean checked = cb.isChecked();
						if (!checked) {
							mDefaultReceive = (Receive) getItem(position);
							Intent intent =new Intent();
							Bundle bundle =new Bundle();
							bundle.putSerializable("data", mDefaultReceive);
							intent.putExtras(bundle);
							setResult(RESULT_OK,intent);
							finish();
						}else {
							
							setReceiveDefaultAddress((Receive) getItem(position));
						}
					}

				});
				
				// Receive exposes the default flag as a boolean, unlike the string that Orderer
				// uses.
				if (item.is_default_address()) {
					holder.mChoose.setChecked(true);
					mDefaultReceive =item;
				}else {
					holder.mChoose.setChecked(false);
				}
				// A listener that does nothing, so toggling this box has no effect beyond the
				// click handler above.
				holder.mChoose.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					}
				});
			}
			return convertView;
		}

	}

    /*
    * 设置默认收货地址
    * */
	private void setReceiveDefaultAddress(final Receive item) {
		// Sends only user_id and address_id, with no time/key pair. On a true result the item is
		// returned to the caller and the screen closes; the server's msg is shown as a toast
		// either way.
		Map<String,String> params =new HashMap<String, String>();
		params.put("user_id",sp.getString("uid",""));
		params.put("address_id",item.getId());
		ProgressBarMannager.getInstance().showLoading(ctx);
		getEvveNiaApi().setDefaultReceiveAddress(params, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				ProgressBarMannager.getInstance().dismissLoading();
				try {
					JSONObject object =new JSONObject(response);
					String msg = object.optString("msg");
					// getBoolean throws when "result" is missing or not a boolean; the catch below
					// only prints the trace, so the screen stays open.
					Boolean result = object.getBoolean("result");
					ToastManager.getInstance().show(ExpressInfoActivity.this, msg, Toast.LENGTH_SHORT);
					if (result) {
						Intent intent =new Intent();
						Bundle bundle =new Bundle();
						bundle.putSerializable("data", item);
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				ToastManager.getInstance().show(ExpressInfoActivity.this, "设置失败", Toast.LENGTH_SHORT);
			}
		});
		
	}

	/**
	 * Like setReceiveDefaultAddress, but it also sends "time" and a "key" that CommonUtils derives
	 * from that same timestamp, so both come from one clock reading.
	 */
	private void setOrderDefaultAddress(final Orderer item) {
		Map<String,String> params =new HashMap<String, String>();
		long time = System.currentTimeMillis();
		params.put("user_id",sp.getString("uid",""));
		params.put("address_id",item.getId());
		params.put("time", time+"");
		params.put("key", CommonUtils.getKey(time));
		ProgressBarMannager.getInstance().showLoading(this);
		
		getEvveNiaApi().setDefaultOrderAddress(params, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				ProgressBarMannager.getInstance().dismissLoading();
				try {
					JSONObject object =new JSONObject(response);
					String msg = object.optString("msg");
					Boolean result = object.getBoolean("result");
					ToastManager.getInstance().show(ExpressInfoActivity.this, msg, Toast.LENGTH_SHORT);
					if (result) {
						Intent intent =new Intent();
						Bundle bundle =new Bundle();
						bundle.putSerializable("data", item);
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				ToastManager.getInstance().show(ExpressInfoActivity.this, "设置失败", Toast.LENGTH_SHORT);
			}
		});
	}

	/**
	 *  删除下单人信息
	 * @param orderer
	 */
	private void deleOrderAddress(final Orderer orderer,final int position,final List mList) {
		// Deletes on the server first, removes the row locally only after a true result, and uses
		// the same time/key pair as setOrderDefaultAddress.
		Map<String,String> params =new HashMap<String, String>();
		long time = System.currentTimeMillis();
		params.put("user_id",sp.getString("uid",""));
		params.put("address_id",orderer.getId());
		params.put("time", time+"");
		params.put("key", CommonUtils.getKey(time));
		// 设置进度条
		ProgressBarMannager.getInstance().showLoading(this);
		getEvveNiaApi().deleteOrderAddress(params, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				ProgressBarMannager.getInstance().dismissLoading();
				try {
					JSONObject object =new JSONObject(response);
					String msg = object.optString("msg");
					Boolean result = object.getBoolean("result");
					ToastManager.getInstance().show(ExpressInfoActivity.this, msg, Toast.LENGTH_SHORT);
					if (result) {
						// Removes by the position captured at bind time from the adapter's own
						// list. When the list becomes empty, the result is set to cancelled and
						// the empty view is shown.
						mList.remove(position);
						if (mList.size() == 0) {
							setResult(RESULT_CANCELED);
							mNoAddress.setVisibility(View.VISIBLE);
						}
						mInfoAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				ProgressBarMannager.getInstance().dismissLoading();
				ToastManager.getInstance().show(ExpressInfoActivity.this, "删除失败", Toast.LENGTH_SHORT);
			}
		});
	}

    /*
    * 删除收货人信息
    * */
	public void deleReceiveAddress(final Receive receive,final int position,final List mList) {
		// Same flow as deleOrderAddress, but without the time/key parameters.
		Map<String,String> params =new HashMap<String, String>();
		params.put("user_id",sp.getString("uid",""));
		params.put("address_id",receive.getId());
		ProgressBarMannager.getInstance().showLoading(this);
		getEvveNiaApi().deleteReceiveAddress(params, new Listener<String>() {
			@Override
			public void onResponse(String response)
			{
	 			ProgressBarMannager.getInstance().dismissLoading();
				try {
					JSONObject object =new JSONObject(response);
					String msg = object.optString("msg");
					Boolean result = object.getBoolean("result");
					ToastManager.getInstance().show(ExpressInfoActivity.this, msg, Toast.LENGTH_SHORT);
					if (result) {
						mList.remove(position);
						if (mList.size() == 0) {
							setResult(RESULT_CANCELED);
							mNoAddress.setVisibility(View.VISIBLE);
						}
						mInfoAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
	 			ProgressBarMannager.getInstance().dismissLoading();
				ToastManager.getInstance().show(ExpressInfoActivity.this, "删除失败", Toast.LENGTH_SHORT);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code is accepted; RESULT_OK from the edit or new-address screens starts a
		// fresh animated refresh through initData.
		if(resultCode == RESULT_OK){
			
			initData();
			
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;
		case R.id.bt_new_address:
			// With country choice on, the popup decides the country first. Otherwise the
			// new-address screen opens directly after the result is set to cancelled.
			if (mFlag == 0) {
				if (mChooseCountry) {
					showChooseCountry();
				}else {
					setResult(RESULT_CANCELED);
					Intent intent = new Intent(this, NewOrderAddressActivity.class);
					startActivityForResult(intent, mFlag);
				}
			}else if (mFlag == 1) {
				setResult(RESULT_CANCELED);
				Intent intent = new Intent(this, NewReceiveAddressActivity.class);
				startActivityForResult(intent, mFlag);
			}
			break;
		// Confirm and cancel come from the country popup; confirm opens the orderer form with the
		// chosen mCountry.
		case R.id.bt_confirm:
			if (mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
			setResult(RESULT_CANCELED);
			Intent intent = new Intent(this, NewOrderAddressActivity.class);
			intent.putExtra("country", mCountry);
			startActivityForResult(intent, mFlag);
			break;
		case R.id.bt_cancel:
			if (mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates a new popup on every call and resets mCountry to 0, so Spain is the choice unless
	 * China is checked. The popup is focusable and sized to its content.
	 */
	private void showChooseCountry() {
		 mCountry = 0;
		//显示弹出的窗口choose_country
		 
		View mChooseView =getLayoutInflater().inflate(R.layout.popupwindow_choose_country, null);
		mChina = (RadioButton) mChooseView.findViewById(R.id.rb_china);
		mSpain = (RadioButton) mChooseView.findViewById(R.id.rb_spain);
		mChina.setOnCheckedChangeListener(this);
		mSpain.setOnCheckedChangeListener(this);
		mChooseView.findViewById(R.id.bt_confirm).setOnClickListener(this);
		mChooseView.findViewById(R.id.bt_cancel).setOnClickListener(this);
		
		mPopupWindow = new PopupWindow(mChooseView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,true);
		mPopupWindow.setTouchable(true);
        //这个属性设置为true时，点击屏幕其他部分(弹出窗口内部除外)时，即可使该PopupWindow关闭  
		mPopupWindow.setOutsideTouchable(true);
        // 要为popWindow设置一个背景才有效，设置普通背景，按返回键和触摸其他地方都可以关闭窗口  
		mPopupWindow.setContentView(mChooseView);
		mPopupWindow.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.choose_country_bg));
		CommonUtils.addScreenBg(mPopupWindow,this);
        // 将窗口居中显示
		mPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void onPageSelected(int position) {
		mCountry = position;
		if (position==0) {
			mCountryView.setText("西班牙/Spain");
		}else{
			mCountryView.setText("中国/China");
		}
	}
	
	
	@Override
	public void onPageScrollStateChanged(int state) {}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the checked event acts. It unchecks the other button so that exactly one stays
		// selected, and the unchecked event this causes is ignored by the guard.
		if (isChecked) {
			int id = buttonView.getId();
			switch (id) {
			case R.id.rb_china:
				mCountry = 1;
				mSpain.setChecked(false);
				break;
			case R.id.rb_spain:
				mCountry = 0;
				mChina.setChecked(false);
				break;
			default:
				break;
			}
		} 
	}
	
   //建立Holder模式
	class AddressHolder {
		public Button mDelete;
		public Button mModification;
		public TextView mAddress;
		public TextView mNumber;
		public TextView mName;
		public CheckBox mChoose;
		
	}

}
