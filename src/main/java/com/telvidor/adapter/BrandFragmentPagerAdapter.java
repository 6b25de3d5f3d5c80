/*
 * Feeds a ViewPager with one FragmentBrandPager per entry in the brand data, each built from that
 * entry's id as a string. It also builds matching tab views that show each entry's logo. The page
 * count and the tab content both index the same getData() list, so tabs and pages line up by
 * position.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.BrandInfo;
import com.telvidor.bean.HotboomBannerInfo;
import com.telvidor.fragment.FragmentBrandPager;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

/**
 * 品牌ViewPager适配器
 *
 */
public class BrandFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    BrandInfo mBrandData;

    public BrandFragmentPagerAdapter(FragmentManager fm, Context context, BrandInfo brandInfo) {
        super(fm);
        this.mContext = context;
        this.mBrandData = brandInfo;
    }

    // 这个方法返回相应Position的Fragment
    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when the manager holds no fragment for the position
        // yet, so creating a new instance on each call does not rebuild pages that are already
        // live.
        return new FragmentBrandPager(mBrandData.getData().get(position).getId() + "");
    }

    @Override
    public int getCount() {
        return mBrandData.getData().size();
    }

    /**
     * 返回TabView的视图
     *
     * @param position
     * @return
     */
    public View getTabView(int position) {
        // Inflated without a parent, so the caller must attach it, for example as a tab's custom
        // view.
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.custom_tab, null);
        ImageView ivLogo = (ImageView) tabView.findViewById(R.id.imageView);
        ImageLoader.getInstance().displayImage(Constants.url + mBrandData.getData().get(position)
                .getLogo_image(), ivLogo, CommonUtils.getOptions());
        return tabView;
    }


}
