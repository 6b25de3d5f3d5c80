/*
 * Shows the stored balance history as a chart above a two-column list. initData() parses the JSON
 * cached in shared preferences under the user id plus "rechargeinfos". It also builds a chart
 * header sized to half the screen height and adds it to the ListView before onCreate sets the
 * adapter. The adapter shows a column-title row first and then the balances newest first, reading
 * the same billlist field the chart was built from.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.Balances;
import com.telvidor.bean.BillInfos;
import com.telvidor.customview.MyChartView2;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

public class HistoryBalanceActivity extends BaseActivity {
	private List<Balances> billlist;
	private BillInfos billInfos;
	private MyChartView2 chartView;
	private int canvasHeigth;
	private ListView lv_history_balances;
	private Resources res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_balance);
		CommonUtils.setStatuColor(this);
		this.initTitlBar("历史余额明细", true, false);
		res = getResources();
		lv_history_balances = (ListView) findViewById(R.id.lv_history_balances);
		lv_history_balances.setDividerHeight(0);
		// Runs before setAdapter: the adapter's count reads billlist, and the header view is added
		// first, which older ListView versions require.
		this.initData();
		lv_history_balances.setAdapter(new HistoryBalanceAdapter(this));
	}

	private void initData() {
		// The following lines need the cached JSON to hold a balances list; otherwise billInfos or
		// billlist is null and the dereference throws.
		String stringData = SharedPreferencesUtils.getStringData(ctx, uid + "rechargeinfos", "");
		billInfos = JSON.parseObject(stringData, BillInfos.class);
		billlist = billInfos.balances;
		String max = "";
		double[] cargos1 = new double[billlist.size()];
		String[] dates = new String[billlist.size()];
		for (int i = 0; i < billlist.size(); i++) {
			Balances balances = billlist.get(i);
			// After the loop, max holds the fecha_preexp of the last entry, and that value is what
			// the chart receives.
			max = balances.fecha_preexp;
			cargos1[i] =Double.valueOf( balances.charge);
			// Each charge must parse as a double, or valueOf throws NumberFormatException.
			dates[i] = formatDate(balances.date);
		}

		// 设置画板的高度
		DisplayMetrics outMetrics = new DisplayMetrics();
		((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Half the display height, e.g. a 1920-pixel screen gives a 960-pixel chart row.
		canvasHeigth = outMetrics.heightPixels / 2;
		LinearLayout ll = new LinearLayout(this);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, canvasHeigth);
		// Side padding is in raw pixels, while top and bottom are converted from 25 and 10 dp.
		ll.setPadding(20, Tool.dp2px(ctx, 25), 20, Tool.dp2px(ctx, 10));
		ll.setBackgroundColor(res.getColor(R.color.layout_bg_color));
		ll.setLayoutParams(params);

		chartView = new MyChartView2(this, dates, billlist, max);
		ll.addView(chartView);

		lv_history_balances.addHeaderView(ll);
	}

	private String formatDate(String date) {
		// Keeps only the last two characters, which become the chart's axis labels; a string
		// shorter than two characters makes substring throw.
		return date.substring(date.length() - 2, date.length());
	}

	class HistoryBalanceAdapter extends BaseAdapter {
		private Context ctx;
		private List<Balances> reversebilllist = new ArrayList<Balances>();

		public HistoryBalanceAdapter(Context ctx) {
			super();
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			// The extra row is the column-title row at position 0; the chart is a ListView header
			// and is not counted here.
			return billlist.size() + 1;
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
			// A fresh row is inflated on every call; convertView is not reused.
			convertView = View.inflate(ctx, R.layout.item_history_balances, null);
			ViewHolder holder = new ViewHolder();
			holder.tv_recharge_date = (TextView) convertView.findViewById(R.id.tv_recharge_date);
			holder.tv_recharge_balances = (TextView) convertView.findViewById(R.id.tv_recharge_balances);
			if (position == 0) {
				holder.tv_recharge_date.setTextColor(Color.GRAY);
				holder.tv_recharge_date.setTextSize(16);
				holder.tv_recharge_date.setText("余额日期");

				holder.tv_recharge_balances.setTextColor(Color.GRAY);
				holder.tv_recharge_balances.setTextSize(16);
				holder.tv_recharge_balances.setText("金额(€)");
			} else {
				// reversebilllist is filled from the end of billlist, so position p shows billlist
				// index size minus p; with three balances, position 1 shows the last entry and
				// position 3 the first.
				for (int i = 0; i < billlist.size(); i++) {
					reversebilllist.add(billlist.get(billlist.size() - i-1));
				}
				Balances balances = reversebilllist.get(position - 1);
				holder.tv_recharge_date.setText(balances.date);
				holder.tv_recharge_balances.setText(balances.charge);
			}
			return convertView;
		}
	}

	class ViewHolder {
		TextView tv_recharge_date;
		TextView tv_recharge_balances;
	}
}
