/*
 * Shows the detail of one bill, chosen by the 1-based "bill_item_number" extra, which picks an
 * entry from Constants.chagresList. Each charge in that entry becomes a year/month header tab, and
 * six pages of amounts are added to a horizontal MyScrollView. Both header taps and page changes
 * recolor the tabs so that the current one is red. onCreate's order matters: the extra is read
 * before the title uses it, charges are loaded before their dates are split, and headers are built
 * before their listeners and colors are set.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BillInfos;
import com.telvidor.bean.Charges;
import com.telvidor.bean.ChargesInfos;
import com.telvidor.customview.MyScrollView;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BillDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Always prints two decimals and at least one integer digit: 25.5 becomes "25.50" and 0.5
	 * becomes "0.50".
	 */
	private DecimalFormat df = new DecimalFormat("##0.00");
	private int billItem;
	private String stringData;
	private BillInfos billinfos;
	private ImageView complete;
	private List<TextView> tvviewlist;
	private List<View> viewlist;
	private LinearLayout ll_month_container;
	private List<String> years;
	private List<String> months;
	private MyScrollView myscrollview;
	private int mWidth;
	private TextView tv_bill_detail_footer;
	private ChargesInfos chargesInfos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_detail);
		Intent();
		initTitlBar("账单" + billItem, true,
				true);
		initData();
		processData();
		ll_month_container = (LinearLayout) findViewById(R.id.ll_month_container);
		initHeaderView();
		setUpHeaderListener();
		complete = getComplete();
		complete.setImageResource(R.drawable.bill_detail_complete);
		complete.setOnClickListener(this);
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		mWidth = outMetrics.widthPixels;
		
		myscrollview = (MyScrollView) findViewById(R.id.myscrollview);
		myscrollview.setWidth(mWidth);
		// Always adds six pages. Pages beyond the number of charges get no initData call, so their
		// text keeps the layout's defaults.
		for (int i = 0; i < 6; i++) {
			MyBillItemPager mBillItemPager = new MyBillItemPager();
			if (chargesInfos.response_charges.size() > i) {
				mBillItemPager.initData(chargesInfos.response_charges.get(i));
			}
			myscrollview.addView(mBillItemPager.getView());
		}
		// Marks the first tab as current. The size check skips this when there are no charges.
		if (tvviewlist.size() != 0) {
			tvviewlist.get(0).setTextColor(getResources().getColor(R.color.red));
		}
		// When the scroll view reports a page index, the tab at that index turns red and every
		// other tab turns black. An index past the last tab leaves all tabs black.
		myscrollview.setOnPageChangeListener(new MyScrollView.IOnPageChangeListener() {
			@Override
			public void moveToDest(int curIndex) {
				for (int i = 0; i < tvviewlist.size(); i++) {
					if (i == curIndex) {
						tvviewlist.get(i).setTextColor(
								getResources().getColor(R.color.red));
					} else {
						tvviewlist.get(i).setTextColor(
								getResources().getColor(R.color.black));
					}
				}
			}
		});
		myscrollview.moveToDest(100);
		tv_bill_detail_footer = (TextView) findViewById(R.id.tv_bill_detail_footer);
		CommonUtils.addSpanToView(BillDetailActivity.this,
				tv_bill_detail_footer, getResources().getColor(R.color.red),
				getResources().getString(R.string.bill_detail_footer),
				"22968", -1);
	}

	private void setUpHeaderListener() {
		// Each header's id is its position, set in initHeaderView, so moveToDest receives the page
		// index that matches the tapped tab.
		for (final View tvview : viewlist) {
			tvview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView tv_months = (TextView) tvview
							.findViewById(R.id.tv_months);
					for (TextView tv : tvviewlist) {
						// Matches the month TextView inside the tapped header against the ones
						// stored in tvviewlist, so only that tab turns red.
						if (tv_months.equals(tv)) {
							tv.setTextColor(getResources().getColor(R.color.red));
						} else {
							tv.setTextColor(getResources().getColor(R.color.black));
						}
					}
					myscrollview.moveToDest(tvview.getId());
				}
			});
		}
	}

	private void initHeaderView() {
		viewlist = new ArrayList<View>();
		tvviewlist = new ArrayList<TextView>();
		// Builds one header per charge. Each header has zero width and weight 1, so all headers
		// share the container width evenly.
		for (int i = 0; i < years.size(); i++) {
			LinearLayout llheader = (LinearLayout) View.inflate(this,
					R.layout.item_bill_detail_year_month, null);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 1;
			llheader.setId(i);
			viewlist.add(llheader);
			llheader.setLayoutParams(lp);
			TextView tv_months = (TextView) llheader
					.findViewById(R.id.tv_months);
			TextView tv_years = (TextView) llheader.findViewById(R.id.tv_years);
			tvviewlist.add(tv_months);
			ll_month_container.addView(llheader);
			tv_months.setText(months.get(i) + "月");
			tv_years.setText(years.get(i) + "年");
		}
	}

	private void processData() {
		years = new ArrayList<String>();
		months = new ArrayList<String>();
		for (int i = 0; i < chargesInfos.response_charges.size(); i++) {
			// start_date must contain at least one "-". A value in year-month-day form gives its
			// first field as the year and its second as the month, and without a dash split[1]
			// throws.
			String[] split = chargesInfos.response_charges.get(i).start_date.split("-");
			years.add(split[0]);
			months.add(split[1]);
		}
		// The month strings are also stored in the static Constants.months.
		Constants.months = months;
	}

	private void initData() {
		// Reads the stored bill info for the current user under the key of the user id plus
		// "rechargeinfos". Both reads fall back to an empty string.
		uid = SharedPreferencesUtils.getStringData(this,
				"uid", "");
		stringData = SharedPreferencesUtils.getStringData(
				this, uid + "rechargeinfos", "");
		billinfos = JSON.parseObject(stringData, BillInfos.class);
		// The bill number is 1-based, so bill 1 reads index 0. The chosen entry is also stored in
		// Constants.chargeslist.
		chargesInfos = Constants.chagresList
				.get(billItem -1);
		Constants.chargeslist = chargesInfos;
	}

	private void Intent() {
		// Returns 0 when the extra is absent.
		billItem = getIntent().getIntExtra("bill_item_number", 0);
	}

	class MyBillItemPager {

		private View view;
		private TextView bill_detail_tax;
		private TextView bill_detail_total_charge;
		private TextView bill_detail_xiaoji;

		public MyBillItemPager() {
			initView();
		}

		public void initView() {
			view = View.inflate(ctx, R.layout.bill_detail_content, null);
			bill_detail_xiaoji = (TextView) view
					.findViewById(R.id.bill_detail_xiaoji);
			bill_detail_tax = (TextView) view.findViewById(R.id.bill_detail_tax);
			bill_detail_total_charge = (TextView) view
					.findViewById(R.id.bill_detail_total_charge);
		}

		public View getView() {
			return view;
		}

		public void initData(Charges data) {
			// The subtotal is the total minus the tax, narrowed to float before formatting. For
			// example, a total of 30.00 and a tax of 4.50 give "25.50".
			float xiaoji = (float) (data.total_charge-data.tax);
			bill_detail_xiaoji.setText(df.format(xiaoji));
			bill_detail_tax.setText(df.format(data.tax));
			bill_detail_total_charge.setText(df.format(data.total_charge));
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// In this class, only the complete icon is registered with this listener.
		case R.id.bar_complite:
			Intent in = new Intent(this,HistoryCostBarActivity.class);
			startActivity(in);
			break;

		default:
			break;
		}
	}

}
