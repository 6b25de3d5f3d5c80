/*
 * A fixed-height Android view that draws a horizontal gray line, a gray circle with a
 * rounded-corner bitmap at its centre, and a second line continuing to the right edge. Optional
 * extras are a packet image with a border and a title above, and a caption under the circle.
 * onDraw derives the geometry once from the laid-out width: radius and line length are both width
 * / 4, so line, diameter and line span the full width. It caches those values until clear() forces
 * a recompute. The two start methods drive ValueAnimators that write the progress fields and call
 * postInvalidate, and onDraw paints green overlays on top of the gray shapes. Listeners report
 * when each animation finishes.
 */
package com.telvidor.myView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.telvidor.opencard.R;

public class CircleView extends View {
    private static final String GRAY_COLOR = "#fc4c59";
    private static final String TAG = "CircleView";

    // 是否需要重新获取宽高、半径等基础数据
    private boolean mIsNeedGetBaseData = true;
    // 增加微信红包四个字所在Path的高度，适当调整，留出一部分缓冲区域
    private static int TO_TOP_HEIGHT;
    /**
     * Measured height in pixels (170dp, set in viewInit). Like the other static dimensions, every
     * constructor rewrites it, so all instances share the values from the most recently
     * constructed view's context.
     */
    private static int VIEW_DEFAULT_HEIGHT;
    /**
     * Caption text size in sp. drawCircleInfoText also adds 5 to it to place the caption baseline
     * below the circle.
     */
    private static int TEXT_SIZE_SP = 12;

    // 画笔
    private Paint mGrayPaint;
    /**
     * The 12px gray stroke used for the border when the packet is not red. mGrayPaint, at 8px,
     * draws the base lines and the circle outline.
     */
    private Paint mGrayPaint1;
    private Paint mRedPaint;
    /**
     * The 5px green stroke shared by all four progress overlays, drawn after the gray shapes so it
     * covers them.
     */
    private Paint mGreenPaint;
    /**
     * Centre-aligned title paint. The two-argument setTextOfCircleInfo can switch it to white, and
     * nothing in this class switches it back.
     */
    private Paint mWechatTextPaint;
    private Paint mCircleInfoPaint;
    // 宽度
    private int mWidth;
    // 高度
    private int mHeight;
    // 圆的半径
    private int mRadius;
    // 直线长度
    private int mLineLength;

    /**
     * Starts true, but clear() sets it to false, so after clear the packet image, border and title
     * stay hidden until setIsDrawPacket(true) is called.
     */
    private boolean isDrawPacket = true;
    private boolean isRedPacket = false;
    /**
     * These flags gate the green overlays in onDraw. They are set by the start methods and reset
     * only by clear().
     */
    private boolean isStartLeftLineAndCircleAnim = false;
    private boolean isStartRightLineAnim = false;

    /**
     * mLeftProgress and mRightProgress are lengths in pixels from 0 to mLineLength. The arc
     * progress values are sweep angles in degrees: 0 to 180 for the upper arc and 0 to -180 for
     * the lower arc.
     */
    private float mLeftProgress;
    private float mAboveArcProgress;
    private float mUnderArcProgress;
    private float mRightProgress;

    /**
     * When null, drawCenterBitmap decodes the wechat drawable again on every draw.
     */
    private Bitmap bitmapInCenter;

    /**
     * Null or empty means drawCircleInfoText draws nothing.
     */
    private String textOfCircleInfo;

    private OnLeftLineAndCircleAnimationFinishCallback onLeftLineAndCircleAnimationFinishCallback;
    public OnRightLineAnimationFinishCallback onRightLineAnimationFinishCallback;

    /**
     * Durations in milliseconds. The left sequence lasts 300 + 500 = 800ms because both arcs run
     * together after the line.
     */
    private int mLineDuration = 300;
    private int mCircleDuration = 500;

