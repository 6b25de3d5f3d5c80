/*
 * Shows the remittance certificate for one order. The order id comes from the "order_id" extra and
 * is posted as a request, and the reply's image and note fill the screen. A loading indicator is
 * shown before the request and dismissed in both the success and the error callback; on error a
 * network toast appears instead.
 */
package com.telvidor.opencard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.RemmitanceCredInfo;
import com.telvidor.common.MyImageLoadingListener;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.ProgressHUD;

import java.util.HashMap;
import java.util.Map;

public class ConfirmRemiitCertificateActivity extends BaseActivity{

    ImageView iv_remmit_cred;
    /**
     * Full-width, wrap-height params, passed to the image loading listener together with this
     * activity.
     */
    LinearLayout.LayoutParams lp;
    String order_id;
    DisplayImageOptions options;
    private ProgressHUD progress;
    TextView tv_cofirmremitnote;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_remiit_certificate);
        CommonUtils.setStatuColor(this);
        // Images are cached in memory and on disk and decoded as RGB_565, 2 bytes per pixel
        // instead of 4 for ARGB_8888. This halves bitmap memory but drops the alpha channel.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        tv_cofirmremitnote = (TextView) findViewById(R.id.tv_cofirmremitnote);
        order_id=getIntent().getStringExtra("order_id");
        initTitlBar("汇款凭证",true,false);
        iv_remmit_cred = (ImageView) findViewById(R.id.iv_remmit_cred);
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Runs last, once the views, options, lp and order_id it uses are set.
        getRemittanceCred();
    }

    private void getRemittanceCred() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        ProgressBarMannager.getInstance().showLoading(this);
        getEvveNiaApi().getRemmitanceCredInfos(map, new Response.Listener<RemmitanceCredInfo>() {
            @Override
            public void onResponse(RemmitanceCredInfo response) {
                ProgressBarMannager.getInstance().dismissLoading();
                // payment_image is appended to Constants.url to form the full image address; the
                // loader fetches it asynchronously and reports progress to MyImageLoadingListener.
                ImageLoader.getInstance().displayImage(Constants.url + response.payment_image, iv_remmit_cred, options, new MyImageLoadingListener(lp,ConfirmRemiitCertificateActivity.this));
                tv_cofirmremitnote.setText(response.payment_note);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
                // On failure the image and note views keep whatever the layout gave them.
                ToastManager.getInstance().show(ConfirmRemiitCertificateActivity.this, getString(R.string.newtwork_disable), Toast.LENGTH_SHORT);
            }
        });
    }

}
