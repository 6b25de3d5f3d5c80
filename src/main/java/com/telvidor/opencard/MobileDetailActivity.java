/*
 * Shows the details of one phone plan, picked by an int index in the launching Intent's "number"
 * extra. onCreate reads that index first and then init() uses it to fill the views from four
 * parallel arrays. A switch on the index sets the title and hides sections. Only index 0 keeps the
 * order button and the how-to-buy area, and only index 0 fetches that text from the server.
 * Tapping the order button opens OpencordActivity and closes this screen. intent() must run before
 * init(), because every array lookup depends on number.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.AppProgressDialog;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.Tool;

import org.json.JSONObject;

/**
 * 手机业务详情界面
 */
public class MobileDetailActivity extends BaseActivity implements View.OnClickListener {

    ImageView back, complete;
    /**
     * Main price label for each plan index 0 to 4. moneys, moneys2, images and mores are parallel
     * arrays: init reads each one at the same index, so all four must keep the same length and
     * order.
     */
    String[] moneys = {"200￥","36.9€","9.9€","19.9(原价25.9)","免月租"};
   /**
    * Secondary price label. The entries at indexes 0 and 4 are empty, and init hides this view for
    * those two indexes.
    */
   String[] moneys2 = {"","（44€含IVA）","（11.979€含IVA）","（31.339€含IVA）",""};
    int[] images = {R.drawable.mobiledetail1, R.drawable.mobiledetail2, R.drawable.mobiledetail3, R.drawable.mobiledetail4, R.drawable.mobiledetail5};
    String[] mores = {
            "1. 编辑短信内容CHECK  CREDIT 发送至 22864查询已用流量(发送本条短信免费)。\n" + "2. 西游手机卡初始有效期为开卡后30天; 充值后有效期为充值之日起30天。\n" + "3. 在到达西班牙前必须申请开通。",
            "1. 国内座机及手机拨打本号码，无需支付国际长途费，仅限前1000名宽带业务预定者免费使用此服务一年。\n" + "2. 无合同期限，无违约金。",
            "1. 拨打正信联通（虚拟网）免费，无起步费;拨打orange免费，无起步费;拨打友谊通信免费，无起步费。除拨打正信联通、orange、友谊通信免费之外，拨打西班牙其他公司手机及座机每分钟0.01欧（0.0121欧含IVA），起步费0.21欧（0.2541欧含IVA）。901、902、700，IP（如熊猫卡）等附加收费电话不包括在此资费之内。\n" + "2. 直拨中国手机及座机，每分钟0.01欧（0.0121欧含IVA），起步费0.21欧（0.2541欧含IVA）。发送西班牙短信0.08欧每条(0.0968欧含IVA)，发送国际短信0.15欧每条(0.1815欧含IVA)。\n" + "3. 转合同卡号码到友谊通信并签订18个月合同期限，前12月可获得1G网络免费。\n" + "4. 新开号码及充值卡转合同并签订18个月合同期限，前6个月可获得1G网络免费。如不需要上网，转合同号码到友谊通信并签订18个月合同期限，前12月可享受月租费50%折扣﹔新开号码及充值卡转合同并签订18个月合同期限，前12个月可享受月租费35%折扣。\n" + "5. “聚”套餐资费最终解释权归友谊通信所有。",
            "1. 拨打西班牙全免费，包括西班牙任何电信公司的手机及座机，无起步费，6000分钟时间限制。901，902、700，IP(如熊猫卡)等附加收费电话不包括在免费拨打之内。\n" + "2. 直拨中国每分钟0.01欧(0.0121欧含IVA)，起步费0.15欧(0.1815欧含IVA)。发送西班牙短信0.08欧每 条(0.0968欧含IVA)，发送国际短信0.15欧每条(0.1815欧含IVA)。\n" + "3. 1GB高速HSPA+网络，用完以后可继续使用，无流量限制，仅减慢速度。\n" + "4. 转合同卡号码到友谊通信并签订18个月合同期限，前12个月可享受19.9欧(24.079欧含IVA)特惠月租; 新开号码及充值转合同并签订18个月合同期限，前6个月可享受19.9欧(24.079欧含IVA)特惠月租。\n" + "5. 包月打套餐资费最终解释权归友谊通信所有。",
            "1. 拨打友谊通信网内3000分钟通话费0€，起步费0.21€（0.2541欧含IVA）超过以后每分钟0.02€（0.0242欧含IVA）。\n" + "2. 拨打中国前10分钟每分钟1欧分（0.0121欧含IVA），超过以后每分钟0.02欧（0.0242欧含IVA），起步费0.21欧(0.2541欧含IVA)。拨打西班牙前10分钟每分钟1欧分（0.0121欧含IVA），超过以后每分钟0.02欧（0.0242欧含IVA），起步费0.21欧(0.2541欧含IVA)。\n" + "3. 发送西班牙短信每条0.10欧（0.121欧含IVA），发送国际短信每条0.21欧(0.2541欧含IVA)。\n" + "4. 新充值卡套餐资费最终解释权归友谊通信所有。",};

