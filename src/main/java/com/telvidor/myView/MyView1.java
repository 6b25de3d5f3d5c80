/*
 * Draws a three-step check progress bar: four horizontal segments joined by three outlined
 * circles, each with an icon inside and text rows below. Two ValueAnimators run in turn.
 * lineAniamtion grows one segment in red, then verticalRun sweeps a red outline around the next
 * circle, and each end listener advances the shared stage fields (lineType, type, stageNDone,
 * flagN) and starts the other. onDraw reads those fields every frame; once a step's flag is set it
 * checks the result passed to setProgressNFinish, reports through JianChe, and either marks the
 * step passed and draws the next segment or shows a tappable hint and stops. Taps on those hints
 * reach the view's own OnTouchListener with step number 1 to 3.
 */
package com.telvidor.myView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvidor.opencard.R;

/**
 * A JianChe and a StartCheckBangDing must be set before the first circle sweep ends, because the
 * draw and animator code calls them directly.
 */
public class MyView1 extends View {
    private Paint mCirclePaint;
    private Paint mGrayPaint;
    private Paint mGrayPaint1;
    private Paint mTextPaint;
    private Paint mTextPaint0;
    private Paint mTextPaint1;
    private Paint mTextPaint2;
    private Paint mTextPaint3;
    private Paint mTextPaint4;
    private Paint mTextPaint5;
    /**
     * These six paints are configured in the constructor and collected into mTextPaints in this
     * order, so mTextPaint6 is index 0 and mTextPaint11 is index 5.
     */
    private Paint mTextPaint6 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint7 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint8 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint9 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint10 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint11 = new Paint(Paint.ANTI_ALIAS_FLAG);



    /**
     * Left x of each title and status text, computed in onDraw as the circle centre minus half the
     * measured text width.
     */
    int firstTextLeft0;
    int secondTextLeft0;
    int lastTextLeft0;
    int firstTextLeft;
    int secondTextLeft;
    int lastTextLeft;

    /**
     * Filled by textMeasure() on every measure pass: mRect from the first title, mRect0 for the
     * status rows and mRect1 from the last title; onDraw centres text with their widths.
     */
    private Rect mRect = new Rect();
    private Rect mRect0 = new Rect();
    private Rect mRect1 = new Rect();
    /**
     * Parallel to mTextPaints: rects[i] holds the bounds measured with mTextPaints[i]. Indexes 0
     * and 1 hold the nickname and WeChat name, and 3 to 5 hold the three hints, which onTouchEvent
     * also uses as tap areas.
     */
    private Rect mRectT0 = new Rect();
    private Rect mRectT1 = new Rect();
    private Rect mRectT2 = new Rect();
    private Rect mRectT3 = new Rect();
    private Rect mRectT4 = new Rect();
    private Rect mRectT5 = new Rect();

    private Rect rects[] = {mRectT0,mRectT1,mRectT2,mRectT3,mRectT4,mRectT5};

    /**
     * Set in onSizeChanged; realWidth drops the padding on both sides and eachLineWidth is the
     * length of each of the four segments.
     */
    private int width;
    private int height;
    private int realWidth;
    private int eachLineWidth;
    private  int radius = 60;//半径

    private int padding = 10;
    private int numberCircle = 3;//圆圈的个数
    private int lineSum = numberCircle - 1;
    /**
     * For each step: a title, a status line that starts as "unknown", and a hint drawn only when
     * that step's check fails; onDraw rewrites the title and status after a pass.
     */
    private String firstTitle = "未登录账号";
    private String firstTitle0 = "未知";
    private String  firstTitle1 = "点击登录示例账号";
    private String secondTitle = "未绑定微信";
    private String  secondTitle0 = "未知";
    private String  secondTitle1 = "点击绑定微信";
    private String lastTitle = "未关注公众号";
    private String  lastTitle0 = "未知";
    private String  lastTitle1 = "请关注示例公众号";
    /**
     * Text baselines measured down from the vertical middle: +120 for titles, +40 for status
     * lines, +160 for hints; with height 600 they are 420, 340 and 460.
     */
    int unifyHeightWithText;
    int unifyHeightWithText0;
    int unifyHeightWithText1;
    private int topPadding0 = 40;
    private int topPadding = 120;
    private int topPadding1 = 160;

