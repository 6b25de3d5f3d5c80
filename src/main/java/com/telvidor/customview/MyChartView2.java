/*
 * Draws a bar chart of the charge strings in billlist, each bar labelled with its datelist entry
 * plus "日", and a text line built around daoqi below the chart. The constructor measures the
 * display in initDp and sets the y-label step in dynamicChangeYAxiesLables. onDraw paints the
 * canvas white, then drawAxis draws the axis, day labels, eight y labels, grid lines and the
 * message, and drawChart draws the bars. All steps share one Paint and one Chart.
 */
package com.telvidor.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.DisplayMetrics;
import android.view.View;

import com.telvidor.bean.Balances;
import com.telvidor.bean.Chart;
import com.telvidor.opencard.R;
import com.telvidor.tool.Tool;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 
 *<p>Title:MyChartView2.java</p>
 *<p>Description:显示账单充值的柱状图</p>
 *
 */

public class MyChartView2 extends View{
	private int margin = 0;
	private float YAxis;						   //y轴高度
	private int YLablesCount = 8;                 //标签数量
	private double interval;                       //标签间隔
	
	private float stepHeight;
	private float xyInterval;                      //xy轴之间的间距
	private float xAxies;
	private float chartMargin;                     //柱子之间的间距
	private float canvasHeigth;
	private int windowWidth;
	private Paint paint;
	private Chart chart ;
	private float chartWidth;
	@SuppressWarnings("unused")
	private float xlablesInterval;                  //x轴抬头与x轴的距离
	private String[] datelist2;                  //账单日期
	private List<Balances> billlist;
	private String labes;
	private List<Double> totalChargelist = new ArrayList<Double>();
	DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//保留两位小数
	private Context ctx;
	private String daoqi;
	
	/**
	 * ctx must be an Activity, as initDp casts it. datelist needs at least billlist.size()
	 * entries. billlist must not be empty, because Collections.max throws on an empty list.
	 */
	public MyChartView2(Context ctx,String[] datelist,List<Balances> billlist,String daoqi) {
		super(ctx);
		this.ctx = ctx;
		paint = new Paint();
	    chart = new Chart();
	    this.daoqi = daoqi;
	    this.datelist2 = datelist;
		this.billlist = billlist;
	    initDp();
		dynamicChangeYAxiesLables();
	}
	//初化data
	private void initDp() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
		canvasHeigth = dm.heightPixels/2;
		// Twenty pixels plus 60 dp are kept below the x axis for the day labels at 15 dp and the
		// message at 30 dp. With canvasHeigth 960 and a dp2px(60) of 180, YAxis is 760.
		YAxis = canvasHeigth - 20 - Tool.dp2px(ctx, 60);
		windowWidth = dm.widthPixels;
		chartWidth = windowWidth/12;
		chartMargin = chartWidth/2;
		xAxies = (float) (windowWidth/7.5);
		xyInterval = Tool.dp2px(ctx, 5);
		xlablesInterval = Tool.dp2px(ctx, 13);
	}
	//根据最大值动态修改y轴标签的数值
	public double dynamicChangeYAxiesLables()
	{
        for(Balances balance : billlist)                                
            totalChargelist.add(Double.valueOf(balance.charge));
        double maxValue = Collections.max(totalChargelist); 
        // The maximum divided by eight, plus one, rounded to two decimals. A maximum of 50 gives
        // 50/8 + 1 = 7.25, so the top label (index 7) reads 50.75.
        interval = Double.valueOf(df.format(maxValue/YLablesCount + 1));
        return interval;
	}
	
	public float changeTextSize(String lables)
	{
		// The base size is 15 dp in pixels, reduced by 1.8 px per character, so "50.75" loses 9
		// px.
		return (float) (Tool.dp2px(ctx,15) - lables.length()*1.8);
	}
	
	//画xy坐标轴
	public void drawAxis(Canvas canvas)
	{
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(4);
		canvas.drawLine(xAxies, YAxis, this.getWidth(), YAxis, paint);//画x轴
		float titleX = chartWidth + xAxies;

	    for(int i=0;i<billlist.size();i++)
	    {
	    	paint.setTextSize(Tool.dp2px(ctx,13));//设置年份字体
	    	paint.setFakeBoldText(true);//设置粗体
	    	paint.setTextAlign(Align.CENTER);
	    	labes = "日";
	    	// Day labels start chartWidth right of the y axis and step by chartWidth +
	    	// chartMargin, the same stride drawChart uses for the bars.
	    	canvas.drawText(datelist2[i] + labes,titleX,YAxis + Tool.dp2px(ctx, 15) , paint);
	        titleX += chartWidth + chartMargin;
	    }
	    
		float _y = YAxis + (float)8,temp_y = YAxis;
		// stepHeight is pixels per label step across 8 steps. drawChart depends on it, so drawAxis
		// has to run first in onDraw.
		stepHeight = YAxis/YLablesCount;
        for(int i=0;i < YLablesCount;i++)
        {
        	paint.setColor(Color.BLACK);
        	paint.setStrokeWidth(4);
        	paint.setTextSize(changeTextSize(df.format(interval*i)));
        	paint.setTextAlign(Align.RIGHT);
        	canvas.drawText(df.format(interval*i) + " €",xAxies-xyInterval,_y,paint);//画y轴的尺度
        	// The index 0 label sits on the x axis drawn above, so its grid line is skipped.
        	if(i != 0){    		
        		paint.setStrokeWidth(2);
        		paint.setColor(ctx.getResources().getColor(R.color.axies_color));
        		canvas.drawLine(xAxies, temp_y,this.getWidth(),temp_y, paint);//画横向网格线
        	}
        	temp_y -= stepHeight;
        	_y -= stepHeight;
    	} 
        // The message is left-aligned at the y axis and drawn 30 dp under the x axis. The
        // alignment is reset here because the y-label loop left it at RIGHT.
        paint.setColor(ctx.getResources().getColor(R.color.orange_1));
        paint.setTextSize(Tool.dp2px(ctx, 11));
        paint.setTextAlign(Align.LEFT);
        canvas.drawText("请您在" + daoqi + "前充值，否则将自动停机!", xAxies, YAxis + Tool.dp2px(ctx, 30), paint);
	}
	
	//画柱状图
	public void drawChart(Canvas canvas)
	{
		paint.setColor(ctx.getResources().getColor(R.color.orange));
		// Starting one bar width left of the axis puts the first bar at xAxies + chartMargin.
		// Later bars follow the previous bar's x, which is read back from chart.
		float _x = xAxies - chartWidth;
        for(int i=0;i<billlist.size();i++)
        {
        	// Charge divided by the step gives the bar height in label steps, which is then scaled
        	// by stepHeight.
        	float _h = (float) (Double.valueOf(billlist.get(i).charge)/interval);
			chart.setTotal_y(YAxis);
			chart.setW(chartWidth);
			chart.setH(_h*stepHeight);
			chart.setX(_x+chartWidth+chartMargin);
			chart.drawSelf(canvas, paint);
			
			_x = chart.getX();
        }
	}
	
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        drawAxis(canvas);
        drawChart(canvas);
    }
}
