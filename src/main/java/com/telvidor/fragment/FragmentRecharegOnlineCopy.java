/*
 * Hosts an online top-up form made of a phone number field, four amount tabs, an agreement
 * checkbox and a submit button. checkeCanSubmit enables the button only when the field has text, a
 * tab has been picked and the box is checked; redraw stores the picked tab's label in much. On
 * submit, check validates the number. setOrder then turns much into a money string and posts the
 * order with the stored username and uid. A true result saves the number and opens
 * PayRechargeOnlineActivity with the order details; a false result shows the server message in a
 * dialog.
 */
package com.telvidor.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.PayRechargeOrdor;
import com.telvidor.customview.EditTextWithDeleteSpace;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.PayRechargeOnlineActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.WebTxtActivity;
import com.telvidor.tool.Constants;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRecharegOnlineCopy extends Fragment implements View.OnClickListener {


    private View mView;
    private CheckBox cb;
    /**
     * Holds the four amount tabs in layout order; redraw walks it to highlight the tapped tab and
     * reset the others.
     */
    private ArrayList<TextView> alist = new ArrayList<TextView>();
    private EditTextWithDeleteSpace editTextWithDelete;
    private Button btn;
    SharedPreferences sp;
    /**
     * Set to true by the first tab tap and not reset in this class, so after that the button
     * depends only on the text and the checkbox.
     */
    private boolean isSelected = false;
    private String user_id;
    private String isFirstUrl = Constants.url + "/simcard/check_is_first_time/";
    IWXAPI wxApi;
    RequestQueue requestQueue;
    private Dialog errordialog;
    private TextView errorcontent;
    private TextView tishititle;
    private Button confirm;
    private Button cancle;
    private TextView kefu_zuoji;
    private TextView tv_kefurexian;

    /*
     * 判断是否是首充的接口
     */
    private void isFirstCharge() {
        // Posts the username to isFirstUrl and stores the reply's first_time flag in isFirst.
        StringRequest sr = new StringRequest(Request.Method.POST, isFirstUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject js;
                try {
                    js = new JSONObject(response);
                    // A reply with bad JSON or without first_time leaves isFirst unchanged; the
                    // exception is only printed.
                    isFirst = js.getBoolean("first_time");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();

                // The username is the stored phone_number when it is non-empty, otherwise
                // mUnionId; setOrder chooses it the same way.
                if (sp.getString("phone_number", "") != null && !sp.getString("phone_number", "").equals("")) {
                    map.put("username", sp.getString("phone_number", ""));

                } else {
                    map.put("username", sp.getString("mUnionId", ""));

                }
                return map;
            }
        };
        requestQueue.add(sr);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Label of the picked amount tab, copied by redraw. setOrder maps it to money, so a tab must
     * be tapped before submitting.
     */
    String much;
    Bitmap errorBitmap;
    Bitmap unLoginBitmap;
    Bitmap unLoginWeChatBitmap;
    Bitmap unattentionBitmap;
    Resources res;
    /**
     * Stays "" until setOrder meets one of the four known labels; an unrecognized label keeps the
     * previous value.
     */
    String money = "";
    TextView t1;
    TextView t2;
    TextView t3;
    boolean isFirst;
    Intent intent;
    boolean isLogin;
    boolean isBangDing;
    Boolean isGuanzhu = false;
    /**
     * After redraw handles a tab, exactly one of these four flags is true: tv_1 sets isChange5,
     * tv_2 sets isChange10, tv_3 sets isChange1 and tv_4 sets isChange2.
     */
    Boolean isChange1 = false;
    Boolean isChange2 = false;
    Boolean isChange5 = false;
    Boolean isChange10 = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view, its listeners and the prefilled number are set up only on the first call;
        // later calls reuse mView.
        if (mView == null) {
            res = getResources();
            mView = inflater.inflate(R.layout.activity_recharge_online_copy, null);
            requestQueue = EvveNiaApplication.get().getRequestQueue();
            isLogin = SharedPreferencesUtils.getBooleanData(getActivity(),
                    "isLogin", false);
            // 获取账号密码UID 转态
            sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
            initView();
            // Prefills the field with the number saved after the last successful order.
            editTextWithDelete.setText(SharedPreferencesUtils.getStringData(getActivity(), "phonenum", ""));
            user_id = sp.getString("uid", "");
            // When the user is logged in and no number has been saved, the account's phone_number
            // is used instead.
            if (isLogin
                    && (SharedPreferencesUtils.getStringData(getActivity(), "phonenum", "").equals("") || SharedPreferencesUtils
                    .getStringData(getActivity(), "phonenum", "") == null)) {
                editTextWithDelete.setText(sp.getString("phone_number", ""));

            }

        }
        // A reused mView may still be attached to its old container. It is detached first because
        // Android refuses to add a view that already has a parent.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    /*
     * 初始化UI
     */
    private void initView() {
        tv_kefurexian = (TextView) mView.findViewById(R.id.tv_kefurexian);
        kefu_zuoji = (TextView) mView.findViewById(R.id.kefu_zuoji);

        // Both labels are underlined through an HTML u tag. Each click sends ACTION_CALL for the
        // same digits the label shows, which needs the CALL_PHONE permission.
        tv_kefurexian.setText(Html.fromHtml("<u>" + "20000" + "</u>"));
        kefu_zuoji.setText(Html.fromHtml("<u>" + "912 000 000" + "</u>"));

        tv_kefurexian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + 20000));
                startActivity(intent);

            }
        });
        kefu_zuoji.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + 912000000));
                startActivity(intent);

            }
        });
        TextView readText = ((TextView) mView.findViewById(R.id.read_txt));
        readText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebTxtActivity.class);
                startActivity(intent);
            }
        });
        editTextWithDelete = (EditTextWithDeleteSpace) mView.findViewById(R.id.etwithdel);
        editTextWithDelete.setInputType(InputType.TYPE_CLASS_PHONE);
        // All three callbacks recheck the button, so it updates as soon as the text changes; the
        // recheck in beforeTextChanged still sees the old text.
        editTextWithDelete.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkeCanSubmit();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                checkeCanSubmit();

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkeCanSubmit();
            }
        });

        btn = (Button) mView.findViewById(R.id.btn_login);
        cb = (CheckBox) mView.findViewById(R.id.cb);
        // setSelected changes only the selected state, not the checked state that checkeCanSubmit
        // reads. The button therefore stays disabled until the box is actually ticked.
        cb.setSelected(true);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                checkeCanSubmit();
            }
        });
        alist.add((TextView) mView.findViewById(R.id.tv_1));
        alist.add((TextView) mView.findViewById(R.id.tv_2));
        alist.add((TextView) mView.findViewById(R.id.tv_3));
        alist.add((TextView) mView.findViewById(R.id.tv_4));
        // Each tab uses this fragment's onClick, which highlights the tab and rechecks the button.
        for (TextView tv : alist) {
            tv.setOnClickListener(this);
        }
        // The button has its own listener: check() gates setOrder.
        btn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // check shows its own toast when it fails, so a false result needs no further
                // handling here.
                if (check()) setOrder();
            }
        });

    }

    private void getsimcardispre() {

        setOrder();

    }

    /**
     * Shows a message dialog with one button. The confirm button is hidden, and the close button,
     * relabeled OK, cancels the dialog, as does a tap outside it. Each call builds a new Dialog
     * and overwrites the dialog fields.
     */
    private void dialog6(String title, String tip) {
        errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
        errordialog.setContentView(R.layout.dialog_prompt);
        errordialog.setCanceledOnTouchOutside(true);
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        cancle.setBackgroundColor(Color.TRANSPARENT);
        cancle.setTextColor(Color.BLUE);
        cancle.setText("OK");
        confirm.setVisibility(View.GONE);
        errorcontent.setText(tip);
        tishititle.setText(title);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errordialog.cancel();
            }
        });
        errordialog.show();

    }

    /**
     * 传递过去参数的金额数
     */

    private void setOrder() {

        // Maps the tab label to a two-decimal amount; for example, a tab reading 10€ sends
        // charge_type "10.00".
        if (much.equals("5€")) {
            money = "5.00";
        } else if (much.equals("10€")) {
            money = "10.00";
        } else if (much.equals("20€")) {
            money = "20.00";
        } else if (much.equals("40€")) {
            money = "40.00";
        }

        Map<String, String> map = new HashMap<String, String>();

        // The username rule is the same as in isFirstCharge: phone_number if it is non-empty,
        // otherwise mUnionId.
        if ((sp.getString("phone_number", "") != null)
                && !(sp.getString("phone_number", "").equals(""))) {
            map.put("username", sp.getString("phone_number", ""));
        } else {
            map.put("username", sp.getString("mUnionId", ""));
        }
        map.put("user_id", user_id);
        // Ends are trimmed and inner spaces removed, so digits typed in groups are sent as one
        // unbroken run.
        map.put("phone_number", editTextWithDelete.getText().toString().trim()
                .replace(" ", ""));
        map.put("charge_type", money);
        map.put("platform", "1");
        map.put("prefix", "34");
        // Both listeners dismiss the loading indicator before doing anything else.
        ProgressBarMannager.getInstance().showLoading(getActivity());
        EvveNiaApplication.get().getEvveNiaApi()
                .getPayRechargeOrdor(getActivity(), map, new Response.Listener<PayRechargeOrdor>() {
                            @Override
                            public void onResponse(PayRechargeOrdor order) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                // Only the result strings "true" and "false" are handled; any
                                // other value just closes the loading indicator.
                                if (order.result.equals("true")) {
                                    // The raw text, spaces included, is saved as phonenum and
                                    // prefills the field next time, while the extra carries the
                                    // space-free form.
                                    SharedPreferencesUtils.saveStringData(getActivity(),
                                            "phonenum", editTextWithDelete.getText()
                                                    .toString());
                                    Intent intent = new Intent(getActivity(),
                                            PayRechargeOnlineActivity.class);
                                    intent.putExtra(
                                            "phonenum",
                                            editTextWithDelete.getText().toString()
                                                    .trim().replace(" ", ""));
                                    // The much extra carries the converted money string, such as
                                    // "20.00", not the tab label.
                                    intent.putExtra("much", money);
                                    intent.putExtra("id", order.id);
                                    intent.putExtra("bank_discount",
                                            order.bank_discount);
                                    intent.putExtra("weixin_discount",
                                            order.weixin_discount);
                                    intent.putExtra("zhifubao_discount",
                                            order.zhifubao_discount);
                                    intent.putExtra("rate", order.rate);
                                    intent.putExtra("service", order.service);
                                    startActivity(intent);
                                } else if (order.result.equals("false")) {
                                    // dialog6 shows the server's msg under a fixed title.
                                    dialog6("温馨提示",order.msg);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ProgressBarMannager.getInstance().dismissLoading();
                                ToastManager.getInstance().show(getActivity(), "网络异常", Toast.LENGTH_SHORT);
                            }
                        }
                );
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The tabs are the only views given this listener; the button has its own listener that
        // runs check and setOrder.
        if (v != btn) {
            redraw(v);
        } else {
            isEvveNiaCard();
        }
        // Runs after redraw has set isSelected, so the first tab tap can already enable the
        // button.
        checkeCanSubmit();
    }

    private boolean isEvveNiaCard() {
        return false;
    }

    /*
     * 验证是否可以提交
     */
    private boolean check() {
        // A valid number starts with 6 or 7 and is nine characters long once spaces are removed.
        // For example, a 6 followed by eight digits passes, while a leading 5 fails the first
        // test. Every failure shows the same toast and returns false.
        if (!TextUtils.isEmpty(editTextWithDelete.getText().toString())) {
            String startedot = "6|7";
            Pattern pattern = Pattern.compile(startedot);
            Matcher matcher = pattern.matcher(editTextWithDelete.getText()
                    .toString().substring(0, 1));
            if (matcher.find()) {
                if (editTextWithDelete.getText().toString().replace(" ", "")
                        .length() == 9) {
                    return true;
                } else {
                    ToastManager.getInstance().show(getActivity(),
                            "请输入西班牙手机号", Toast.LENGTH_SHORT);
                    return false;
                }
            } else {
                ToastManager.getInstance().show(getActivity(), "请输入西班牙手机号",
                        Toast.LENGTH_SHORT);
                return false;

            }
        } else {
            ToastManager.getInstance().show(getActivity(), "请输入西班牙手机号",
                    Toast.LENGTH_SHORT);
            return false;

        }

    }


    /*
     * 页面重绘
     */
    private void redraw(View v) {

        // Compares the tapped view with each tab looked up by id and sets the matching isChange
        // flag.
        if (v == mView.findViewById(R.id.tv_1)) {

            isChange1 = false;
            isChange2 = false;

            isChange5 = true;

            isChange10 = false;
        } else if (v == mView.findViewById(R.id.tv_2)) {

            isChange1 = false;
            isChange2 = false;

            isChange5 = false;

            isChange10 = true;

        } else if (v == mView.findViewById(R.id.tv_3)) {

            isChange1 = true;
            isChange2 = false;

            isChange5 = false;

            isChange10 = false;
        } else if (v == mView.findViewById(R.id.tv_4)) {

            isChange1 = false;
            isChange2 = true;

            isChange5 = false;

            isChange10 = false;
        }

        // When isBangDing, isGuanzhu and isFirst are all true, the same flag assignments are
        // applied again.
        if (isBangDing && isGuanzhu && isFirst) {
            if (v == mView.findViewById(R.id.tv_1)) {

                isChange1 = false;
                isChange2 = false;

                isChange5 = true;

                isChange10 = false;
            } else if (v == mView.findViewById(R.id.tv_2)) {

                isChange1 = false;
                isChange2 = false;

                isChange5 = false;

                isChange10 = true;

            } else if (v == mView.findViewById(R.id.tv_3)) {

                isChange1 = true;
                isChange2 = false;

                isChange5 = false;

                isChange10 = false;
            } else if (v == mView.findViewById(R.id.tv_4)) {

                isChange1 = false;
                isChange2 = true;

                isChange5 = false;

                isChange10 = false;
            }

        }


        // Gives the tapped tab white text and the pressed shape and copies its text into much, so
        // a tab showing 20€ sets much to "20€". The other tabs get black text and the unpressed
        // shape.
        for (TextView tab : alist) {
            if (tab == v) {
                tab.setTextColor(getResources().getColor(
                        com.luck.picture.lib.R.color.white));

                tab.setBackgroundResource(R.drawable.shape_pressed_tv);

                much = tab.getText().toString();

            } else {
                tab.setTextColor(getResources().getColor(
                        com.luck.picture.lib.R.color.black));
                tab.setBackgroundResource(R.drawable.shape_unpressed_tv);
            }
        }
        isSelected = true;
    }

    /*
     * 监听是否检验通过
     */
    private void checkeCanSubmit() {
        // Checks only that the field has text, not that the number is valid; the number is
        // validated by check when the button is clicked.
        if (!TextUtils.isEmpty(editTextWithDelete.getText().toString())
                && isSelected && cb.isChecked()) {
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
        }
    }

    /**
     * Both buttons only dismiss, so the dialog just shows s under a fixed title.
     */
    protected void showMYdialog(String s) {
        NewCustomDialog.Builder builder = new NewCustomDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage(s);
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("不用了",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }

    /**
     * Builds the same dialog as showMYdialog.
     */
    protected void showMYdialog2(String s) {
        NewCustomDialog.Builder builder = new NewCustomDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage(s);
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("不用了",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }

    protected void setSharephone(String s) {

    }
}
