/*
 * Draws a bar chart of the total_charge values in chargesInfos.response_charges, one bar per
 * entry, each labelled with its datelist entry plus "月". The constructor measures the display in
 * initDp and picks the y-label step in dynamicChangeYAxiesLables. onDraw clips to the top half of
 * the screen, paints it white, draws the axes, labels and grid lines, and then draws the bars. All
 * steps share one Paint and one Chart, and each sets the colour it needs before drawing.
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

import com.telvidor.bean.Charges;
import com.telvidor.bean.ChargesInfos;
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
 *<p>Title:MyChartView1.java</p>
 *<p>Description:显示账单总额的柱状图</p>
 *
 */

public class MyChartView1 extends View{
	private int margin = 0;
	private float YAxis;						   //y轴高度
	private int YLablesCount = 11;                 //标签数量   
	private double interval;                       //标签间隔
	private float stepHeight;
	private float xyInterval;                      //xy轴之间的间距
	private float xAxies;
	private float chartMargin;                     //柱子之间的间距
	private float canvasHeigth;
	private float windowWidth;
	private Paint paint;
	private Chart chart ;
	private float chartWidth;
	private float xlablesInterval;                  //x轴抬头与x轴的距离
	private List<String> datelist;                  //账单日期
	private ChargesInfos chargesInfos;
	private String labes;
	private List<Double> totalChargelist = new ArrayList<Double>();
	DecimalFormat df = new DecimalFormat("########0.00", DecimalFormatSymbols.getInstance(Locale.US));//保留两位小数
	private Context ctx;
	private float chartViewWidth;
	
	/**
	 * ctx must be an Activity, since initDp casts it to read the display size. datelist needs at
	 * least as many entries as response_charges.
	 */
	public MyChartView1(Context ctx,List<String> datelist,ChargesInfos chargesInfos) {
		super(ctx);
		this.ctx = ctx;
		this.datelist = datelist;
		this.chargesInfos = chargesInfos;
		paint = new Paint();
	    chart = new Chart();
	    initDp();
		dynamicChangeYAxiesLables();
	}
	//初化data
	private void initDp() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Sizes come from the whole screen, not the view. On a 1080x1920 display this gives
		// canvasHeigth 960, YAxis 900, chartWidth 90, chartMargin 45 and xAxies 144.
		canvasHeigth = dm.heightPixels/2;
		YAxis = canvasHeigth - 60;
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
        for(Charges charges : chargesInfos.response_charges)                                
            totalChargelist.add(charges.total_charge);
        
        // Collections.max throws on an empty list, so response_charges must hold at least one
        // entry.
        double maxValue = Collections.max(totalChargelist); 
        // One eleventh of the maximum plus one, rounded to two decimals by the format. A maximum
        // of 95 gives 95/11 + 1 = 9.636..., formatted as 9.64, so the top label (index 10) reads
        // 96.40, just above the maximum.
        interval = Double.valueOf(df.format(maxValue/YLablesCount + 1));
        return interval;
	}
	
	public float changeTextSize(String lables)
	{
		// Longer labels get smaller text: "96.40" has 5 characters, giving 30 - 9 = 21 px.
		return (float) (30-lables.length()*1.8);
	}
	
	//画xy坐标轴
	public void drawAxis(Canvas canvas)
	{
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(4);
		canvas.drawLine(xAxies, YAxis, this.getWidth(), YAxis, paint);//画x轴
		// Month labels start one bar width right of the y axis and move by chartWidth +
		// chartMargin, the same stride drawChart uses for the bars.
		float _x = chartWidth + xAxies;
		float xlablesshowInterval = 30;
		float TOTAL_Y = YAxis + xlablesshowInterval;
		
	    for(int i=0;i<chargesInfos.response_charges.size();i++)
	    {
	    	paint.setTextSize(Tool.dp2px(ctx,13));//设置年份字体
	    	paint.setFakeBoldText(true);//设置粗体
	    	paint.setTextAlign(Align.CENTER);
	    	labes = "月";
	    	canvas.drawText(datelist.get(i) + labes,_x,TOTAL_Y , paint);
	        _x += chartWidth + chartMargin;
	    }

		float _y = YAxis + (float)8,temp_y = YAxis;
		// stepHeight is pixels per label step. drawChart reads it, so drawAxis must run first.
		stepHeight = YAxis/YLablesCount;
        for(int i=0;i < YLablesCount;i++)
        {
        	paint.setColor(Color.BLACK);
        	paint.setStrokeWidth(4);
        	paint.setTextSize(changeTextSize(df.format(interval*i)));
        	paint.setTextAlign(Align.RIGHT);
        	canvas.drawText(df.format(interval*i) + " €",xAxies-xyInterval,_y,paint);//画y轴的尺度
        	// Index 0 sits on the x axis, which is already drawn in black, so no grid line is
        	// drawn there.
        	if(i != 0){    		
        		paint.setStrokeWidth(2);
        		paint.setColor(ctx.getResources().getColor(R.color.axies_color));
        		canvas.drawLine(xAxies, temp_y,this.getWidth(),temp_y, paint);//画横向网格线
        	}
        	temp_y -= stepHeight;
        	_y -= stepHeight;
    	}               
	}
	
	//画柱状图
	public void drawChart(Canvas canvas)
	{
		paint.setColor(ctx.getResources().getColor(R.color.orange));
		// Starting one bar width left of the axis puts the first bar at xAxies + chartMargin. Each
		// later bar is placed chartWidth + chartMargin after the previous bar's x, which is read
		// back from chart.
		float _x = xAxies - chartWidth;
        for(int i=0;i<chargesInfos.response_charges.size();i++)
        {
        	// Height in label steps times stepHeight. For example, a charge of 25 with interval 10
        	// and stepHeight 40 gives a 100 px bar.
        	float _h = (float) (chargesInfos.response_charges.get(i).total_charge/interval);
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
        
    	canvas.clipRect(0, 0, this.getWidth(), canvasHeigth);//裁剪画布
        canvas.drawColor(Color.WHITE);
        drawAxis(canvas);
        drawChart(canvas);
    }
}
