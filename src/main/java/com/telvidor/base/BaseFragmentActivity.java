/*
 * Base activity for the app's screens. In onCreate it tints the status bar on KitKat and later,
 * then reads the login flag and user id from shared preferences. After the subclass's onCreate,
 * onPostCreate sets fitsSystemWindows on the content root and styles the status bar for the
 * running API level. Each onResume records analytics and checks the clipboard for marked JSON;
 * when found, it opens one of two bargain screens and clears the clipboard. It also offers
 * title-bar setup, pay-button styling and back handling that returns to StartActivity when the app
 * is not online, and its getResources override resets the configuration to defaults on every call.
 */
package com.telvidor.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.telvidor.aitao.BargainActivity;
import com.telvidor.aitao.BargainActivityApp;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.WebCutBean;
import com.telvidor.myView.WaveViewWhite;
import com.telvidor.opencard.R;
import com.telvidor.opencard.StartActivity;
import com.telvidor.protocol.EvveNiaApi;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;
import com.telvidor.tool.PermissionListener;
import com.telvidor.tool.SharedPreferencesUtils;

/**
 * 1. 完成沉浸式
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Refers to this activity itself; onCreate uses it to read the stored user id.
     */
    public Context ctx = this;
    //添加用户登录标识;
    protected Boolean isLogin;
    //添加用户id
    protected String uid;
    private SystemBarTintManager tintManager;
    protected ImageButton back;
    protected ImageButton complete;
    TextView bartext;
    private static PermissionListener mlistener;

    WaveViewWhite wave_View;

    //Build.VERSION.SDK_INT<19 不能使用沉浸式
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the translucent flag is on the window before any subclass
        // sets its content view.
        setTranslucentStatus();
        super.onCreate(savedInstanceState);
        // When nothing is stored, isLogin is false and uid is the empty string.
        isLogin = SharedPreferencesUtils.getBooleanData(this, "isLogin", false);
        uid = SharedPreferencesUtils.getStringData(ctx, "uid", "");
    }

    /**
     * 透明状态栏
     */
    private void setTranslucentStatus() {

        // Below API 19 nothing is changed, so the status bar keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent flag alone leaves the bar see-through; the tint manager paints that
            // area with the theme color.
            tintManager = new SystemBarTintManager(this);
            //创建状态栏的管理实例
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.Theme_Color));//设置系统状态栏背景颜色
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);//设置状态栏颜色
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every subclass reports under this same page name, and onPause must end the same name to
        // keep the pair matched.
        MobclickAgent.onPageStart("SplashScreen"); //统计页面，"SplashScreen"为页面名称
        MobclickAgent.onResume(this);
        // 启动应用后   解析粘贴板
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Only text containing the marker "$_youxingapp" is handled; any other text leaves the
        // clipboard untouched and sets START_FLAG to 0.
        if (cmb.getText() != null && cmb.getText().toString().contains("$_youxingapp")) {
            Gson gson = new Gson();
            // Set to 1 before parsing, and reset to 0 when the JSON below fails to parse.
            Constants.START_FLAG = 1;
            // Any parse or lookup exception clears the clipboard, so the same text is not tried
            // again on every onResume.
            try {
                // The whole clipboard text is parsed as JSON, so marked text that is not valid
                // JSON throws and goes to the catch branch.
                WebCutBean webCutBean = gson.fromJson(cmb.getText().toString(), WebCutBean.class);
                // A matching user id opens the bargain detail screen with only the cut id. Any
                // other id opens BargainActivityApp with the cut id, user id and START_FLAG.
                if (CommonUtils.getUerID().equals(webCutBean.getUserid())) {
                    //跳转到砍价详情
                    Intent intent = new Intent(BaseFragmentActivity.this, BargainActivity.class);
                    intent.putExtra("id", webCutBean.getCutid());
                    startActivity(intent);
                    // Clearing the clipboard keeps the same text from opening the screen again on
                    // the next resume.
                    cmb.setText("");
                } else {
                    //跳转到下载应用页面
                    Intent intent = new Intent(BaseFragmentActivity.this, BargainActivityApp.class);
                    intent.putExtra("id", webCutBean.getCutid());
                    intent.putExtra("user_id", webCutBean.getUserid());
                    // START_FLAG is always 1 at this point, since it was set just before the try.
                    intent.putExtra("from", Constants.START_FLAG);
                    startActivity(intent);
                    cmb.setText("");
                }
            } catch (Exception e) {
                Constants.START_FLAG = 0;
                cmb.setText("");
            }
        } else {
            Constants.START_FLAG = 0;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart and onResume in onResume.
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(BaseFragmentActivity.this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass onCreate, so its layout has usually been set by now.
        initWindows();
    }

    /**
     * 1.下面这个方法是用来放当你服务器端给我的图片，如果为空的时候就直接显示这个默认的图片的。
     * 2.也就是说如果服务器端给了你图片的话，这个不会访问的。
     *
     * @return DisplayImageOptions
     */
    public DisplayImageOptions initDisplayOption() {
        // The same default drawable is used while loading, for an empty URI and on failure.
        // ARGB_8888 costs four bytes per pixel.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_vote_default) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.img_vote_default) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_vote_default)    // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        return options;
    }

    /**
     * 初始化头部
     */
    protected void initTitlBar(String content, boolean backVis, boolean rightVis) {
        // The current layout must contain bar_back, bar_complite and bar_text; otherwise
        // findViewById returns null and the next call throws NullPointerException.
        back = (ImageButton) findViewById(R.id.bar_back);
        back.setOnClickListener(this);
        complete = (ImageButton) findViewById(R.id.bar_complite);
        complete.setOnClickListener(this);
        bartext = (TextView) findViewById(R.id.bar_text);
        bartext.setText(content);
        if (backVis) {
            back.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space, so the title does not shift the way it would
            // with GONE.
            back.setVisibility(View.INVISIBLE);
        }
        if (rightVis) {
            complete.setVisibility(View.VISIBLE);
        } else {
            complete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化头部
     */
    protected void initWaveViewTitleBar(String content, boolean backVis, boolean rightVis) {
        // Needs a layout with wave_view and tv_title instead of bar_text; the wave listener does
        // nothing.
        wave_View = (WaveViewWhite) findViewById(R.id.wave_view);
        wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {

            }
        });
        back = (ImageButton) findViewById(R.id.bar_back);
        back.setOnClickListener(this);
        complete = (ImageButton) findViewById(R.id.bar_complite);
        complete.setOnClickListener(this);
        bartext = (TextView) findViewById(R.id.tv_title);
        bartext.setText(content);
        if (backVis) {
            back.setVisibility(View.VISIBLE);
            // This replaces the activity listener set just above. Back here slides out to the
            // right and finishes without the online check in onClick.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    finish();
                }
            });
        } else {
            back.setVisibility(View.INVISIBLE);
        }
        if (rightVis) {
            complete.setVisibility(View.VISIBLE);
        } else {
            complete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the ImageButton as an ImageView; it is null until one of the title-bar init methods
     * has run.
     */
    public ImageView getComplete() {
        return complete;
    }

    public TextView getBartext() {
        return bartext;
    }

    /**
     * @return rootUrl
     */
    protected String getRootUrl() {
        return Constants.url;
    }

    public EvveNiaApi getEvveNiaApi() {
        return EvveNiaApplication.get().getEvveNiaApi();
    }

    /**
     * 加载样式
     *
     * @param view
     */
    protected void enableSumbit(View view) {
        // The view must be a Button, or the casts below throw ClassCastException.
        view.setEnabled(true);
        view.setBackgroundResource(R.drawable.submit);
        ((Button) view)
                .setTextColor(getResources().getColor(android.R.color.black));
        ((Button) view).setText("确 认 支 付");
    }

    /**
     * 加载样式
     *
     * @param view
     */
    protected void disableSumbit(View view) {
        // Gray, disabled state asking the user to pick a payment type; disableSumbit1 differs only
        // in its text about the exchange rate.
        view.setEnabled(false);
        ((Button) view).setTextColor(getResources().getColor(
                android.R.color.white));
        view.setBackgroundResource(R.drawable.code_gray);
        ((Button) view).setText("请选择支付类型");
    }

    protected void disableSumbit1(View view) {
        view.setEnabled(false);
        ((Button) view).setTextColor(getResources().getColor(
                android.R.color.white));
        view.setBackgroundResource(R.drawable.code_gray);
        ((Button) view).setText("获取汇率失败");
    }

    /**
     * 自定头部左边点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only bar_back is handled; clicks on the right button reach here and do nothing unless a
        // subclass overrides this.
        int id = v.getId();
        if (id == R.id.bar_back) {
            // When OnLINE is false, StartActivity is launched and this screen closes; when true,
            // it only closes. onBackPressed follows the same rule.
            if (!EvveNiaApplication.OnLINE) {
                startActivity(new Intent(this, StartActivity.class));
                finish();
            } else {
                finish();
            }
        }

    }

    private void initWindows() {
        Window window = getWindow();
        int colorPrimary = getResources().getColor(R.color.Theme_Color);
        //android.R.id.content是内容的根布局，自己写布局的时候一般会写在这个控件里头
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        //获取自己编写的内容的根布局,然后添加fitsSystemWindows=true属性
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(true);
        }
        // On Lollipop and later, ImmersionBar gives a white status bar with dark icons, taking the
        // white color from the picture library's resources. From KitKat up to Lollipop, the bar is
        // made translucent and covered with a themed strip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(com.luck.picture.lib.R.color.white)   //状态栏颜色
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true) //状态栏字体设为深色
                    .init();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //添加Flag把状态栏设为可绘制模式,FLAG_TRANSLUCENT_STATUS
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加一个和状态栏等高的View,否则内容会占用状态栏的位置
            View statusBarView = new View(this);
            // The strip is as tall as the system status bar, so it fills exactly the area the
            // translucent bar leaves open.
            ViewGroup.LayoutParams lp = new ViewGroup
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(this));
            statusBarView.setLayoutParams(lp);
            statusBarView.setBackgroundColor(colorPrimary);
            // The strip is added after the root layout as another child of the content view.
            contentView.addView(statusBarView);//往状态栏的地方添加一个和状态栏等高的提示条

        }
    }
    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    private int getStatusBarHeight(Context context) {
        // If the system dimension is not found, the id is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = context.getResources().getDimensionPixelSize(resourceId);
        return height;
    }
    /**
     * 监听手机点击键盘重写返回键
     */
    @Override
    public void onBackPressed() {

        // Same rule as the title-bar back button in onClick.
        if (!EvveNiaApplication.OnLINE) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        } else {
            finish();
        }

    }

    /**
     * 移除界面取消网络请求
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ImmersionBar is only set up on Lollipop and later, so it is torn down under the same
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ImmersionBar.with(this).destroy();
        // Cancels only queued requests tagged with the literal string "null"; requests with any
        // other tag keep running.
        EvveNiaApplication.get().getRequestQueue().cancelAll("null");
    }

    //解决字体缩放之后，导致界面发生改变问题
    @Override
    public Resources getResources() {//还原字体大小
        // Runs on every call, including this class's own calls. setToDefaults sets fontScale to 1,
        // so updateConfiguration makes sp text sizes ignore the system font-size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
