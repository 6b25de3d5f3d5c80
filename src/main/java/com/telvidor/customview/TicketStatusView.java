/*
 * Declares a View that draws only what View itself draws, plus a test routine. That routine
 * decodes two drawables, inflates a layout, and paints one bitmap mirrored into a new blank bitmap
 * of the same size and config.
 */
package com.telvidor.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ant.liao.R;

/**
 * A plain View whose draw only forwards to super. Both constructors keep the context that test
 * uses.
 */
public class TicketStatusView extends View{
    private Context ctx;

    public TicketStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx=context;
    }

    public TicketStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx=context;
    }

    public void test(){

        BitmapFactory.decodeResource(ctx.getResources(),R.drawable.icon);

        View.inflate(ctx, com.telvidor.opencard.R.layout.top_bar,null);

        Bitmap bitmap1 = BitmapFactory.decodeResource(ctx.getResources(), com.telvidor.opencard.R.drawable.lotteryed_);
        Bitmap orignal = Bitmap.createBitmap(bitmap1.getWidth(),bitmap1.getHeight(),bitmap1.getConfig());
        Canvas canvas=new Canvas(orignal);
        Paint paint=new Paint();
        paint.setColor(Color.BLACK);
        Matrix matrix=new Matrix();
        matrix.setRotate(30);
        // The net matrix is a horizontal mirror, since setScale resets the matrix before scaling.
        // postTranslate by the width keeps the result in bounds: with width 100, x 10 maps to -10
        // and then to 90.
        matrix.setScale(-1,1);
        matrix.postTranslate(bitmap1.getWidth(),0);

        canvas.drawBitmap(bitmap1,matrix,paint);

    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
