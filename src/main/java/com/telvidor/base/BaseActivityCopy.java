/*
 * Acts as a base activity. onCreate tints the status bar and makes it translucent, applies an
 * immersive setup that depends on the Android version, and loads the login flag and user id for
 * subclasses. Resume and pause report the page to analytics, and each pause also looks in the
 * clipboard for shared-link JSON, launches one of two bargain screens and clears the clipboard.
 * Subclasses call a title-bar initialiser once their layout is set and can switch a payment button
 * between enabled and disabled looks. Back navigation goes to the start screen when the app's
 * online flag is false.
 */
package com.telvidor.base;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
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
import com.telvidor.tool.SharedPreferencesUtils;

public class BaseActivityCopy extends Activity implements View.OnClickListener {
    protected ImageButton back;
    protected ImageButton complete;
    TextView bartext;
    public Context ctx=this;
    protected  String uid;
    protected Boolean isLogin;
    WaveViewWhite wave_View;
    //状态栏
    private SystemBarTintManager tintManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the translucent flags are set before a subclass's
        // onCreate can set its content view.
        setTranslucentStatus();
        super.onCreate(savedInstanceState);
        initWindows();
        // Read only at creation; changes to either preference appear only in a newly created
        // instance.
        isLogin= SharedPreferencesUtils.getBooleanData(this,"isLogin",false);
        uid = SharedPreferencesUtils.getStringData(ctx, "uid", "");
    }

    /**
     * 把状态栏设置成全透明，并保留上面的文字和图标
     */
    private void setTranslucentStatus() {
        // Below KitKat this method adds no flags and creates no tint manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.Theme_Color));
            tintManager.setStatusBarTintEnabled(true);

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
        // The page name is the same fixed string for every subclass.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        // This runs on every pause, so leaving the screen in any way, including finishing it,
        // checks the clipboard and may start a bargain screen.
        MobclickAgent.onPause(this);
        //如果当前的剪贴板中有指定的数 开始分享拆分链接
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Text that contains the marker sets START_FLAG to 1 before parsing; it is reset to 0 only
        // when the text does not match or the handling throws.
        if (mClipboardManager.getText()!= null && mClipboardManager.getText().toString().contains("$_youxingapp")) {
            Gson gson = new Gson();
            Constants.START_FLAG = 1;
            try {
                // Any exception from JSON parsing or from comparing user ids goes to the catch
                // block, which clears the clipboard so the same text is not handled again on a
                // later pause.
                WebCutBean web = gson.fromJson(mClipboardManager.getText().toString(), WebCutBean.class);
                // Matching user ids open BargainActivity with only the cut id; otherwise
                // BargainActivityApp also gets the sharer's id and the from flag, which is 1 here.
                if (CommonUtils.getUerID().equals(web.getUserid())) {
                    Intent intent=new Intent(this,BargainActivity.class);
                    intent.putExtra("id", web.getCutid());
                    startActivity(intent);
                    // Clearing the clipboard once the screen is started stops the next pause from
                    // launching it a second time.
                    mClipboardManager.setText("");
                } else {
                    Intent intent=new Intent(this,BargainActivityApp.class);
                    intent.putExtra("id", web.getCutid());
                    intent.putExtra("user_id", web.getUserid());
                    intent.putExtra("from", Constants.START_FLAG);
                    startActivity(intent);
                    mClipboardManager.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                mClipboardManager.setText("");
                Constants.START_FLAG = 0;
            }
        } else {
            Constants.START_FLAG = 0;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * A single default drawable stands in while loading, for empty URIs and on failure, with
     * memory and disk caching.
     */
    public DisplayImageOptions initDisplayOption(){
        DisplayImageOptions build = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_vote_default)
                .showImageForEmptyUri(R.drawable.img_vote_default)
                .showImageOnFail(R.drawable.img_vote_default)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        return build;
    }
    /**
     * Needs bar_back, bar_complite and bar_text in the layout, because the lookups are not
     * null-checked. With isBack set, the back button's own listener replaces this activity's, so
     * its tap finishes directly without the online check in onClick.
     */
    protected void initTitlBar(String title, boolean isBack, boolean isComplite) {
        back= (ImageButton) findViewById(R.id.bar_back);
        back.setOnClickListener(this);
        complete= (ImageButton) findViewById(R.id.bar_complite);
        complete.setOnClickListener(this);

        bartext = (TextView) findViewById(R.id.bar_text);
        bartext.setText(title);

        if (isBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
                    finish();
                }
            });
        }else {
            // INVISIBLE keeps the hidden button's space in the bar.
            back.setVisibility(View.INVISIBLE);
        }

        if (isComplite) {
            complete.setVisibility(View.VISIBLE);
        }else {
            complete.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Same steps as initTitlBar, but for a layout with wave_view and the title in tv_title; the
     * wave listener does nothing.
     */
    protected void initWaveViewTitleBar(String title, boolean isBack, boolean isComplite) {
        wave_View= (WaveViewWhite) findViewById(R.id.wave_view);
        wave_View.setOnWaveAnimationListener(new WaveViewWhite.OnWaveAnimationListener() {
            @Override
            public void OnWaveAnimation(float y) {
            }
        });
        back= (ImageButton) findViewById(R.id.bar_back);
        back.setOnClickListener(this);
        complete= (ImageButton) findViewById(R.id.bar_complite);
        complete.setOnClickListener(this);

        bartext = (TextView) findViewById(R.id.tv_title);
        bartext.setText(title);

        if (isBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
                    finish();
                }
            });
        }else {
            back.setVisibility(View.INVISIBLE);
        }

        if (isComplite) {
            complete.setVisibility(View.VISIBLE);
        }else {
            complete.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Stays null until initTitlBar or initWaveViewTitleBar has run.
     */
    public ImageView getComplete() {
        return complete;
    }
    public TextView getBartext() {
        return bartext;
    }
    protected String getRootUrl() {
        return Constants.url;
    }
    public EvveNiaApi getEvveNiaApi(){
        return EvveNiaApplication.get().getEvveNiaApi();
    }
    /**可以提交订单*/
    protected void enableSumbit(View nextButton){
        // nextButton must be a Button; the casts come after setEnabled and the background change.
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(R.drawable.submit);
        ((Button)nextButton).setTextColor(getResources().getColor(android.R.color.black));
        ((Button)nextButton).setText("确 认 支 付");
    }
    /**不可以提交订单*/
    protected void disableSumbit(View nextButton){
        // The two disabling helpers differ only in the text shown: a prompt to choose a payment
        // type here, a failure to fetch the exchange rate below.
        nextButton.setEnabled(false);
        ((Button)nextButton).setTextColor(getResources().getColor(android.R.color.white));
        nextButton.setBackgroundResource(R.drawable.code_gray);
        ((Button)nextButton).setText("请选择支付类型");
    }
    /**不可以提交订单*/
    protected void disableSumbit1(View nextButton){
        nextButton.setEnabled(false);
        ((Button)nextButton).setTextColor(getResources().getColor(android.R.color.white));
        nextButton.setBackgroundResource(R.drawable.code_gray);
        ((Button)nextButton).setText("获取汇率失败");
    }
    @Override
    public void onClick(View v) {
        // Only bar_back has a case; a bar_complite click lands here and has no effect unless a
        // subclass overrides onClick.
        switch (v.getId()) {
            case R.id.bar_back:
                // When the app is not marked online, the start screen is launched before
                // finishing, the same rule onBackPressed follows.
                if (!EvveNiaApplication.OnLINE) {
                    startActivity(new Intent(this, StartActivity.class));
                    finish();
                }else {
                    finish();
                }
                break;
        }
    }
    /**
     * 创建在线沉浸式
     */
    private void initWindows() {
        Window window = getWindow();
        int statusColor = getResources().getColor(R.color.Theme_Color);
        ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
        View decorChild = decorView.getChildAt(0);
        // The content frame may still be empty during onCreate, hence the null check before
        // setting fitsSystemWindows.
        if (decorChild != null) {
            decorChild.setFitsSystemWindows(true);
        }

        // Lollipop and later call ImmersionBar with no colour or font options; KitKat instead adds
        // a Theme_Color view, as tall as the status bar, to the content frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //版本号大于5.0 使用该方式
            ImmersionBar.with(this)
                    .init();  //必须调用方法
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View statusBarView = new View(this);
            ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(this));
            statusBarView.setLayoutParams(lParams);
            statusBarView.setBackgroundColor(statusColor);
            decorView.addView(statusBarView);
        }
    }

    /**
     * 状态栏高度
     */
    private int getStatusBarHeight(Context ctx) {
        // A missing status_bar_height resource gives identifier 0, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return ctx.getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void onBackPressed() {
        if (!EvveNiaApplication.OnLINE) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        }else {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The release is limited to the versions on which initWindows used ImmersionBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).destroy();  //必须调用该方法，防止内存泄漏
        }
    }
    @Override
    public Resources getResources() {
        // Each call writes a default Configuration into this activity's Resources, so fontScale is
        // back to 1 for every lookup, including the ones made before super.onCreate.
        Resources res = super.getResources();
        //强制在此界面不使用系统的放大字体
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