    /**
     * Sweep angles in degrees (0 to 180) written by verticalRun; changeValue is used for the first
     * circle, changeValue2 and changeValue3 for the second and third.
     */
    private float changeValue1;
    private float changeValue2;
    private float changeValue3;
    private float changeValue = 0;
    /**
     * Lets onDraw start the animation chain on the first frame only.
     */
    private  boolean isFirst = true;
    /**
     * Circle stroke width; the 2.5 added in onDraw's offsets is half of it.
     */
    private int paintStyleRadius = 5;
    /**
     * Red paint for the growing segments, set up by initAniamtionPaint().
     */
    private Paint mPaintAnimaL;

    private int flag;
    /**
     * type chooses which sweep field verticalRun's updates write; lineType chooses which segment
     * lineAniamtion fills and which stage its end marks.
     */
    private int type;
    private int lineType;
    /**
     * Set to 2, 3 and 4 when a circle sweep ends; onDraw then runs that step's check.
     */
    private int flag2, flag3, flag4;
    /**
     * Set to 1, 2 and 3 when a segment animation ends; once set, they stay set, so onDraw keeps
     * drawing that circle's sweep.
     */
    private int stage1Done, stage2Done, stage3Done;
    /**
     * Filled length in pixels of each segment, from 0 up to eachLineWidth.
     */
    private float lineRate1, lineRate2, lineRate3, lineRate4;
    /**
     * Computed in onDraw and read by onTouchEvent, so hit tests use the last drawn layout.
     */
    int circleFirstCenter;
    int circleSecondCenter ;
    int circleThirdCenter;
    private  OnTouchListener mOnTouchListener = null;
    /**
     * Result of the login check, read by onDraw each frame once flag2 is 2.
     */
    boolean isLogin;

    /**
     * Becomes true when the first segment finishes; until then onDraw draws only the first segment
     * and the first sweep.
     */
    private boolean isStart = false;
    Handler handler = new Handler();

    /**
     * Round caps give the growing red segment rounded ends; width 5 matches the grey segments it
     * covers.
     */
    private void initAniamtionPaint() {
        mPaintAnimaL = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintAnimaL.setDither(true);
        mPaintAnimaL.setColor(Color.parseColor("#FF0000"));
        mPaintAnimaL.setStrokeWidth(5);
        mPaintAnimaL.setStrokeCap(Paint.Cap.ROUND);
    }

    private Paint mCircle;

    /**
     * Both shorter constructors chain down to the three-argument one, where all paints are
     * created.
     */
    public MyView1(Context context) {
        this(context, null);
    }


    public MyView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setmJianChe(JianChe mJianChe) {
        this.mJianChe = mJianChe;
    }

    JianChe mJianChe;

    public MyView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setDither(true);
        // The alpha byte 0xAA makes the grey-blue partly see-through; mCirclePaint has no stroke
        // width yet, which Paint treats as a hairline, until the first stage sets it to 5.
        mCirclePaint.setColor(0xAAA1AFC9);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaint.setStyle(Paint.Style.STROKE);

        mCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCircle.setDither(true);
        mCircle.setColor(0xAAA1AFC9);
        mCircle.setStyle(Paint.Style.STROKE);
        mCircle.setStrokeCap(Paint.Cap.ROUND);
        mCircle.setStrokeWidth(paintStyleRadius);


        // Paint for the four grey base segments.
        mGrayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGrayPaint.setDither(true);
        mGrayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mGrayPaint.setStrokeWidth(5);
        mGrayPaint.setColor(0xAAA1AFC9);
        mGrayPaint.setStrokeCap(Paint.Cap.ROUND);
        mGrayPaint.setStrokeJoin(Paint.Join.ROUND);

        // Paint for the frame around the middle circle; it turns red once the WeChat check passes.
        mGrayPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGrayPaint1.setDither(true);
        mGrayPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        mGrayPaint1.setStrokeWidth(5);
        mGrayPaint1.setColor(0xAAA1AFC9);
        mGrayPaint1.setStrokeCap(Paint.Cap.ROUND);
        mGrayPaint1.setStrokeJoin(Paint.Join.ROUND);