    /**
     * Half the height of the opening left in each vertical border side around the line's y
     * position, so the horizontal line passes through the border.
     */
    private static int GAP_HEIGHT;
    // 圆与顶部距离
    private static int CIRCLE_PADDING_TOP;

    /**
     * This listener is attached to the AnimatorSet rather than to a single animator, so the left
     * callback fires only after the line and both arcs have ended.
     */
    private Animator.AnimatorListener mLeftLineAndCircleAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (CircleView.this.onLeftLineAndCircleAnimationFinishCallback != null) {
                CircleView.this.onLeftLineAndCircleAnimationFinishCallback.onFinishCallback();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * This listener is attached to the single right-line ValueAnimator created in
     * startRightLineAnim.
     */
    private Animator.AnimatorListener mRightLineAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (CircleView.this.onRightLineAnimationFinishCallback != null) {
                CircleView.this.onRightLineAnimationFinishCallback.onFinishCallback();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public interface OnLeftLineAndCircleAnimationFinishCallback {
        void onFinishCallback();
    }

    public interface OnRightLineAnimationFinishCallback {
        void onFinishCallback();
    }

    public CircleView(Context context) {
        super(context);
        init(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        viewInit(context);
        paintInit(context);
    }

    private void viewInit(Context context) {
        // Dimensions are converted from dp to pixels through DisplayUtils.dip2px. Stroke widths in
        // paintInit, by contrast, are raw pixels and are not scaled by density.
        VIEW_DEFAULT_HEIGHT = DisplayUtils.dip2px(context, 170);
        GAP_HEIGHT = DisplayUtils.dip2px(context, 5);
        TO_TOP_HEIGHT = DisplayUtils.dip2px(context, 10);
    }

    private void paintInit(Context context) {
        // 灰色画笔
        mGrayPaint = new Paint();
        mGrayPaint.setStrokeWidth(8);
        // 抗锯齿
        mGrayPaint.setAntiAlias(true);
        mGrayPaint.setColor(Color.GRAY);
        mGrayPaint.setStyle(Paint.Style.STROKE);

        // 灰色画笔
        mGrayPaint1 = new Paint();
        mGrayPaint1.setStrokeWidth(12);
        // 抗锯齿
        mGrayPaint1.setAntiAlias(true);
        mGrayPaint1.setColor(Color.GRAY);
        mGrayPaint1.setStyle(Paint.Style.STROKE);

        // 红色画笔
        mRedPaint = new Paint();
        mRedPaint.setStrokeWidth(12);
        mRedPaint.setAntiAlias(true);
        mRedPaint.setColor(Color.RED);
        mRedPaint.setStyle(Paint.Style.STROKE);

        // 绿色画笔
        mGreenPaint = new Paint();
        mGreenPaint.setStrokeWidth(5);
        mGreenPaint.setAntiAlias(true);
        mGreenPaint.setColor(Color.parseColor("#7EC691"));
        mGreenPaint.setStyle(Paint.Style.STROKE);

        // 微信红包字样画笔
        mWechatTextPaint = new Paint();
        mWechatTextPaint.setStrokeWidth(3);
        mWechatTextPaint.setAntiAlias(true);
        mWechatTextPaint.setColor(Color.RED);
        mWechatTextPaint.setStyle(Paint.Style.FILL);
        mWechatTextPaint.setTextAlign(Paint.Align.CENTER);
        mWechatTextPaint.setTextSize(DisplayUtils.sp2px(context, 14));

        // 下面字样画笔
        mCircleInfoPaint = new Paint();
        mCircleInfoPaint.setStrokeWidth(3);
        mCircleInfoPaint.setAntiAlias(true);
        mCircleInfoPaint.setColor(Color.GRAY);
        mCircleInfoPaint.setStyle(Paint.Style.FILL);
        mCircleInfoPaint.setTextAlign(Paint.Align.CENTER);
        mCircleInfoPaint.setTextSize(DisplayUtils.sp2px(context, TEXT_SIZE_SP));
    }

    /**
     * The width follows the measure spec through getDefaultSize. heightMeasureSpec is ignored, so
     * the height is always VIEW_DEFAULT_HEIGHT, even under an EXACTLY or AT_MOST spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 只进行宽度控制，高度固定
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, VIEW_DEFAULT_HEIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry is read here and not in the constructor because getWidth() returns 0 before
        // layout. Once cached, a later size change is not picked up until clear() sets the flag
        // again.
        if (mIsNeedGetBaseData) {
            // 获取宽度和高度
            getWidthAndHeight();
            // 获取顶部预留间隔
            getTopPadding();
            // 获取半径
            getRadius();
            // 获取直线长度
            getLineLength();
            mIsNeedGetBaseData = false;
        }

        boolean isDrawPacket = this.isDrawPacket;

        // The packet image is drawn first so the border, lines, circle and bitmap paint over it.
        if (isDrawPacket) {
            drawRedPacket(canvas, isRedPacket);
            drawOutRect(canvas, isRedPacket);
            drawWechatText(canvas);
        }

        // 画左边的直线
        drawLeftLine(canvas);

        // 画圆
        drawCircle(canvas);

        // 画圆中的图片
        drawCenterBitmap(canvas);

        // 画右边直线
        drawRightLine(canvas);

        // 绘制圆下面的字样
        drawCircleInfoText(canvas);

        // 左边动画线和圆
        if (isStartLeftLineAndCircleAnim) {
            // 画左边进度直线
            drawLeftProgressLine(canvas);

            // 画圆上面进度弧线
            drawAboveCircleProgressLine(canvas);

            // 画圆下面进度弧线
            drawUnderCircleProgressLine(canvas);
        }

        if (isStartRightLineAnim) {
            // 画右边进度直线
            drawRightProgressLine(canvas);
        }
    }

    /**
     * Resets the flags, progress and centre bitmap and forces geometry to be recomputed on the
     * next draw. The caption text, the title paint colour and the callbacks are kept.
     */
    public void clear() {
        mIsNeedGetBaseData = true;

        isDrawPacket = false;
        isRedPacket = false;
        isStartLeftLineAndCircleAnim = false;
        isStartRightLineAnim = false;

        mLeftProgress = 0;
        mRightProgress = 0;
        mAboveArcProgress = 0;
        mUnderArcProgress = 0;
        bitmapInCenter = null;

        postInvalidate();
    }

    /**
     * @Title: 获取view高度和宽度
     */
    private void getWidthAndHeight() {
        mWidth = getWidth();
        mHeight = getHeight();
    }

    /**
     * @Title: 获取顶部预留间隔
     */
    private void getTopPadding() {
        // inJustDecodeBounds makes decodeResource fill only the size fields of options without
        // allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 加载bitmap信息不占用内存空间
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_gray_packet, options);
        // The circle's top padding is simply TO_TOP_HEIGHT (10dp), whatever bounds were decoded
        // above.
        CIRCLE_PADDING_TOP = TO_TOP_HEIGHT;
        Log.e(TAG, "CIRCLE_PADDING_TOP-" + CIRCLE_PADDING_TOP);
    }

    /**
     * @Title: 获取半径
     */
    private void getRadius() {
        // Integer division: a width of 1080 gives a radius of 270. A width of 1081 also gives 270,
        // leaving 1px to the right of the right line.
        mRadius = mWidth / 4;
    }

    /**
     * @Title: 获取直线长度
     */
    private void getLineLength() {
        // With a width of 1080 the layout is: left line from 0 to 270, circle from 270 to 810
        // (centre 540), and right line from 810 to 1080.
        mLineLength = mWidth / 4;
    }

    /**
     * @Title: 绘制左边直线
     * @param canvas
     */
    private void drawLeftLine(Canvas canvas) {
        // The y value mRadius + CIRCLE_PADDING_TOP is the circle's centre height, shared by both
        // lines and both progress lines.
        canvas.drawLine(0, mRadius + CIRCLE_PADDING_TOP, mLineLength, mRadius + CIRCLE_PADDING_TOP, mGrayPaint);
    }

    /**
     * @Title: 绘制圆
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        canvas.drawCircle(mLineLength + mRadius, mRadius + CIRCLE_PADDING_TOP, mRadius, mGrayPaint);
    }

    /**
     * @Title: 绘制中间图片
     * @param canvas
     */
    private void drawCenterBitmap(Canvas canvas) {
        // 原始bitmap
        Bitmap sourceBitmap = (null == this.bitmapInCenter ? BitmapFactory.decodeResource(getContext()
                .getResources(), R.drawable.wechat) : this.bitmapInCenter);

        // The rounded bitmap is produced again on every draw, so a bitmap from setBitmapInCenter
        // is reprocessed each frame of an animation.
        Bitmap centerBitmap = BitmapUtils.makeRoundCorner(sourceBitmap);

        RectF rect;

        // 固定裁剪区域
        rect = new RectF(mLineLength + mRadius * 0.4f, mRadius * 0.4f + CIRCLE_PADDING_TOP, mLineLength + mRadius
                * 1.6f, mRadius * 1.6f + CIRCLE_PADDING_TOP);

        canvas.drawBitmap(centerBitmap, null, rect, null);
    }

    /**
     * @param canvas
     * @Title: 绘制右边直线
     */
    private void drawRightLine(Canvas canvas) {
        // Runs from the circle's right edge at mLineLength + 2r to 2 * (mLineLength + r), which is
        // about the full width.
        canvas.drawLine(mLineLength + 2 * mRadius, mRadius + CIRCLE_PADDING_TOP, 2 * mLineLength + 2 * mRadius, mRadius
                + CIRCLE_PADDING_TOP, mGrayPaint);
    }

    private void drawRedPacket(Canvas canvas, boolean isRedPacket) {
        // The resource is decoded on every draw and scaled to the full width with its aspect ratio
        // kept. For example, a 400x300 image at width 1080 has a ratio of 1.333 and becomes 810px
        // tall, anchored at the top-left.
        int redPacketResId = isRedPacket ? R.drawable.ic_red_packet : R.drawable.ic_gray_packet;
        Bitmap b = BitmapFactory.decodeResource(getContext().getResources(), redPacketResId);
        int bWidth = b.getWidth();
        int bHeight = b.getHeight();

        Log.e(TAG, "bWidth-" + bWidth + ",bHeight-" + bHeight);
        float bitmapRatio = (float) bWidth / (float) bHeight;
        float tempScaleToHeight = mWidth / bitmapRatio;
        RectF dst = new RectF(0, 0, mWidth, tempScaleToHeight);

        canvas.drawBitmap(b, null, dst, null);
    }

    /**
     * 绘制边框
     *
     * @param canvas
     * @param isRedPacket
     */
    private void drawOutRect(Canvas canvas, boolean isRedPacket) {
        // Both border paints are 12px strokes centred on the view edges, so half of each stroke
        // falls outside the view bounds.
        Paint paint = isRedPacket ? mRedPaint : mGrayPaint1;
        // 画横向上面的line1
        canvas.drawLine(0, 0, mWidth, 0, paint);

        // 画line2
        canvas.drawLine(0, 0, 0, mRadius + CIRCLE_PADDING_TOP - GAP_HEIGHT, paint);
        canvas.drawLine(mWidth, 0, mWidth, mRadius + CIRCLE_PADDING_TOP - GAP_HEIGHT, paint);

        canvas.drawLine(0, mRadius + CIRCLE_PADDING_TOP + GAP_HEIGHT, 0, mHeight, paint);
        canvas.drawLine(mWidth, mRadius + CIRCLE_PADDING_TOP + GAP_HEIGHT, mWidth, mHeight, paint);
        canvas.drawLine(0, mHeight, mWidth, mHeight, paint);
    }

    /**
     * @param canvas
     * @Title: 绘制微信红包四个字
     */
    private void drawWechatText(Canvas canvas) {
        Path path = new Path();
        // CIRCLE_PADDING_TOP equals TO_TOP_HEIGHT, so the baseline is about TO_TOP_HEIGHT. With
        // integer halving, 31 gives 15 + 15 = 30. CENTER alignment on a full-width path places the
        // title at mWidth / 2.
        path.moveTo(0, CIRCLE_PADDING_TOP / 2 + TO_TOP_HEIGHT / 2);
        path.lineTo(mWidth, CIRCLE_PADDING_TOP / 2 + TO_TOP_HEIGHT / 2);
        canvas.drawTextOnPath(getContext().getString(R.string.wechat_red_packet), path, 0, 0, mWechatTextPaint);
    }

    /**
     * 绘制圆下面的字样
     *
     * @param canvas
     */
    private void drawCircleInfoText(Canvas canvas) {
        if (TextUtils.isEmpty(textOfCircleInfo)) {
            return;
        }
        Path path = new Path();
        // The baseline sits (TEXT_SIZE_SP + 5)sp, which is 17sp, below the circle's bottom edge at
        // CIRCLE_PADDING_TOP + 2r, centred horizontally.
        path.moveTo(0, CIRCLE_PADDING_TOP + 2 * mRadius + DisplayUtils.sp2px(getContext(), TEXT_SIZE_SP + 5));
        path.lineTo(mWidth, CIRCLE_PADDING_TOP + 2 * mRadius + DisplayUtils.sp2px(getContext(), TEXT_SIZE_SP + 5));
        canvas.drawTextOnPath(textOfCircleInfo, path, 0, 0, mCircleInfoPaint);
    }

    /**
     * @param canvas
     * @Title: 绘制左边进度直线
     */
    private void drawLeftProgressLine(Canvas canvas) {
        // Grows from x = 0 to mLeftProgress along the centre line, covering the gray left line as
        // the animation runs.
        canvas.drawLine(0, mRadius + CIRCLE_PADDING_TOP, mLeftProgress, mRadius + CIRCLE_PADDING_TOP, mGreenPaint);
    }

    /**
     * @param canvas
     * @Title: 绘制圆上面进度弧线
     */
    private void drawAboveCircleProgressLine(Canvas canvas) {
        RectF oval = new RectF(mLineLength, CIRCLE_PADDING_TOP, mLineLength + mRadius * 2, mRadius * 2
                + CIRCLE_PADDING_TOP);
        // A start angle of 180 is the circle's leftmost point. In Android canvas coordinates a
        // positive sweep turns clockwise, so this arc passes over the top and ends at the
        // rightmost point.
        canvas.drawArc(oval, 180, mAboveArcProgress, false, mGreenPaint);
    }

    /**
     * @param canvas
     * @Title: 绘制圆下面进度弧线
     */
    private void drawUnderCircleProgressLine(Canvas canvas) {
        RectF oval = new RectF(mLineLength, CIRCLE_PADDING_TOP, mLineLength + mRadius * 2, mRadius * 2
                + CIRCLE_PADDING_TOP);
        // mUnderArcProgress is negative, so this arc sweeps counterclockwise from the left point
        // under the bottom. It meets the upper arc at the rightmost point, where the right line
        // begins.
        canvas.drawArc(oval, 180, mUnderArcProgress, false, mGreenPaint);
    }

    /**
     * @param canvas
     * @Title: 绘制右边进度直线
     */
    private void drawRightProgressLine(Canvas canvas) {
        // Starts at the circle's right edge, the point where both arcs finish.
        canvas.drawLine(mLineLength + 2 * mRadius, mRadius + CIRCLE_PADDING_TOP, mLineLength + 2 * mRadius
                + mRightProgress, mRadius + CIRCLE_PADDING_TOP, mGreenPaint);
    }

    /**
     * @Title: 开启左边线和圆的顺序动画
     */
    public void startLeftLineAndCircleAnim() {
        // Setting the flag first makes onDraw show the overlays at once, using whatever progress
        // values are current until the first update arrives.
        isStartLeftLineAndCircleAnim = true;

        AnimatorSet set = new AnimatorSet();
        set.addListener(this.mLeftLineAndCircleAnimListener);

        // 直线动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, mLineLength);
        valueAnimator.setDuration(mLineDuration);
        // 速率变化
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLeftProgress = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        // 角度动画
        ValueAnimator aboveAngleValueAnimator = ValueAnimator.ofFloat(0.0f, 180.0f);
        aboveAngleValueAnimator.setDuration(mCircleDuration);
        // 速率变化
        aboveAngleValueAnimator.setInterpolator(new LinearInterpolator());
        aboveAngleValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAboveArcProgress = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        ValueAnimator underAngleValueAnimator = ValueAnimator.ofFloat(0.0f, 180.0f);
        underAngleValueAnimator.setDuration(mCircleDuration);
        // 速率变化
        underAngleValueAnimator.setInterpolator(new LinearInterpolator());
        underAngleValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is negated so the lower arc sweeps counterclockwise,
                // mirroring the upper arc.
                mUnderArcProgress = -1f * (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });

        // The line plays first, then both arcs start together. For example, the arcs run from
        // 300ms to 800ms, and the set's end triggers mLeftLineAndCircleAnimListener.
        set.play(aboveAngleValueAnimator).with(underAngleValueAnimator).after(valueAnimator);
        set.start();
    }

    /**
     * @Title: 开启右边线动画
     */
    public void startRightLineAnim() {
        // This animation does not wait for the left sequence. A caller that wants the two in order
        // can start it from the left-finish callback.
        isStartRightLineAnim = true;

        // As with the left line, the end value is the mLineLength captured now, so this needs a
        // completed first draw.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, mLineLength);
        valueAnimator.addListener(mRightLineAnimListener);
        valueAnimator.setDuration(mLineDuration);
        // 速率变化
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRightProgress = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * postInvalidate requests a redraw and can be called off the UI thread.
     */
    public void setIsDrawPacket(boolean isDrawPacket) {
        this.isDrawPacket = isDrawPacket;
        postInvalidate();
    }

    public void setIsRedPacket(boolean isRedPacket) {
        this.isRedPacket = isRedPacket;
        postInvalidate();
    }

    /**
     * This setter does not invalidate, so the caption appears on the next redraw.
     */
    public void setTextOfCircleInfo(String textOfCircleInfo) {
        this.textOfCircleInfo = textOfCircleInfo;
    }

    /**
     * isWhiteText recolours the title paint, not the caption paint. Passing false leaves the
     * current title colour as it is, so an earlier white stays white.
     */
    public void setTextOfCircleInfo(String textOfCircleInfo, boolean isWhiteText) {
        this.textOfCircleInfo = textOfCircleInfo;
        if (isWhiteText) {
            mWechatTextPaint.setColor(Color.WHITE);
        }
    }

    /**
     * No redraw is requested. The bitmap is used on the next draw, and null restores the default
     * drawable.
     */
    public void setBitmapInCenter(Bitmap bitmapInCenter) {
        this.bitmapInCenter = bitmapInCenter;
    }

    /**
     * Invoked from the AnimatorSet's onAnimationEnd. Passing null disables the callback because
     * the listener checks for null.
     */
    public void setOnLeftLineAndCircleAnimationFinishCallback(
            OnLeftLineAndCircleAnimationFinishCallback onLeftLineAndCircleAnimationFinishCallback) {
        this.onLeftLineAndCircleAnimationFinishCallback = onLeftLineAndCircleAnimationFinishCallback;
    }

    public void setOnRightLineAnimationFinishCallback(
            OnRightLineAnimationFinishCallback onRightLineAnimationFinishCallback) {
        this.onRightLineAnimationFinishCallback = onRightLineAnimationFinishCallback;
    }
}
