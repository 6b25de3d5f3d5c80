/*
 * Shows a brand's categories as a paged, scrollable tab strip. The BrandInfo and a starting
 * position come from the intent extras. The adapter supplies both the fragments and a custom view
 * for each tab. After layout, the tab indicator is reshaped by reflection so every tab gets equal
 * width with side margins.
 */
package com.telvidor.opencard;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvidor.adapter.BrandFragmentPagerAdapter;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.bean.BrandInfo;
import com.telvidor.myView.NoScrollViewPager;

import java.lang.reflect.Field;

public class BrandActivityNew extends BaseFragmentActivity {

    @BindView(R.id.fl_back)
    FrameLayout flBack;
    BrandInfo mBrandData;
    BrandFragmentPagerAdapter adapter;
    int brandPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_new);
        ButterKnife.bind(this);

        // Both extras are read from getExtras(), so the intent must carry a bundle; brandPosition
        // defaults to 0.
        mBrandData = (BrandInfo) getIntent().getExtras().getSerializable("mBrandData");
        brandPosition=getIntent().getExtras().getInt("brandPosition",0);
        initView();
    }

    private void initView() {
        NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);

        adapter = new BrandFragmentPagerAdapter(getSupportFragmentManager(), BrandActivityNew.this, mBrandData);
        viewPager.setAdapter(adapter);
        // Keeps every page alive, one per entry in the brand data, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(mBrandData.getData().size());
        viewPager.setPagingEnabled(true);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // Posted so the indicator is adjusted only after the TabLayout has been laid out and has
        // its tab children.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 10, 10);
            }
        });
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The page is selected before setupWithViewPager, so the tabs start at the same page.
        viewPager.setCurrentItem(brandPosition);
        tabLayout.setupWithViewPager(viewPager);


        // Custom tab views are set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
        }
    }


    /**
     * 重新设置tabLayout的indicator的大小
     *
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Looks up the private strip that holds the tab views, trying the field name mTabStrip
        // first and then slidingTabIndicator.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            // Support design 28 names the strip slidingTabIndicator.
            try {
                tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            }
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts the dip margins to pixels with the system display density, e.g. 10dip at
        // density 3.0 gives 30 px on each side.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            //设置下划线间距（在文字左右）
            child.setPadding(0, 0, 0, 0);
            //设置下划线长度（默认为文字长度）
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked() {
        finish();
    }
}
