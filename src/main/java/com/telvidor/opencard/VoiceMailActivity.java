/*
 * Sets up a help screen for voice mail that explains how to open it, cancel it and listen to
 * messages, and offers a button for calling 242. onCreate loads the layout, styles the status bar
 * and title bar, and attaches the click listener to the call button, then calls init to fill in
 * the rest of the views. init finds three row layouts, sets the header text inside each one, and
 * fills four description TextViews with HTML-formatted steps. onClick reacts only to the call
 * button and passes the number 242 to SelectPhoneDialogUtil.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.base.BaseActivity;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SelectPhoneDialogUtil;

/**
 * 语音信箱活动
 */
public class VoiceMailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题栏
     */
    TextView tv_title;

    /**
     * 声波
     */

    WaveViewWhite wave_View;

    /**
     * 取消语音信箱
     */
    private LinearLayout ll_cancel_voice_mail;

    /**
     * 免费开通语音信箱
     */
    private LinearLayout ll_open_voice_mail;

    /**
     * 接听转移
     */
    private LinearLayout ll_answer_transfer;

    /**
     * 自定义控件 取消语音信息
     */
    private TextView tvcancel_voice_mail_type;

    /**
     * 自定义控件 接听转移
     */
    private TextView tvanswer_transfer_type;

    /**
     * 自定义控件 开通语音信箱
     */
    private TextView tvopen_voice_mail_type;


    /**
     * 各方法的说明文字
     */
    private TextView tv_cancel_voice_mail;

    private TextView tv_cancel_voice_mail_2;

    private TextView tv_open_voice_mail;

    private TextView tv_answer_transfer;

    /**
     * 拨打242
     */
    private Button btn_call242;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call, including the button lookup here
        // and everything in init, or the lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_mail);
        // 沉浸式状态栏
        CommonUtils.setStatuColor(this);
        initTitlBar("语音信箱", true, false);
        btn_call242 = (Button) findViewById(R.id.btn_call242);
        btn_call242.setOnClickListener(this);
        init();
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
        tv_title.setText("语音信箱");
        // The listener has an empty body, so the wave height it receives is ignored.
        wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {

            }
        });

        // 获取引用

        ll_cancel_voice_mail = (LinearLayout) findViewById(R.id.ll_cancel_voice_mail);
        ll_open_voice_mail = (LinearLayout) findViewById(R.id.ll_open_voice_mail);
        ll_answer_transfer = (LinearLayout) findViewById(R.id.ll_answer_transfer);

        // 自定义控件引用
        tvcancel_voice_mail_type = (TextView) ll_cancel_voice_mail.findViewById(R.id.ym_header_type);
        // Each row contains its own view with the id ym_header_type, so the lookup starts from the
        // row's layout; a lookup on the whole activity would return the same first match for all
        // three rows.
        tvopen_voice_mail_type = (TextView) ll_open_voice_mail.findViewById(R.id.ym_header_type);
        tvanswer_transfer_type = (TextView) ll_answer_transfer.findViewById(R.id.ym_header_type);

        tvcancel_voice_mail_type.setText(Html.fromHtml("免费取消语音信箱"));
        tvopen_voice_mail_type.setText("免费开通语音信箱");
        tvanswer_transfer_type.setText("免费接听语音信箱");

        // 及修改文字显示
        tv_cancel_voice_mail = (TextView) findViewById(R.id.tv_cancel_voice_mail);
        tv_cancel_voice_mail_2 = (TextView) findViewById(R.id.tv_cancel_voice_mail_2);
        tv_open_voice_mail = (TextView) findViewById(R.id.tv_open_voice_mail);
        tv_answer_transfer = (TextView) findViewById(R.id.tv_answer_transfer);

        // In this text and the ones below, the steps are grey (#999999) and the code or number to
        // dial is bold and darker (#5b5b5b); the br tag puts the note about call forwarding on its
        // own line.
        tv_cancel_voice_mail.setText(Html.fromHtml(
                "<font color=#999999>方法1:</font> " +
                        "<font color=#999999>用手机拨打</font> " +
                        "<b><font color=#5b5b5b>##002#</font></b>  " +
                        "<font color=#999999>→</font> " +
                        "<font color=#999999>取消语音信箱</font><br>" +
                        "<font color=#999999>(此方法将会同时取消来电转移)</font>"));

        // This second cancel method uses the same 242 call as the open and listen texts, but the
        // user enters 3 instead of 2 or 1.
        tv_cancel_voice_mail_2.setText(Html.fromHtml(
                "<font color=#999999>方法2:</font> " +
                        "<font color=#999999>拨打 </font>" +
                        "<b><font color=#5b5b5b>242</font></b> " +
                        "<font color=#999999>→</font> " +
                        "<font color=#999999>接通后(西语)</font> " +
                        "<font color=#999999>→</font> " +
                        "<font color=#999999>输入3</font> " +
                        "<font color=#999999>→ 听到提示后即可取消语音信箱</font>"));

        tv_open_voice_mail.setText(Html.fromHtml(
                "<font color=#999999>拨打 </font>" +
                        "<b><font color=#5b5b5b>242</font></b> " +
                        "<font color=#999999>→ 接通后(西语) → 输入2 → 听到提示后即可开通语音信箱</font>"));

        // Html.fromHtml drops the extra spaces between tags, so the gaps shown before and after
        // 242 come to one space each.
        tv_answer_transfer.setText(Html.fromHtml(
                "<font color=#999999>拨打</font>" +
                        "  <b><font color=#5b5b5b>242</font></b>" +
                        "  <font color=#999999>→ 如果有语音留言， " +
                        "会自动播放， 或输入1接听</font>"));
    }

    @Override
    public void onClick(View v) {
        // Only the call button's id is handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.btn_call242:
                // Passes "242", the same number the instructions tell the user to dial, to the
                // dialog helper built with this activity.
                SelectPhoneDialogUtil.getInstance(this).showPhoneDialog("242");
                break;
        }
    }
}
