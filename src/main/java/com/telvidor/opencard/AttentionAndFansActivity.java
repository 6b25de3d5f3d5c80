/*
 * Shows two tabs of social lists, a follow list and a fans list, for the user whose id arrives in
 * the "userId" extra. onCreate builds both fragments, tags each with a "type" argument, and hands
 * them with matching titles to a pager adapter. The tab indicator then opens on the tab given by
 * the "pos" extra. When a launched screen returns RESULT_OK for request 200, both fragments
 * reload.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telvidor.adapter.CollectionTabAdapter;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.customview.pagerindicator.TabPageIndicator;
import com.telvidor.fragment.FragmentAttentions;
import com.telvidor.fragment.FragmentFans;
import com.telvidor.myView.NoScrollViewPager;
import com.telvidor.tool.CommonUtils;

public class AttentionAndFansActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tb_indicator)
    TabPageIndicator tbIndicator;
    @BindView(R.id.pager)
    NoScrollViewPager pager;
    FragmentAttentions attentionsFragment = new FragmentAttentions();
    FragmentFans fansFragment = new FragmentFans();
    Fragment[] fragments;
    public String[] titles;
    @BindView(R.id.bar_back)
    ImageButton barBack;
    private FragmentPagerAdapter mAdapter;
    int currentPage;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_fans);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        // The title pair depends on whether the listed user is the signed-in one. Both pairs keep
        // the order of the fragments array: follow tab at index 0, fans at index 1.
        if (CommonUtils.getUerID().equals(userId)) {
            titles = new String[]{"我的关注", "我的粉丝"};
        } else {
            titles = new String[]{"他的关注", "他的粉丝"};
        }
        // The two fragments differ only in the "type" argument, "focus" or "fans". It is set while
        // they are still unattached, before the adapter takes them.
        Bundle attentionsArgs = new Bundle();
        attentionsArgs.putString("type", "focus");
        attentionsFragment.setArguments(attentionsArgs);
        Bundle fansArgs = new Bundle();
        fansArgs.putString("type", "fans");
        fansFragment.setArguments(fansArgs);
        fragments = new Fragment[]{attentionsFragment, fansFragment};
        mAdapter = new CollectionTabAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(mAdapter);

        pager.addOnPageChangeListener(this);
        // A missing "pos" extra opens the follow tab at index 0.
        tbIndicator.setViewPager(pager, getIntent().getIntExtra("pos", 0));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Holds the selected tab index: 0 is follows, 1 is fans.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.bar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both lists reload, not only the visible one, so neither keeps stale rows after the
        // returning screen reports success.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            attentionsFragment.refreshData();
            fansFragment.refreshData();
        }
    }
}
