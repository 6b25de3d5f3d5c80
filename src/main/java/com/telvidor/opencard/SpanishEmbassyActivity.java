/*
 * Shows a screen of consular service shortcuts, each of which opens another in-app screen, hands a
 * web address to the system browser, or shows a phone dialog. The layout is set first, then
 * initView fills the annotated fields through ViewUtils.inject, finds the remaining views by id
 * and points every tappable view at this activity. That means one onClick method dispatches all
 * taps by view id. showPop builds a bottom popup whose window is kept in pw and whose contact row
 * is kept in kehu_rexian, and two onClick cases use these ids.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SelectPhoneDialogUtil;

/**
 * 西班牙大使馆
 */

public class SpanishEmbassyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Image buttons are looked up with findViewById rather than injected; each one opens another
     * activity from onClick.
     */
    private ImageView iv_embassy_address;
    private ImageView iv_embassy_recive_passport;
    private ImageView iv_embassy_qrcode;
    /**
     * Injected fields stay null until ViewUtils.inject runs in initView, so nothing may touch them
     * before that call.
     */
    @ViewInject(R.id.ll_visa)
    private LinearLayout ll_visa;
    @ViewInject(R.id.ll_hk_entry_permit)
    private LinearLayout ll_hk_entry_permit;
    @ViewInject(R.id.ll_notarial_certification)
    private LinearLayout ll_notarial_certification;
    @ViewInject(R.id.ll_affairs)
    private LinearLayout ll_affairs;
    @ViewInject(R.id.ll_consular_protection)
    private LinearLayout ll_consular_protection;
    @ViewInject(R.id.ll_passport)
    private LinearLayout ll_passport;
    @ViewInject(R.id.ll_travel_tips)
    private LinearLayout ll_travel_tips;
    @ViewInject(R.id.ll_lingshi_call)
    private LinearLayout ll_lingshi_call;
    @ViewInject(R.id.ll_lingshibu)
    private LinearLayout ll_lingshibu;
    TextView bartext;
    /**
     * Row that opens the tax refund calculator screen; it is found by id, not injected.
     */
    private LinearLayout ll_totalrefundamount;
    /**
     * The popup text views are assigned only inside showPop, from the inflated popup layout.
     */
    private TextView kehu_rexian;
    private TextView pop_feed_call;
    private TextView pop_feed_call_cancle;
    private TextView pop_feed_other_call;
    /**
     * Popup created by showPop; the cancel case in onClick dismisses it through this field.
     */
    private PopupWindow pw;
    /**
     * Injected anchor view; showAtLocation uses it to find the window the popup attaches to.
     */
    @ViewInject(R.id.show_popu)
    private View show_popu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because both the injection and findViewById
        // search this content view.
        setContentView(R.layout.activity_spanish_embassy);
        CommonUtils.setStatuColor(this);
        initTitlBar("马德里大使馆", true, false);
        initView();

    }

    private void initView() {
        // Injection must come before the setOnClickListener calls below on injected fields, which
        // would otherwise throw NullPointerException.
        ViewUtils.inject(this);
        bartext = (TextView) findViewById(R.id.bar_text);
        iv_embassy_address = (ImageView) findViewById(R.id.iv_embassy_address);
        iv_embassy_recive_passport = (ImageView) findViewById(R.id.iv_embassy_recive_passport);
        iv_embassy_qrcode = (ImageView) findViewById(R.id.iv_embassy_qrcode);
        // Every listener is this activity, so onClick has to tell the views apart by getId.
        iv_embassy_address.setOnClickListener(this);
        iv_embassy_recive_passport.setOnClickListener(this);
        iv_embassy_qrcode.setOnClickListener(this);
        ll_totalrefundamount=(LinearLayout)findViewById(R.id.ll_totalrefundamount);
        ll_lingshibu.setOnClickListener(this);
        ll_visa.setOnClickListener(this);
        ll_hk_entry_permit.setOnClickListener(this);
        ll_notarial_certification.setOnClickListener(this);
        ll_affairs.setOnClickListener(this);
        ll_consular_protection.setOnClickListener(this);
        ll_passport.setOnClickListener(this);
        ll_travel_tips.setOnClickListener(this);
        ll_lingshi_call.setOnClickListener(this);
        ll_totalrefundamount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One ACTION_VIEW intent is prepared up front but is used only by the web-link cases; the
        // other cases build their own intents.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        switch (v.getId()) {
            case R.id.iv_embassy_address:
                Intent intent1 = new Intent(this, EmbassyAddressActivity.class);
                startActivity(intent1);
                break;

            case R.id.iv_embassy_recive_passport:
                Intent query_Passport = new Intent(this, QuerypassportActivity.class);
                startActivity(query_Passport);
                break;

            case R.id.iv_embassy_qrcode:
                Intent intent3 = new Intent(this, YMpublicQrCodeActivity.class);
                // The QR-code screen receives the extra "tag" set to "embassy".
                intent3.putExtra("tag", "embassy");
                startActivity(intent3);
                break;

            case R.id.ll_visa:
                // Each web-link case only sets the data URI and lets the system choose a handler;
                // startActivity throws ActivityNotFoundException if no app can open it.
                intent.setData(Uri.parse("http://www.visaforchina.org/MAD_ZH/"));
                startActivity(intent);
                break;

            case R.id.ll_hk_entry_permit:
                intent.setData(Uri.parse("http://www.immd.gov.hk/sc/home.html"));
                startActivity(intent);
                break;

            case R.id.ll_notarial_certification:
                intent.setData(Uri.parse("http://es.chineseembassy.org/chn/lqsw/lqsw4/"));
                startActivity(intent);
                break;

            case R.id.ll_affairs:
                intent.setData(Uri.parse("http://es.chineseembassy.org/chn/lqsw/tongzhi/"));
                startActivity(intent);
                break;

            case R.id.ll_consular_protection:
                intent.setData(Uri.parse("http://es.chineseembassy.org/chn/lqsw/lsbhhxz/"));
                startActivity(intent);
                break;

            case R.id.ll_passport:
                intent.setData(Uri.parse("http://es.chineseembassy.org/chn/lqsw/lqsw3/"));
                startActivity(intent);
                break;

            case R.id.ll_travel_tips:
                intent.setData(Uri.parse("http://es.chineseembassy.org/chn/lxtx/"));
                startActivity(intent);
                break;

            // This id lives in the popup layout, and pw is the window built by showPop.
            case R.id.pop_feed_call_cancle:
                pw.dismiss();
                break;

            case R.id.ll_lingshibu:
                String url_lingshi = "http://es.chineseembassy.org/chn/lqsw/lingshi/";
                intent.setData(Uri.parse(url_lingshi));
                startActivity(intent);
                break;


            case R.id.ll_lingshi_call:
            // The number is handed to the shared phone-dialog helper, which shows the dialog.
            SelectPhoneDialogUtil.getInstance(this).showPhoneDialog("699089086");
                break;


            case R.id.ll_totalrefundamount:
                Intent intent2 = new Intent(this, TaxrebatecalculatorActivity.class);
                startActivity(intent2);
                break;


            // This id is also in the popup layout; showPop attaches this activity as its listener.
            case R.id.kehu_rexian:
                Intent intent4 = new Intent(Intent.ACTION_CALL, Uri.parse("34699089086"));
                startActivity(intent4);
                break;


            default:
                break;
        }
    }


    /**
     * 显示PopupWindow
     */
    private void showPop() {
        // The inflated root is cast to LinearLayout below, so the popup layout's root must be a
        // LinearLayout or the cast throws ClassCastException.
        View view = View.inflate(this, R.layout.pop_feed_call, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The extra label is added after the inflated children, so it appears at the end of the
        // popup.
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.red));
        textView.setTextSize(14.0F);
        // Padding values are raw pixels, not density-independent units.
        textView.setPadding(0, 12, 0, 12);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText("拨打电话");
        textView.setLayoutParams(params);
        LinearLayout linearLayout = (LinearLayout) view;
        linearLayout.addView(textView);

        pop_feed_call = (TextView) view.findViewById(R.id.pop_feed_call);
        kehu_rexian = (TextView) view.findViewById(R.id.kehu_rexian);
        pop_feed_other_call = (TextView) view.findViewById(R.id.pop_feed_other_call);
        pop_feed_call_cancle = (TextView) view.findViewById(R.id.pop_feed_call_cancle);
        // Hiding these two rows leaves the contact row and the cancel row visible.
        pop_feed_call.setVisibility(View.GONE);
        pop_feed_other_call.setVisibility(View.GONE);
        // 设置文字
        kehu_rexian.setText("联系电话： +34 699 089 086");
        // 设置监听
        kehu_rexian.setOnClickListener(this);

        // The popup height is half the screen height minus 100 px. For example, a 1920 px screen
        // gives 960, then 860.
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int height = screenHeight / 2;
        int popupHeight = height - 100;

        // With focusable true the popup takes touch and key input, including the back key, while
        // it is shown.
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
        pw.setAnimationStyle(R.style.AnimBottom);
        // A background drawable is set so the popup can be dismissed by touching outside it on
        // platform versions that require one.
        pw.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        CommonUtils.addScreenBg(pw, this);
        // The popup is pinned to the bottom edge of the window that holds show_popu.
        pw.showAtLocation(show_popu, Gravity.BOTTOM, 0, 0);
    }

}
