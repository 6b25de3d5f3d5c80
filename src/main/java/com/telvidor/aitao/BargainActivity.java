/*
 * Shows one bargain order (a price that friends help cut down) by its id: the buyer, the item, the
 * current and floor prices, the amount cut and still needed, the helping friends, and a countdown
 * to the end time. onCreate reads the intent extras and calls initData, which loads the detail
 * over the network and calls initView only after a successful response. Until then info stays
 * null, which is why the share and order paths check it. bargainFinish puts the screen into its
 * ended state when the order is already over, when the countdown runs out, or when the payment
 * screen returns. Confirming the buy dialog calls submitOrder1, which opens the payment screen
 * with the computed total.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.ProductDetailInfo;
import com.telvidor.customview.CircleImageView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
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

public class BargainActivity extends BaseActivity {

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
    @BindView(R.id.tvTime)
    TimerTextView tvTime;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tvCut)
    TextView tvCut;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.toOrder)
    TextView toOrder;
    @BindView(R.id.rcBragains)
    RecyclerView rcBragains;

    boolean isEnd;
    String id;

    CutFriendsAdapter mAdapter;//砍价列表适配器

    /**
     * Bargain detail from the last successful load. It is null until initData's response arrives,
     * and initView and the order code read it.
     */
    BargainSubmitInfo.DataBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, sets a white status bar with dark icons so they stay readable
            // on it.
            ImmersionBar.with(this).statusBarColor(com.luck.picture.lib.R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        ButterKnife.bind(this);
        // The bargain order id. It is appended to the detail URL and sent as cut_order_id when an
        // order is submitted.
        id = getIntent().getStringExtra("id");
        isEnd = getIntent().getBooleanExtra("isEnd", false);
        initData();
    }

    private void initData() {
        ProgressBarMannager.getInstance().showLoading(this);
        // The URL is the base URL plus the detail path plus the order id. Both callbacks dismiss
        // the loading indicator, but views are filled only when the response reports success, so a
        // failed or false response leaves the layout empty.
        getEvveNiaApi().getBargainDetail(Constants.url + Constants.BARGAIN_DETAIL + id, new Response.Listener<BargainSubmitInfo>() {
            @Override
            public void onResponse(BargainSubmitInfo response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.isResult()) {
                    // Stored before initView because initView and the later click handlers read
                    // this field.
                    info = response.getData();
                    initView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    private void initView() {
        //停止时间计时
        tvTime.stopRun();
        // Turns off vertical scrolling for the friends list.
        LinearLayoutManager ll = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcBragains.setLayoutManager(ll);

        barText.setText("砍价享优惠");
        //头像
        ImageLoader.getInstance().displayImage(info.getUser_head_photo(), ivUserHead, CommonUtils.getOptions());
        //用户名称
        tvName.setText(info.getUser_name());
        //商品图片
        ImageLoader.getInstance().displayImage(info.getItem_image(), ivImage, CommonUtils.getOptions());
        //商品名称
        tvTitle.setText(info.getItem_title());
        //商品价格
        tvOriginalAmt.setText(info.getItem_current_price() + "€");
        //砍价底价
        tvPrice.setText(info.getItem_low_price() + "€");
        //已减价格 还差价格
        String s = "已砍 <font color=\"#EF191B\">" + info.getCut_price() + "€ </font>,还差 <font color=\"#EF191B\">" + info.getNeed_cut_price() + "€ </font>";
        // Html.fromHtml turns the font tags into styled text, so both amounts are shown in red.
        tvCut.setText(Html.fromHtml(s));

        //朋友帮忙砍价
        if (info.getMy_cut_friends() != null && info.getMy_cut_friends().size() > 0) {
            // The adapter is set only when at least one friend has helped. With a null or empty
            // list the RecyclerView keeps no adapter and shows nothing.
            mAdapter = new CutFriendsAdapter(ctx, info.getMy_cut_friends());
            rcBragains.setAdapter(mAdapter);
        }
        //判断砍价是否结束(true砍价结束，false砍价未结束)
        if (info.isIs_end()) {
            bargainFinish();
        } else {
            try {
                //获取当前系统日期
                TimeZone tz = TimeZone.getTimeZone("Europe/Madrid");
                // Current time and end time both use the pattern yyyy-MM-dd HH:mm:ss.
                SimpleDateFormat sdf_now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Formatting and parsing now with the device time zone drops the milliseconds. The
                // zone is switched afterwards, so only end_time is read as Europe/Madrid time.
                Date date_now = sdf_now.parse(sdf_now.format(new Date()));
                sdf_now.setTimeZone(tz);
                Date d1 = sdf_now.parse(info.getEnd_time(), new ParsePosition(0));
                // Whole seconds left until the end. For example, an end time 2 h 5 min 7 s away
                // gives l = 7507.
                long l = (d1.getTime() - date_now.getTime()) / 1000;
                // Registered before the countdown starts, so bargainFinish runs when the timer
                // calls IsReset.
                tvTime.setItemReset(new TimerTextView.ItemReset() {
                    @Override
                    public void IsReset() {
                        bargainFinish();
                    }
                });
                // Zero or a negative value means the end time has already passed, so the finished
                // state is shown instead of a countdown.
                if (l > 0) {
                    // Splits seconds into hours, minutes and seconds. With 7507: 7507 / 3600 = 2,
                    // 7507 % 3600 = 307, 307 / 60 = 5, 307 % 60 = 7, giving {2, 5, 7}.
                    long[] times = {l / 3600, l % 3600 / 60, l % 3600 % 60};
                    tvTime.setTimes(times);
                    tvTime.beginRun();
                    tv1.setText("还剩: ");
                    tv2.setText(" 快邀请朋友一起砍!");
                    tvTime.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                } else {
                    //砍价结束
                    bargainFinish();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    //砍价结束
    private void bargainFinish() {
        // Can run several times: on load, on countdown end and on return from payment. It only
        // sets text, visibility and clickability, so repeating it is harmless. It stops sharing
        // and buying, hides the buy bar and shows the link to the order list.
        tv1.setText("砍价活动已结束!");
        tvTime.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        barComplite.setClickable(false);
        tvBuy.setClickable(false);
        tvShare.setClickable(false);
        llBuy.setVisibility(View.GONE);
        toOrder.setVisibility(View.VISIBLE);
    }

    /**
     * Fields for the confirm dialog. tishi_content is shared with ruleDialog and points at
     * whichever dialog was built last.
     */
    Dialog hopeDialog;
    TextView tvCancel;
    TextView tvFinish;
    TextView tishi_content;

    /**
     * Builds a new dialog on each call. Both buttons use this activity as their listener, so
     * clicks reach onClick below.
     */
    private void dialog(String text) {
        hopeDialog = new Dialog(this, R.style.keyintent_dialog);
        hopeDialog.setContentView(R.layout.dialog_bargin);
        tvCancel = (TextView) hopeDialog.findViewById(R.id.tv_cancel);
        tvFinish = (TextView) hopeDialog.findViewById(R.id.tv_finish);
        tishi_content = (TextView) hopeDialog.findViewById(R.id.tishi_content);
        tishi_content.setText(text);
        tvCancel.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        //点击外部可取消
        hopeDialog.setCanceledOnTouchOutside(true);
        hopeDialog.show();
    }

    Dialog ruleDialog;
    ImageView iv_del;

    /**
     * The close icon dismisses the dialog. Tapping outside it also cancels it.
     */
    private void ruleDialog(String text) {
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
        tishi_content.setText(text);
        //点击外部可取消
        ruleDialog.setCanceledOnTouchOutside(true);
        ruleDialog.show();
    }

    /**
     * Handles only the confirm dialog's buttons, so it depends on hopeDialog having been created
     * by dialog(). Confirming dismisses the dialog first and then submits the order.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                hopeDialog.dismiss();
                break;
            case R.id.tv_finish:
                //确定
                hopeDialog.dismiss();
                submitOrder1();
                break;
        }
    }


    /**
     * ButterKnife routes clicks on these six views here. The dialog buttons go through onClick
     * instead.
     */
    @OnClick({R.id.bar_back, R.id.bar_complite, R.id.tvShare, R.id.tvBuy, R.id.tvRule, R.id.toOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                // A "from" extra of 1 sends the user to StartActivity before closing. Any value
                // other than 0 or 1 leaves this screen open.
                if (getIntent().getIntExtra("from", 0) == 0) {
                    this.finish();
                } else if (getIntent().getIntExtra("from", 0) == 1) {
                    Intent it = new Intent(this, StartActivity.class);
                    startActivity(it);
                    this.finish();
                }
                break;
            case R.id.bar_complite://分享砍价链接
            case R.id.tvShare://分享
                // Sharing works only after the detail has loaded with a non-empty title. The
                // shared link carries this bargain's id as cutid.
                if (info != null && info.getItem_title() != null && info.getItem_title() != "" && info.getItem_title().length() > 0) {
                    ShareManager.getManager().share(this, info.getItem_title(), "", info.getItem_image(), "http://www.shop.example/home/bargain/index?cutid=" + info.getId());
                }
                break;
            case R.id.tvBuy:
                // Asks the user to confirm ending the bargain early and paying the price reached
                // so far.
                dialog("是否手动结束本次砍价活动,以当前看到价格进行支付?");//立即购买
                break;
            case R.id.tvRule:
                ruleDialog("1. 邀请好友一起砍价，在24小时内完成砍价任务即可以底价购买商品。\n" +
                        "\n" +
                        "2. 若在规定时间内未完成砍价任务，用户可以以实际砍到的价格购买商品。\n" +
                        "\n" +
                        "3. 每次砍价金额随机，参与的好友越多越容易成功。\n" +
                        "\n" +
                        "4. 通过APP帮助朋友砍价，可对同一件商品砍价2次。\n" +
                        "\n" +
                        "5. 主办方可以根据本活动的实际举办情况对活动规则进行调整，相关变动将公布在活动页面。");
                break;
            case R.id.toOrder:
                //跳转到订单页
                Intent intent = new Intent(this, MyOrderListActivity.class);
                // Opens the order list on its first page.
                intent.putExtra("page", 0);
                BargainActivity.this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the payment screen started in submitOrder1. Any return from it,
        // whatever the result code, switches this screen to the finished state.
        if (requestCode == 100) {
            //从支付界面返回
            bargainFinish();
        }
    }

    private void submitOrder1() {
        Map<String, String> parameters = new HashMap<>();
        // The current milliseconds times 1000. The same value goes into both time and key, so the
        // signed key matches the timestamp sent with it.
        long time = System.currentTimeMillis() * 1000;
        parameters.put("cut_order_id", id);//砍价订单id
        parameters.put("time", time + "");
        parameters.put("key", CommonUtils.getKey(time));

        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().submitBargainOrder(parameters, new Response.Listener<BargainOrderInfo>() {
            @Override
            public void onResponse(BargainOrderInfo response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Navigates only when the server accepted the order and the bargain detail is
                // loaded, since the extras below read from info.
                if (response.isResult() && info != null) {
                    //跳转到支付界面
                    Intent intent = new Intent(BargainActivity.this, AiTaoPayActivity.class);
                    intent.putExtra("item_title", info.getItem_title());
                    intent.putExtra("item_id", info.getItem_id());
                    // Amount to pay is the floor price plus what is still left to cut. For
                    // example, "10" and "2.5" give "12.5". Both strings must be numeric, or
                    // BigDecimal throws.
                    intent.putExtra("total_price", new BigDecimal(info.getItem_low_price()).add(new BigDecimal(info.getNeed_cut_price())).toPlainString());
                    // A bargain order always covers a single item.
                    intent.putExtra("count", 1);
                    intent.putExtra("order_id", response.getData().getOrder_id());
                    intent.putExtra("rate", response.getData().getRate());
                    intent.putExtra("is_pay_on_card", response.getPay_type_data().isIs_pay_on_card());
                    intent.putExtra("is_pay_on_remit", response.getPay_type_data().isIs_pay_on_remit());
                    intent.putExtra("is_pay_on_lobby", response.getPay_type_data().isIs_pay_on_lobby());
                    intent.putExtra("is_pay_on_delivery", response.getPay_type_data().isIs_pay_on_delivery());
                    intent.putExtra("is_pay_on_CNY", response.getPay_type_data().isIs_pay_on_CNY());
                    // The exchange rate is also saved under euroToRmbRate for other screens to
                    // read.
                    SharedPreferencesUtils.saveStringData(ctx, "euroToRmbRate", response.getData().getRate());
                    // Sets the global item type to 18, the bargain type, before payment starts.
                    Constants.item_type = "18";
                    // Code 100 lets onActivityResult recognise the return from payment.
                    startActivityForResult(intent, 100);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Ends the bargain on the server with the same signed parameters as submitOrder1. On a "true"
     * result it stores the amount still needed in Constants.BARGAIN_PRICE and then loads the
     * product detail.
     */
    private void submitOrder() {
        Map<String, String> parameters = new HashMap<>();
        long time = System.currentTimeMillis() * 1000;
        parameters.put("cut_order_id", id);//砍价订单id
        parameters.put("time", time + "");
        parameters.put("key", CommonUtils.getKey(time));

        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().finishBargain(parameters, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if (response.result.equals("true")) {
                    Constants.BARGAIN_PRICE = info.getNeed_cut_price();
                    getProductDetail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    private void getProductDetail() {
        // This local id is the item id and hides the bargain order id field.
        String id = info.getItem_id();
        long time = System.currentTimeMillis();
//前台检查是否有网
        ProgressBarMannager.getInstance().showLoading(BargainActivity.this);
        // A result of 0 is treated as no network: the loading indicator is dismissed and no
        // request is sent.
        int net = CommonUtils.isNetworkAvailable(BargainActivity.this);
        if (net != 0) {
            getEvveNiaApi().getProductDetailInfos(id, null, new Response.Listener<ProductDetailInfo>() {
                @Override
                public void onResponse(ProductDetailInfo product_detail) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    if ("true".equals(product_detail.result)) {
                        // The product detail, item type, seller and shop list are kept in shared
                        // static fields for the screens that open next.
                        Constants.product_detail = product_detail;
                        Constants.item_type = product_detail.getData().item_type;
                        Constants.seller_id = product_detail.getData().seller_id;
                        // The shop contract number is taken from the first shop only, and only
                        // when the shop list is non-empty.
                        if (product_detail.getData().shops == null || product_detail.getData().shops.size() == 0) {
                        } else {
                            Constants.shopnNumber = product_detail.getData().shops.get(0).getContract();
                        }
                        Constants.shoplist = product_detail.getData().shops;
                        // Logged-in users go to the bargain order form with the floor price.
                        // Everyone else is sent to the login screen.
                        if (CommonUtils.isLogin()) {

                            //进入砍价提交订单
                            Intent intent = new Intent(BargainActivity.this, BargainSubmitOrderActivity.class);
                            intent.putExtra("item_type", "18");//砍价类型18
                            intent.putExtra("id", info.getItem_id() + "");
                            intent.putExtra("flag", "bargain");
                            intent.putExtra("low_price", info.getItem_low_price());
                            intent.putExtra("from", "BargainActivity");//标识从那里进入
                            // Sets the shared tag back to 0 before the order form opens.
                            Constants.tag = 0;//重置
                            startActivity(intent);

                        } else {
                            //跳转到登录
                            Intent intent = new Intent(BargainActivity.this, UserLoginActivity.class);
                            BargainActivity.this.startActivity(intent);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ProgressBarMannager.getInstance().dismissLoading();
                    // Unlike the other error handlers in this class, this one also shows a service
                    // error toast.
                    ToastManager.getInstance().show(BargainActivity.this,getString(R.string.service_error), Toast.LENGTH_SHORT);
                }
            });
        } else {
            ProgressBarMannager.getInstance().dismissLoading();
        }
    }

    @Override
    public void onBackPressed() {
        // Same routing as the back button in the bar. super is not called, so a from extra other
        // than 0 or 1 leaves the screen open.
        if (getIntent().getIntExtra("from", 0) == 0) {
            this.finish();
        } else if (getIntent().getIntExtra("from", 0) == 1) {
            Intent it = new Intent(this, StartActivity.class);
            startActivity(it);
            this.finish();
        }
    }
}
