/*
 * Shows an order confirmation screen for the one item passed in the launching Intent. The user can
 * set a quantity from 1 to 10, add an optional qingguan charge or baoxian charge through bottom
 * popups, choose a receive address, and submit. initData reads the item and starts the
 * default-address request, and initView fills the views and routes every click, including clicks
 * inside popups, into the single onClick switch. Each handler recomputes the displayed total from
 * price times quantity, plus whichever charge text is currently shown. Whether mQingGuanMoneyView
 * or mBaoXianMoneyView is empty therefore acts as the on/off state of that charge. The first
 * commit tap calls commitOrder, and once the payment screen has returned an order, later taps call
 * updateOrder.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.CommitOrderInfo;
import com.telvidor.bean.CommodityInfo1;
import com.telvidor.bean.DefaultAddressInfo;
import com.telvidor.bean.MyOrder;
import com.telvidor.bean.Receive;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets one onClick serve both the activity's views and the views
 * inflated into popups, told apart by view id and, for the popup buttons, by tag.
 */
public class CommitOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBack;
    private TextView mTitle;
    private LinearLayout mReceiveInfo;
    private Button mMinus;
    private TextView mBuyNum;
    private Button mPlus;
    private TextView mBuyCommit;
    /**
     * Entries come from the HotBoomCommodity array: entry 0 follows the item amount in the name
     * line, and entry 5 is appended after every displayed price.
     */
    private String[] mCommodityStrings;
    private ImageView mCommodityIcon;
    private TextView mCommodityName;
    private TextView mSingPrice;
    private TextView mCountPrice;
    private TextView mQingGuanMoneyView;
    private TextView mBaoXianMoneyView;
    /**
     * Kept within 1..10 by the minus and plus handlers, which refuse to step past those bounds.
     * Every charge and total calculation multiplies by it.
     */
    private int mCurrentNum = 1;
    /**
     * Request code for the address chooser; onActivityResult also accepts request code 1 for the
     * same address handling.
     */
    private int ChooseCode = 5;
    /**
     * Rounded item total without charges; updated only where neither charge is shown.
     */
    private Float mCountMoney;
    /**
     * Holds the single open popup. Each show method dismisses any existing one first, and each
     * closing path sets the field back to null.
     */
    private PopupWindow mPopWindow;
    private LinearLayout mContentView;
    /**
     * Rebound to the ID field of whichever charge popup was built last; setQingGuan and
     * updateReceiveAddress read the field from that popup.
     */
    private EditText mIDNumber;
    private DisplayImageOptions options;
    /**
     * Item read from the Intent extras under "data"; supplies the price, qingguan, baoxian, images
     * and ids used throughout.
     */
    private CommodityInfo1.DataBean mData;
    private SharedPreferences sp;
    private TextView mReceiveName;
    private TextView mReceiveNumber;
    private TextView mReceiveAddress;
    /**
     * Stays null until a default address arrives or one is chosen. It enables the commit button
     * and unlocks both charge popups.
     */
    private Receive mReceiveData;
    /**
     * Null until the payment screen returns result code 168. From then on, commits update this
     * order.
     */
    private MyOrder mOrder;
    private TextView mNote;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_brandname)
    TextView tvBrandname;
    @BindView(R.id.tvDate)
    TextView tvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which writes to the bound ivBrand and
        // tvBrandname.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        // Shared preferences file read for the stored uid in every request.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // initData runs before initView, yet its address callback touches mBuyCommit. This works
        // because Volley delivers the response on the main thread after onCreate has returned and
        // initView has assigned the button.
        initData();
        initView();
    }

    /**
     * Adds whole days as milliseconds, day * 86,400,000; for example, day = 20 adds 1,728,000,000
     * ms. Because day is a long, the product is computed in long and cannot overflow int. The
     * count is fixed 24-hour days with no calendar adjustment.
     */
    public static Date addDate(Date date, long day) {
        long time = date.getTime();

        long newTime = time + (day * 24 * 60 * 60 * 1000);

        return new Date(newTime);

    }

    private void initData() {
        String startDate = "2015-07-31";
        try {
            addDate(new SimpleDateFormat("yyyy-MM-dd").parse(startDate), 20);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The launching Intent must carry extras with a Serializable item under "data"; nothing
        // here checks for its absence.
        mData = (CommodityInfo1.DataBean) getIntent().getExtras().getSerializable("data");
        mCommodityStrings = getResources().getStringArray(R.array.HotBoomCommodity);
        // The placeholder image is used while loading, for an empty URI and on failure. Loaded
        // icons are cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.home_default_image)
                .showImageForEmptyUri(R.drawable.home_default_image)
                .showImageOnFail(R.drawable.home_default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        getDefaultAddress();
    }

    private void getDefaultAddress() {
        // The stored user id is sent as user_id; the default value applies when none has been
        // saved.
        String uid = sp.getString("uid", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", uid);
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getDefaultAddress(map,
                new Response.Listener<DefaultAddressInfo>() {

                    @Override
                    public void onResponse(DefaultAddressInfo info) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        // A false result leaves the commit button in its current state. Only a
                        // true result with an address id counts as a usable default.
                        if (info.isResult()) {
                            // An address object without an id is treated as no address, so the
                            // commit button is disabled and the charge popups show the hint
                            // instead.
                            if (info.getHaitao_address().getId() != null) {
                                mReceiveData = info.getHaitao_address();
                                setReceiveAddress(info.getHaitao_address());
                            } else {
                                mReceiveData = null;
                            }
                            if (mReceiveData != null) {
                                mBuyCommit.setEnabled(true);
                            } else {
                                mBuyCommit.setEnabled(false);
                            }
                        }
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        // On a network error no address is known, so submitting stays blocked
                        // until one is chosen.
                        mBuyCommit.setEnabled(false);
                    }
                });

    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.bar_center);
        mCommodityIcon = (ImageView) findViewById(R.id.iv_icon_commodity);
        mCommodityName = (TextView) findViewById(R.id.tv_commodity_name);
        mSingPrice = (TextView) findViewById(R.id.tv_single_pirce);
        mCountPrice = (TextView) findViewById(R.id.tv_count_price);
        mNote = (TextView) findViewById(R.id.tv_note);
        findViewById(R.id.ll_baoqingguan).setOnClickListener(this);
        findViewById(R.id.ll_baoxian).setOnClickListener(this);
        findViewById(R.id.tv_question).setOnClickListener(this);
        mMinus = (Button) findViewById(R.id.bt_minus);
        mBuyCommit = (TextView) findViewById(R.id.bt_commit_order);
        mPlus = (Button) findViewById(R.id.bt_plus);
        mBuyNum = (TextView) findViewById(R.id.tv_buy_num);
        mBuyNum.setText("" + mCurrentNum);
        mMinus.setOnClickListener(this);
        mContentView = (LinearLayout) findViewById(R.id.ll_content);
        mBuyCommit.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        // getPrice goes through String.valueOf before parseDouble, so either a numeric or a string
        // price is accepted. For example, a price of 12.5 at quantity 1 gives 12.5, rounded by
        // getRoundResult and parsed back to a Float.
        Double countPrice = Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum;

        mCountMoney = Float.parseFloat(CommonUtils.getRoundResult(countPrice));
        mCountPrice.setText(mCountMoney + mCommodityStrings[5]);
        mSingPrice.setText(mData.getPrice() + mCommodityStrings[5]);
        ImageLoader.getInstance().displayImage(mData.getLogo_image(), mCommodityIcon, options);
        // The red span covers the text built so far: the amount, string-array entry 0 and a
        // trailing space. The title is appended after the span is set.
        SpannableStringBuilder ssb = new SpannableStringBuilder(mData.getAmount() + mCommodityStrings[0] + " ");
        ssb.setSpan(new ForegroundColorSpan(Color.rgb(255, 0, 0)), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.append(mData.getTitle());
        mCommodityName.setText(ssb);
        mTitle.setText("确认订单");
        mBack = (ImageView) findViewById(R.id.bar_back);
        // The right-hand title-bar button is hidden on this screen.
        findViewById(R.id.bar_right).setVisibility(View.GONE);
        mBack.setOnClickListener(this);
        mQingGuanMoneyView = (TextView) findViewById(R.id.tv_qingguan_money);
        mBaoXianMoneyView = (TextView) findViewById(R.id.tv_baoxian);
        mReceiveInfo = (LinearLayout) findViewById(R.id.ll_receive);
        mReceiveInfo.setOnClickListener(this);

        ImageLoader.getInstance().displayImage(mData.getBrand_image(), ivBrand, CommonUtils.getOptions());
        tvBrandname.setText(mData.getBrand_name());
    }

    @Override
    public void onClick(View v) {
        // Popup buttons btn_ok and btn_cancel share ids across both charge popups. Their tag,
        // QINGGUAN_TAG or BAOXIAN_TAG, selects the branch.
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bt_commit_order:
                // No order is known yet, so a new one is created; after the payment screen has
                // returned an order, that order is updated instead of creating a second one.
                if (mOrder == null) {
                    commitOrder();
                } else {
                    updateOrder();
                }

                break;
            case R.id.bt_minus:
                // A quantity of 1 is the floor; the tap only shows a toast and leaves totals
                // untouched.
                if (mCurrentNum <= 1) {
                    ToastManager.getInstance().show(this, "购买数量不能少于1个", Toast.LENGTH_SHORT);
                } else {
                    mCurrentNum--;
                    mBuyNum.setText("" + mCurrentNum);
                    // Each charge is recomputed only while its text is shown. qingguan is a
                    // per-unit amount times the quantity, and baoxian is a rate times quantity
                    // times price. With price 20, qingguan 3, baoxian 0.02 and quantity 2,
                    // qingguan becomes 6, baoxian 0.8, and the total 40 + 6 + 0.8 = 46.8.
                    if (!TextUtils.isEmpty(mQingGuanMoneyView.getText().toString())) {
                        mQingGuanMoney = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getQingguan())) * mCurrentNum);
                        mQingGuanMoneyView.setText(mQingGuanMoney + "€");
                        if (!TextUtils.isEmpty(mBaoXianMoneyView.getText().toString())) {
                            mBaoXianMoney = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getBaoxian())) * mCurrentNum * Double.parseDouble(String.valueOf(mData.getPrice())));
                            mBaoXianMoneyView.setText(mBaoXianMoney + "€");
                            // The total is rebuilt from freshly computed strings, so the displayed
                            // total always matches the new quantity.
                            String result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mQingGuanMoney) + Double.parseDouble(mBaoXianMoney));
                            mCountPrice.setText(result + mCommodityStrings[5]);
                        } else {
                            String result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mQingGuanMoney));
                            mCountPrice.setText(result + mCommodityStrings[5]);
                        }
                    } else if (!TextUtils.isEmpty(mBaoXianMoneyView.getText().toString())) {
                        mBaoXianMoney = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getBaoxian())) * mCurrentNum * Double.parseDouble(String.valueOf(mData.getPrice())));
                        mBaoXianMoneyView.setText(mBaoXianMoney + "€");
                        String result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mBaoXianMoney));
                        mCountPrice.setText(result + mCommodityStrings[5]);
                    } else {
                        // With neither charge shown, the total is just price times quantity. This
                        // is the only path here that refreshes mCountMoney.
                        Double countPrice = Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum;
                        mCountMoney = Float.parseFloat(CommonUtils.getRoundResult(countPrice));
                        mCountPrice.setText(mCountMoney + mCommodityStrings[5]);
                    }
                }
                break;
            case R.id.bt_plus:
                // 10 is the ceiling; the tap only shows a toast.
                if (mCurrentNum >= 10) {
                    ToastManager.getInstance().show(this, "买数量不能多于10个", Toast.LENGTH_SHORT);
                } else {
                    // Mirrors the minus branch with the quantity raised by one.
                    mCurrentNum++;
                    mBuyNum.setText("" + mCurrentNum);
                    if (!TextUtils.isEmpty(mQingGuanMoneyView.getText().toString())) {
                        mQingGuanMoney = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getQingguan())) * mCurrentNum);
                        mQingGuanMoneyView.setText(mQingGuanMoney + "€");
                        if (!TextUtils.isEmpty(mBaoXianMoneyView.getText().toString())) {
                            mBaoXianMoney = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getBaoxian())) * mCurrentNum * Double.parseDouble(String.valueOf(mData.getPrice())));
                            mBaoXianMoneyView.setText(mBaoXianMoney + "€");
                            String result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mQingGuanMoney) + Double.parseDouble(mBaoXianMoney));
                            mCountPrice.setText(result + mCommodityStrings[5]);
                        } else {
                            String result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mQingGuanMoney));
                            mCountPrice.setText(result + mCommodityStrings[5]);
                        }
                    } else if (!TextUtils.isEmpty(mBaoXianMoneyView.getText().toString())) {
                        mBaoXianMoney = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getBaoxian())) * mCurrentNum * Double.parseDouble(String.valueOf(mData.getPrice())));
                        mBaoXianMoneyView.setText(mBaoXianMoney + "€");
                        String result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mBaoXianMoney));
                        mCountPrice.setText(result + mCommodityStrings[5]);
                    } else {
                        Double countPrice = Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum;
                        mCountMoney = Float.parseFloat(CommonUtils.getRoundResult(countPrice));
                        mCountPrice.setText(mCountMoney + mCommodityStrings[5]);
                    }
                }
                break;
            case R.id.ll_baoxian:
                // A charge popup needs an address, since it shows the receiver name and ID;
                // without one the hint popup appears instead.
                if (mReceiveData == null) {
                    showHintPop();
                } else {
                    showBaoXian();
                }

                break;
            case R.id.btn_ok:

                // The tag was set as an Integer by showQingGuan or showBaoXian, and it is unboxed
                // here to pick the charge.
                switch ((Integer) v.getTag()) {
                    case QINGGUAN_TAG:
                        // When checked, the charge is applied only after setQingGuan validates the
                        // ID and the server accepts it; the total and popup are handled in
                        // updateReceiveAddress's callback.
                        if (qgCheck) {
                            setQingGuan();
                        } else {

                            // When unchecked, OK removes qingguan: the total drops back to price
                            // times quantity plus baoxian if shown, and the charge text is cleared
                            // so later recalculations skip it.
                            String result;
                            if (TextUtils.isEmpty(mBaoXianMoneyView.getText().toString())) {
                                result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum);
                            } else {
                                result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mBaoXianMoney));
                            }
                            mCountPrice.setText(result + mCommodityStrings[5]);
                            mQingGuanMoney = "";
                            mQingGuanMoneyView.setText(mQingGuanMoney);
                            mPopWindow.dismiss();
                            mPopWindow = null;
                            break;
                        }
                        break;
                    case BAOXIAN_TAG:
                        // When checked, the baoxian amount computed when the popup was built is
                        // added and shown. The total includes qingguan only when its text is
                        // present.
                        if (bxCheck) {
                            String result;
                            if (TextUtils.isEmpty(mQingGuanMoneyView.getText().toString())) {
                                result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mBaoXianMoney));
                            } else {
                                result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mBaoXianMoney) + Double.parseDouble(mQingGuanMoney));
                            }
                            mBaoXianMoneyView.setText(mBaoXianMoney + "€");
                            mCountPrice.setText(result + mCommodityStrings[5]);
                            mPopWindow.dismiss();
                            mPopWindow = null;
                        } else {
                            // When unchecked, OK removes baoxian in the same way that qingguan is
                            // removed above.
                            String result;
                            if (TextUtils.isEmpty(mQingGuanMoneyView.getText().toString())) {
                                result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum);
                            } else {
                                result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mQingGuanMoney));
                            }
                            mCountPrice.setText(result + mCommodityStrings[5]);
                            mBaoXianMoney = "";
                            mBaoXianMoneyView.setText(mBaoXianMoney);
                            mPopWindow.dismiss();
                            mPopWindow = null;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_baoqingguan:
                if (mReceiveData == null) {
                    showHintPop();
                } else {
                    showQingGuan();
                }
                break;
            case R.id.btn_cancel:

                // Cancel drops the charge of the popup it came from, whatever the checkbox says,
                // and closes the popup.
                switch ((Integer) v.getTag()) {
                    case QINGGUAN_TAG:
                        String result;
                        if (TextUtils.isEmpty(mBaoXianMoneyView.getText().toString())) {
                            result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum);
                        } else {
                            result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mBaoXianMoney));
                        }
                        mCountPrice.setText(result + mCommodityStrings[5]);
                        mQingGuanMoney = "";
                        mQingGuanMoneyView.setText(mQingGuanMoney);
                        mPopWindow.dismiss();
                        mPopWindow = null;
                        break;
                    case BAOXIAN_TAG:
                        if (TextUtils.isEmpty(mQingGuanMoneyView.getText().toString())) {
                            result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum);
                        } else {
                            result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mQingGuanMoney));
                        }
                        mCountPrice.setText(result + mCommodityStrings[5]);
                        mBaoXianMoney = "";
                        mBaoXianMoneyView.setText(mBaoXianMoney);
                        mPopWindow.dismiss();
                        mPopWindow = null;
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ll_receive:
                // The "from" extra tells the chooser which screen opened it; the chosen address
                // comes back in onActivityResult under ChooseCode.
                Intent intent = new Intent(this, ChooseInfoActivity.class);
                intent.putExtra("from", "CommitOrderActivity");
                startActivityForResult(intent, ChooseCode);
                break;
            case R.id.ll_qingguan_guide:
                // Opens a help page whose title comes from a string resource and whose URL is
                // PAY_HELP_URL with a fixed suffix appended.
                Intent intent1 = new Intent(this, NewWebActivity.class);
                intent1.putExtra("title", getResources().getString(R.string.str_tariff_description));
                intent1.putExtra("url", Constants.PAY_HELP_URL + "20");
                startActivity(intent1);
                break;
            case R.id.ll_baoxian_guide:
                Intent intent2 = new Intent(this, NewWebActivity.class);
                intent2.putExtra("title", getResources().getString(R.string.str_insurance_claims));
                intent2.putExtra("url", Constants.PAY_HELP_URL + "19");
                startActivity(intent2);
                break;
            case R.id.tv_question:
                showQuestion();
                break;
            // tv_close is wired only in the question popup, which is then the popup held in
            // mPopWindow.
            case R.id.tv_close:
                mPopWindow.dismiss();
                mPopWindow = null;
                break;
            default:
                break;
        }
    }

    /**
     * Builds a centred, content-sized popup over the whole window. Like the other show methods, it
     * first closes any popup already open, so only one exists at a time.
     */
    private void showQuestion() {
        View contentView = View.inflate(this, R.layout.count_money_question_layout, null);
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        contentView.findViewById(R.id.tv_close).setOnClickListener(this);
        mPopWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // The popup is created focusable and given a background drawable, so touching outside it
        // or pressing back can dismiss it.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 申请商检清关
     */
    private void setQingGuan() {
        // An empty ID, or one rejected by CommonUtils.isIDNumber, only shows a toast; the popup
        // stays open for correction.
        if (TextUtils.isEmpty(mIDNumber.getText().toString()) || !CommonUtils.isIDNumber(mIDNumber.getText().toString())) {
            ToastManager.getInstance().show(CommitOrderActivity.this, "身份证输入有误，请重新输入", Toast.LENGTH_SHORT);
        } else {
            updateReceiveAddress();
        }
    }


    /**
     * 显示保险连窗体
     */
    boolean bxCheck;

    /**
     * The baoxian amount is computed once here for the current quantity. onClick's OK uses this
     * stored value, while plus and minus recompute it only while the charge is shown.
     */
    private void showBaoXian() {
        View contentView = View.inflate(this, R.layout.bao_baoxian_layout_new, null);
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        TextView numberView = (TextView) contentView.findViewById(R.id.tv_number);
        numberView.setText("" + mCurrentNum);
        TextView mSinglePriceView = (TextView) contentView.findViewById(R.id.tv_single_pirce);
        mSinglePriceView.setText(mData.getPrice());
        TextView baoxianView = (TextView) contentView.findViewById(R.id.tv_baoxian);
        Double baoxianRate0 = Double.parseDouble(String.valueOf(mData.getBaoxian()));
        // The rate is shown as a percentage; for example, 0.02 becomes 2 followed by "%", subject
        // to getRoundResult's formatting.
        String baoxianRate = CommonUtils.getRoundResult(baoxianRate0 * 100);
        baoxianView.setText("" + baoxianRate + "%");
        TextView countMoneyView = (TextView) contentView.findViewById(R.id.tv_count_money);
        mBaoXianMoney = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getBaoxian())) * mCurrentNum * Double.parseDouble(String.valueOf(mData.getPrice())));
        countMoneyView.setText(mBaoXianMoney);
        mIDNumber = (EditText) contentView.findViewById(R.id.et_id_number);
        TextView receiveNameView = (TextView) contentView.findViewById(R.id.tv_receive_name);
        ImageView ivChek = (ImageView) contentView.findViewById(R.id.ivCheck);
        // The icon starts from the saved bxCheck state, and the listener below flips both the icon
        // and the field together.
        ivChek.setImageResource(bxCheck ? R.drawable.comment_checked : R.drawable.comment_uncheck);

        ivChek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bxCheck) {
                    ivChek.setImageResource(R.drawable.comment_uncheck);
                    bxCheck = false;
                } else {
                    ivChek.setImageResource(R.drawable.comment_checked);
                    bxCheck = true;
                }
            }
        });

        // The name is appended to the label's existing text. The ID field is prefilled from the
        // address so a previously saved ID need not be retyped.
        if (mReceiveData.getName() != null) {
            receiveNameView.append(mReceiveData.getName());
            if (!TextUtils.isEmpty(mReceiveData.getIdentity_card_number())) {
                mIDNumber.setText(mReceiveData.getIdentity_card_number());
            }
        }
        contentView.findViewById(R.id.ll_baoxian_guide).setOnClickListener(this);
        contentView.findViewById(R.id.btn_ok).setOnClickListener(this);
        // The tag lets onClick tell this popup's OK apart from the qingguan popup's OK.
        contentView.findViewById(R.id.btn_ok).setTag(BAOXIAN_TAG);
        mPopWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        CommonUtils.addScreenBg(mPopWindow, this);
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // ADJUST_RESIZE keeps the ID field visible above the soft keyboard by resizing the popup.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the main content layout and shown from the bottom with the custom animation.
        mPopWindow.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 更新联系人信息
     */
    private void updateReceiveAddress() {
        // Sends the current address unchanged, except for the ID typed in the popup, keyed by
        // address_id. Success is what applies the qingguan charge.
        final Map<String, String> map = new HashMap<String, String>();
        System.currentTimeMillis();
        String uid = sp.getString("uid", "");
        map.put("name", mReceiveData.getName());
        map.put("phone_number", mReceiveData.getPhone_number());
        map.put("address_detial", mReceiveData.getAddress_detail());
        map.put("city", mReceiveData.getCity());
        map.put("zip_code", mReceiveData.getZip_code());
        map.put("identity_card_number", mIDNumber.getText().toString());
        map.put("user_id", uid);
        map.put("address_id", mReceiveData.getId());
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().updateReceiveAddress(map, new Response.Listener<String>() {

            @Override
            public void onResponse(String arg0) {
                try {
                    // Loading is dismissed before parsing, so the spinner closes even when the
                    // JSON is malformed and the catch below runs.
                    ProgressBarMannager.getInstance().dismissLoading();
                    JSONObject object = new JSONObject(arg0);
                    String msg = object.optString("msg");
                    // getBoolean throws JSONException when "result" is missing; in that case the
                    // popup stays open and no charge is applied.
                    Boolean result = object.getBoolean("result");
                    // The server's msg is shown whether the update succeeded or not.
                    ToastManager.getInstance().show(CommitOrderActivity.this, msg, Toast.LENGTH_SHORT);
                    if (result) {
                        // The accepted ID is stored back on the address, so later popups prefill
                        // it.
                        mReceiveData.setIdentity_card_number(mIDNumber.getText().toString());
                        String result1;
                        // mQingGuanMoney here is the amount computed by showQingGuan for this
                        // popup. baoxian is added only if its text is currently shown.
                        if (TextUtils.isEmpty(mBaoXianMoneyView.getText().toString())) {
                            result1 = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mQingGuanMoney));
                        } else {
                            result1 = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mBaoXianMoney) + Double.parseDouble(mQingGuanMoney));
                        }
                        mQingGuanMoneyView.setText(mQingGuanMoney + "€");
                        mCountPrice.setText(result1 + mCommodityStrings[5]);
                        mPopWindow.dismiss();
                        mPopWindow = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On a network error, the popup closes without applying qingguan, and its text and
                // the total stay as they were.
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(CommitOrderActivity.this, "提交失败", Toast.LENGTH_SHORT);
                mPopWindow.dismiss();
                mPopWindow = null;

            }

        });
    }

    /**
     * Tags on popup buttons and the request code for the payment screen, whose result carries the
     * order.
     */
    private static final int QINGGUAN_TAG = 0;
    private static final int BAOXIAN_TAG = 1;
    private static final int ISUPDATE = 3;
    /**
     * The last computed charge amounts as formatted strings. Whether they count toward a total is
     * decided by the emptiness of the matching view, not by these fields.
     */
    private String mBaoXianMoney;
    private String mQingGuanMoney;

    /**
     * 显示清关的窗体
     */
    boolean qgCheck;

    /**
     * Builds the qingguan popup from the item's per-unit amount and the receiver's name and ID.
     * Both OK and cancel are routed to onClick with QINGGUAN_TAG.
     */
    private void showQingGuan() {
        View contentView = View.inflate(this, R.layout.bao_qingguan_layout_new, null);
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }

        ImageView ivCheck = (ImageView) contentView.findViewById(R.id.ivCheck);
        ivCheck.setImageResource(qgCheck ? R.drawable.comment_checked : R.drawable.comment_uncheck);

        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qgCheck) {
                    ivCheck.setImageResource(R.drawable.comment_uncheck);
                    qgCheck = false;
                } else {
                    ivCheck.setImageResource(R.drawable.comment_checked);
                    qgCheck = true;
                }
            }
        });


        TextView numberView = (TextView) contentView.findViewById(R.id.tv_number);
        numberView.setText("" + mCurrentNum);
        TextView moneyView = (TextView) contentView.findViewById(R.id.tv_money);
        moneyView.setText(mData.getQingguan());
        TextView countMoneyView = (TextView) contentView.findViewById(R.id.tv_count_money);
        TextView receiveNameView = (TextView) contentView.findViewById(R.id.tv_receive_name);
        mIDNumber = (EditText) contentView.findViewById(R.id.et_id_number);
        if (mReceiveData.getName() != null) {
            receiveNameView.append(mReceiveData.getName());
            if (!TextUtils.isEmpty(mReceiveData.getIdentity_card_number())) {
                mIDNumber.setText(mReceiveData.getIdentity_card_number());
            }
        }
        // The per-unit amount times the quantity; for example, 3 at quantity 2 gives 6. It is
        // stored for the OK path and shown in the popup.
        mQingGuanMoney = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getQingguan())) * mCurrentNum);
        countMoneyView.setText(mQingGuanMoney);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_ok).setOnClickListener(this);
        contentView.findViewById(R.id.ll_qingguan_guide).setOnClickListener(this);
        contentView.findViewById(R.id.btn_cancel).setTag(QINGGUAN_TAG);
        contentView.findViewById(R.id.btn_ok).setTag(QINGGUAN_TAG);
        mPopWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        CommonUtils.addScreenBg(mPopWindow, this);
        mPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示提示用户设置收货地址的提示窗体
     */
    private void showHintPop() {
        // Shows a centred message with no wired buttons; it closes by outside touch, back, or when
        // another popup replaces it.
        View contentView = View.inflate(this, R.layout.baoqingguan_hint_layout, null);
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        mPopWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 更新订单信息
     */
    private void updateOrder() {
        // Sends the same fields as commitOrder plus the existing order_id.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("order_id", "" + mOrder.getId());
        map.put("user_id", uid);
        map.put("item_id", String.valueOf(mData.getId()));
        map.put("count", "" + mCurrentNum);
        // mReceiveData is non-null here because the commit button is enabled only once an address
        // is known.
        map.put("shouhuo_address_id", mReceiveData.getId());
        if (!TextUtils.isEmpty(mNote.getText().toString().trim())) {
            map.put("note", mNote.getText().toString().trim());
        }
        // Charges are sent as the item's baoxian rate and qingguan per-unit value, not as computed
        // totals, or as "0" when the charge text is empty.
        if (TextUtils.isEmpty(mBaoXianMoneyView.getText().toString())) {
            map.put("baoxian", "0");
        } else {
            map.put("baoxian", String.valueOf(mData.getBaoxian()));
        }
        if (TextUtils.isEmpty(mQingGuanMoneyView.getText().toString())) {
            map.put("qingguan", "0");
        } else {
            map.put("qingguan", String.valueOf(mData.getQingguan()));
        }
        // The same timestamp feeds both time and key, so the key sent matches the time sent.
        long currentTimeMillis = System.currentTimeMillis();
        map.put("time", "" + currentTimeMillis);
        map.put("key", CommonUtils.getKey(currentTimeMillis));

        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().updateOrder(map, new Response.Listener<CommitOrderInfo>() {

            @Override
            public void onResponse(CommitOrderInfo arg0) {
                ProgressBarMannager.getInstance().dismissLoading();
                // On success, the returned order data goes to the payment screen under ISUPDATE,
                // whose result can set mOrder.
                if (arg0.isResult()) {
                    Intent intent = new Intent(CommitOrderActivity.this, HaiTaoPayActivityNew.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", arg0.getData());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ISUPDATE);
                } else {
                    ToastManager.getInstance().show(CommitOrderActivity.this, "提交订单失败，请重试", Toast.LENGTH_SHORT);
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(CommitOrderActivity.this, "提交订单失败，请重试", Toast.LENGTH_SHORT);
            }

        });
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // Builds the new-order request. The note is trimmed and left out when blank, and the
        // charges follow the same rule as in updateOrder.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        String uid = sp.getString("uid", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", uid);
        map.put("item_id", String.valueOf(mData.getId()));
        map.put("count", "" + mCurrentNum);
        map.put("shouhuo_address_id", mReceiveData.getId());
        if (TextUtils.isEmpty(mBaoXianMoneyView.getText().toString())) {
            map.put("baoxian", "0");
        } else {
            map.put("baoxian", String.valueOf(mData.getBaoxian()));
        }
        if (TextUtils.isEmpty(mQingGuanMoneyView.getText().toString())) {
            map.put("qingguan", "0");
        } else {
            map.put("qingguan", String.valueOf(mData.getQingguan()));
        }
        if (!TextUtils.isEmpty(mNote.getText().toString().trim())) {
            map.put("note", mNote.getText().toString().trim());
        }
        // A fresh timestamp and a key derived from it by CommonUtils.getKey go with each request.
        long currentTimeMillis = System.currentTimeMillis();
        map.put("time", "" + currentTimeMillis);
        map.put("key", CommonUtils.getKey(currentTimeMillis));
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().commitOrder(map, new Response.Listener<CommitOrderInfo>() {

            @Override
            public void onResponse(CommitOrderInfo arg0) {
                ProgressBarMannager.getInstance().dismissLoading();
                // On success, the payment screen opens with the created order data; a false result
                // and a network error show the same retry toast.
                if (arg0.isResult()) {
                    Intent intent = new Intent(CommitOrderActivity.this, HaiTaoPayActivityNew.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", arg0.getData());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ISUPDATE);
                } else {
                    ToastManager.getInstance().show(CommitOrderActivity.this, "提交订单失败，请重试", Toast.LENGTH_SHORT);
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(CommitOrderActivity.this, "提交订单失败，请重试", Toast.LENGTH_SHORT);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // An address chosen under ChooseCode or request code 1 replaces the current one. qingguan
        // is cleared, since its ID was confirmed for the old address, while baoxian is kept in the
        // total.
        if ((requestCode == ChooseCode || requestCode == 1) && resultCode == RESULT_OK) {
            // With RESULT_OK, the result Intent must carry extras with the address under "data".
            mReceiveData = (Receive) data.getExtras().getSerializable("data");
            setReceiveAddress(mReceiveData);
            mQingGuanMoney = null;
            mQingGuanMoneyView.setText("");
            String result;
            if (TextUtils.isEmpty(mBaoXianMoneyView.getText().toString())) {
                result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum);
            } else {
                result = CommonUtils.getRoundResult(Double.parseDouble(String.valueOf(mData.getPrice())) * mCurrentNum + Double.parseDouble(mBaoXianMoney));
            }
            mCountPrice.setText(result + mCommodityStrings[5]);
        }
        // The commit button is re-evaluated after every result, including cancelled ones and
        // payment results.
        if (mReceiveData != null) {
            mBuyCommit.setEnabled(true);
        } else {
            mBuyCommit.setEnabled(false);
        }
        // HaiTaoPayActivityNew returns 168 with the order. The returned order is kept so the next
        // commit tap calls updateOrder instead of creating a second order.
        if (requestCode == ISUPDATE && resultCode == 168) {
            mOrder = (MyOrder) data.getExtras().get("data");
        }
    }

    /**
     * Shows the receive block and fills the name, phone and address. It is called with both the
     * default address and a chosen one.
     */
    private void setReceiveAddress(Receive data) {
        mReceiveInfo.setVisibility(View.VISIBLE);
        mReceiveName = (TextView) findViewById(R.id.tv_receive_name);
        mReceiveNumber = (TextView) findViewById(R.id.tv_receive_number);
        mReceiveAddress = (TextView) findViewById(R.id.tv_receive_address);
        mReceiveName.setText("收件人: " + data.getName());
        // The phone number is split 3-4-rest, for example "12345678901" becomes "123 4567 8901".
        // It needs at least 7 characters or substring throws.
        mReceiveNumber.setText(data.getPhone_number().substring(0, 3)
                + " " + data.getPhone_number().substring(3, 7) + " " + data.getPhone_number().substring(7, data.getPhone_number().length()));
        // City and detail are joined with a comma after the address label.
        mReceiveAddress.setText("收货地址: " + data.getCity() + ", " + data.getAddress_detail());
    }
}
