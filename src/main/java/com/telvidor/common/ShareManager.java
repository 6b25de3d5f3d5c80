/*
 * Shows a bottom popup with WeChat chat and Moments share buttons, posts the prepared content
 * through the Umeng social service, and reports each successful share to the server. Callers fill
 * the content first: initData for Moments, initWeChatData for chat, and initNewId for the content
 * id and type that the report sends. A success is seen either as status code 200 in the SDK
 * listener or as a broadcast that initData listens for, and either path calls
 * newcollectShareCount. A lifecycle callback registered in the constructor unregisters that
 * receiver when the owning activity is destroyed.
 */
package com.telvidor.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BaseBean;
import com.telvidor.opencard.R;
import com.telvidor.tool.MyLogUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks on both share buttons itself. The popup is built once in the constructor and
 * reused by every showShareWindow call.
 */
public class ShareManager implements View.OnClickListener {
    private Activity ctx;
    private PopupWindow ppw;
    private View view;
    /**
     * Chat share text, title, link and image, set only by initWeChatData. They stay null until it
     * runs.
     */
    String  weChat_subtitle;
    String weChat_title;
    String share_wechat_url;
    String share_icon_url;
    private ImageView btn_share_wechat;
    private ImageView btn_share_wechatmoments;
    /**
     * Both share buttons set their media on this one service instance and post through it.
     */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("myshare");
    /**
     * Moments share fields set by initData. url already carries the share_type suffix.
     */
    private String  previewContent;
    private String url;
    private String previewImage;
    private String newsTitle;
    private String content_id;
    private int tag;
    /**
     * id and tag are sent in the share report. Until initNewId runs they are an empty string and
     * 0.
     */
    private String id = "";
    /**
     * True while the broadcast receiver is registered. It lets the receiver and the destroy
     * callback each unregister at most once, since unregistering a receiver that is not registered
     * throws.
     */
    private boolean fenxiangRegistered;
    public ShareManager(Activity ctx) {
        this.ctx = ctx;
        initSocialSDK();
        initPop();
        // Registered on the Application so that the destruction of ctx can be observed. The
        // callback removes itself at that point.
        ctx.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
    private void initSocialSDK() {
        String appId = "YOUR_WECHAT_APP_ID";
        String appSecret = "YOUR_WECHAT_APP_SECRET";
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(ctx, appId, appSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(ctx, appId, appSecret);
        // A second handler with setToCircle(true) targets Moments. Both handlers use the same
        // credentials.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

    }

    private void initPop() {
        view = View.inflate(ctx, R.layout.activity_share, null);
        DisplayMetrics dm = new DisplayMetrics();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int half_screenHeight = screenHeight / 2;
        // The popup is full width, half the screen height minus 200 px, and focusable. For
        // example, a 1920 px tall display gives 960 - 200 = 760 px. Parsing the int through a
        // string yields the same value.
        ppw = new PopupWindow(view, LayoutParams.FILL_PARENT, Integer.parseInt(half_screenHeight + "") - 200, true);
        ppw.setBackgroundDrawable(new ColorDrawable(ctx.getResources().getColor(android.R.color.transparent)));
        ppw.setAnimationStyle(R.style.AnimBottom);
        btn_share_wechat = (ImageView) view.findViewById(R.id.btn_share_wechat);
        btn_share_wechatmoments = (ImageView) view.findViewById(R.id.btn_share_wechatmoments);
        btn_share_wechatmoments.setOnClickListener(this);
        btn_share_wechat.setOnClickListener(this);
    }

    /**
     * Shows the popup at the bottom of the window that holds the given view, with no offset.
     */
    public void showShareWindow(View view) {
        ppw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public void dismissShareWindoW() {
        ppw.dismiss();
    }

    public PopupWindow getPpw() {
        return ppw;
    }

    public void initData(String previewContent,String newsTitle,String previewImage,String url) {
        this.previewContent=previewContent;
        this.newsTitle=newsTitle;
        this.previewImage=previewImage;
        // The share_type suffix is appended to whatever is passed, so a value ending in "/news/7"
        // becomes "/news/7/share_type/1/".
        this.url=url+"/share_type/1/";
        IntentFilter filter_fenxiang = new IntentFilter();
        filter_fenxiang
                .addAction("com.telvidor.com.fenxiang");
        // Registered on every call so that a success broadcast can trigger the report. The
        // receiver unregisters itself on the first matching broadcast.
        ctx.registerReceiver(myfenxiangfromweixinbrodcast, filter_fenxiang);
        fenxiangRegistered = true;


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_wechat:
                // Dismisses the popup first, then shares the chat fields from initWeChatData, with
                // the image loaded from share_icon_url.
                ppw.dismiss();
                WeiXinShareContent weixinContent = new WeiXinShareContent();
                // 设置分享文字
            weixinContent.setShareContent(weChat_subtitle);
                // 设置title
           weixinContent.setTitle(weChat_title);
                // 设置分享内容跳转URL
                weixinContent.setTargetUrl(share_wechat_url);
                // 设置分享图片
                weixinContent.setShareImage(new UMImage(ctx, share_icon_url));
             mController.setShareMedia(weixinContent);
                mController.postShare(ctx, SHARE_MEDIA.WEIXIN, mShareListener);

                break;
            case R.id.btn_share_wechatmoments:
                ppw.dismiss();
                UMImage umImage = new UMImage(ctx,
                        previewImage);
                // Moments content comes from initData, and the preview text serves as both body
                // and title.
                CircleShareContent circleMedia = new CircleShareContent(umImage);
                circleMedia.setShareContent(previewContent);
                circleMedia.setTitle(previewContent);
                circleMedia.setTargetUrl(url);
                mController.setShareMedia(circleMedia);
                mController.postShare(ctx, SHARE_MEDIA.WEIXIN_CIRCLE,
                        mShareListener);
            // The Moments case has no break and continues here, where default only breaks.
            default:
                break;
        }
    }

    /**
     * Only onComplete acts. Status code 200 shows a toast, closes the popup and sends the share
     * report; any other code is ignored.
     */
    SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() {

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode,
                               SocializeEntity entity) {
            Log.i("stringtongji","doit");
            if (stCode == 200) {
                Toast.makeText(ctx, "分享成功", Toast.LENGTH_SHORT)
                        .show();
                ppw.dismiss();
                Log.i("stringtongji","doit");
                newcollectShareCount();

            }
        }
    };

    /**
     * Reacts to the action registered in initData. It unregisters itself and clears the flag
     * before checking msg, so a single broadcast ends listening whether or not it reports. Only a
     * msg equal to "1" sends the share report.
     */
    private BroadcastReceiver myfenxiangfromweixinbrodcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.telvidor.com.fenxiang")) {
                ctx.unregisterReceiver(this);
                fenxiangRegistered = false;
                if (intent.getStringExtra("msg").equals("1")) {
                    Log.i("show<<<<", "show<<<<");
                    newcollectShareCount();

                }

            }
        }
    };

    /**
     * Only onActivityDestroyed does any work; the other callbacks are empty.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Other activities are ignored. For ctx, it unregisters the receiver if initData left
            // it registered, then drops this callback so the application no longer references the
            // manager.
            if (activity == ctx) {
                if (fenxiangRegistered) {
                    ctx.unregisterReceiver(myfenxiangfromweixinbrodcast);
                    fenxiangRegistered = false;
                }
                ctx.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    };

    /**
     * Reports a share with article_id and tag through getSharedCountInfos. The response message is
     * logged and errors are ignored.
     */
    private void collectShareCount() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("article_id", "" + id);
        EvveNiaApplication
                .get()
                .getEvveNiaApi()
                .getSharedCountInfos(tag,
                        params,
                        new Response.Listener<BaseBean>() {

                            @Override
                            public void onResponse(BaseBean baseBean) {
                                MyLogUtils.i("TONGJICHENGGUON", baseBean.msg);


                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
    }
    /**
     * Sends content_id, the stored user id (preference "uid", empty if absent) and type to
     * getnewSharedCountInfos. For example, after initNewId("42", 3) the map holds content_id=42
     * and type=3. Success and failure are only logged.
     */
    private void newcollectShareCount() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("content_id", "" + id);
        params.put("user_id",SharedPreferencesUtils.getStringData(ctx,"uid",""));
        params.put("type",""+tag);
        MyLogUtils.i("TONGJICHENGGUON",params.toString());
        Log.i("TONGJICHENGGUON","ssss");
        EvveNiaApplication
                .get()
                .getEvveNiaApi()
                .getnewSharedCountInfos(
                        params,
                        new Response.Listener<BaseBean>() {

                            @Override
                            public void onResponse(BaseBean baseBean) {
                                MyLogUtils.i("TONGJICHENGGUON", baseBean.msg);


                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                MyLogUtils.i("TONGJICHENGGUON", error.toString());

                            }
                        });
    }

    /**
     * Fills the chat share fields that the WeChat button reads. The url gets the same share_type
     * suffix as in initData.
     */
    public void initWeChatData( String subtitle, String title, String share_icon_url, String url) {
        this.weChat_subtitle=subtitle;
        this.weChat_title=title;
        this.share_icon_url=share_icon_url;
        this.share_wechat_url=url+"/share_type/1/";
    }
    /**
     * Sets the id and type that every later share report sends.
     */
    public void initNewId(String id, int tag) {
        this.id=id;
        this.tag=tag;
    }
}
