/*
 * Acts as a hub screen for the Barcelona consulate. Every tappable row and image uses the activity
 * as its click listener, and onClick dispatches on the view id. A click either opens another
 * in-app screen, opens a consulate web page through a shared VIEW intent, or shows a phone dialog.
 * Rows annotated with @ViewInject are filled by ViewUtils.inject, while the images and the refund
 * row are looked up by findViewById. showPop builds a bottom popup whose hotline and cancel
 * entries also route back into onClick, so those two cases rely on showPop having run first.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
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
 * @ClassName: BasailuonaEmbassyActivity.java
 * @Description: 巴塞罗那领事馆页面
 */
public class BasailuonaEmbassyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These popup views, like pw, are assigned only inside showPop.
     */
    private TextView kehu_rexian;
    private TextView pop_feed_call_cancle;
    private TextView pop_feed_call;
    private TextView pop_feed_other_call;
    /**
     * Annotated fields stay null until ViewUtils.inject(this) runs in initView.
     */
    @ViewInject(R.id.ll_hk_entry_permit)
    private LinearLayout ll_hk_entry_permit;
    @ViewInject(R.id.ll_lingshibu)
    private LinearLayout ll_lingshibu;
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
    @ViewInject(R.id.ll_visa)
    private LinearLayout ll_visa;
    @ViewInject(R.id.ll_lingshi_call)
    private LinearLayout ll_lingshi_call;
    private ImageView iv_embassy_qrcode, iv_embassy_recive_passport, iv_embassy_address;
    @ViewInject(R.id.show_popu)
    private View show_popu;
    /**
     * The popup is created by showPop; the cancel case in onClick dismisses it, so it must exist
     * before that case fires.
     */
    private PopupWindow pw;
    private LinearLayout ll_totalrefundamount;
    TextView bartext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basailuona_embassy);
        CommonUtils.setStatuColor(this);
        initTitlBar("巴塞罗那领事馆", true, false);
        // Must follow setContentView, because both injection and findViewById search the inflated
        // layout.
        initView();
    }

    private void initView() {
        // Injection must come first; the setOnClickListener calls below on the annotated rows
        // would otherwise hit null fields.
        ViewUtils.inject(this);
        bartext = (TextView) findViewById(R.id.bar_text);
        iv_embassy_address = (ImageView) findViewById(R.id.iv_embassy_address);
        iv_embassy_recive_passport = (ImageView) findViewById(R.id.iv_embassy_recive_passport);
        iv_embassy_qrcode = (ImageView) findViewById(R.id.iv_embassy_qrcode);
        iv_embassy_address.setOnClickListener(this);
        iv_embassy_recive_passport.setOnClickListener(this);
        iv_embassy_qrcode.setOnClickListener(this);
        ll_totalrefundamount = (LinearLayout) findViewById(R.id.ll_totalrefundamount);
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
        // One VIEW intent is prepared for every click. Only the web-link cases give it a data URI
        // and start it; the other cases ignore it.
        final Intent in = new Intent();
        in.setAction("android.intent.action.VIEW");

        switch (v.getId()) {
            case R.id.ll_totalrefundamount:
                startActivity(new Intent(BasailuonaEmbassyActivity.this, TaxrebatecalculatorActivity.class));
                break;
            case R.id.iv_embassy_address:
                startActivity(new Intent(BasailuonaEmbassyActivity.this, BasailuonaEmbassyAddressActivity.class));
                break;
            case R.id.iv_embassy_qrcode:
                // The shared QR code screen receives "basailuona" under the "tag" extra.
                Intent intent = new Intent(BasailuonaEmbassyActivity.this, YMpublicQrCodeActivity.class);
                intent.putExtra("tag", "basailuona");
                startActivity(intent);
                break;
            case R.id.iv_embassy_recive_passport:
                startActivity(new Intent(BasailuonaEmbassyActivity.this, QuerypassportActivity.class));
                break;
            case R.id.pop_feed_call_cancle:
                pw.dismiss();
                break;
            case R.id.kehu_rexian:
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("34600000000")));
                break;
            // Each link case sets only its own URI on the shared intent before starting it,
            // letting the system choose a handler such as a browser.
            case R.id.ll_lingshibu:
                in.setData(Uri.parse("http://barcelona.china-consulate.org/chn/lsfw/lsbhhxz/"));
                startActivity(in);
                break;
            case R.id.ll_visa:
                in.setData(Uri.parse("http://barcelona.china-consulate.org/chn/lsfw/hzlxz/"));
                startActivity(in);
                break;
            case R.id.ll_hk_entry_permit:
                in.setData(Uri.parse("http://barcelona.china-consulate.org/chn/lsfw/gzrz/"));
                startActivity(in);
                break;
            case R.id.ll_notarial_certification:
                in.setData(Uri.parse("http://barcelona.china-consulate.org/chn/lsfw/qzfw/"));
                startActivity(in);
                break;
            case R.id.ll_affairs:
                in.setData(Uri.parse("http://barcelona.china-consulate.org/chn/lsfw/sfxz/"));
                startActivity(in);
                break;
            case R.id.ll_consular_protection:
                in.setData(Uri.parse("http://barcelona.china-consulate.org/chn/lsfw/cjwt/"));
                startActivity(in);
                break;
            case R.id.ll_passport:
                in.setData(Uri.parse("http://barcelona.china-consulate.org/chn/lsfw/hydj/"));
                startActivity(in);
                break;
            case R.id.ll_travel_tips:
                in.setData(Uri.parse("http://barcelona.china-consulate.org/chn/lsfw/bgsjhfjap/"));
                startActivity(in);
                break;
            case R.id.ll_lingshi_call:
                // The consulate number goes through SelectPhoneDialogUtil's dialog rather than
                // being dialled here directly.
                SelectPhoneDialogUtil.getInstance(BasailuonaEmbassyActivity.this).showPhoneDialog("932547070");
                break;
        }
    }

    //从屏幕底部向上弹出的弹窗
    private void showPop() {
        // The inflated root is cast to LinearLayout below, so the pop_feed_call layout must have a
        // LinearLayout root.
        View vi = View.inflate(BasailuonaEmbassyActivity.this, R.layout.pop_feed_call, null);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Appends a red, centred label reading "拨打电话" after the layout's own entries.
        TextView tv_comment = new TextView(BasailuonaEmbassyActivity.this);
        tv_comment.setTextColor(getResources().getColor(R.color.red));
        tv_comment.setTextSize(14);
        tv_comment.setPadding(0, 12, 0, 12);
        tv_comment.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_comment.setText("拨打电话");
        tv_comment.setLayoutParams(layoutparams);
        ((LinearLayout) vi).addView(tv_comment);
        pop_feed_call = (TextView) vi.findViewById(R.id.pop_feed_call);
        kehu_rexian = (TextView) vi.findViewById(R.id.kehu_rexian);
        pop_feed_other_call = (TextView) vi.findViewById(R.id.pop_feed_other_call);
        pop_feed_call_cancle = (TextView) vi.findViewById(R.id.pop_feed_call_cancle);
        // Hiding these two leaves only the hotline entry, the cancel entry and the appended label
        // visible.
        pop_feed_call.setVisibility(View.GONE);
        pop_feed_other_call.setVisibility(View.GONE);
        kehu_rexian.setText("联系电话： +34 600 000 000");
        // Tapping the hotline lands in the kehu_rexian case of onClick.
        kehu_rexian.setOnClickListener(this);
        Display display = getWindowManager().getDefaultDisplay();
        int screenHeight = display.getHeight();
        // The popup takes half the screen minus 100 px; on a 1920 px tall screen that is 1920 / 2
        // - 100 = 860 px.
        int popupHeight = screenHeight / 2 - 100;
        pw = new PopupWindow(vi,
                ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
        pw.setAnimationStyle(R.style.AnimBottom);
        // A non-null background lets the focusable popup be dismissed by an outside touch on older
        // Android versions; transparent keeps the layout's own look.
        pw.setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(android.R.color.transparent)));
        CommonUtils.addScreenBg(pw, this);

        // show_popu only supplies the window; Gravity.BOTTOM with zero offsets pins the popup to
        // the bottom edge, and AnimBottom slides it up.
        pw.showAtLocation(show_popu, Gravity.BOTTOM, 0, 0);
    }

}
