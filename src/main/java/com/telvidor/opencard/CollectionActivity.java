/*
 * Hosts four collection lists (news, life, service and dynamic) as pages of a pager with a tab
 * indicator above them. onCreate builds the fragment array and the title array in the same order,
 * hands both to CollectionTabAdapter, and attaches the indicator at page 0. The page-change
 * callbacks keep currentPage equal to the selected page index.
 */
package com.telvidor.opencard;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telvidor.adapter.CollectionTabAdapter;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.customview.pagerindicator.TabPageIndicator;
import com.telvidor.fragment.FragmentDynamicCollection;
import com.telvidor.fragment.FragmentLifeCollection;
import com.telvidor.fragment.FragmentNewsCollection;
import com.telvidor.fragment.FragmentRecruitCollection;
import com.telvidor.myView.NoScrollViewPager;

public class CollectionActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.tb_indicator)
    TabPageIndicator tbIndicator;
    @BindView(R.id.pager)
    NoScrollViewPager pager;
    private FragmentPagerAdapter mAdapter;
    /**
     * Index of the selected page, 0 to 3, written by onPageSelected; it stays 0 until the first
     * selection change.
     */
    int currentPage;
    FragmentNewsCollection newsFragment = new FragmentNewsCollection();
    FragmentLifeCollection lifeCollection = new FragmentLifeCollection();
    FragmentRecruitCollection recruitCollection = new FragmentRecruitCollection();
    FragmentDynamicCollection dynamicCollection = new FragmentDynamicCollection();

    /**
     * Tab titles are matched to fragments by index, so titles[2] labels recruitCollection.
     */
    public String[] titles = new String[]{"新闻","生活", "服务","动态"};
    Fragment[] fragments ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // The status-bar color and dark text are applied only on Lollipop and newer; older
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //在不需要修改状态栏为透明的情况下，可以直接使用设置状态栏的颜色
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            //设置状态栏的字符颜色
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        ButterKnife.bind(this);
        // This order must match titles, since the adapter pairs fragments and titles by position.
        fragments = new Fragment[]{newsFragment,lifeCollection,recruitCollection,dynamicCollection};
        mAdapter = new CollectionTabAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(mAdapter);
        pager.addOnPageChangeListener(this);
        // The indicator takes its tabs from the pager, so the adapter has to be set on the pager
        // first, as it is above.
        tbIndicator.setViewPager(pager, 0);
    }


    @OnClick(R.id.ivDel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDel:
                break;
        }
    }

    @Override
    public void onPageSelected(int i) {
        currentPage = i;

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
