/*
 * Confirmation dialog for calling a number passed in the launching intent. The "phoneshow" extra
 * is displayed and the "phone" extra is dialled. Calling places the call directly with ACTION_CALL
 * and then closes; cancel or a touch outside the content area closes without calling.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

public class CallPhoneActicity extends BaseActivity implements View.OnClickListener {
    private Button call, btn_cancel;
    private LinearLayout layout;
    TextView phone;
    String phone_number, phone_show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callphone);
        CommonUtils.setStatuColor(this);
        call = (Button) findViewById(R.id.call_phonecall);
        phone = (TextView) findViewById(R.id.call_phone);
        btn_cancel = (Button) findViewById(R.id.call_cancel);
        layout = (LinearLayout) findViewById(R.id.call_layout);
        // The clickable empty listener keeps touches inside the content from reaching
        // onTouchEvent, which would close the dialog.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        call.setOnClickListener(this);

        btn_cancel.setOnClickListener(this);
        intent();
    }

    private void intent() {
        // The launching intent must carry extras; "phone" is what gets dialled and "phoneshow"
        // only what is displayed, so the two may differ.
        Bundle bundle = this.getIntent().getExtras();
        phone_number = bundle.getString("phone");
        phone_show = bundle.getString("phoneshow");
        phone.setText(phone_show);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_phonecall:
                // Numbers without a leading plus get +34 in front: "612345678" becomes
                // tel:+34612345678, while "+33123456789" is dialled unchanged. ACTION_CALL starts
                // the call without the dialer and needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (phone_number.startsWith("+") ? "" : "+34") + phone_number));
                startActivity(intent);
            // There is no break above, so after starting the call execution continues into this
            // case and the dialog finishes.
            case R.id.call_cancel:
                finish();
                break;

            default:
                finish();
                break;
        }
    }
}
