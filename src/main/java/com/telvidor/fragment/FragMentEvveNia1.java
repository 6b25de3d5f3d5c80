/*
 * Builds the home screen of the communication tab: four icon grids that open other screens, plus a
 * bill header chosen from stored login and card data. onCreateView inflates the layout once,
 * caches it in rootView and rewires the grids through initview. onResume reloads account fields
 * via initData, then either shows a guide dialog on the first run or calls CheckCard to pick the
 * header. Grid taps go through mItemClickListener, which branches on each grid's string tag, while
 * onClick serves the prompt dialog, the call popup and the bill rows. A low prepaid balance
 * triggers a reminder at most once per day.
 */
package com.telvidor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.telvidor.adapter.YMxiyouAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.Balances;
import com.telvidor.bean.BillInfos;
import com.telvidor.customview.CustomDialog;
import com.telvidor.customview.MobileGridView;
import com.telvidor.customview.MyGridView;
import com.telvidor.customview.YinDaoDialog;
import com.telvidor.opencard.ApplyHandlerCardActivity;
import com.telvidor.opencard.AssistantActivity;
import com.telvidor.opencard.BindPhoneActivity;
import com.telvidor.opencard.CallPhoneActicity;
import com.telvidor.opencard.CallTransferActivity;
import com.telvidor.opencard.ContractCardBillActivity;
import com.telvidor.opencard.HelpListActivity;
import com.telvidor.opencard.HistoryBalanceActivity;
import com.telvidor.opencard.HistoryCordActivity;
import com.telvidor.opencard.IntentSetActivity;
import com.telvidor.opencard.MobileDetailActivity;
import com.telvidor.opencard.MobileOfficeActivity;
import com.telvidor.opencard.OpencordActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.RechargeOnlineActivity;
import com.telvidor.opencard.SelectPhoneActivity;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.opencard.VoiceMailActivity;
import com.telvidor.opencard.YMpublicQrCodeActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that one onClick method, keyed on view id, serves the prompt
 * dialog buttons, the call popup entries and the two bill rows registered in this class.
 */
public class FragMentEvveNia1 extends Fragment implements OnClickListener {
    /**
     * 西柚
     */
    private MobileGridView mgv_xiyou;
    /**
     * 西柚套餐点击
     */
    private static List<Class> xiyoulist = new ArrayList<Class>();
    /**
     * 友谊套餐
     */
    private MobileGridView gv_ym_combo_tariff;
    private static List<Class> youyilist = new ArrayList<Class>();
    /**
     * 常用功能
     */
    private MobileGridView gv_ym_common_function;
    private static List<Class> commonlist = new ArrayList<Class>();
    /**
     * 服务
     */
    private MobileGridView gv_ym_assist_function;
    /**
     * 服务功能
     */
    private static List<Class> assistlist = new ArrayList<Class>();

    private TextView bartext;
    private View back;
    private View complete;
    private View show_popu;
    private TextView pop_feed_call;
    private TextView pop_feed_other_call;
    private TextView pop_feed_call_cancle;
    private PopupWindow pw;
    private TextView txt_bill_header_login;
    private TextView tishititle;
    private TextView errorcontent;
    private Button confirm;
    private Button cancle;
    private Dialog errordialog;
    /**
     * The arrays drawables, ym_drawables, common_drawables and assist_drawables are handed to
     * YMxiyouAdapter for the four grids in initview. The click switches in mItemClickListener use
     * the same positions, so drawables (3 entries), common_drawables (6) and assist_drawables (6)
     * must stay in step with their case lists when icons are added or reordered.
     */
    private int[] drawables = {R.drawable.evvenia_comm_opencard,
            R.drawable.evvenia_comm_record, R.drawable.evvenia_comm_3g};
    private int[] ym_drawables = {R.drawable.ym_combo_xiyou,
            R.drawable.ym_combo_kuangdai, R.drawable.ym_combo_jutaoc,
            R.drawable.ym_combo_baoyue, R.drawable.ym_combo_chongzhi};
    private int[] common_drawables = {
            R.drawable.ym_common_function_online_chongzhi,
            R.drawable.ym_common_function_kami,
            R.drawable.ym_common_function_query_huafei,
            R.drawable.ym_common_function_voice_mail,
            R.drawable.ym_common_function_call_transfer,
            R.drawable.ym_common_function_setting};
    private int[] assist_drawables = {R.drawable.ym_assist_customer_service,
            R.drawable.ym_assist_banka_phone,
            R.drawable.ym_assist_common_problem,
            R.drawable.ym_assist_business_hall,
            R.drawable.ym_assist_query_phone, R.drawable.ym_assist_wechat};
    private int[] online_drawables = {R.drawable.online_handle_1,
            R.drawable.online_handle_2, R.drawable.online_handle_3,
            R.drawable.online_handle_4, R.drawable.online_handle_5,
            R.drawable.online_handle_6, R.drawable.online_handle_7,
            R.drawable.online_handle_8, R.drawable.online_handle_9};
    /**
     * 以下为账单
     */
    // 页面相关参数
    private TextView tv_bill_phone;
    private RelativeLayout rl_recharge_bill;
    private String uid;
    private boolean isLogin;
    private String user_type;
    private String phone_number;
    private View rechargeCardview;
    private String rechargeinfos;
    private TextView tv_contract_str;

