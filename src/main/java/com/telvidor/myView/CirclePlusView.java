/*
 * Compound view that inflates view_circle_plus into itself and pairs a CircleView with a status
 * area made of a progress bar, a result image and a hint text. Animation, text and bitmap calls
 * pass straight through to the CircleView, while the network* methods switch the status area
 * between states. Each of those four methods makes exactly one of the three status views visible
 * and sets the other two INVISIBLE, so they keep their layout space.
 */
package com.telvidor.myView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvidor.opencard.R;

public class CirclePlusView extends RelativeLayout {

	private static final String TAG = "CirclePlusView";
	private CircleView circleView;
	private ImageView iv_result;
	private ProgressBar progressBar;
	private TextView tv_hint_info;
	
	public CirclePlusView(Context context) {
		super(context);
		init(context);
	}

	public CirclePlusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CirclePlusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Passing this as the root attaches the inflated children to this layout, so onRoot is this
	 * view and the plain findViewById call below searches the same tree.
	 */
	private void init(Context context) {
		View onRoot = LayoutInflater.from(context).inflate(
				R.layout.view_circle_plus, this);

		circleView = (CircleView) onRoot.findViewById(R.id.circleView);
		iv_result = (ImageView) onRoot.findViewById(R.id.iv_result);
		// The id comes from the com.google.android.gms R class, so the layout's progress bar must
		// carry that id or this lookup returns null.
		progressBar = (ProgressBar) onRoot.findViewById(com.google.android.gms.R.id.progressBar);
		tv_hint_info=(TextView) findViewById(R.id.tv_hint_info);
	}

	public void clear() {
		circleView.clear();
	}

	public void startLeftLineAndCircleAnim() {
		circleView.startLeftLineAndCircleAnim();

	}

	public void startRightLineAnim() {
		circleView.startRightLineAnim();

	}

	public void setIsDrawPacket(boolean isDrawPacket) {
		circleView.setIsDrawPacket(isDrawPacket);
	}

	public void setIsRedPacket(boolean isRedPacket) {
		circleView.setIsRedPacket(isRedPacket);
	}

	public void setTextOfCircleInfo(String text) {
		circleView.setTextOfCircleInfo(text);
	}

	/**
	 * postInvalidate may be called off the UI thread; the redraw it queues shows the text and
	 * bitmap set just before.
	 */
	public void networkFinishCallback(String content, Bitmap packet) {
		circleView.setTextOfCircleInfo(content);
		circleView.setBitmapInCenter(packet);
		circleView.postInvalidate();
	}
	
	/**
	 * isPoint goes to the two-argument setTextOfCircleInfo overload, and what it changes is
	 * decided inside CircleView.
	 */
	public void networkFinishCallback(String content, Bitmap packet,Boolean isPoint) {
		circleView.setTextOfCircleInfo(content,isPoint);
		circleView.setBitmapInCenter(packet);
		circleView.postInvalidate();
	}

	public void setOnLeftLineAndCircleAnimationFinishCallback(
			CircleView.OnLeftLineAndCircleAnimationFinishCallback callback) {
		circleView.setOnLeftLineAndCircleAnimationFinishCallback(callback);
	}

	public void setOnRightLineAnimationFinishCallback(
			CircleView.OnRightLineAnimationFinishCallback callback) {
		circleView.setOnRightLineAnimationFinishCallback(callback);
	}

	/**
	 * INVISIBLE rather than GONE keeps the status area the same size while it switches states.
	 */
	public void networkLoading() {
		progressBar.setVisibility(View.VISIBLE);
		iv_result.setVisibility(View.INVISIBLE);
		tv_hint_info.setVisibility(View.INVISIBLE);
	}
	
	public void networkLoadSuccess() {
		progressBar.setVisibility(View.INVISIBLE);
		iv_result.setVisibility(View.VISIBLE);
		iv_result.setImageResource(R.drawable.ic_right);
		tv_hint_info.setVisibility(View.INVISIBLE);
	}

	public void networkLoadError() {
		progressBar.setVisibility(View.INVISIBLE);
		iv_result.setVisibility(View.VISIBLE);
		iv_result.setImageResource(R.drawable.ic_error);
		tv_hint_info.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * The only state that shows tv_hint_info, and info replaces its text on every call.
	 */
	public void networkFinishShowText(String info){
		progressBar.setVisibility(View.INVISIBLE);
		iv_result.setVisibility(View.INVISIBLE);
		tv_hint_info.setVisibility(View.VISIBLE);
		tv_hint_info.setText(info);
	}

	/**
	 * The listener stays set across state changes, but the text can be tapped only while
	 * networkFinishShowText has made it visible.
	 */
	public void setTvHintInfoClickListener(OnClickListener onClickListener) {
		tv_hint_info.setOnClickListener(onClickListener);
		
	}
}
