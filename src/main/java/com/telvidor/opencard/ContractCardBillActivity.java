/*
 * Shows the user's bills and phone lines in one list, built from recharge JSON cached in shared
 * preferences under a key made from the uid. onCreate sets up the list, footer, adapter and click
 * handler, then calls processData. processData parses the JSON, keeps only accounts that have
 * charges, publishes them to Constants.chagresList and sets the row count. MybillAdatper lays rows
 * out in fixed sections: a bill header, one row per kept bill, a middle row, a phone header, then
 * one row per line. The click handler and getView share the same position arithmetic based on
 * billsize, so both must change together.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BillInfos;
import com.telvidor.bean.ChargesInfos;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractCardBillActivity extends BaseActivity{
	private ListView lv_contract_bill;
	
	/**
	 * Accounts kept by processData, those with at least one charge, in JSON order; also stored in
	 * Constants.chagresList.
	 */
	private List<ChargesInfos> chagresList;
	/**
	 * Row count returned by getCount: three fixed rows plus billsize plus linesize, not counting
	 * the footer view.
	 */
	private int count;
	private BillInfos billinfos;
	private int linesize;
	/**
	 * Number of kept bills, which sets every section boundary in getView and the click handler;
	 * starts at 0 and only processData increments it.
	 */
	private int billsize=0;
	private String uid;
	private String stringData;
	/**
	 * Maps line status codes 1, 2 and 3 to display labels; any other code gets null from get.
	 */
	private HashMap<Integer, String> map;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract_card_bill);
		initTitlBar("我的账单", true, false);
		
		chagresList = new ArrayList<ChargesInfos>();
		lv_contract_bill = (ListView) findViewById(R.id.lv_contract_bill);
		lv_contract_bill.setDividerHeight(0);
		lv_contract_bill.setSelector(android.R.color.transparent);
		//解析数据，并显示ListView数据
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		TextView footer = new TextView(this);
		footer.setBackgroundColor(getResources().getColor(R.color.layout_bg_color));
		footer.setTextColor(getResources().getColor(R.color.black));
		footer.setPadding(18, 18, 14, 100);
		footer.setLayoutParams(lp);
		footer.setTextSize(12);
		CommonUtils.addSpanToView(this, footer, getResources().getColor(R.color.red),
				getResources().getString(R.string.bill_list_footer), 
				"22968", -1);
		
		// The footer follows all adapter rows at position count and falls into neither click
		// branch.
		lv_contract_bill.addFooterView(footer);
		lv_contract_bill.setAdapter(new MybillAdatper());
		lv_contract_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the bill header and billsize+1 is the middle row, so only
				// 1..billsize open a detail; with billsize 2, positions 1 and 2 open
				// BillDetailActivity and 3 and above do nothing.
				if(position==0||position==(billsize+1)){
				}else if(position>0&&position<1+billsize){
					Intent in=new Intent(ctx,BillDetailActivity.class);
					// The 1-based bill number, matching the order of the kept accounts in
					// Constants.chagresList.
					in.putExtra("bill_item_number", position);
					startActivity(in);
				}
			}
		});
		
		//1.获取本地存储的充值数据
		uid=SharedPreferencesUtils.getStringData(this, "uid", "");
		// Recharge JSON is stored per user under the uid followed by rechargeinfos.
		stringData = SharedPreferencesUtils.getStringData(this, uid+"rechargeinfos", "");
		
		//存放线路的状态
		map = new HashMap<Integer, String>();
		map.put(1, "正常");
		map.put(2, "注销");
		map.put(3, "停机");
		//处理json数据
		processData(stringData);
	}
	/**
	 * Parses the cached JSON with fastjson. When it yields null, only the three fixed rows are
	 * counted. Otherwise accounts with an empty response_charges list are dropped and each line
	 * adds one row.
	 */
	private void processData(String rechargeJson) {
		billinfos = JSON.parseObject(rechargeJson, BillInfos.class);
		if(billinfos==null){
			Constants.chagresList = chagresList;
			// With no data billsize is still 0, so count is 3: bill header, middle row and phone
			// header.
			count = 1+1+1+billsize;
			return;
		}
		//2.过滤完数据
		 for (ChargesInfos chargesInfos : billinfos.response_cuentaFacturacions) {
			if(chargesInfos.response_charges.size()!=0){
				chagresList.add(chargesInfos);
				billsize++;
			}
		}
		 Constants.chagresList = chagresList;
		//3.计算条目总数
		linesize = billinfos.lines.size();
		// Example: 2 kept bills and 3 lines give count 8, with row 0 the header, rows 1–2 bills,
		// row 3 the middle row, row 4 the phone header and rows 5–7 lines.
		count = 1+1+1+billsize+linesize;
	}
	
		
	/**
	 * Builds a new view for every position without reusing convertView, choosing the layout from
	 * the section the position falls in.
	 */
	class MybillAdatper extends BaseAdapter{

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//inflate账单分隔大标题布局
			View viewHeader = View.inflate(ctx, R.layout.item_lv_bill_detail_header, null);
			//inflate账单中间条目布局
			View viewContent = View.inflate(ctx, R.layout.item_bill_list_content, null);
			//设置账单最顶部分隔头
			if (position == 0) {
				View view_line = viewHeader.findViewById(R.id.view_line);
				//没有账单时隐藏账单头部分隔线
				if(billsize==0){
					view_line.setVisibility(View.INVISIBLE);
				}
				viewContent = initBillListHeader(
						viewHeader,R.drawable.bill_list_header,"我的账单","",1);
			} else if(position > 0 && position < (1+billsize)){
					TextView tv_bill_list_content = (TextView) viewContent
							.findViewById(R.id.tv_bill_list_content);	
					//设置当前为最后一个条目让分隔线不显示
					if(position!=(billsize)){					
						viewContent.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
					}
					tv_bill_list_content.setText(	"账单"+position);
					
			} else if (position == 1+billsize) {	//账单与手机号之间的中间条目
				viewContent = View.inflate(ctx, R.layout.item_middle_tv, null);
			} else if (position == 1+1+billsize) {  //手机号分隔头
				viewContent = initBillListHeader(viewHeader, R.drawable.bill_list_phone_header, "我的手机号", "当前状态", 2);
			}else {
				//inflate手机号显示条目
				View viewphoneContent = View.inflate(ctx, R.layout.item_bill_list_phone, null);
				TextView tv_bill_list_phone_number=(TextView) viewphoneContent
						.findViewById(R.id.tv_bill_list_phone_number);
				TextView tv_bill_list_phone_status=(TextView) viewphoneContent.findViewById(R.id.tv_bill_list_phone_status);
				//设置线路
				tv_bill_list_phone_number.setText
				(billinfos.lines.get(position-(3+billsize)).phone_number);
				//设置线路的状态
				tv_bill_list_phone_status.setText(map.get(billinfos.lines
						.get(position-(3+billsize)).status));
				//设置当前为最后一个条目，让分隔线不显示
				if(position==(getCount()-1)){
					View view_line1 = viewphoneContent.findViewById(R.id.view_line);
					View view_line_1 = viewphoneContent.findViewById(R.id.view_line_1);
					view_line1.setVisibility(View.GONE);
					view_line_1.setVisibility(View.VISIBLE);
				}
				viewContent = viewphoneContent;
			}
			return viewContent;
		}
		//封装头部分隔条的方法
		private  View initBillListHeader(View viewHeader,int imageRes, String title, String subtitle,int tag) {
			ImageView icon_bill_detail = (ImageView) viewHeader
					.findViewById(R.id.icon_bill_detail);
			TextView tv_bill_detail_header = (TextView) viewHeader
					.findViewById(R.id.tv_bill_detail_header);
			TextView tv_bill_detail_status = (TextView) viewHeader
					.findViewById(R.id.tv_bill_detail_status);
			//账单的判断tag
			if(tag==1){
				icon_bill_detail.setImageResource(R.drawable.bill_list_header);
			//手机号tag
			}else if(tag==2){
				icon_bill_detail.setImageResource(R.drawable.bill_list_phone_header);
			}
			tv_bill_detail_status.setText(subtitle);
			tv_bill_detail_header.setText(title);
			return viewHeader;
		}
		
	}
}