    private double currmont_total_charge;


    private View contractCardview;

    private BillInfos contractBillInfos;
    /**
     * Pattern "##0.00" always prints two decimals and at least one integer digit: 12 becomes
     * "12.00", 0.5 becomes "0.50" and 3.456 becomes "3.46".
     */
    private DecimalFormat df = new DecimalFormat("##0.00");
    private View nologinview;
    private BillInfos rechargeBillInfos;
    private View rootView;
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000, small enough for the int product
     * before it widens to long. showRechargeTab uses it as the minimum gap between two low-balance
     * reminders.
     */
    private long MINTIME = 24 * 60 * 60 * 1000;
    SharedPreferences sp;
    /**
     * Preferences file "frsitstart". onCreateView sets its "frist" string to "true" when no value
     * is stored yet and to "false" on every later view creation, and onResume reads it to decide
     * whether the guide dialog may appear.
     */
    SharedPreferences frsitstart;
    static {
        // Targets for the tag "1" grid, indexed by click position. Position 0 is handled on its
        // own with an extra, so the default branch only reads indices 1 and 2. The list is static
        // and filled once when the class loads, so every instance shares it.
        xiyoulist.add(OpencordActivity.class);
        xiyoulist.add(HistoryCordActivity.class);
        xiyoulist.add(IntentSetActivity.class);
    }
    //引导页
    YinDaoDialog dia;
    /**
     * Counts the guide dialogs shown by this fragment instance. onResume shows one only while this
     * is below 1, so the guide appears at most once per instance even if "frist" stays "true"
     * across several resumes.
     */
    private int yindaotimes = 0;

