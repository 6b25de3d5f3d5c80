package com.telvidor.opencard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvidor.tool.CommonUtils;

/**
 * Bottom pop-up that picks the sex on the card opening form. It is the two-choice pop-up of
 * SelectPicDialogActivity with 男 and 女 as its choices; the pick goes back with RESULT_OK as
 * "sex" = "male" or "female". Cancel or a touch outside returns nothing.
 */
public class SelectPicPopupWindowActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = CommonUtils.getMetrics(this).heightPixels;
        getWindow().setAttributes(lp);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_select_pic_dialog);
        TextView male = (TextView) findViewById(R.id.tv_camera);
        TextView female = (TextView) findViewById(R.id.tv_gallery);
        male.setText("男");
        female.setText("女");
        male.setOnClickListener(this);
        female.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_camera || v.getId() == R.id.tv_gallery) {
            Intent data = new Intent();
            data.putExtra("sex", v.getId() == R.id.tv_camera ? "male" : "female");
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
