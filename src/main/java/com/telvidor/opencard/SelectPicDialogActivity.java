/*
 * Shows a three-option picker and reports the tap to the launching activity as a result code (1
 * for camera, 2 for gallery), then finishes.
 */
package com.telvidor.opencard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.telvidor.tool.CommonUtils;

public class SelectPicDialogActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.x = 0;
		// The vertical offset is the full screen height in pixels; where that places the window
		// depends on the window's gravity.
		lp.y = CommonUtils.getMetrics(this).heightPixels;
		this.getWindow().setAttributes(lp);
		
		setFinishOnTouchOutside(true);
		setContentView(R.layout.activity_select_pic_dialog);
		CommonUtils.setStatuColor(this);
		findViewById(R.id.tv_camera).setOnClickListener(mOnclickListener);
		findViewById(R.id.tv_gallery).setOnClickListener(mOnclickListener);
		findViewById(R.id.tv_cancel).setOnClickListener(mOnclickListener);
	}
	
	View.OnClickListener mOnclickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The result codes 1 and 2 must match what the caller checks in its result handler.
			if(v.getId()==R.id.tv_camera){
				SelectPicDialogActivity.this.setResult(1);
				SelectPicDialogActivity.this.finish();
			}else if(v.getId()==R.id.tv_gallery){
				SelectPicDialogActivity.this.setResult(2);
				SelectPicDialogActivity.this.finish();
			}else if(v.getId() == R.id.tv_cancel){
				// No setResult here, so the caller gets the default RESULT_CANCELED, as it does
				// after a touch outside the window.
				SelectPicDialogActivity.this.finish();
			}
		}
	};
}