        // Blue 32 px text paints. mTextPaint, mTextPaint1 and mTextPaint2 draw the three titles,
        // mTextPaint1 also draws the first status line, and mTextPaint4 and mTextPaint5 draw the
        // other status lines.
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setDither(true);
        mTextPaint.setColor(Color.parseColor("#0066FF"));
        mTextPaint.setTextSize(32.0f);

        mTextPaint0 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint0.setDither(true);
        mTextPaint0.setColor(Color.parseColor("#0066FF"));
        mTextPaint0.setTextSize(32.0f);

        mTextPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint1.setDither(true);
        mTextPaint1.setColor(Color.parseColor("#0066FF"));
        mTextPaint1.setTextSize(32.0f);

        mTextPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint2.setDither(true);
        mTextPaint2.setColor(Color.parseColor("#0066FF"));
        mTextPaint2.setTextSize(32.0f);

        mTextPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint3.setDither(true);
        mTextPaint3.setColor(Color.parseColor("#0066FF"));
        mTextPaint3.setTextSize(32.0f);

        mTextPaint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint4.setDither(true);
        mTextPaint4.setColor(Color.parseColor("#0066FF"));
        mTextPaint4.setTextSize(32.0f);

        mTextPaint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint5.setDither(true);
        mTextPaint5.setColor(Color.parseColor("#0066FF"));
        mTextPaint5.setTextSize(32.0f);

        mTextPaint6.setDither(true);
        mTextPaint6.setColor(Color.parseColor("#0066FF"));
        mTextPaint6.setTextSize(32.0f);

        mTextPaint7.setDither(true);
        mTextPaint7.setColor(Color.parseColor("#0066FF"));
        mTextPaint7.setTextSize(32.0f);

