/*
 * Reads the activity's id, title and paths from the intent and shows the banner image. It sends
 * the sign-up through getEvveNiaApi when the button is tapped. The request carries a timestamp and
 * a key derived from it. On success the result text shows the sign-up number, the button is
 * disabled and the title bar's share button is shown. Other outcomes only show a toast.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.JoinReslut;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ShareManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 报名: signs the user ("user_id") up for the banner activity ("banner_id", "title", the image
 * path "iamge_url" and the page path "url", both relative to Constants.url). After a successful
 * sign-up the sign-up number is shown and the title-bar button shares the activity.
 */
public class BaoMingActivity extends BaseActivity {
    private String mUserId;
    private int mBannerId;
    private String mTitle;
    private String mImageUrl;
    private String mUrl;
    private TextView mResultView;
    private Button mSignView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoming);
        CommonUtils.setStatuColor(this);
        mUserId = getIntent().getStringExtra("user_id");
        // Defaults to 0 when the caller gives no id, and 0 is still sent as the activity id.
        mBannerId = getIntent().getIntExtra("banner_id", 0);
        mTitle = getIntent().getStringExtra("title");
        mImageUrl = getIntent().getStringExtra("iamge_url");
        mUrl = getIntent().getStringExtra("url");
        initTitlBar(mTitle == null ? "" : mTitle, true, false);
        // The image path is relative, so it is only loaded when present and is prefixed with
        // Constants.url.
        if (!TextUtils.isEmpty(mImageUrl)) {
            ImageLoader.getInstance().displayImage(Constants.url + mImageUrl,
                    (ImageView) findViewById(R.id.iv_banner), initDisplayOption());
        }
        mResultView = (TextView) findViewById(R.id.tv_result);
        mSignView = (Button) findViewById(R.id.bt_baoming);
        mSignView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_baoming) {
            join();
        } else if (v.getId() == R.id.bar_complite) {
            // Shares the activity id as text, with the title used twice, and the image and page
            // paths both made absolute with Constants.url.
            ShareManager.getManager().share(this, mBannerId + "", "3", mTitle, mTitle,
                    Constants.url + mImageUrl, Constants.url + mUrl);
        } else {
            super.onClick(v);
        }
    }

    private void join() {
        Map<String, String> params = new HashMap<String, String>();
        long time = System.currentTimeMillis();
        params.put("user_id", mUserId == null ? "" : mUserId);
        params.put("activity_id", mBannerId + "");
        params.put("time", time + "");
        // The key is derived from the same time value sent in "time", so both must come from the
        // one call to currentTimeMillis.
        params.put("key", CommonUtils.getKey(time));
        // The loading dialog is dismissed in both the success and the error listener.
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getJoinActivity(params, new Response.Listener<JoinReslut>() {
            @Override
            public void onResponse(JoinReslut response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // result is checked for null before unboxing; a failed reply with an empty msg
                // shows nothing.
                if (response.result != null && response.result) {
                    mResultView.setText("报名成功，报名号：" + response.order_number);
                    // Disabled after success, so the user cannot sign up twice from this screen.
                    mSignView.setEnabled(false);
                    // Sharing is offered once the user has signed up.
                    complete.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(response.msg)) {
                    ToastManager.getInstance().show(BaoMingActivity.this, response.msg, Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Network and parse errors all show the same fixed failure message.
                ToastManager.getInstance().show(BaoMingActivity.this, "报名失败", Toast.LENGTH_SHORT);
            }
        });
    }
}
