/*
 * Backs a ViewPager with one ImageView per URL: instantiateItem creates the view, adds it to the
 * container and returns it as the page key, and destroyItem removes that same view, which is why
 * isViewFromObject compares by identity.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.tool.CommonUtils;

import java.util.List;

/**
 * 商店详情的图片. One picture a page, loaded from its URL.
 */
public class StoreViewpagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<String> mUrls;

    public StoreViewpagerAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is never called and never indexes a
        // null list.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The shared ImageLoader loads the picture asynchronously; the view is added at once and
        // filled when the load completes.
        ImageLoader.getInstance().displayImage(mUrls.get(position), imageView, CommonUtils.getOptions());
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // No view is kept for reuse, so a page scrolled back in gets a new ImageView and a new
        // displayImage call.
        container.removeView((View) object);
    }
}