        mTextPaint8.setDither(true);
        mTextPaint8.setColor(Color.parseColor("#0066FF"));
        mTextPaint8.setTextSize(32.0f);
        mTextPaint9.setDither(true);
        mTextPaint9.setColor(Color.parseColor("#0066FF"));
        mTextPaint9.setTextSize(32.0f);
        mTextPaint10.setDither(true);
        mTextPaint10.setColor(Color.parseColor("#0066FF"));
        mTextPaint10.setTextSize(32.0f);
        mTextPaint11.setDither(true);
        mTextPaint11.setColor(Color.parseColor("#0066FF"));
        mTextPaint11.setTextSize(32.0f);
        // Built only after all six paints are configured, so every index already has its colour
        // and size.
        Paint mTextPaints[] = {mTextPaint6,mTextPaint7,mTextPaint8,mTextPaint9,mTextPaint10,mTextPaint11};
        this.mTextPaints = mTextPaints;
        initAniamtionPaint();

    }

    Paint mTextPaints[];

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measures the titles on each measure pass, so the centring in onDraw uses bounds from
        // the latest layout.
        textMeasure();
    }

    private void textMeasure() {
        mTextPaint.getTextBounds(firstTitle, 0, firstTitle.length(), mRect);
        mTextPaint1.getTextBounds(firstTitle, 0, firstTitle0.length(), mRect0);
        mTextPaint0.getTextBounds(lastTitle, 0, lastTitle.length(), mRect1);
    }

    /**
     * Fills rects[index] with the bounds of text drawn by mTextPaints[index]; calling length()
     * means a null text throws.
     */
    private void textMeasure(String text, int index) {
        mTextPaints[index].getTextBounds(text, 0, text.length(), rects[index]);
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
        realWidth = this.width - padding * 2;
        eachLineWidth = (realWidth - (6 * radius)) / (numberCircle + 1);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With eachLineWidth 175: segment 1 runs 10 to 185, segment 2 starts at (int)(185 + 125) =
        // 310 and ends at 485, segment 3 runs 610 to 785, and segment 4 starts at 910.
        int line_1_StartX = padding;
        int line_1_StopX = padding + eachLineWidth;
        // each circle spans its radius plus half the stroke width on both sides
        int line_2_StartX = (int) (line_1_StopX + (radius + 2.5) * 2.0);
        int line_2_StopX = line_2_StartX + eachLineWidth;
        int line_3_StartX = (int) (line_2_StopX + (radius + 2.5) * 2.0);
        int line_3_StopX = line_3_StartX + eachLineWidth;
        int line_4_StartX = (int) (line_3_StopX + (radius + 2.5) * 2.0);
        int line_4_StopX = line_4_StartX + eachLineWidth;

        // With the numbers above the centres are 247, 547 and 847; the int cast drops the .5.
        circleFirstCenter = (int) (line_1_StopX + radius + 2.5);
        circleSecondCenter = (int) (line_2_StopX + radius + 2.5);
         circleThirdCenter = (int) (line_3_StopX + radius + 2.5);

        // Circle centres sit one radius above the vertical middle, so a circle's bottom touches
        // the middle.
        int baseLine_y = this.height/2 - radius;
        //首个文本
        firstTextLeft =  circleFirstCenter - mRect.width()/2;
        firstTextLeft0 = circleFirstCenter - mRect0.width()/2;
        // Recomputed every frame from height, so the rows follow size changes.
        unifyHeightWithText = this.height/2 + topPadding;
        unifyHeightWithText0 = this.height/2 + topPadding0;
        unifyHeightWithText1 = this.height/2 + topPadding1;
        secondTextLeft =circleSecondCenter  - mRect.width()/2;
        secondTextLeft0 = circleSecondCenter - mRect0.width()/2;
        lastTextLeft = circleThirdCenter - mRect1.width()/2;
        lastTextLeft0 = circleThirdCenter - mRect0.width()/2;
        // Frame around the middle circle: with the example numbers it spans x 399 (310 + 87 + 2)
        // to 694 (399 + 175 + 120), around centre 547, from y 30 to height - 30.
        int maxCircleX = line_2_StartX + eachLineWidth/2 +2 ;
        int max1Circle = maxCircleX + eachLineWidth;
        canvas.drawLine(maxCircleX,30,max1Circle + radius * 2, 30, mGrayPaint1);
        canvas.drawLine(maxCircleX, this.height - 30,  maxCircleX +
                eachLineWidth + radius * 2, this.height - 30, mGrayPaint1);

        // The vertical sides stop 10 px above and start 10 px below baseLine_y, leaving a gap
        // where the segments run through.
        canvas.drawLine(maxCircleX, 30, maxCircleX,
                baseLine_y - 10,  mGrayPaint1);
        canvas.drawLine(maxCircleX + eachLineWidth + radius * 2,30,
                maxCircleX + eachLineWidth + radius * 2,
                baseLine_y - 10, mGrayPaint1);
        canvas.drawLine(maxCircleX ,baseLine_y + 10, maxCircleX,
                this.height - 30, mGrayPaint1);
        canvas.drawLine(maxCircleX + eachLineWidth + radius * 2 ,baseLine_y + 10,
                maxCircleX + eachLineWidth + radius * 2,
                this.height - 30,mGrayPaint1);

        //第一条线
        canvas.drawLine(line_1_StartX, baseLine_y, line_1_StopX, baseLine_y, mGrayPaint);

        //第二条线
        canvas.drawLine(line_2_StartX, baseLine_y, line_2_StopX, baseLine_y, mGrayPaint);

        //第三条线
        canvas.drawLine(line_3_StartX, baseLine_y, line_3_StopX, baseLine_y, mGrayPaint);
        //第四条线
        canvas.drawLine(line_4_StartX, baseLine_y, line_4_StopX, baseLine_y, mGrayPaint);

        //第一个圆
        canvas.drawCircle(circleFirstCenter, baseLine_y, radius, mCircle);

        //第二个圆
        canvas.drawCircle(circleSecondCenter, baseLine_y, radius, mCircle);

        //第三个圆
        canvas.drawCircle(circleThirdCenter, baseLine_y, radius, mCircle);


        // Titles go on the +120 row; a new title set in this frame shows only on the next one.
        canvas.drawText(firstTitle, firstTextLeft, unifyHeightWithText , mTextPaint);
        canvas.drawText(secondTitle, secondTextLeft, unifyHeightWithText, mTextPaint1);
        canvas.drawText(lastTitle, lastTextLeft, unifyHeightWithText, mTextPaint2);

        // Status lines go on the +40 row.
        canvas.drawText(firstTitle0, firstTextLeft0, unifyHeightWithText0 , mTextPaint1);
        canvas.drawText(secondTitle0, secondTextLeft0, unifyHeightWithText0, mTextPaint4);
        canvas.drawText(lastTitle0, lastTextLeft0, unifyHeightWithText0, mTextPaint5);


        // Bounding square of the first circle, reused below for each circle's sweep.
        RectF rectF = new RectF();
        rectF.set(circleFirstCenter - radius, baseLine_y - radius,
                circleFirstCenter + radius, baseLine_y + radius);
        Path path = new Path();
        path.addArc(rectF, changeValue, changeValue);

        // 从 180 度起一正一负同时画两段弧
        canvas.drawArc(rectF, 180, changeValue, false, mCirclePaint);
        // At changeValue 90 the two arcs cover from the top round the left to the bottom; at 180
        // they meet on the right and close the ring.
        canvas.drawArc(rectF, 180, -changeValue, false, mCirclePaint);



        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.wechat);
        bitmap.getHeight();
        // Icon squares with half-side radius / 1.5 (40 px for radius 60), one per circle; the
        // first spans 207 to 287 around centre 247.
        RectF rectf1 = new RectF(circleFirstCenter - radius/1.5f, baseLine_y - radius/1.5f,
                circleFirstCenter + radius/1.5f, baseLine_y + radius/1.5f);
        RectF rectf2 = new RectF(circleSecondCenter - radius/1.5f, baseLine_y - radius/1.5f,
                circleSecondCenter + radius/1.5f, baseLine_y + radius/1.5f);
        RectF rectf3 = new RectF(circleThirdCenter - radius/1.5f, baseLine_y - radius/1.5f,
                circleThirdCenter + radius/1.5f, baseLine_y + radius/1.5f);

        // A null source rectangle scales the whole bitmap into each square.
        canvas.drawBitmap(bitmap, null, rectf1, mCirclePaint);
        canvas.drawBitmap(bitmap, null, rectf2, mCirclePaint);
        canvas.drawBitmap(bitmap, null, rectf3, mCirclePaint);


        // lineRate1 / eachLineWidth * eachLineWidth equals lineRate1, so the red segment ends
        // lineRate1 pixels past its start.
        float Endx =  line_1_StartX + lineRate1*1.0f / eachLineWidth * eachLineWidth;

        canvas.drawLine(line_1_StartX, baseLine_y, Endx, baseLine_y, mPaintAnimaL);
        // Starts the chain once: segment 1 fills, and its end listener starts the first circle
        // sweep.
        if (isFirst) {
            isFirst = false;
            type = 1;
            lineType = 1;
            lineAniamtion(eachLineWidth);
        }

        if (this.isStart) {
            float Endx2 = line_2_StartX + lineRate2*1.0f / eachLineWidth * eachLineWidth;
            float Endx3 = line_3_StartX + lineRate3*1.0f / eachLineWidth * eachLineWidth;
            float Endx4 = line_4_StartX + lineRate4*1.0f / eachLineWidth * eachLineWidth;

            // Draws segment 1 again at the same length.
            canvas.drawLine(line_1_StartX, baseLine_y, Endx,
                    baseLine_y, mPaintAnimaL);
            // The red colour and width 5 stay set on mCirclePaint, so every arc and icon later
            // drawn with it, including the first sweep above, uses them.
            if (stage1Done == 1) {
                rectF.set(circleFirstCenter - radius, baseLine_y - radius,
                        circleFirstCenter + radius, baseLine_y + radius);
                new Path();
                path.addArc(rectF, 0, changeValue1);
                mCirclePaint.setColor(Color.parseColor("#ff0000"));
                mCirclePaint.setStrokeWidth(paintStyleRadius);
                canvas.drawArc(rectF, 180, -changeValue1, false, mCirclePaint);
                canvas.drawArc(rectF, 180, changeValue1, false, mCirclePaint);
            }
            // Runs on every redraw once flag2 is set, so the JianChe calls repeat for each frame.
            if (flag2 == 2) {
                if (!isLogin){
                    mJianChe.jianCheText("检测到您未登录示例账户，暂时没有资格领取红包");
                        mJianChe.FinishCheck(true);
                    textMeasure(firstTitle1, 3);
                    canvas.drawText(firstTitle1,  circleFirstCenter - rects[3].width()/2,
                            unifyHeightWithText1, mTextPaints[3]);
                    // Returning skips every later stage for this frame, so the bar stops at step
                    // one while the login check fails.
                    return;
                }else {
                    // Reads the "nickname" value from the "config" preferences; a missing value
                    // gives "", which measures 0 wide and draws nothing.
                    SharedPreferences setPreferences = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                     String  nickname = setPreferences.getString("nickname","");
                    firstTitle0 ="";
                    textMeasure(nickname, 0);
                    firstTitle = "已登录账号";
                    mTextPaint.setColor(Color.parseColor("#ff0000"));
                    canvas.drawText(nickname, circleFirstCenter - rects[0].width()/2,
                            unifyHeightWithText0, mTextPaints[0]);
                    Bitmap bitmap1 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tishi);
                    RectF rectf4 = new RectF(circleFirstCenter - radius/1.5f, baseLine_y - radius/1.5f,
                            circleFirstCenter + radius/1.5f, baseLine_y + radius/1.5f);
                    canvas.drawBitmap(bitmap1, null, rectf4, mCirclePaint);
                    // Segment 2's progress is drawn only after a passed login check.
                    canvas.drawLine(line_2_StartX, baseLine_y, Endx2,
                            baseLine_y, mPaintAnimaL);
                }


            }
            // Sweep around the second circle, driven by changeValue2.
            if (stage2Done == 2) {
                canvas.drawPath(path,mCirclePaint);
                rectF.set(circleSecondCenter - radius, baseLine_y - radius,
                        circleSecondCenter + radius, baseLine_y + radius);
                new Path();
                path.addArc(rectF, 0, changeValue2);
                canvas.drawArc(rectF, 180, -changeValue2, false, mCirclePaint);
                canvas.drawArc(rectF, 180, changeValue2, false, mCirclePaint);
            }
            // Step two: the WeChat binding check.
            if (flag3 == 3) {
                if (!isBangdign){
                    mJianChe.FinishCheck(true);
                    mJianChe.jianCheText("检测到您未绑定微信，暂时没有资格领取红包");
                        textMeasure(secondTitle1, 4);
                        canvas.drawText(secondTitle1, circleSecondCenter - rects[4].width()/2,
                        unifyHeightWithText1, mTextPaints[4]);
                    return;
                }else {
                    secondTitle = "已绑定微信";
                    mTextPaint1.setColor(Color.parseColor("#ff0000"));
                    mGrayPaint1.setColor(Color.parseColor("#ff0000"));
                    secondTitle0 = "";
                    // weChatName must be non-null when the binding result is true, since
                    // textMeasure calls length() on it.
                    textMeasure(weChatName, 1);
                    canvas.drawText(weChatName, circleSecondCenter - rects[1].width()/2,
                            unifyHeightWithText0, mTextPaints[1]);

                    Bitmap bitmap1 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tishi);
                    RectF rectf4 = new RectF(circleSecondCenter - radius/1.5f, baseLine_y - radius/1.5f,
                            circleSecondCenter + radius/1.5f, baseLine_y + radius/1.5f);
                    canvas.drawBitmap(bitmap1, null, rectf4, mCirclePaint);
                    canvas.drawLine(line_3_StartX, baseLine_y, Endx3,
                            baseLine_y, mPaintAnimaL);
                }

            }
            // Sweep around the third circle, driven by changeValue3.
            if (stage3Done == 3) {
                rectF.set(circleThirdCenter - radius, baseLine_y - radius,
                        circleThirdCenter + radius, baseLine_y + radius);
                new Path();
                path.addArc(rectF, changeValue3, changeValue3);
                canvas.drawArc(rectF, 180, -changeValue3, false, mCirclePaint);
                canvas.drawArc(rectF, 180, changeValue3, false, mCirclePaint);
            }
            // Last step: no return is needed here; Hongbao gets 2 when the follow check fails and
            // 1 when all three checks pass.
            if (flag4 == 4) {
                if (!isGunazhu){
                    mJianChe.FinishCheck(true);
                    mJianChe.jianCheText("检测到您未关注示例微信公众号，暂时没有资格领取红包");
                        textMeasure(lastTitle1, 5);
                        canvas.drawText(lastTitle1, circleThirdCenter - rects[5].width()/2,
                        unifyHeightWithText1, mTextPaints[5]);
                    mJianChe.Hongbao(2);
                }else {
                    mJianChe.FinishCheck(true);
                    mJianChe.Hongbao(1);
                    mJianChe.jianCheText("检测到您满足所有条件，充值后立返双倍红包");
                    lastTitle = "已关注公众号";
                    mTextPaint2.setColor(Color.parseColor("#ff0000"));
                    mTextPaint5.setColor(Color.parseColor("#ff0000"));
                    Bitmap bitmap1 = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tishi);
                    RectF rectf4 = new RectF(circleThirdCenter - radius/1.5f, baseLine_y - radius/1.5f,
                            circleThirdCenter + radius/1.5f, baseLine_y + radius/1.5f);
                    canvas.drawBitmap(bitmap1, null, rectf4, mCirclePaint);
                    canvas.drawLine(line_4_StartX, baseLine_y, Endx4,
                            baseLine_y, mPaintAnimaL);
                }

            }
        }




    }



    /**
     * Overloads View.setOnTouchListener, because the nested OnTouchListener hides the View
     * interface of the same name; only onTouchEvent below calls it.
     */
    public void setOnTouchListener(OnTouchListener onTouchListener){
        this.mOnTouchListener = onTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is tested. Returning false otherwise means the view receives no further
        // events of the gesture unless a hint is hit and the listener returns true.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            float x = event.getX();
            float y = event.getY();
             // Hit box: centred on the circle, as wide as the measured hint and stretching up from
             // the hint baseline by its height. rects[3] to rects[5] are filled only after a
             // failed check draws its hint.
             if (((x >= circleFirstCenter - rects[3].width()/2) && (x <= circleFirstCenter + rects[3].width()/2))&&
                     ((y >= unifyHeightWithText1 - rects[3].height()) && (y <= unifyHeightWithText1))){
               return mOnTouchListener.onTouchEvent(this,event,1);

            }else if (((x >= circleSecondCenter - rects[4].width()/2) && (x <= circleSecondCenter
                    + rects[4].width()/2))&&
                    ((y >= unifyHeightWithText1 - rects[4].height()) && (y <= unifyHeightWithText1))) {
                 return  mOnTouchListener.onTouchEvent(this,event,2);

            }else if (((x >= circleThirdCenter - rects[5].width()/2) && (x <= circleThirdCenter
                    + rects[5].width()/2))&&
                    ((y >= unifyHeightWithText1 - rects[5].height()) && (y <= unifyHeightWithText1))) {
                 return mOnTouchListener.onTouchEvent(this,event,3);
            }
        }
        return false;
    }

    /**
     * Stores the login result read by onDraw; a null Boolean throws on unboxing.
     */
    public void setProgress1Finish(Boolean bol) {
        this.isLogin = bol;
    }
    boolean isBangdign;
    /**
     * Stores the binding result and the name shown when it is true.
     */
    public void setProgress2Finish(Boolean bol, String weChatname) {
       this.isBangdign =bol;
       this.weChatName = weChatname;
    }
    boolean isGunazhu;
    /**
     * Stores the follow result used at the last step.
     */
    public void setProgress3Finish(Boolean bol) {
        this.isGunazhu = bol;

    }
    String weChatName;


    /**
     * Sweeps a circle outline from 0 to 180 degrees over 2 s, writing the field chosen by type.
     * Its end listener advances to the next segment.
     */
    public void verticalRun() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 180);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // stage1Done stays 1, so startCheck runs at the end of every sweep. Later ifs
                // overwrite lineType: after the second sweep, stage1Done is 1 and stage2Done is 2,
                // so lineType ends as 3.
                if (stage1Done == 1) {
                    startCheckBangDing.startCheck();
                    flag2 = 2;
                    lineType = 2;
                }

                if (stage2Done == 2) {
                    flag3 = 3;
                    lineType = 3;
                }

                if (stage3Done == 3) {
                    flag4 = 4;
                    lineType = 4;
                }

                // Lets onDraw draw the later stages.
                isStart = true;

                // Starts the next segment, chosen by the lineType just set.
                lineAniamtion(eachLineWidth);
                postInvalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });
        valueAnimator.setDuration(2000).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only one of these branches matches, since type holds a single value.
                if (type == 1) {
                    changeValue =  (float) animation.getAnimatedValue();
                    postInvalidate();
                }
                if (type == 2) {
                    changeValue2 =  (float) animation.getAnimatedValue();
                    postInvalidate();
                }
                if (type == 3) {
                    changeValue3 =  (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            }

        });
    }



    /**
     * Grows one segment from 0 to lineWidth pixels over 2 s, writing the lineRate chosen by
     * lineType. Its end marks the stage done and starts the next circle sweep.
     */
    public void lineAniamtion(int lineWidth) {
         ValueAnimator valueAnimator  = ValueAnimator.ofFloat(0,lineWidth);
         valueAnimator.setDuration(2000).start();
         valueAnimator.addListener(new Animator.AnimatorListener() {
             @Override
             public void onAnimationStart(Animator animation) {

             }

             @Override
             public void onAnimationEnd(Animator animation) {

                 // type follows lineType here, so the sweep that comes next outlines the circle at
                 // the end of the segment just filled.
                 if (lineType == 1) {
                     stage1Done = 1;
                     type = 1;
                 }
                 if (lineType == 2) {
                     stage2Done = 2;
                     type = 2;
                 }
                 if (lineType == 3) {
                     stage3Done = 3;
                     type = 3;
                 }
                 // The fourth segment ends the chain: no stage is marked and no sweep starts.
                 if (lineType == 4) {
                     return;
                 }
                 // Both animators end by starting the other, so the two keep taking turns until
                 // lineType reaches 4.
                 isStart = true;
                 verticalRun();
                 postInvalidate();
             }

             @Override
             public void onAnimationCancel(Animator animation) {

             }

             @Override
             public void onAnimationRepeat(Animator animation) {

             }
         });

         valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
             @Override
             public void onAnimationUpdate(ValueAnimator animation) {

                 // Each update posts a redraw, so onDraw draws the segment at its new length.
                 if (lineType == 1) {
                     lineRate1 = (float)animation.getAnimatedValue();
                     postInvalidate();
                 }
                 if (lineType == 2) {
                     lineRate2= (float)animation.getAnimatedValue();
                     postInvalidate();
                 }
                 if (lineType == 3) {
                     lineRate3=(float)animation.getAnimatedValue();
                     postInvalidate();
                 }
                 if (lineType == 4) {
                     lineRate4=(float)animation.getAnimatedValue();
                     postInvalidate();
                 }
             }
         });
    }

    private void drawCenterBitmap(Canvas canvas, Bitmap wechat) {
    }

    public void setStartCheckBangDing(StartCheckBangDing startCheckBangDing) {

        this.startCheckBangDing = startCheckBangDing;
    }
    StartCheckBangDing startCheckBangDing;
    /**
     * Called at the end of each circle sweep after the first segment finishes.
     */
    public interface StartCheckBangDing{
        void startCheck();
    }

    /**
     * num is 1, 2 or 3 for the login, WeChat and follow hints.
     */
    public interface OnTouchListener{
        boolean onTouchEvent(View view, MotionEvent event,int num);
    }

    /**
     * Receives the check outcome: FinishCheck(true) when a step fails or all pass, a message
     * through jianCheText, and Hongbao(1) when all pass or Hongbao(2) when only the last check
     * fails.
     */
    public interface JianChe{
        void FinishCheck(Boolean bol);
        void jianCheText(String str);
        void Hongbao(int Num);
    }



}
