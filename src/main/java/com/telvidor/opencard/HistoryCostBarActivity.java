package com.telvidor.opencard;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.telvidor.base.BaseActivity;
import com.telvidor.bean.ChargesInfos;
import com.telvidor.customview.MyChartView1;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 
 * @Title:  HistoryCostBarActivity.java
 * @Description: 历史柱状图
 */

public class HistoryCostBarActivity extends BaseActivity{
	private LinearLayout ll_history_cost;
	private double[] costYlables = new double[]{0.01,3.67,7.33,11.0,14.66,18.33,21.99,25.66,29.32,32.99,36.65};
	private String[] datelist;
	//柱状图
	private MyChartView1 myChartView1;
	private List<String> months;
	private int curMonth;
	private String uid;
	private String data;
	private ChargesInfos chargeslist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_cost);
		initTitlBar("历史消费柱状图", true, false);
		datelist=new String[7];
		//初始化数据
		initData();
		//控件的应用
		ll_history_cost = (LinearLayout) findViewById(R.id.ll_history_cost);
		
		//本地存储的充值的数据
		uid=SharedPreferencesUtils.getStringData(this, "uid", "");
		data=SharedPreferencesUtils.getStringData(this, uid+"rechargeinfos", "");
		
		//获取当前月份
		  curMonth = Calendar.getInstance().get(Calendar.MONTH);
		  
		  // Calendar.MONTH is zero-based; the subtraction wraps across the year. datelist[0..5] get
		  // the 1-based month numbers of the previous six months, and index 6 stays null. A single
		  // chart is built from months and chargeslist.
		  for(int i =1;i<7;i++){
			  int month = (curMonth - i + 12) % 12 + 1;
			  datelist[i-1]=month+"";
		  }
		  myChartView1 = new MyChartView1(this, months, chargeslist);
		  ll_history_cost.addView(myChartView1,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		
		
	}
	
	/**
	 * Must run before onCreate builds the chart from months and chargeslist.
	 */
	private void initData() {
		//1.读取全局保存的月份和消费数据
		months = Constants.months;
		chargeslist = Constants.chargeslist;
	}
}
