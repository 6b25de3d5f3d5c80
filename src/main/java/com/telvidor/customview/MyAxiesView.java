/*
 * Draws a header row: a gray one-pixel line from x=80 to the view's right edge, and a bold black
 * 25 px caption starting at x=10. Both are shifted down by Sequence times jiange. The XML
 * constructor reads Sequence and the caption from the MyAxiesView styleable, and the other
 * constructor takes them as arguments. onDraw calls drawXAxies and then drawText, both on the one
 * shared Paint.
 */
package com.telvidor.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telvidor.bean.Chart;
import com.telvidor.opencard.R;

/**
 * 
 *<p>Title:MyAxiesView.java</p>
 *<p>Description:绘制带分隔线的抬头文字</p>
 *
 */

public class MyAxiesView extends View{

	private static final float YAxis = 0;

	private Paint paint;
	private String attrText;
	private int Sequence;
	private Chart chart;
	/**
	 * Vertical spacing per Sequence step. For Sequence 2 the line sits at y=55 and the caption
	 * baseline at y=60, five pixels below the line.
	 */
	private int jiange = 20;
	private String headertext;
	
	public MyAxiesView(Context context, AttributeSet attrs) {  
	    super(context, attrs);  
	    
	    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyAxiesView); 
	    //读取自定义属性
	    attrText = a.getString(1); 
	    Sequence = a.getInteger(0, 0);
	    headertext = attrText != null ? attrText : "";
	    a.recycle(); 
	    paint = new Paint();
	    chart = new Chart();
	}
	
	public MyAxiesView(Context context,String headertext,int Sequence) { 
		super(context);
		paint = new Paint();
	    chart = new Chart();
	    this.headertext = headertext;
	    this.Sequence = Sequence;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawXAxies(canvas);
		drawText(canvas);
	}
	
	public void drawXAxies(Canvas canvas)
	{
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(1);//设置宽度
		canvas.drawLine(80, Sequence*jiange +15, this.getWidth(), Sequence*jiange + 15, paint);
	}
	
	public void drawText(Canvas canvas)
	{
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(4);
		paint.setTextSize(25);
		paint.setFakeBoldText(true);//设置粗体
		canvas.drawText(headertext, 10, Sequence*jiange +20, paint);
	}
}
