/*
 * Lets the user top up a mobile number with a voucher PIN. The view checks for a nine-digit number
 * starting with 6 or 7 and a PIN of at least 12 characters, then posts both as form fields through
 * the shared Volley queue. The reply is re-decoded as UTF-8 and parsed as XML by
 * KamiXMLParseHandler, and its return message is shown in a one-button dialog. The submit button
 * stays disabled until the number field has text and the checkbox is checked. Two underlined
 * hotline labels start a phone call when tapped.
 */
package com.telvidor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evvenia.service.KamiXMLParseHandler;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.RspHeader;
import com.telvidor.customview.NewCustomDialog;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class FragmentKami extends Fragment {
    private EditText et_phoneNum;
    private EditText et_kami;
    private CheckBox cb;
    private Button tv_recharge;
    RequestQueue requestQueue;
    private View mView;
    /**
     * Static, so setUrl changes the endpoint for every instance; getsimcardispre reads it each
     * time it builds a request.
     */
    static String url = "https://recharge.example/hw/recharge_by_voucher/";
    SharedPreferences sp;
    /**
     * These dialog fields and the views on the next line are replaced each time dialog() runs, so
     * they only hold the dialog shown most recently.
     */
    private Dialog errordialog;
    private TextView errorcontent, tishititle, tv_kefurexian, weChatKF, kefu_zuoji;
    private Button confirm, cancle;

    /** Points url at the same path on the server base address given. */
    public static void setUrl(String base) {
        url = (base.endsWith("/") ? base : base + "/") + "hw/recharge_by_voucher/";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and wired only once and then kept across view recreations, so the
        // listeners and typed text survive; sp and requestQueue are also set only in this single
        // pass.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_operator_recharge, null);
            requestQueue = EvveNiaApplication.get().getRequestQueue();
            sp = getActivity().getSharedPreferences("config", Activity.MODE_PRIVATE);
            initView();
        }
        // A cached view may still be attached to the container from an earlier creation. A View
        // can have only one parent, so it is detached before it is returned to be attached again.
        ViewGroup vg = (ViewGroup) mView.getParent();
        if (vg != null) {
            vg.removeView(mView);
        }
        return mView;
    }

    private void initView() {
        tv_kefurexian = (TextView) mView.findViewById(R.id.tv_kefurexian);
        weChatKF = (TextView) mView.findViewById(R.id.weChatKF);
        kefu_zuoji = (TextView) mView.findViewById(R.id.kefu_zuoji);
        et_phoneNum = (EditText) mView.findViewById(R.id.et_phoneNum);
        CommonUtils.bankCardNumAddSpace(et_phoneNum, 3);
        et_kami = (EditText) mView.findViewById(R.id.et_kami);
        tv_recharge = (Button) mView.findViewById(R.id.tv_recharge);
        tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: the number first through check(), which shows its own
                // toast, then the PIN length. Only a PIN of 12 or more characters reaches the
                // network call, and the length test does not look at whether those characters are
                // digits.
                if (check()) {
                    if (et_kami.getText().length() < 12) {
                        ToastManager.getInstance().show(getActivity(), "请输入12位数字卡密", Toast.LENGTH_SHORT);
                    } else {
                        getsimcardispre();
                    }
                }
            }
        });

        cb = (CheckBox) mView.findViewById(R.id.cb);
        cb.setSelected(true);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkeCanSubmit();
            }
        });
        // All three callbacks recompute the button state; afterTextChanged is the one that sees
        // the final text, so a deletion that empties the field disables the button.
        et_phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                checkeCanSubmit();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkeCanSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkeCanSubmit();
            }
        });

        tv_kefurexian.setText(Html.fromHtml("<u>12345</u>"));
        kefu_zuoji.setText(Html.fromHtml("<u>900 000 000</u>"));
        tv_kefurexian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly instead of opening the dialer, and it needs
                // the CALL_PHONE permission.
                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "12345"));
                startActivity(phoneIntent);
            }
        });
        kefu_zuoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "900000000"));
                startActivity(phoneIntent);
            }
        });

    }

    /**
     * The button is enabled only when the number field is non-empty and the checkbox is checked;
     * the number's format is checked later, by check() on click.
     */
    private void checkeCanSubmit() {
        if (!TextUtils.isEmpty(et_phoneNum.getText().toString()) && cb.isChecked()) {
            tv_recharge.setEnabled(true);
        } else {
            tv_recharge.setEnabled(false);
        }

    }

    /**
     * The loading indicator is dismissed on both the response and the error path. On error a toast
     * is shown.
     */
    private void getsimcardispre() {
        ProgressBarMannager.getInstance().showLoading(getActivity());
        StringRequest stringRequest =
                new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        String xml = null;
                        try {
                            // the response was decoded as ISO-8859-1; re-decode its bytes as UTF-8
                            xml = new String(response.getBytes("ISO-8859-1"), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Log.e("TTTTT", xml);
                        parseXml(xml);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        // The fragment may be detached by the time the error arrives, so the toast
                        // is shown only while an activity is still available.
                        if (getActivity() != null) {
                            ToastManager.getInstance().show(getActivity(), "网络异常，请稍后查询充值结果", Toast.LENGTH_SHORT);
                        }
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("AccessInfo_ObjectId", et_phoneNum.getText().toString().trim().replace(" ", ""));
                        map.put("RechargePIN", et_kami.getText().toString());
                        return map;
                    }
                };
        requestQueue.add(stringRequest);
    }

    private void dialog(String title, String msg) {
        // A response can arrive after the fragment has left its activity. Without a context no
        // dialog can be built, so the message is dropped.
        if (getActivity() == null) {
            return;
        }
        errordialog = new Dialog(getActivity(), R.style.keyintent_dialog);
        errordialog.setContentView(R.layout.dialog_prompt);
        // The dialog closes on a tap outside it or on the confirm button. The second button is
        // hidden, so the user sees only one choice.
        errordialog.setCanceledOnTouchOutside(true);
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        cancle.setVisibility(View.GONE);
        confirm.setText("好");
        errorcontent.setText(msg);
        tishititle.setText(title);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();
            }
        });
        errordialog.show();
    }

    /**
     * The server's return message is shown whatever the outcome. On a parser, SAX or IO exception
     * the exception is printed and a generic message is shown.
     */
    private void parseXml(String response) {

        // The XML string is turned back into bytes in the platform default charset so the SAX
        // parser can read it as a stream.
        InputStream fs = new ByteArrayInputStream(response.getBytes());
        // 创建工厂对象
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        // 解析器
        SAXParser parser;
        try {
            // 获得解析实例
            parser = factory.newSAXParser();

            KamiXMLParseHandler handler = new KamiXMLParseHandler();
            parser.parse(fs, handler);
            fs.close();
            // The handler holds the parsed header as a field, which is read once parse returns.
            RspHeader rspHeader = handler.rspHeader;
            String returnCode = rspHeader.getReturnCode();
            dialog("温馨提示", rspHeader.getReturnMsg());
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            dialog("温馨提示", "充值结果未知，请稍后查询");
        } catch (SAXException e) {
            e.printStackTrace();
            dialog("温馨提示", "充值结果未知，请稍后查询");
        } catch (IOException e) {
            e.printStackTrace();
            dialog("温馨提示", "充值结果未知，请稍后查询");
        }
    }

    /**
     * Builds a two-button prompt with the given message; both buttons only dismiss it, so the
     * choice has no further effect.
     */
    protected void showMYdialog(String msg) {
        NewCustomDialog.Builder customBuilder = new NewCustomDialog.Builder(
                getActivity());
        customBuilder
                .setTitle("温馨提示")
                .setMessage(msg)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });

        customBuilder.setNegativeButton("不用了",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        customBuilder.create().show();
    }

    /**
     * Returns true only when the number field is non-empty, its first character is 6 or 7, and it
     * has exactly nine characters once spaces are removed. Example: "712 345 678" passes; "812 345
     * 678" fails on the first character, and "612 345 67" fails on length.
     */
    private boolean check() {
        if (!TextUtils.isEmpty(et_phoneNum.getText().toString())) {
            String regex_1 = "6|7";
            Pattern pattern_1 = Pattern.compile(regex_1);
            // The prefix test reads the first character of the raw text, before spaces are
            // stripped, and find() on that single character succeeds only for 6 or 7.
            Matcher matcher_1 = pattern_1.matcher(et_phoneNum.getText().toString().substring(0, 1));

            if (!matcher_1.find() || et_phoneNum.getText().toString().replace(" ", "").length() != 9) {
                ToastManager.getInstance().show(getActivity(), "请输入西班牙手机号", Toast.LENGTH_SHORT);
                return false;
            }

        } else {
            ToastManager.getInstance().show(getActivity(), "请输入西班牙手机号", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

}
