/*
 * Shows the first-run guide: a ViewPager of five guide images. Opening it records in the
 * "remember" preferences that the guide has been seen. A click routed back from the pager adapter
 * opens MainActivity and closes this screen.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telvidor.adapter.BootPageAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.opencard.wxapi.SystemStatusManager;

import java.util.ArrayList;
import java.util.List;

public class BootPageActivity extends BaseActivity implements View.OnClickListener {

    ViewPager view;
    ImageView start;
    SharedPreferences sf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bootpage);
        init();
    }
    private void init() {
        sf = getSharedPreferences("remember", Context.MODE_PRIVATE);
        // Writes "no" under "frist" as soon as the guide opens, so the flag is set even if the
        // user leaves before finishing it; commit() writes synchronously.
        sf.edit().putString("frist", "no").commit();
        view = (ViewPager) findViewById(R.id.bootpage_viewpager);
        LayoutInflater.from(this);
        // The images are shown in the order added, first to fifth.
        List<Integer> list = new ArrayList<Integer>();
        list.add(R.drawable.guide_fisrt);
        list.add(R.drawable.guide_second);
        list.add(R.drawable.guide_third);
        list.add(R.drawable.guide_fourth);
        list.add(R.drawable.guide_fifth);

        // This activity is passed as the click listener, so clicks the adapter reports land in
        // onClick below.
        BootPageAdapter adapter = new BootPageAdapter(getApplicationContext(), list, this);
        view.setAdapter(adapter);


    }

    private void setTranslucentStatus() {
        // The translucent status flag is only applied on KitKat and above; the tint manager setup
        // after it runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            //添加半透亮
            window.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);

        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);

    }

    @Override
    public void onClick(View v) {

        // The "from" extra set to "start" tells MainActivity it was opened from the guide;
        // finish() removes the guide from the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from","start");
        startActivity(intent);
        finish();
    }
}
