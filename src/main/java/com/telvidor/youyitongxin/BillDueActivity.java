/*
 * Arrears screen filled with fixed sample content: a styled phone-number heading and five
 * generated bill rows shown through BillDueAdapter. Nothing is read from the intent or the
 * network; all values are built inside initView.
 */
package com.telvidor.youyitongxin;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.telvidor.adapter.BillDueAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.Message;
import com.telvidor.myView.WaveView;
import com.telvidor.opencard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击账单列表的账单页面
 */
public class BillDueActivity extends BaseActivity {
    WaveView wave_View;
    TextView tv_title, tv_phone;
    List<Message> mList = new ArrayList<Message>();
    ListView lv_billdue;
    BillDueAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_due);
        initView();
    }

    private void initView() {
        // Groups the nine digits 3-3-3 with spaces, which gives an 11-character number before the
        // newline and the trailing text line.
        String phoneNum = "688888888".substring(0, 3) + " " + "688888888".substring(3, 6) + " " + "688888888".substring(6, 9)
                + "\nBrightwave";
        wave_View = (WaveView) findViewById(R.id.wave_view);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_billdue = (ListView) findViewById(R.id.lv_billdue);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        SpannableStringBuilder span = new SpannableStringBuilder(phoneNum);
        // Characters 0 to 11 are exactly the spaced number, so it is shown at 18dip in black;
        // everything from 11 on, the newline and the label, is shown at 12dip.
        span.setSpan(new AbsoluteSizeSpan(18, true), 0, 11,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// 设置字体大小 true表示前面的字体大小单位为dip
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.youyi_black)), 0, 11,
                Spanned.SPAN_COMPOSING);// 设置字体颜色
        span.setSpan(new AbsoluteSizeSpan(12, true), 11, phoneNum.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// 设置字体大小 true表示前面的字体大小单位为dip
        tv_phone.setText(span);
        tv_title.setText("欠费查询");
        wave_View.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {

            @Override
            public void OnWaveAnimation(float y) {

            }
        });
        // Builds five rows: i runs from 0 to 4, giving amounts "55.550€" to "55.554€". Even rows
        // read "已开通" and odd rows read "未缴费".
        for (int i = 0; i < 5; i++) {
            Message message = new Message("55.55" + i + "€", "2015年8月8日", i % 2 == 0 ? "已开通" : "未缴费");
            mList.add(message);
        }
        // The adapter is given the application context rather than the activity.
        adapter = new BillDueAdapter(mList, getApplicationContext());
        lv_billdue.setAdapter(adapter);
    }

}
