/*
 * Runs the launch screen. It binds the ad service, then asks PermissionHelper for five runtime
 * permissions. Success continues into doMainWork and failure finishes the activity. doMainWork
 * looks for a marked JSON payload on the clipboard and, if it parses, jumps straight to one of two
 * bargain screens. Otherwise, or on a parse error, it requests ad info, and both the answer and
 * the failure lead to openNextScreen, which unbinds the service and opens the guide or main
 * screen. Either way it then fires exchange-rate and news-category requests that store their
 * results locally.
 */
package com.telvidor.opencard;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.evvenia.service.AdvertisementService;
import com.evvenia.service.UpdateService;
import com.telvidor.aitao.BargainActivity;
import com.telvidor.aitao.BargainActivityApp;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.AdvInfo;
import com.telvidor.bean.ArticleTypeInfo;
import com.telvidor.bean.ExChangeRateInfo;
import com.telvidor.bean.WebCutBean;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.protocol.GsonRequest;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.PermissionHelper;
import com.telvidor.tool.PermissionListener;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StartActivity extends Activity implements View.OnClickListener,PermissionListener {
    ImageView iv_start;
    TextView tv_start;
    String url, urlroot;
    /**
     * Set by the connection in onServiceConnected and null until then, which is why the ad
     * callback checks it before use.
     */
    private AdvertisementService.MyBinder myBinder;
    /**
     * Holds the bindService result and guards unbinding, so openNextScreen and onDestroy together
     * unbind at most once; a second unbind would throw IllegalArgumentException.
     */
    boolean isBind;
    /**
     * Message codes handled by mHandler.
     */
    private static final int START_MAIN = 17522;
    private static final int MAIN_START = 1;
    private static final int REQUEST_CODE = 0;
    private final int XIAOMI_PUSH = 5;
    SharedPreferences sf;
    Dialog updatedialog;
    /**
     * Filled from the version response and read by dialog and onClick; versionupdate "0" lets the
     * update button continue the launch, while any other value makes it finish the activity.
     */
    String versionurl = "";
    String versionupdate = "0";
    /**
     * Created during field initialisation on the main thread, so the no-argument constructor binds
     * it to the main looper. The push case reads "pushType" from the message's Bundle.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MAIN_START: {
                    break;
                }

                case START_MAIN:
                    super.handleMessage(msg);
                    break;
                case XIAOMI_PUSH:
                    Intent intent2 = new Intent(StartActivity.this, MainActivity.class);
                    intent2.putExtra("PushType", msg.getData().getString("pushType"));
                    intent2.putExtra("from", "start");
                    // The value of click at the time the message is handled is what gets
                    // forwarded.
                    intent2.putExtra("click", click);
                    startActivity(intent2);
                    break;
            }
        }
    };
    private PermissionHelper mPermissionHelper;
    boolean onLine=true;
    List<String> mPermissionsList=new ArrayList<>();
    @Override
    public String[] getPermissions() {
        // All five permissions are handed to the helper in one request.
        String[] permissions=new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        return permissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        // This callback is the only caller of doMainWork, so no launch work happens until the
        // permissions are granted.
        doMainWork();
    }

    @Override
    public void requestPermissionsFail() {
        // When the helper reports failure, the launch screen closes without opening any further
        // screen.
        finish();
    }

    @Override
    public int getPermissionsRequestCode() {
        // This is the request code the helper uses; results come back through
        // onRequestPermissionsResult below.
        return 9999;
    }

    /**
     * 在此处理权限申请结果
     *
     * @param requestCode  权限申请 code
     * @param permissions  权限
     * @param grantResults 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // If the helper handled the result, stop here; otherwise default platform handling
        // applies.
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并已经处理了该回调
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        EvveNiaApplication.exitadd(this);
        // initView runs before the permission request so the service binding starts early and
        // myBinder may already be set when the ad response arrives.
        initView();
        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionHelper.requestPermissions();


    }

    /**
     * Sent as the "click" extra to MainActivity by both the handler and openNextScreen.
     */
    boolean click=false;
    private void doMainWork() {
        SharedPreferences spe = getSharedPreferences("config", MODE_PRIVATE);
        boolean new_first = spe.getBoolean("new_first", false);
        if (!new_first) {
            getSharedPreferences("config", MODE_PRIVATE).edit();

        }

        // sf has to be assigned before openNextScreen reads it; this line runs before any ad
        // request is started, so the callbacks always see it set.
        sf = getSharedPreferences("remember", MODE_PRIVATE);

        MobclickAgent.setDebugMode(true);

        //初始化剪切板
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Clipboard text may be null when the clipboard is empty or holds non-text data, hence the
        // null check before searching for the marker.
        if (cm.getText() != null && cm.getText().toString().contains("$_youxingapp")){
            Gson gson = new Gson();
            // START_FLAG is a static global: 1 here, 0 on the plain path. It reaches the bargain
            // pages as the "from" extra.
            Constants.START_FLAG=1;//标记是从启动页启动
            try {
                // Malformed JSON makes Gson throw, and the catch below then falls back to the
                // normal ad flow.
                WebCutBean info = gson.fromJson(cm.getText().toString(),WebCutBean.class);
                // If the payload's user id equals the current user, the plain bargain screen
                // opens; otherwise the other screen also receives the payload's user_id.
                if (CommonUtils.getUerID().equals(info.getUserid())){
                    Intent intent=new Intent(StartActivity.this, BargainActivity.class);
                    intent.putExtra("id",info.getCutid());
                    intent.putExtra("from",Constants.START_FLAG);
                    startActivity(intent);
                    // Clearing the clipboard stops the same payload from redirecting the next
                    // launch.
                    cm.setText("");
                    // finish does not return from the method, so the exchange-rate and category
                    // requests at the end still run on this path.
                    finish();
                }else {
                    Intent intent=new Intent(StartActivity.this, BargainActivityApp.class);
                    intent.putExtra("id",info.getCutid());
                    intent.putExtra("user_id",info.getUserid());
                    intent.putExtra("from",Constants.START_FLAG);
                    startActivity(intent);
                    cm.setText("");
                    finish();
                }
            }catch (Exception e){
                GetAdvertismentInfo();
            }
        }else {
            Constants.START_FLAG=0;
            GetAdvertismentInfo();
        }
        //获取欧元兑人民币汇率
        getCurrEuroToRmbExChangeRate();
        //获取资讯分类
        getNewsCategories();
    }

    private void initView() {
        // BIND_AUTO_CREATE creates the service if it is not running; a false result means the
        // binding was not made and nothing will be unbound.
        isBind = bindService(new Intent(this, AdvertisementService.class), connection, Service.BIND_AUTO_CREATE);
        urlroot = Constants.url;
        iv_start = (ImageView) findViewById(R.id.start_iv);
        iv_start.setOnClickListener(this);
        tv_start = (TextView) findViewById(R.id.start);

    }

    private final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            myBinder = (AdvertisementService.MyBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // openNextScreen may already have unbound, so the flag is checked and cleared here as
        // well.
        if (isBind) {
            unbindService(connection);
            isBind = false;
        }
    }

    /**
     * Builds the update dialog: touches outside do not close it, the text depends on
     * versionupdate, and both buttons route to onClick.
     */
    private void dialog() {
        updatedialog = new Dialog(this, R.style.keyintent_dialog);
        updatedialog.setContentView(R.layout.dialog_updateversion);
        updatedialog.setCanceledOnTouchOutside(false);
        TextView versionContent = (TextView) updatedialog.findViewById(R.id.version_content);
        Button versionUpdate = (Button) updatedialog.findViewById(R.id.version_update);
        Button versionCancle = (Button) updatedialog.findViewById(R.id.version_cancle);
        if (versionupdate.equals("0")) {
            versionContent.setText(getResources().getString(R.string.version_content));
        } else {
            versionContent.setText(getResources().getString(R.string.version_content2));
        }
        versionUpdate.setOnClickListener(this);
        versionCancle.setOnClickListener(this);
        updatedialog.show();

    }

    /**
     * Fetches the latest version from the server root URL and compares it numerically with the
     * installed version name.
     */
    private void getversion() {
        url = urlroot + "get_app_version";
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {

                    JSONObject res = new JSONObject(responseInfo.result);
                    boolean result = res.getBoolean("result");
                    if (result) {
                        JSONObject data = res.getJSONObject("data");
                        final String versionnum = data.getString("version_Android");
                        versionurl = data.getString("url_AppStore_Android");
                        versionupdate = data.getString("is_force_update_Android");
                        String versionnow = Tool.getAppVersionName(StartActivity.this);

                        Log.d("jade", "当前版本：" + versionnow);
                        Log.d("jade", "线上版本：" + versionnum);
                        Log.d("jade", "versionurl：" + versionurl);
                        // Version names are compared as doubles, for example online "2.1" minus
                        // local "2.0" gives 0.1, which counts as newer, while "2.10" minus "2.9"
                        // gives -0.8, which counts as not newer.
                        double ver = (Double.valueOf(versionnum) - Double.valueOf(versionnow));
                        Log.d("jade", "版本差是：" + ver);
                        // A newer version marks the update as forced and posts MAIN_START; an
                        // equal or older one goes on to the ad request.
                        if (ver > 0.0) {
                            versionupdate = "1";
                            mHandler.sendEmptyMessage(MAIN_START);
                        } else {
                            GetAdvertismentInfo();
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                Tool.Log("获取版本信息的返回结果" + responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure skips the version check and continues to the ad request.
                GetAdvertismentInfo();
                Tool.Log("获取版本信息返回失败" + msg);
            }
        });

    }

    /**
     * 获取资讯分类
     */
    private void getNewsCategories() {
        // The country query parameter comes from preferences that are kept when data is cleared,
        // and defaults to "1".
        GsonRequest<ArticleTypeInfo> request = new GsonRequest<ArticleTypeInfo>(Request.Method.GET, Constants.url_new_article_type+"?country="+SharedPreferencesUtils.getNoClearStringData(getApplicationContext(),"CountryId","1"),
                ArticleTypeInfo.class, new Response.Listener<ArticleTypeInfo>() {

            @Override
            public void onResponse(ArticleTypeInfo info) {
                // On success the whole response is serialised with fastjson under
                // "categorieslist", and its data also updates the news tabs in the database.
                if (info.getResult()){
                    Gson gson = new Gson();
                    String listinfo=JSON.toJSONString(info);
                    SharedPreferencesUtils.saveStringData(StartActivity.this,"categorieslist",listinfo);
                    //更新数据库
                    {
                        DataBaseManager.getInstance().updateNewsTab(info.getData());
                    }
                }else {
                    ToastManager.getInstance().show(StartActivity.this,"获取资讯分类失败",Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message message = Message.obtain();
                message.what = START_MAIN;
                // The network error shows the same toast as a false result.
                ToastManager.getInstance().show(StartActivity.this,"获取资讯分类失败",Toast.LENGTH_SHORT);
            }
        });
        // The request runs asynchronously on the application's shared Volley queue.
        EvveNiaApplication.get().getRequestQueue().add(request);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Taps on the start image are ignored.
            case R.id.start_iv:
                break;
            case R.id.version_update:
                // Only when the storage check passes does UpdateService start with the download
                // URL; otherwise a toast is shown and no download begins.
                if (Tool.checksd()) {

                    Intent intent = new Intent(this, UpdateService.class);
                    intent.putExtra("url", versionurl);
                    startService(intent);
                } else {

                    ToastManager.getInstance().show(getApplicationContext(), "无SD卡", Toast.LENGTH_SHORT);
                }
                // The dialog closes in both cases; after that a "0" value continues to the ad
                // request, and any other value ends the launch.
                updatedialog.cancel();

                if (versionupdate.equals("0")) {
                    GetAdvertismentInfo();
                } else {
                    finish();
                }
                break;
            case R.id.version_cancle:
                // Setting "0" first means cancel always closes the dialog and continues to the ad
                // request.
                versionupdate = "0";
                if (versionupdate.equals("0")) {
                    updatedialog.cancel();
                    GetAdvertismentInfo();
                } else {
                    finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * The success path calls myBinder only when the service connection has already delivered the
     * binder.
     */
    public void GetAdvertismentInfo() {

        // The response listener and the error listener both end in openNextScreen, so the launch
        // goes on whether or not the ad request succeeds.
        EvveNiaApplication.get().getEvveNiaApi()
                .getadvertisementV2(new Response.Listener<AdvInfo>() {
                    @Override
                    public void onResponse(AdvInfo info) {
                        if(info.isResult()){
                            // The ad info is saved first, then the bound service is asked to start
                            // its download.
                            SharedPreferencesUtils.saveAdv(StartActivity.this, info);
                            if (myBinder != null) {
                                myBinder.startDownload();
                            }
                        }
                        openNextScreen();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        openNextScreen();


                    }
                });
    }

    /**
     * After the ad request, answered or failed: unbinds the ad service, opens the guide or
     * MainActivity, and finishes the launch activity.
     */
    private void openNextScreen() {
        if (isBind) {
            unbindService(connection);
            isBind = false;
        }
        // The guide screen opens whenever the "frist" preference is missing or still holds "yes".
        boolean isfrist=sf.getString("frist", "yes").equals("yes");
        if (isfrist) {
            // The global yindaotimes is set to "frist" before the guide opens.
            Constants.yindaotimes = "frist";
            Intent newintent = new Intent(StartActivity.this, BootPageActivity.class);
            startActivity(newintent);
        } else {
            Intent newintent = new Intent(StartActivity.this, MainActivity.class);
            // PushType is copied from the launch intent and is null when the launcher sent none.
            newintent.putExtra("PushType", getIntent().getStringExtra("PushType"));
            newintent.putExtra("from", "start");
            newintent.putExtra("click", click);
            startActivity(newintent);
        }
        // The launch activity finishes, so pressing back does not return to it.
        StartActivity.this.finish();
    }


    /**
     * 获取最新欧元兑换人民币的汇率
     */
    private void getCurrEuroToRmbExChangeRate()
    {
        // On success the rate is stored as text, for example a rate of 7.8 becomes "7.8". Errors
        // are ignored, so any rate stored earlier stays in place.
        EvveNiaApplication.get().getEvveNiaApi()
                .getCurrExChangeRateInfos(this,null,new Response.Listener<ExChangeRateInfo>() {
                    @Override
                    public void onResponse(ExChangeRateInfo info) {
                        if(info.isResult()){
                            SharedPreferencesUtils.saveStringData(StartActivity.this, "euroToRmbRate", "" + info.getRate());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }
                });
    }

}
