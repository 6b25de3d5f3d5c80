/*
 * Draws a bar chart of each response_charges total_charge in a band one quarter of the screen
 * height, with one bar highlighted. The constructor sizes the bars from the display metrics and
 * fixes the y interval once. onDraw runs drawAxis before drawChart because drawAxis sets the
 * stepHeight that bar heights scale by. The activity callback passes a new selected index and
 * schedules a repaint.
 */
package com.telvidor.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import com.telvidor.bean.Chart;
import com.telvidor.bean.ZCharges;
import com.telvidor.bean.ZChargesInfos;
import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;
import com.telvidor.youyitongxin.HistoricalBillActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ZMyChartView1 extends View{

	//y轴上lable个数
	private int YLablesCount = 11;
	//y轴间隔
	private double interval;
	//存放单
	private List<Double> totalChargelist = new ArrayList<>();
	//解决误差-double精度处理
	DecimalFormat df = new DecimalFormat("########0.00", DecimalFormatSymbols.getInstance(Locale.US));
	//坐标轴
	private float xAxies;
	private float YAxis;
	/**
	 * Pixels per y label step, YAxis divided by YLablesCount; it stays zero until drawAxis runs.
	 */
	private float stepHeight;
	//x轴间隔
	private float xyInterval;
	//x轴lab间隔
	private float xlablesInterval;
	//柱状图总宽度
	private float chartWidth;
	//柱状体之间的间距
	private float chartMargin;
	private float chartViewWidth;
	//xlabe文字
	private String labes;
	private Context ctx;
	private float windowWidth;
	private float canvasHeigth;
	//当前选中的哪个柱状图
	int highlightIndex = 100;
	//日期
	private List<String> datelist;
	//接收柱状图的数据源
	private ZChargesInfos chargesInfos;
	
	//正常柱形图画笔
	private Paint paint;
	//选中柱形图画笔
	private Paint redPaint;
	
	private Chart chart;
	
	HistoricalBillActivity billActivity;

	public ZMyChartView1(Context context,List<String> datelist,ZChargesInfos chargesInfos,HistoricalBillActivity billActivity) {
		super(context);
		
		this.ctx = context;
		this.datelist = datelist;
		this.chargesInfos = chargesInfos;
		
		paint = new Paint();
		redPaint = new Paint();
		chart = new Chart();
		//Activity
		this.billActivity = billActivity;
		//初始化基本的尺寸
		initDp();
		// The y interval is computed once here. An empty response_charges is treated as a max of
		// zero.
		dynamicChangeYAxiesLables();
		
		//实现回调 画选中状态
		billActivity.setmDrawRed(new HistoricalBillActivity.DrawRed() {
			
			// drawChart stores lastIndex in highlightIndex, then postInvalidate schedules onDraw,
			// which repaints every bar with that selection.
			@Override
			public void drawRedChart(int lastIndex) {
				
				Canvas c = new Canvas();
				drawChart(c, lastIndex);
				//触发重绘
				postInvalidate();
			}
		});
	}
	
	
	/**
	 * 初始化基本的尺寸
	 */
	private void initDp() {
		//获取必要参数
		DisplayMetrics dm = new DisplayMetrics();  
        ((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
        //y轴
        canvasHeigth = dm.heightPixels/4;
        // canvasHeigth is heightPixels/4 in integer arithmetic, e.g. 1920 gives 480, and the
        // baseline sits at the bottom of that band.
        YAxis = canvasHeigth;
        //x轴
        windowWidth = dm.widthPixels;
        // Each bar plus its gap takes 3.5/22 of the width left after Tool.dp2px(ctx, 22); with
        // 1080 px and 66 px subtracted, the bar is about 115.2 and the gap about 46.1.
        chartWidth = (float) ((windowWidth - Tool.dp2px(ctx, 22))*2.5/22);
        chartMargin = (float) (chartWidth/2.5);
        xAxies = 0;
        
        xyInterval = Tool.dp2px(ctx, 5);
        xlablesInterval = Tool.dp2px(ctx, 13);
	}
	
	/**
	 * y轴刻度上lable 内容
	 */
	public double dynamicChangeYAxiesLables(){
		for (ZCharges charges : chargesInfos.response_charges) {
			totalChargelist.add(charges.total_charge);
		}
		double max = totalChargelist.isEmpty() ? 0 : Collections.max(totalChargelist);
		// Division binds before +1, so a max of 220 gives 21.00 and an empty list gives 1.00; the
		// added one keeps the tallest bar under 11 steps. The US locale keeps the '.' that
		// Double.valueOf parses.
		interval =Double.valueOf(df.format(max/YLablesCount+1));
		return interval;
	}
	
	/**
	 * 动态改变y轴lable 文字大小
	 * @param label
	 * @return TextSize
	 */
	public float changeTextSize(String label) {
		// Text shrinks 1.8 px per character, so a six-character label such as 200.00 is 10.8 px
		// smaller.
		return (float) (Tool.dp2px(ctx, 15)-label.length()*1.8);
	}
	
	/**
	 * 绘制坐标轴
	 * @param canvas
	 */
	public void drawAxis(Canvas canvas) {
		
		paint.setColor(Color.parseColor("#cccccc"));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(Tool.dp2px(ctx, 2));
		
	    canvas.drawLine(0, YAxis, this.getWidth(), YAxis, paint);
	    float mx = chartWidth+chartMargin;
		float rectX = chartWidth+chartMargin;
		float rectY = chartWidth+chartMargin;
		
		float dd = YAxis;
		stepHeight = YAxis/(YLablesCount);
		//x
		for (int i = 0; i < chargesInfos.response_charges.size(); i++) {
			paint.setTextSize(Tool.dp2px(ctx, 13));
			paint.setFakeBoldText(true);
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.CENTER);
			labes = "月";
		}
		//y
		for (int i = 0; i < YLablesCount ; i++) {
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(4);
			
			paint.setTextSize(changeTextSize(df.format(interval*i)));
			paint.setTextAlign(Paint.Align.RIGHT);
			if(i!=0)
			{	
				paint.setStrokeWidth(2);
				paint.setColor(ctx.getResources().getColor(R.color.axies_color));		
			}
			
			dd+=(stepHeight);
		}
	}
	
	/**
	 * 绘制柱状图
	 */
	public void drawChart(Canvas canvas,int lastIndex){
		
		//传过来一个确定的索引
		this.highlightIndex = lastIndex;
		
		 paint.setColor(Color.parseColor("#F8D4D4"));
		 redPaint.setColor(ctx.getResources().getColor(R.color.Theme_Color));
		 
		 // Starting one bar width to the left puts bar 0 at chartMargin; later bars step by
		 // chartWidth+chartMargin, e.g. 46.1, 207.4, 368.7.
		 float px = -chartWidth;
		 for (int i = 0; i < chargesInfos.response_charges.size(); i++) {
			 
			double d = chargesInfos.response_charges.get(i).total_charge;
			// Bar height in label steps, so a charge of 25 with an interval of 10 gives 2.5 steps
			// of stepHeight pixels.
			float heightInSteps = (float) (d/interval);	
			chart.setTotal_y(YAxis);
			
			chart.setW(chartWidth);
			// A charge of 220 with interval 21 gives about 10.48 steps, roughly 95% of YAxis.
			chart.setH(heightInSteps*stepHeight);
			
			//该改变px了
			px = px +chartWidth+chartMargin;
			chart.setX(px);
			
			// When highlightIndex is 100, as before any selection arrives, bar 0 gets the theme
			// paint.
			if (highlightIndex == i) {
				chart.drawSelf(canvas, redPaint);
			}else {	
				if (highlightIndex == 100) {
					if (i == 0) {
						chart.drawSelf(canvas, redPaint);
					}else {	
						chart.drawSelf(canvas, paint);
					}
				}else {	
					chart.drawSelf(canvas, paint);
				}
			}
			px = chart.getX();
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		//剪切
		canvas.clipRect(0, 0, this.getWidth(), canvasHeigth);
		//上下半部分的背景色
		canvas.drawColor(getResources().getColor(R.color.new_bg_layout));
		
		
		// 绘制坐标轴
		drawAxis(canvas);
		// 绘制柱状图
		drawChart(canvas,highlightIndex);
	}
	
}