    /**
     * Shared by all four grids. The branch is chosen by the string tag that initview sets on each
     * grid's inner view. The tag checks are separate ifs, but the tags differ, so only one branch
     * runs per click.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Tag "1": position 0 passes a "phone" extra of "0", and positions 1 and 2 start
            // xiyoulist's class at that index. The slide animation follows startActivity because
            // overridePendingTransition only affects the transition just requested.
            if (((MyGridView) parent).getTag().equals("1")) {
                switch (position) {
                    case 0:// 西柚风暴申请开卡
                        Intent in4 = new Intent(getActivity(),
                                OpencordActivity.class);
                        in4.putExtra("phone", "0");
                        startActivity(in4);
                        break;
                    default:
                        startActivity(new Intent(getActivity(),
                                xiyoulist.get(position)));
                        break;
                }
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);

            }
            // Tag "2": every cell opens the same detail screen and passes the click position as
            // the int extra "number". The position is the only thing that tells the opened screen
            // which cell was tapped, so reordering ym_drawables changes what each icon leads to.
            if (((MyGridView) parent).getTag().equals("2")) {
                Intent in = new Intent(getActivity(), MobileDetailActivity.class);
                in.putExtra("number", position);
                startActivity(in);
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
            // Tag "3" covers the six common functions in common_drawables order. The animation
            // call after the switch runs for every position, including position 2, which opens no
            // new screen.
            if (((MyGridView) parent).getTag().equals("3")) {
                switch (position) {
                    case 0://线上充值
                        Intent in10 = new Intent(getActivity(), RechargeOnlineActivity.class);
                        startActivity(in10);
                        break;
                    case 1://充值卡充值
                        Intent in11 = new Intent(getActivity(), CallPhoneActicity.class);
                        in11.putExtra("phone", "22988");
                        in11.putExtra("phoneshow", "充值卡充值：22988");
                        startActivity(in11);
                        break;
                    case 2://话费查询
                        // Shows the prompt dialog instead of calling. Its OK button reaches
                        // onClick's tishi_ok case, which opens the dialer with an empty tel: URI
                        // so the user can type the code by hand.
                        dialog("话费查询", "很抱歉，由于系统限制，不允许拨出的号码带*和＃号，故不能为你直接拨打，需要您手动拨打 *113# 查询话费。");
                        break;
                    case 3://语音信箱
                        startActivity(new Intent(getActivity(),
                                VoiceMailActivity.class));
                        break;
                    case 4://电话转接
                        startActivity(new Intent(getActivity(),
                                CallTransferActivity.class));
                        break;
                    case 5://设置
                        startActivity(new Intent(getActivity(),
                                IntentSetActivity.class));
                        break;
                    default:
                        break;

                }
                getActivity().overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
            // Tag "4" covers the six service cells in assist_drawables order. Only positions 2 to
            // 5 apply the slide animation.
            if (((MyGridView) parent).getTag().equals("4")) {
                switch (position) {
                    case 0://拨打客服热线
                        Intent ins = new Intent(getActivity(), SelectPhoneActivity.class);
                        // Both numbers travel in one comma-joined string under the single "phone"
                        // extra.
                        ins.putExtra("phone", "22968,900000001");
                        startActivity(ins);
                        break;
                    case 1://拨打办卡热线
                        Intent in8 = new Intent(getActivity(), CallPhoneActicity.class);
                        // cordphones is declared further down, but as an instance field it is
                        // already set when a click arrives, since field initializers run during
                        // construction, before any view exists.
                        in8.putExtra("phone", cordphones);
                        in8.putExtra("phoneshow", "办卡服务热线：" + cordphones);
                        startActivity(in8);
                        break;
                    case 2://常见问题
                        Intent in1 = new Intent(getActivity(), HelpListActivity.class);
                        startActivity(in1);
                        getActivity().overridePendingTransition(
                                R.anim.push_left_in, R.anim.push_left_out);
                        break;
                    case 3:// 营业厅查询
                        Intent in0 = new Intent(getActivity(), MobileOfficeActivity.class);
                        startActivity(in0);
                        getActivity().overridePendingTransition(
                                R.anim.push_left_in, R.anim.push_left_out);

                        break;
                    case 4://手机助手
                        Intent in9 = new Intent(getActivity(), AssistantActivity.class);
                        startActivity(in9);
                        getActivity().overridePendingTransition(
                                R.anim.push_left_in, R.anim.push_left_out);
                        break;
                    case 5://平台微信
                        Intent in = new Intent(getActivity(), YMpublicQrCodeActivity.class);
                        startActivity(in);
                        getActivity().overridePendingTransition(
                                R.anim.push_left_in, R.anim.push_left_out);
                        break;
                    default:
                        break;
                }
            }
            // Tag "5" handles positions 0 to 8. Position 0 opens ApplyHandlerCardActivity with the
            // slide animation, while positions 1 to 7 only show a long toast naming the item.
            if (((MyGridView) parent).getTag().equals("5")) {
                switch (position) {
                    case 0:// 申请开卡办理
                        Intent in = new Intent();
                        in.setClass(getActivity(), ApplyHandlerCardActivity.class);
                        startActivity(in);
                        getActivity().overridePendingTransition(
                                R.anim.push_left_in, R.anim.push_left_out);
                        break;
                    case 1://携号转网
                        Toast.makeText(getActivity(), "携号转友谊", Toast.LENGTH_LONG).show();
                        break;
                    case 2://申请补卡
                        Toast.makeText(getActivity(), "申请补卡", Toast.LENGTH_LONG).show();
                        break;
                    case 3://更改套餐
                        Toast.makeText(getActivity(), "更改套餐", Toast.LENGTH_LONG).show();
                        break;
                    case 4://移动网络
                        Toast.makeText(getActivity(), "移动网络", Toast.LENGTH_LONG).show();
                        break;
                    case 5://座机宽带
                        Toast.makeText(getActivity(), "座机宽带", Toast.LENGTH_LONG).show();
                        break;

                    case 6://挂失锁卡
                        Toast.makeText(getActivity(), "挂失锁卡", Toast.LENGTH_LONG).show();
                        break;

                    case 7://停机保号
                        Toast.makeText(getActivity(), "停机保号", Toast.LENGTH_LONG).show();
                        break;

                    case 8://我的订单
                        Intent in2 = new Intent(getActivity(), MyOnlineApplyActivity.class);
                        break;
                    default:
                        break;
                }
            }

        }
    };

    /**
     * Routes clicks by view id. The tishi_ok and tishi_close buttons are wired only in dialog(),
     * which also assigns errordialog. pop_feed_call_cancle is wired only in showPop(), which
     * assigns pw. So those fields are set whenever their cases run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tishi_ok:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
                startActivity(intent);
                // The dialer is started before the prompt is cancelled, so the prompt is gone when
                // the user comes back.
                errordialog.cancel();
                break;
            case R.id.tishi_close:
                errordialog.cancel();
                break;
            case R.id.txt_bill_header_login:
                Intent in = new Intent(getActivity(), UserLoginActivity.class);
                startActivity(in);
                break;
            case R.id.rl_other_cost:
                Intent contractIntent = new Intent(getActivity(), ContractCardBillActivity.class);
                startActivity(contractIntent);
                break;
            case R.id.rl_recharge_bill:
                Intent chargeIn = new Intent(getActivity(), HistoryBalanceActivity.class);
                startActivity(chargeIn);
                break;
            case R.id.pop_feed_call:
                Intent in1 = new Intent(Intent.ACTION_CALL, Uri.parse("34900000001"));
                startActivity(in1);
                break;
            case R.id.pop_feed_other_call:
                Intent in2 = new Intent(Intent.ACTION_CALL, Uri.parse("22968"));
                startActivity(in2);
                break;
            // Dismisses the popup, then calls CommonUtils.hiddenScreenBg, which pairs with the
            // addScreenBg call made in showPop.
            case R.id.pop_feed_call_cancle:
                pw.dismiss();
                CommonUtils.hiddenScreenBg(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every return to the fragment. initData must come first because both the guide check
     * and CheckCard read the fields it reloads, so a login or card-type change made in another
     * screen shows up here. A new YinDaoDialog is built on each resume, replacing the reference to
     * the previous one.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        dia = new YinDaoDialog(getActivity(), R.style.dialogstyle, false);
        // When "frist" is "true", and only once per instance, all three bill headers are hidden
        // and the guide dialog is shown in their place. Later resumes fall through to CheckCard.
        if (frsitstart.getString("frist", "").equals("true")) {
            if (yindaotimes < 1) {
                nologinview.setVisibility(View.GONE);
                rechargeCardview.setVisibility(View.GONE);
                contractCardview.setVisibility(View.GONE);
                yindaotimes++;
                // The title feature is requested before show() because Android only accepts window
                // feature requests before the dialog's content is installed.
                dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dia.show();
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dia.getWindow().getAttributes();
                // Width is set after show(), so the attributes apply to the window just displayed,
                // stretching the guide to the full display width in pixels.
                lp.width = display.getWidth(); // 设置宽度
                dia.getWindow().setAttributes(lp);
            } else {
                // CheckCard runs only while the guide is not visible, so the bill headers stay
                // hidden behind it.
                if (!dia.isShowing()) {
                    CheckCard(rootView);
                }
            }
        } else {
            if (!dia.isShowing()) {
                CheckCard(rootView);
            }
        }


    }

    /**
     * Posts a bill request through the application's API object for the number stored in the
     * "config" preferences. The same millisecond time is sent as "time" and fed to
     * CommonUtils.getKey, so the key is derived from the timestamp actually sent.
     */
    public void getget_charge() {
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<String, String>();
        // With no stored number, the request carries an empty "phone_number" value.
        map.put("phone_number", sp.getString("phone_number", ""));
        long time = System.currentTimeMillis();
        map.put("time", time + "");
        map.put("key", CommonUtils.getKey(time));
        EvveNiaApplication.get().getEvveNiaApi()
                .getBillInfos(getActivity(), map, new Listener<BillInfos>() {
                    @Override
                    public void onResponse(BillInfos response) {

                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }

    /**
     * Shown with its spaces in the "phoneshow" text and passed unchanged as the "phone" extra for
     * the card hotline cell.
     */
    private String cordphones = "+34 900 000 000";

    /**
     * Creates the view once and reuses it: a later call returns the cached rootView after
     * detaching it from its old parent. Each call also rewrites the "frist" flag and rewires the
     * grids through initview.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.layout_ym_communication, null);
        // The old parent is read here so that a view kept from an earlier attach can be detached
        // below. Adding a View that still has a parent to another parent throws
        // IllegalStateException.
        final ViewGroup parent = (ViewGroup) rootView.getParent();

        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        frsitstart = getActivity().getSharedPreferences("frsitstart", Context.MODE_PRIVATE);
        // An empty value means no earlier view creation stored the flag, so it becomes "true". Any
        // stored value, including "true", is overwritten with "false". commit() writes
        // synchronously, so onResume sees the new value.
        if (frsitstart.getString("frist", "").equals("")) {
            SharedPreferences.Editor fireditor = frsitstart.edit();
            fireditor.putString("frist", "true");
            fireditor.commit();
        } else {
            SharedPreferences.Editor fireditor = frsitstart.edit();
            fireditor.putString("frist", "false");
            fireditor.commit();
        }

        if (parent != null) {
            parent.removeView(rootView);
        }
        // initview runs even for a cached rootView. It finds the same views again and gives each
        // grid a fresh adapter and listener.
        initview(rootView);

        return rootView;

    }


    /**
     * Reloads login state and account fields through SharedPreferencesUtils. CheckCard and both
     * bill tabs branch on these values, so this must run before them.
     */
    private void initData() {
        isLogin = SharedPreferencesUtils.getBooleanData(getActivity(),
                "isLogin", false);
        user_type = SharedPreferencesUtils.getStringData(getActivity(),
                "user_type", "");
        phone_number = SharedPreferencesUtils.getStringData(getActivity(),
                "phone_number", "");
        uid = SharedPreferencesUtils.getStringData(getActivity(), "uid", "");
        // The cached bill JSON is stored per user under uid + "rechargeinfos". A uid of "42" gives
        // the key "42rechargeinfos", while an empty uid gives plain "rechargeinfos".
        // showRechargeTab and showContractTab both parse this same string.
        rechargeinfos = SharedPreferencesUtils.getStringData(getActivity(), uid
                + "rechargeinfos", "");


    }

    /**
     * Looks up the title bar, the four grids and the three bill header views under rootView. The
     * header references must be set here because CheckCard and the tab methods change their
     * visibility.
     */
    private void initview(View rootView) {
        back = (ImageView) rootView.findViewById(R.id.bar_back);
        complete = (ImageView) rootView.findViewById(R.id.bar_complite);
        bartext = (TextView) rootView.findViewById(R.id.bar_text);
        // INVISIBLE rather than GONE, so both buttons still take their layout space.
        back.setVisibility(View.INVISIBLE);
        complete.setVisibility(View.INVISIBLE);
        bartext.setText("友谊通信");
        show_popu = rootView.findViewById(R.id.show_popu);
        mgv_xiyou = (MobileGridView) rootView.findViewById(R.id.gv_xiyou);
        gv_ym_combo_tariff = (MobileGridView) rootView
                .findViewById(R.id.gv_ym_combo_tariff);
        gv_ym_common_function = (MobileGridView) rootView
                .findViewById(R.id.gv_ym_common_function);

        gv_ym_assist_function = (MobileGridView) rootView
                .findViewById(R.id.gv_ym_assist_function);
        mgv_xiyou.setAdapter(new YMxiyouAdapter(getActivity(), drawables));
        gv_ym_combo_tariff.setAdapter(new YMxiyouAdapter(getActivity(),
                ym_drawables));
        gv_ym_common_function.setAdapter(new YMxiyouAdapter(getActivity(),
                common_drawables));
        gv_ym_assist_function.setAdapter(new YMxiyouAdapter(getActivity(),
                assist_drawables));
        mgv_xiyou.getGridView().setOnItemClickListener(mItemClickListener);
        gv_ym_combo_tariff.getGridView().setOnItemClickListener(
                mItemClickListener);
        gv_ym_common_function.getGridView().setOnItemClickListener(
                mItemClickListener);
        gv_ym_assist_function.getGridView().setOnItemClickListener(
                mItemClickListener);
        // These tags are what mItemClickListener compares against. A grid without a tag would make
        // getTag() return null, and the equals calls would throw.
        mgv_xiyou.getGridView().setTag("1");
        gv_ym_combo_tariff.getGridView().setTag("2");
        gv_ym_common_function.getGridView().setTag("3");
        gv_ym_assist_function.getGridView().setTag("4");

        rechargeCardview = rootView
                .findViewById(R.id.layout_bill_login_recharge_card_header);
        contractCardview = rootView
                .findViewById(R.id.layout_bill_login_contract_card_header);
        nologinview = rootView.findViewById(R.id.ll_layout_bill_header);
    }

    /**
     * 查询账单的对象
     */
    private void CheckCard(View rootView) {
        // Each branch sets the visibility of all three headers, so exactly one header, or none for
        // a bound number of another card type, shows whatever an earlier resume left visible.
        if (isLogin) {
            // 判断是否完成了卡片类型的设置
            if (user_type.equals("2")) {// 后付费用户
                // showContractTab fills the header from the cached JSON first, then getget_charge
                // sends a fresh bill request.
                showContractTab();
                getget_charge();
            } else if (user_type.equals("3")) {// 充值卡用户
                showRechargeTab();

            } else if (phone_number != null && !phone_number.equals("")) {// 已经绑定系统但是选择后付卡
                nologinview.setVisibility(View.GONE);
                rechargeCardview.setVisibility(View.GONE);
                contractCardview.setVisibility(View.GONE);

            } else {// 没有进行过卡片类型设置,让用户卡片类型选择界面
                nologinview.setVisibility(View.VISIBLE);
                rechargeCardview.setVisibility(View.GONE);
                contractCardview.setVisibility(View.GONE);
                txt_bill_header_login = (TextView) nologinview
                        .findViewById(R.id.txt_bill_header_login);
                txt_bill_header_login.setText("立即绑定");
                // A new click listener replaces any earlier one on the header each time a branch
                // runs. The target therefore follows the latest state: the bind screen here, the
                // login screen in the logged-out branch.
                nologinview.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getActivity(),
                                BindPhoneActivity.class);
                        startActivity(in);
                    }
                });
            }
        } else {// 没有登录,提示用户进行登陆
            nologinview.setVisibility(View.VISIBLE);
            rechargeCardview.setVisibility(View.GONE);
            contractCardview.setVisibility(View.GONE);
            txt_bill_header_login = (TextView) nologinview
                    .findViewById(R.id.txt_bill_header_login);
            nologinview.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getActivity(), UserLoginActivity.class);

