/*
 * Activity that shows one invoice as a PDF inside a ProgressWebView. onCreate reads the
 * "dataTitle" and "invoice_id" extras and builds a month key from the title for the title bar.
 * initView sets up zoom, then requests the PDF link through the application API. A returned URL is
 * loaded in the web view; a null URL opens a one-button dialog that closes the activity, and a
 * network error only shows a toast.
 */
package com.telvidor.youyitongxin;

import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.BaseBean;
import com.telvidor.customview.ProgressWebView;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;

/**
 *PDF账单
 */

public class PDFBillActivity extends BaseActivity {



    private ProgressWebView mWebView;

    private String dateTitle;
    private String invoice_id;
    private Dialog errordialog;
    private TextView errorcontent;
    private Button confirm;
    private Button cancle;
    private TextView tishititle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_bill);
        CommonUtils.setStatuColor(this);
        dateTitle = getIntent().getStringExtra("dataTitle");
        invoice_id = getIntent().getStringExtra("invoice_id");
        // The month key joins characters 0–3 and 5–6 and skips index 4, so a title like "2017-07"
        // gives "201707"; the title must be at least 7 characters long or substring throws.
        String dateName = dateTitle.substring(0, 4)+ dateTitle.substring(5, 7);
        initTitlBar(dateName, true, false);
        initView();
    }





    private void initView() {
        mWebView=findViewById(R.id.wv_news_details);
        mWebView.setProgressbar((ProgressBar) findViewById(R.id.pb_go));
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        //加载pdf
        initPDFVisible();
    }

    private void initPDFVisible() {
        // The loading indicator is shown before the request and dismissed at the start of both the
        // success and the error callback, so it is hidden whichever way the request ends.
        ProgressBarMannager.getInstance().showLoading(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("invoice_id", invoice_id);
        // The month key is recomputed here with the same indices as in onCreate, so the title bar
        // and the request agree only while both substring expressions match.
        params.put("invoice_month",dateTitle.substring(0, 4)+ dateTitle.substring(5, 7));
        EvveNiaApplication.get().getEvveNiaApi().getPDFbill(params,new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                ProgressBarMannager.getInstance().dismissLoading();
                if(response.invoice_pdf_url == null){//url为空值
                    dialog("温馨提示", "还未生成PDF文件");
                }else{
                    // The PDF is opened through the Google Docs viewer, with the file URL encoded
                    // as its url parameter.
                    mWebView.loadUrl("http://docs.google.com/gview?embedded=true&url="+Uri.encode(response.invoice_pdf_url));

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                // On failure the activity stays open with an empty web view, and the user only
                // sees the toast.
                ToastManager.getInstance().show(PDFBillActivity.this, "网络错误", Toast.LENGTH_SHORT);
            }
        });
    }

    private void dialog(String title, String content) {
        errordialog = new Dialog(this, R.style.keyintent_dialog);
        errordialog.setContentView(R.layout.dialog_prompt);
        // Touching outside cancels only the dialog. finish runs only from the button listener
        // below, so dismissing this way leaves the activity open.
        errordialog.setCanceledOnTouchOutside(true);
        // 根据id在布局中找到控件对象
        errorcontent = (TextView) errordialog.findViewById(R.id.tishi_content);
        tishititle = (TextView) errordialog.findViewById(R.id.tishi_title);
        confirm = (Button) errordialog.findViewById(R.id.tishi_ok);
        cancle = (Button) errordialog.findViewById(R.id.tishi_close);
        // 设置按钮文本颜色
        cancle.setBackgroundColor(Color.TRANSPARENT);
        cancle.setTextColor(Color.BLUE);
        // The close button becomes the only visible button, relabelled OK, while the confirm
        // button is removed from the layout with GONE.
        cancle.setText("OK");
        confirm.setVisibility(View.GONE);
        errorcontent.setText(content);
        tishititle.setText(title);
        // 为按钮绑定点击事件监听器
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errordialog.cancel();
                finish();
            }
        });
        errordialog.show();
    }

}
