/*
 * Hosts five convenience-service list fragments in a pager and keeps a row of radio-button tabs in
 * step with it. The tabs and the pager each move the other: checking a tab selects the page at the
 * same index, and selecting a page checks the tab child at that index, so the tabs must sit in
 * page order inside the group. The start page comes from the "position" extra, and the title bar
 * offers back and a publish screen. Queued requests tagged with this activity are cancelled when
 * it is destroyed.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.fragment.FragmentConvenientService;
import com.telvidor.fragment.FragmentFindJob;
import com.telvidor.fragment.FragmentSecondMarket;
import com.telvidor.fragment.FragmentTransfer;
import com.telvidor.fragment.FragmentZhaoPin;
import com.telvidor.myView.NoScrollViewPager;

public class ConvenientHomeActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.rb_first)
    RadioButton rbFirst;
    @BindView(R.id.rb_second)
    RadioButton rbSecond;
    @BindView(R.id.rb_third)
    RadioButton rbThird;
    @BindView(R.id.rb_fourth)
    RadioButton rbFourth;
    @BindView(R.id.rb_five)
    RadioButton rbFive;
    @BindView(R.id.rg_order_title)
    RadioGroup rgOrderTitle;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Page order is zhaoPin, findJob, secondMarket, transfer, convenientService, at indexes 0 to
     * 4.
     */
    private Fragment[] fragments;
    FragmentZhaoPin zhaoPin = new FragmentZhaoPin();
    FragmentFindJob findJob = new FragmentFindJob();
    FragmentSecondMarket secondMarket = new FragmentSecondMarket();
    FragmentTransfer transfer = new FragmentTransfer();
    FragmentConvenientService convenientService= new FragmentConvenientService();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenient_home);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        // ButterKnife.bind must come before initView, which uses the bound pager and radio group.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TextView bar_text = (TextView) findViewById(R.id.bar_text);
        bar_text.setText("便民服务");

        fragments = new Fragment[]{zhaoPin, findJob,secondMarket, transfer,convenientService};
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments));
        // With five pages a limit of 5 keeps every fragment attached, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);
        rgOrderTitle.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // The start page is chosen after the listeners are attached, so a change of page also
        // checks its tab. Position 4 opens page 1, 5 page 0, 6 page 2, 7 page 3 and 8 page 4; 0 or
        // any other value stays on page 0.
        int index=getIntent().getIntExtra("position",0);
        if (index!=0){
            switch (index){
                case 4:
                    viewPager.setCurrentItem(1);
                    break;
                case 5:
                    viewPager.setCurrentItem(0);
                    break;
                case 6://二手市场
                    viewPager.setCurrentItem(2);
                    break;
                case 7://转让
                    viewPager.setCurrentItem(3);
                    break;
                case 8://便民服务
                    viewPager.setCurrentItem(4);
                    break;
            }
        }else {
            viewPager.setCurrentItem(0);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id instead of checkedId; each tab maps to the page at the same
        // position.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_first:
                viewPager.setCurrentItem(0);
                break;

            case R.id.rb_second:
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_third:
                viewPager.setCurrentItem(2);
                break;
            case R.id.rb_fourth:
                viewPager.setCurrentItem(3);
                break;
            case R.id.rb_five:
                viewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgOrderTitle.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.bar_back, R.id.ll_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back://返回
                finish();
                break;
            case R.id.ll_publish://发布
                // Opens the publish screen without waiting for a result, so the lists are not told
                // about a new post here.
                startActivity(new Intent(this,PublishActivity.class));
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels Volley requests still queued with this activity as their tag, so their callbacks
        // do not reach a destroyed screen.
        EvveNiaApplication.get().getRequestQueue().cancelAll(this);
    }
    //适配器
    class MyAdapter extends FragmentPagerAdapter {
        /**
         * Holds the array built in initView, so getItem hands out the same fragment instance for a
         * position each time it is asked.
         */
        private Fragment[] mFragments = null;

        public MyAdapter(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