    TextView money, money2, more, submit, howbuy;
    TextView bartext;
    ImageView image;
    LinearLayout layout;
    LinearLayout use;
    int number;
    String rooturl;
    String url;//请求的url

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//Activity被初始化的时候调用的
        setContentView(R.layout.activity_mobiledetail);
        CommonUtils.setStatuColor(this);
        intent();
        init();
    }

    /**
     * 获取传递过来的变量值
     */
    private void intent() {
        // The caller must pass an int extra "number" in the range 0 to 4. If the extras exist but
        // the key is missing, getInt returns 0 and plan 0 is shown.
        number = getIntent().getExtras().getInt("number");
        Tool.Log("传递过来的房屋信息编号是:" + number);
    }

    private void init() {
        // The base address is stored here so that gethowbuy can build its request URL from it
        // later.
        rooturl = Constants.url;
        back = (ImageView) findViewById(R.id.bar_back);
        complete = (ImageView) findViewById(R.id.bar_complite);
        bartext = (TextView) findViewById(R.id.bar_text);
        back.setOnClickListener(this);
        complete.setVisibility(View.INVISIBLE);
        money = (TextView) findViewById(R.id.mobile_detailmoney);
        money2 = (TextView) findViewById(R.id.mobile_detailmoney2);
        image = (ImageView) findViewById(R.id.mobile_detailimage);
        more = (TextView) findViewById(R.id.mobile_moretext);
        submit = (TextView) findViewById(R.id.mobile_submit);
        howbuy = (TextView) findViewById(R.id.mobile_howbuy);
        layout = (LinearLayout) findViewById(R.id.mobile_howbuylayout);
        use = (LinearLayout) findViewById(R.id.mobile_howuselayout);
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException here, before the screen is
        // usable.
        money.setText(moneys[number]);
        money2.setText(moneys2[number]);
        image.setImageResource(images[number]);
        more.setText(mores[number]);
        submit.setOnClickListener(this);
        // Case 0 hides only money2 and starts the network fetch. Cases 1 to 4 hide the order
        // button and both explanation layouts, and case 4 also hides money2. For example, number 2
        // shows the price label, the IVA label and the long tariff text, but no order button.
        switch (number) {
            case 0:
                money2.setVisibility(View.GONE);
                bartext.setText("西游卡");
                // Called after howbuy has been looked up, because the response callback writes
                // into that view.
                gethowbuy();
                break;
            case 1:
                bartext.setText("宽带");
                submit.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                break;
            case 2:
                bartext.setText("聚套餐");
                submit.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                break;
            case 3:
                bartext.setText("包月打");
                submit.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                break;
            case 4:
                money2.setVisibility(View.GONE);
                bartext.setText("充值卡");
                submit.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.mobile_submit:
                // The "phone" extra is set to "0" before starting OpencordActivity. Because
                // finish() follows, pressing back there skips this detail screen.
                Intent intent1 = new Intent(MobileDetailActivity.this, OpencordActivity.class);
                intent1.putExtra("phone", "0");
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取西游卡如何购买
     */
    private void gethowbuy() {
        // Uses rooturl, so it depends on init() having set rooturl first.
        url = rooturl + "xiyou_address";
        HttpUtils httpUtils = new HttpUtils();//获取HttpUtils的实例
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed in both onSuccess and onFailure, so it
                // stays on screen while the request is running.
                AppProgressDialog.show(MobileDetailActivity.this);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // The "data" text is copied into howbuy only when "result" is true. Otherwise
                    // howbuy keeps its layout text. A malformed body or a missing key is caught
                    // below, and the dialog is still cancelled because the cancel call comes after
                    // the try block.
                    if (jsonObject.getBoolean("result")) {
                        String response = jsonObject.getString("data");
                        howbuy.setText(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Tool.Log("获取西游卡如何购买的返回结果" + responseInfo.result);
                AppProgressDialog.cancel();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Tool.Log("获取西游卡如何购买返回失败" + s);
                AppProgressDialog.cancel();
            }
        });
    }
}
