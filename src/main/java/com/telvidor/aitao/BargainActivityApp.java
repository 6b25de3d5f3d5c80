/*
 * Shows one bargain (cut-price) order. It fetches the order detail by the "id" extra, then fills
 * the header, friend list, prices and countdown from the reply, and handles taps after that. Each
 * network call shows the shared loading indicator and hides it on success and on error. A
 * successful cut for a friend runs initData again, so the whole page is rebuilt from fresh data.
 * The pay screen is started with request code 100 and the login screen with 200, which is how
 * onActivityResult tells the two apart; info and the toOrder label are the state most handlers
 * read.
 */
package com.telvidor.aitao;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.adapter.CutFriendsAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BargainOrderInfo;
import com.telvidor.bean.BargainSubmitInfo;
import com.telvidor.bean.CutInfo;
import com.telvidor.customview.CircleImageView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.myView.TimerTextView;
import com.telvidor.opencard.R;
import com.telvidor.opencard.StartActivity;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Bargain page for a cut order whose id comes from the "id" extra. The toOrder label text doubles
 * as state: onViewClicked decides whether to start the user's own bargain or cut for a friend by
 * comparing it to "我也要发起砍价!" or the ended label "砍价已完成".
 */
public class BargainActivityApp extends BaseActivity {

    @BindView(R.id.bar_complite)
    ImageButton barComplite;
    @BindView(R.id.bar_text)
    TextView barText;
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_OriginalAmt)
    TextView tvOriginalAmt;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTime)
    TimerTextView tvTime;
    @BindView(R.id.rcBragains)
    RecyclerView rcBragains;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tvCut)
    TextView tvCut;
    @BindView(R.id.toOrder)
    TextView toOrder;
    /**
     * Order id from the "id" extra. It is used in the detail URL, as cut_order_id when cutting and
     * submitting, and is passed on to BargainActivity.
     */
    String id;
    /**
     * Order owner from the "user_id" extra; may be null, and after a login a null owner leads to a
     * reload rather than a switch to BargainActivity.
     */
    String user_id;

    /**
     * Latest order detail. It stays null until the first successful detail response and is
     * replaced on each reload.
     */
    BargainSubmitInfo.DataBean info;
    Dialog hopeDialog;
    Dialog ruleDialog;
    CutFriendsAdapter mAdapter;

    boolean isEnd;
    TextView tishi_content;
    ImageView iv_del;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_app);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//沉浸式状态栏
            ImmersionBar.with(this).statusBarColor(com.luck.picture.lib.R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        user_id = getIntent().getStringExtra("user_id");
        isEnd = getIntent().getBooleanExtra("isEnd", false);

        initData();
    }

    /**
     * Requests the order detail by appending id to the detail endpoint. Only a reply whose result
     * flag is true updates info and redraws the views; a false result or a network error just
     * hides the loader and leaves the page as it was.
     */
    private void initData() {
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getBargainDetail(Constants.url + Constants.BARGAIN_DETAIL + id, new Response.Listener<BargainSubmitInfo>() {
            @Override
            public void onResponse(BargainSubmitInfo bargainSubmitInfo) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (bargainSubmitInfo.isResult()) {
                    info = bargainSubmitInfo.getData();
                    initView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });


    }

    /**
     * Rebuilds the page from info. It can run many times, because each successful cut reloads, so
     * the countdown is stopped first to keep two timers from running on one view.
     */
    private void initView() {
        tvTime.stopRun();
        // Vertical scrolling is turned off in this layout manager, so the friend list itself never
        // scrolls.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcBragains.setLayoutManager(mLayoutManager);
        barText.setText("砍价享优惠");

        ImageLoader.getInstance().displayImage(info.getUser_head_photo(), ivUserHead, CommonUtils.getOptions());
        tvName.setText(info.getUser_name());
        ImageLoader.getInstance().displayImage(info.getItem_image(), ivImage, CommonUtils.getOptions());
        tvTitle.setText(info.getItem_title());
        tvOriginalAmt.setText(info.getItem_current_price() + "€");
        tvPrice.setText(info.getItem_low_price() + "€");
        // Both amounts are wrapped in red font tags and rendered through Html.fromHtml; e.g. cut
        // 3.20 and remaining 6.80 give "已砍 3.20€ ,还差 6.80€ " with the two numbers in red.
        String cot = "已砍 <font color=\"#EF191B\">" + info.getCut_price() + "€ </font>,还差 <font color=\"#EF191B\">" + info.getNeed_cut_price() + "€ </font>";
        tvCut.setText(Html.fromHtml(cot));

        // If the current user is among the helpers, the label follows how many times they have
        // cut: after one cut it offers a second cut, and after two it switches to starting their
        // own bargain, matching the two-cut rule in the rules dialog. Any other count leaves the
        // label as it was, and if the user appears more than once the last matching entry decides.
        if (info.getMy_cut_friends() != null && info.getMy_cut_friends().size() > 0) {
            mAdapter = new CutFriendsAdapter(ctx, info.getMy_cut_friends());
            rcBragains.setAdapter(mAdapter);
            for (int i = 0; i < info.getMy_cut_friends().size(); i++) {
                if (CommonUtils.getUerID().equals(info.getMy_cut_friends().get(i).getUser_id())) {
                    if (info.getMy_cut_friends().get(i).getCount().equals("已砍1次")) {
                        toOrder.setText("帮好友再砍一次吧!");
                    } else if (info.getMy_cut_friends().get(i).getCount().equals("已砍2次")) {
                        toOrder.setText("我也要发起砍价!");
                    }
                }
            }
        }
        // An order the server marks as ended skips the countdown setup.
        if (info.isIs_end()) {
            bargainFinish();
        } else {

            try {
                // The current time is formatted and parsed back in the device's default zone,
                // which drops its milliseconds, while the end-time string is read as Madrid local
                // time.
                TimeZone timeZone = TimeZone.getTimeZone("Europe/Madrid");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String nowText = sdf.format(new Date());//获取当前时间
                Date now = sdf.parse(nowText);
                // The zone is changed only after now has been parsed, so Madrid time applies to
                // endTime alone.
                sdf.setTimeZone(timeZone);
                Date endTime = sdf.parse(info.getEnd_time(), new ParsePosition(0));//获取活动结束时间
                long l = (endTime.getTime() - now.getTime()) / 1000;//时间差,秒
                // The timer view's reset callback moves the page to its ended state through
                // bargainFinish.
                tvTime.setItemReset(new TimerTextView.ItemReset() {
                    @Override
                    public void IsReset() {
                        bargainFinish();
                    }
                });
                // Seconds left are split into hours, minutes and seconds; e.g. 3725 s gives 1 h,
                // then 3725 % 3600 = 125 gives 2 min and 5 s. Zero or negative time left means the
                // deadline has passed, so the page shows as ended.
                if (l > 0) {
                    long hour = l / (60 * 60);//小时
                    long minute = (l % (60 * 60)) / 60;//分钟
                    long second = (l % (60 * 60)) % 60;//秒
                    long[] times = {hour, minute, second};//显示时间
                    tvTime.setTimes(times);
                    tvTime.beginRun();
                    tv1.setText("还剩: ");
                    tv2.setText(" 快邀请朋友一起砍!");
                    tvTime.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                } else {
                    bargainFinish();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Puts the page in its ended state. The action label ends up as "砍价已完成", which onViewClicked
     * treats like the start-your-own label; the countdown and invite text are hidden, and the
     * share button stops taking taps.
     */
    private void bargainFinish() {
        toOrder.setText("我也要发起砍价!");
        toOrder.setText("砍价已完成");
        tv1.setText("砍价活动已结束!");
        tvTime.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        barComplite.setClickable(false);
    }

    /**
     * 活动规则
     */
    private void ruleDialog(String content) {
        // Builds a new dialog on every call and shows content in it with a close icon; a tap
        // outside the dialog also dismisses it.
        ruleDialog = new Dialog(this, R.style.keyintent_dialog);
        ruleDialog.setContentView(R.layout.rule_dialog);
        iv_del = (ImageView) ruleDialog.findViewById(R.id.iv_del);
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ruleDialog.dismiss();
            }
        });
        tishi_content = (TextView) ruleDialog.findViewById(R.id.tishi_content);
        tishi_content.setText(content);
        //设置外部可取消
        ruleDialog.setCanceledOnTouchOutside(true);
        ruleDialog.show();
    }

    /**
     * One handler for the four views that the view binding class wires to it: back, share, the
     * action label and the rules link.
     */
    @OnClick({R.id.bar_back, R.id.bar_complite, R.id.toOrder, R.id.tvRule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back://返回
                // A "from" extra of 1 means the page was opened from the start screen, so going back
                // reopens StartActivity instead of only closing. With any other value the page
                // stays open.
                if (getIntent().getIntExtra("from", 0) == 0) {//其他界面跳转
                    finish();
                } else if (getIntent().getIntExtra("from", 0) == 1) {//启动页跳转
                    startActivity(new Intent(this, StartActivity.class));
                    finish();
                }
                break;
            case R.id.bar_complite://分享
                // Sharing needs a loaded order with a non-empty title. The shared link carries the
                // order id as cutid, with the item image as the picture.
                if (info != null && info.getItem_title() != null && info.getItem_title() != "" && info.getItem_title().length() > 0) {
                    ShareManager.getManager().share(this, info.getItem_title(), "", info.getItem_image(), "http://www.app.example/home/bargain/index?cutid=" + info.getId());
                }
                break;
            case R.id.toOrder://操作
                // A user who is not logged in goes to login with request code 200, and
                // onActivityResult then either reloads this page or redirects.
                if (CommonUtils.isLogin()) {//已登录
                    // Either label means this user cannot cut here any more, so they are sent to
                    // the item page with its id and low price to start their own bargain; any
                    // other label cuts for the friend.
                    if (toOrder.getText().toString().equals("我也要发起砍价!") || toOrder.getText().toString().equals("砍价已完成")) {
                        Intent intent = new Intent(this, BargainDetailsActivity.class);
                        intent.putExtra("id", info.getItem_id() + "");
                        intent.putExtra("low_price", info.getItem_low_price());
                        startActivity(intent);
                    } else {
                        cutOrder();
                    }
                } else {
                    startActivityForResult(new Intent(this, UserLoginActivity.class), 200);
                }
                break;
            case R.id.tvRule://活动规则
                ruleDialog("1. 邀请好友一起砍价，在24小时内完成砍价任务即可以底价购买商品。\n\n"
                        + "2. 若在规定时间内未完成砍价任务，用户可以以实际砍到的价格购买商品。\n\n"
                        + "3. 每次砍价金额随机，参与的好友越多越容易成功。\n\n"
                        + "4. 通过APP帮助朋友砍价，可对同一件商品砍价2次。\n\n"
                        + "5. 主办方可以根据本活动的实际举办情况对活动规则进行调整，相关变动将公布在活动页面。");

                break;
        }
    }

    //帮好友砍价
    private void cutOrder() {
        // Cuts once on the friend's order as the logged-in user, with source_type 2. On success
        // the page reloads so amounts, helpers and label show the new cut. A false result switches
        // the label to starting one's own bargain, and a network error only hides the loader.
        ProgressBarMannager.getInstance().showLoading(this);
        Map<String, String> paramMap = new HashMap<>();
        // The timestamp is milliseconds times 1000, and this same value fills the time field and
        // is passed to CommonUtils.getKey, so both fields come from one number.
        long time = System.currentTimeMillis() * 1000;
        paramMap.put("cut_order_id", id);
        paramMap.put("user_id", CommonUtils.getUerID());
        paramMap.put("source_type", "2");
        paramMap.put("time", time + "");
        paramMap.put("key", CommonUtils.getKey(time));

        getEvveNiaApi().bargainCut(paramMap, new Response.Listener<CutInfo>() {
            @Override
            public void onResponse(CutInfo cutInfo) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (cutInfo.isResult()) {
                    initData();
                } else {
                    toOrder.setText("我也要发起砍价!");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Handles the buttons of the confirm dialog: cancel only closes it, and confirm closes it
     * before the order is submitted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                hopeDialog.dismiss();
                break;
            case R.id.tv_finish://确认

                hopeDialog.dismiss();
                submitOrder1();
                break;

        }
    }

    //提交订单
    private void submitOrder1() {
        // Submits the bargain order. Only a true result opens the pay screen, with request code
        // 100 so that returning from it ends the bargain view.
        Map<String, String> param = new HashMap<>();
        long time = System.currentTimeMillis() * 1000;
        param.put("cut_order_id", id);
        param.put("time", time + "");
        param.put("key", CommonUtils.getKey(time));
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().submitBargainOrder(param, new Response.Listener<BargainOrderInfo>() {
            @Override
            public void onResponse(BargainOrderInfo bargainOrderInfo) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (bargainOrderInfo.isResult()) {
                    Intent intent = new Intent(BargainActivityApp.this, AiTaoPayActivity.class);
                    intent.putExtra("item_title", info.getItem_title());
                    intent.putExtra("item_id", info.getItem_id());
                    // The pay total is the low price plus the amount still to cut, added as
                    // BigDecimal so the decimals stay exact; e.g. low 10.50 and remaining 3.20
                    // give "13.70", and toPlainString keeps the value out of exponent notation.
                    intent.putExtra("total_price", "" + new BigDecimal(info.getItem_low_price()).add(new BigDecimal(info.getNeed_cut_price())).toPlainString());//底价+还差金额
                    intent.putExtra("count", 1);
                    intent.putExtra("order_id", bargainOrderInfo.getData().getOrder_id());
                    intent.putExtra("rate", bargainOrderInfo.getData().getRate());
                    intent.putExtra("is_pay_on_card", bargainOrderInfo.getPay_type_data().isIs_pay_on_card());
                    intent.putExtra("is_pay_on_remit", bargainOrderInfo.getPay_type_data().isIs_pay_on_remit());
                    intent.putExtra("is_pay_on_lobby", bargainOrderInfo.getPay_type_data().isIs_pay_on_lobby());
                    intent.putExtra("is_pay_on_delivery", bargainOrderInfo.getPay_type_data().isIs_pay_on_delivery());
                    intent.putExtra("is_pay_on_CNY", bargainOrderInfo.getPay_type_data().isIs_pay_on_CNY());
                    // The exchange rate is also saved to shared preferences under euroToRmbRate,
                    // and the global item type is set before the pay screen starts.
                    SharedPreferencesUtils.saveStringData(ctx, "euroToRmbRate", bargainOrderInfo.getData().getRate());
                    Constants.item_type = "18";
                    startActivityForResult(intent, 100);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the pay screen ends the page whatever the result code. After a
        // successful login, a user who is not the owner, or any user when no owner was passed,
        // gets a reload; the owner is sent to BargainActivity and this page closes.
        if (requestCode == 100) {
            bargainFinish();
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            if (user_id == null || !user_id.equals(CommonUtils.getUerID())) {
                initData();
            } else if (user_id.equals(CommonUtils.getUerID())) {
                Intent it = new Intent(this, BargainActivity.class);
                it.putExtra("id", id);
                startActivity(it);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same "from" rule as the title-bar back button, so the system back key and that
        // button lead to the same place.
        if (getIntent().getIntExtra("from", 0) == 0) {//其他界面跳转
            finish();
        } else if (getIntent().getIntExtra("from", 0) == 1) {//启动页跳转
            startActivity(new Intent(this, StartActivity.class));
            finish();
        }
    }
}