                    startActivity(in);
                }
            });

        }

    }

    /**
     * 显示充值卡账单界面
     */
    private void showRechargeTab() {
        // If rechargeinfos is empty, rechargeBillInfos keeps whatever an earlier parse left in it.
        if (!TextUtils.isEmpty(rechargeinfos))
            rechargeBillInfos = JSON
                    .parseObject(rechargeinfos, BillInfos.class);
        rechargeCardview.setVisibility(View.VISIBLE);
        contractCardview.setVisibility(View.GONE);
        nologinview.setVisibility(View.GONE);
        // Nothing beyond the visibility change happens unless the parsed object exists and its
        // result field is "true". With no cached JSON, the header keeps its layout defaults.
        if (rechargeBillInfos != null && rechargeBillInfos.result.equals("true")) {
            List<Balances> balances = rechargeBillInfos.balances;
            // The last entry of balances is taken as the current one. The list must hold at least
            // one entry, since get(size() - 1) on an empty list throws IndexOutOfBoundsException.
            Balances balance = balances.get(balances.size() - 1);
            String date = balance.date;
            String charge = balance.charge;
            String recharge_header_str = getActivity().getResources()
                    .getString(R.string.recharge_card_str);
            StringBuilder sb = new StringBuilder(recharge_header_str);// 充值卡：40800余额8月6日
            // The date goes in at character index 5 of the recharge_card_str resource, so that
            // string must keep at least five characters. A shorter string makes insert throw
            // StringIndexOutOfBoundsException.
            sb.insert(5, date);

            tv_bill_phone = (TextView) rechargeCardview
                    .findViewById(R.id.txt_bill_phone);
            tv_bill_phone.getPaint().setFakeBoldText(true);

            rl_recharge_bill = (RelativeLayout) rechargeCardview
                    .findViewById(R.id.rl_recharge_bill);
            rl_recharge_bill.setOnClickListener(this);
            TextView tv_bill_amount = (TextView) rechargeCardview
                    .findViewById(R.id.txt_bill_amount);
            TextView tv_bill_header_str = (TextView) rechargeCardview
                    .findViewById(R.id.txt_bill_header_str);

            tv_bill_phone.setText(phone_number);//电话号码
            if (charge != null && !charge.equals("")) {
                // charge must be numeric text, since parseDouble otherwise throws
                // NumberFormatException. Below 2, the reminder fires if no "chargetime" is stored
                // or at least MINTIME has passed. For example, last shown at 1,000 ms and now
                // 86,401,000 ms gives a gap of exactly 86,400,000, so it shows again.
                if (Double.parseDouble(charge) < 2) {
                    long time = System.currentTimeMillis();
                    long lasttime = sp.getLong("chargetime", 0);
                    SharedPreferences.Editor editor = sp.edit();
                    // 余额提示最多每天一次
                    if (time - lasttime >= MINTIME || lasttime == 0) {
                        // The timestamp is committed before the dialog opens, so the next day-long
                        // wait starts now, whichever button the user picks.
                        editor.putLong("chargetime", time);
                        editor.commit();
                        showMYdialog();

                    }
                }
            }

            // Formatted through df, so "3.5" appears as "3.50". An empty charge leaves the amount
            // text as it was.
            if (charge != null && !charge.equals(""))
                tv_bill_amount.setText(df.format(Double.valueOf(charge)));

            CommonUtils.addSpanToView(getActivity(), tv_bill_header_str, getResources().getColor(
                    R.color.red), sb.toString(), "充值卡资费明细", 4);
        }

    }

    /**
     * 余额不足提示Dialog
     */
    protected void showMYdialog() {
        // Builds the low-balance reminder with CustomDialog.Builder. The positive button dismisses
        // it and opens RechargeOnlineActivity; the negative one only dismisses it.
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());

        builder.setTitle("温馨提示");
        builder.setMessage("您的余额比较少，请您尽快充值！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(getActivity(), RechargeOnlineActivity.class);
                startActivity(i);
            }
        });
        builder.setNegativeButton("不用了", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 显示后付费账单界面
     */
    private void showContractTab() {
        // Reads the same cached JSON as the prepaid tab. If it is empty, contractBillInfos and
        // currmont_total_charge keep their earlier values, which start at null and 0.0, so a first
        // display shows "0.00€".
        if (!TextUtils.isEmpty(rechargeinfos))
            contractBillInfos = JSON
                    .parseObject(rechargeinfos, BillInfos.class);
        contractCardview.setVisibility(View.VISIBLE);
        nologinview.setVisibility(View.GONE);
        rechargeCardview.setVisibility(View.GONE);
        if (contractBillInfos != null && contractBillInfos.result.equals("true")) {
            currmont_total_charge = contractBillInfos.current_month_charge.total_charge;

        }

        RelativeLayout rl_other_cost = (RelativeLayout) contractCardview
                .findViewById(R.id.rl_other_cost);
        tv_contract_str = (TextView) contractCardview
                .findViewById(R.id.tv_contract_str);
        TextView tv_contract_card_pn = (TextView) contractCardview
                .findViewById(R.id.tv_contract_card_pn);
        TextView current_month_charge = (TextView) contractCardview
                .findViewById(R.id.tv_current_month_charge);
        tv_contract_card_pn.setText(phone_number);
        // A total_charge of 12.5 is shown as "12.50€" through df.
        current_month_charge.setText(df.format(currmont_total_charge) + "€");
        String strConstractHeader = getResources().getString(
                R.string.bill_contract_card);
        String date = getUpToDate();
        StringBuilder sb = new StringBuilder(strConstractHeader);// 套餐资费：8月

        // Yesterday's date from getUpToDate goes in at index 13 of the bill_contract_card
        // resource. That string needs at least 13 characters, or insert throws
        // StringIndexOutOfBoundsException.
        sb.insert(13, date);

        CommonUtils.addSpanToView(getActivity(), tv_contract_str, getResources().getColor(
                R.color.red), sb.toString(), "套餐资费明细", 3);

        rl_other_cost.setOnClickListener(this);

    }

    /**
     * This returns yesterday's date as year-month-day.
     * Calendar.MONTH starts at 0, hence the +1. For example, MONTH 2 and DAY_OF_MONTH 5 give
     * "-03-04".
     */
    private String getUpToDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls the month and year back as needed, so on the first of a month the
        // result is the previous month's last day.
        c.add(Calendar.DAY_OF_MONTH, -1);
        @SuppressWarnings("unused")
        Calendar calendar = CommonUtils.getCalendar();
        String time = c.get(Calendar.YEAR) + "-"
                + formatTime(c.get(Calendar.MONTH) + 1) + "-"
                + formatTime(c.get(Calendar.DAY_OF_MONTH));
        return time;
    }

    /**
     * Pads month and day to two digits: 7 gives "07", 12 gives "12". Callers never pass 0, since
     * the month is shifted by +1 and days start at 1.
     */
    private static String formatTime(int t) {
        return (t >= 10 ? ("" + t) : ("0" + t));
    }


    // 提示dialog
    private void dialog(String title, String msg) {
        // Builds a new prompt dialog on every call and keeps it in errordialog, the reference
        // onClick uses to cancel it. Both buttons route to this fragment's onClick.
        errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
        errordialog.setContentView(R.layout.dialog_prompt);
        // Outside touches do not close the prompt, so it ends through its two buttons or the Back
        // key, which this call leaves enabled.
        errordialog.setCanceledOnTouchOutside(false);
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        errorcontent.setText(msg);
        tishititle.setText(title);
        confirm.setOnClickListener(this);
        cancle.setOnClickListener(this);
        errordialog.show();
    }

    /**
     * 显示拨打电话的popwindow
     */
    protected void showPop() {
        // Inflates the call popup, routes its three entries to onClick, and shows it at the bottom
        // of the window holding show_popu.
        View view = View.inflate(getActivity(), R.layout.pop_feed_call, null);
        pop_feed_call = (TextView) view.findViewById(R.id.pop_feed_call);
        pop_feed_other_call = (TextView) view
                .findViewById(R.id.pop_feed_other_call);
        pop_feed_call_cancle = (TextView) view
                .findViewById(R.id.pop_feed_call_cancle);
        pop_feed_call.setOnClickListener(this);
        pop_feed_other_call.setOnClickListener(this);
        pop_feed_call_cancle.setOnClickListener(this);
        @SuppressWarnings("deprecation")
        int hd = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // Height is half the display height minus 100 pixels, using integer division. A 1920-pixel
        // display gives 960 - 100 = 860, and 1081 gives 540 - 100 = 440. The final true makes the
        // popup focusable.
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, Integer
                .parseInt("" + hd / 2) - 100, true);
        pw.setAnimationStyle(R.style.AnimBottom);
        // A background drawable is set alongside the animation style; on older Android versions a
        // popup without one does not close on an outside touch or Back.
        pw.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        CommonUtils.addScreenBg(pw, getActivity());
        pw.showAtLocation(show_popu, Gravity.BOTTOM, 0, 0);
    }

}
