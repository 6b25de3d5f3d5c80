/*
 * Shows a single order passed as a Serializable "data" extra. It shows a countdown for a 48-hour
 * window, the receiver, product, fees, totals and a status badge and action that depend on
 * order_status. ButterKnife binds the views before initData fills them, and only afterwards does
 * initView set the title. The right-hand button dispatches on statuses "1" to "7": a payment
 * screen, a reminder dialog, a logistics screen, a review screen, or nothing. The left-hand button
 * opens a customer-service popup whose two icons are handled in onClick.
 */
package com.telvidor.opencard;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.MyOrder;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.TimerTextView;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SelectPhoneDialogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyOrderDetailsActivity extends BaseActivity {


    PopupWindow mPopup;
    private ImageView iv_qrcode;
    private ImageView kefu;
    private ImageView del;
    private MyOrder mData;
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_center)
    TextView barCenter;
    @BindView(R.id.bar_right)
    TextView barRight;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_brandname)
    TextView tvBrandname;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_commodity)
    ImageView ivIconCommodity;
    @BindView(R.id.tv_commodity_name)
    TextView tvCommodityName;
    @BindView(R.id.tv_single_pirce)
    TextView tvSinglePirce;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.mTimerTextView)
    TimerTextView mTimerTextView;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_number)
    TextView tvReceiveNumber;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tvBaoxianChoice)
    TextView tvBaoxianChoice;
    @BindView(R.id.tvQingguanChoice)
    TextView tvQingguanChoice;
    @BindView(R.id.tv_qingguan_money)
    TextView tvQingguanMoney;
    @BindView(R.id.tv_baoxian)
    TextView tvBaoxian;
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvActualMoney)
    TextView tvActualMoney;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_baoqingguan)
    LinearLayout llBaoqingguan;
    @BindView(R.id.ll_baoxian)
    LinearLayout llBaoxian;
    @BindView(R.id.tvBuyAgain)
    TextView tvBuyAgain;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    @BindView(R.id.llToGoods)
    LinearLayout llToGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);
        ButterKnife.bind(this);
        //设置状态栏颜色
        CommonUtils.setStatuColor(this);
        initData();
        initView();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // The extras must hold a MyOrder under "data"; without it the fields below fail with an
        // exception.
        mData = (MyOrder) getIntent().getExtras().getSerializable("data");
        //计算倒计时
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // Both timestamps are parsed with this pattern in the default zone, so only their
        // difference matters. A parse failure is only logged: the timer is left untouched and the
        // rest of initData still runs.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date start = format.parse(mData.getOrder_time());
            Date end = format.parse(CommonUtils.getStringDate());
            long st = start.getTime();
            long et = end.getTime();
            // Remaining seconds of a 172800-second window since order_time. For an order placed
            // one hour ago this is 172800 − 3600 = 169200 seconds.
            long cha = (172800 - (et - st) / 1000);
            // At 1 second or less the timer shows expired. Otherwise the seconds are split into
            // hours, minutes and seconds, for example 3725 into 1, 2 and 5.
            if (cha > 1) {
                long h = cha / 3600;
                long m = cha % 3600 / 60;
                long s = cha % 3600 % 60;
                long[] time = new long[]{h, m, s};
                mTimerTextView.setTimes(time);
                mTimerTextView.beginRun();
                mTimerTextView.setItemReset(new TimerTextView.ItemReset() {
                    @Override
                    public void IsReset() {

                    }
                });
            } else {
                mTimerTextView.setText("已过期");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //收货地址
        tvReceiveName.setText("收件人: " + mData.getShouhuo_address().getName());
        // The phone number is shown in groups of 3, 4 and the rest, so "61234567890" becomes "612
        // 3456 7890". A number shorter than 7 characters throws here.
        tvReceiveNumber.setText(mData.getShouhuo_address().getPhone_number().substring(0, 3) + " " + mData.getShouhuo_address().getPhone_number().substring(3, 7) + " " + mData.getShouhuo_address().getPhone_number().substring(7, mData.getShouhuo_address().getPhone_number().length()));

        tvReceiveAddress.setText("收货地址: " + mData.getShouhuo_address().getCity() + " " + mData.getShouhuo_address().getAddress_detail());

        tvBrandname.setText(mData.getBrand_name());

        ImageLoader.getInstance().displayImage(mData.getBrand_image(), ivBrand, CommonUtils.getOptions());
        // The brand image URL is used as given, while the item image is appended to Constants.url.
        ImageLoader.getInstance().displayImage(Constants.url + mData.getItem_image(), ivIconCommodity, CommonUtils.getOptions());

        tvCommodityName.setText(mData.getItem_title());
        tvSinglePirce.setText(mData.getItem_data().getPrice());
        tvQuantity.setText(" x " + mData.getCount());

        // qingguan and baoxian must parse as numbers. A positive fee marks the option as chosen
        // and shows its amount; otherwise only the amount is set, to "0€".
        if (Double.parseDouble(mData.getQingguan()) > 0) {
            tvQingguanChoice.setText("已选择");
            tvQingguanMoney.setText(mData.getQingguan() + "€");
        } else {
            tvQingguanMoney.setText("0€");
        }
        if (Double.parseDouble(mData.getBaoxian()) > 0) {
            tvBaoxianChoice.setText("已选择");
            tvBaoxian.setText(mData.getBaoxian() + "€");
        } else {
            tvBaoxian.setText("0€");
        }

        // Goods total is unit price times count, so "12.5" and "3" give "37.50€". The paid amount
        // below comes separately from total_price.
        tvTotalMoney.setText(BigDecimal.valueOf(Double.parseDouble(mData.getItem_data().getPrice()) * Double.parseDouble(mData.getCount())).setScale(2, RoundingMode.HALF_UP).toPlainString() + "€");

        // Printed through Java's double formatting, so "30" shows as "30.0€", unlike the
        // two-decimal total above.
        tvActualMoney.setText(Double.parseDouble(mData.getTotal_price()) + "€");

        tvOrderNumber.setText("订单编号: " + mData.getOrder_number());

        //根据订单状态显示订单信息
        barRight.setVisibility(View.VISIBLE);
        // The title bar's right view becomes a red status badge for every status.
        barRight.setBackgroundResource(R.drawable.textview_round_red_bg);
        barRight.setTextColor(getColor(R.color.white));
        // A status outside "1" to "7" leaves the badge text unset and the bottom bar visible.
        switch (mData.getOrder_status()) {
            case "1":
                //待付款
                mTimerTextView.setVisibility(View.VISIBLE);
                barRight.setText("待付款");
                tvRight.setText("立即付款");
                break;
            case "2":
                //待发货
                barRight.setText("待发货");
                tvRight.setText("催发货");
                break;
            case "3":
                //待收货
                barRight.setText("待收货");
                tvRight.setText("查看物流");
                break;
            case "4":
                //待评价
                tvBuyAgain.setVisibility(View.VISIBLE);
                barRight.setText("待评价");
                tvRight.setText("发表评价");
                break;
            case "5":
                //已过期
                barRight.setText("已过期");
                // Statuses "5", "6" and "7" hide the bottom bar, so the left and right buttons are
                // unreachable for them.
                llBottom.setVisibility(View.GONE);
                break;
            case "6":
                //已退单
                barRight.setText("已退单");
                llBottom.setVisibility(View.GONE);
                break;
            case "7":
                //已完成
                barRight.setText("已完成");
                llBottom.setVisibility(View.GONE);
                break;
        }
    }

    private void initView() {
        barCenter.setText("订单详情");
    }

    /**
     * A new dialog is built on each dialog() call and stored here for the click handler.
     */
    Dialog hopeDialog;
    TextView tvFinish;

    private void dialog() {
        // This is the shipping-reminder dialog for status "2"; it closes from tvFinish or from a
        // touch outside it.
        hopeDialog = new Dialog(this, R.style.keyintent_dialog);
        hopeDialog.setContentView(R.layout.cuihuo_dialog);
        hopeDialog.setCanceledOnTouchOutside(true);
        tvFinish = (TextView) hopeDialog.findViewById(R.id.tvFinish);

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hopeDialog.dismiss();
            }
        });
        hopeDialog.show();
    }

    /**
     * 点击按钮：弹出客服对话框
     */
    private void showKefuPopup() {
        //1.加载布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.kefu_popup, null);
        //2.创建PopupWindow对象
        mPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        //添加屏幕背景
        CommonUtils.addScreenBg(mPopup, this);
        //--点击外部可消失
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //--设置焦点：以至于可以响应事件
        mPopup.setFocusable(true);
        //获取控件
        iv_qrcode = (ImageView) inflate.findViewById(R.id.iv_qrcode);
        // The activity listens to both icons, and onClick below tells them apart by id.
        kefu = (ImageView) inflate.findViewById(R.id.kefu);
        del = (ImageView) inflate.findViewById(R.id.del);
        //设置点击事件监听器
        kefu.setOnClickListener(this);
        del.setOnClickListener(this);
        //长按复制
        iv_qrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies a fixed account string, then reads the clipboard back and shows the toast
                // only if the text matches.
                ClipData clip = ClipData.newPlainText("Label", "example_account");
                clipboardManager.setPrimaryClip(clip);
                //判断是否复制成功
                String string = clipboardManager.getText().toString();
                if (string.equals("example_account")) {
                    ToastManager.getInstance().show(MyOrderDetailsActivity.this, "拷贝成功", Toast.LENGTH_SHORT);
                }

                return false;
            }
        });
        //3.显示popupwindow对象---显示在相对于某个view的某个偏移量的位置
        mPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    /**
     * popupwindow中的控件响应事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.kefu: {
                SelectPhoneDialogUtil.getInstance(MyOrderDetailsActivity.this).showPhoneDialog("12345,555000000");
            }
            break;
            case R.id.del: {
                // Closes the popup created by the most recent showKefuPopup call.
                mPopup.dismiss();
            }
            break;
        }
    }

    @OnClick({R.id.bar_back, R.id.tv_left, R.id.tv_right,R.id.llToGoods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.tv_left://客服
                //显示弹出对话框
                showKefuPopup();
                break;
            case R.id.tv_right:
                //根据订单状态触发对应的事件
                switch (mData.getOrder_status()) {
                    case "1":
                        Intent intent1 = new Intent(this, HaiTaoPayActivityNew.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("data", mData);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        break;
                    case "2":
                        dialog();
                        break;
                    case "3":
                        Intent intent = new Intent(this, HotmailExpressActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", mData);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "4":
                        Intent intent3 = new Intent(this, GoodsCommentActivity.class);
                        // The order id is passed as a String.
                        intent3.putExtra("order_id", mData.getId() + "");
                        intent3.putExtra("image_url", mData.getItem_image());
                        startActivity(intent3);
                        break;
                    case "5":

                        break;
                    case "6":

                        break;
                    case "7":

                        break;
                }
                break;
            case R.id.llToGoods:
                    // Opens the product page using the item's id; this works for every status
                    // because llToGoods is outside the status switch.
                    Intent intent = new Intent(this, CommodityDetailsActivity.class);
                intent.putExtra("id", mData.getItem_data().getId());
                startActivity(intent);
                break;

        }
    }
}
