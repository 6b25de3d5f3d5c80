/*
 * Feeds a ViewPager with a wrapping banner of remote images, creating a new ImageView for each
 * page and loading it through Universal Image Loader. A shared placeholder image covers loading,
 * empty and failed URIs. Tapping any page opens TradeShoeActivity with the separate mData string
 * list.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TradeShoeActivity;

import java.util.ArrayList;
import java.util.List;

public class AiTaoCommodityImageAdapter extends PagerAdapter implements OnClickListener {
    private DisplayImageOptions options;
    List<String> imageList;
    private final Context mContext;
    /**
     * Handed to the opened activity on every page tap, unrelated to the image URLs shown.
     */
    private final ArrayList<String> mData;

    public AiTaoCommodityImageAdapter(Context context, List<String> imageList, ArrayList<String> data) {
        mContext = context;
        this.imageList = imageList;
        mData = data;
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.home_default_image) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.home_default_image)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.home_default_image) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is enough to match view and
        // key.
        return view == object;
    }

    @Override
    public int getCount() {
        if (imageList != null) {
            // With two or more images, the pager reports a near-endless count so swiping wraps
            // around; a single image gives one fixed page.
            return imageList.size() > 1 ? Integer.MAX_VALUE : imageList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ScaleType.CENTER_CROP);
        // Positions wrap modulo the image count, so with 3 images position 7 shows image 1.
        ImageLoader.getInstance().displayImage(imageList.get(position % imageList.size()), imageView, options);
        imageView.setOnClickListener(this);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page is discarded when it leaves the pager, and a new view is built if it returns.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(mContext, TradeShoeActivity.class);
        intent.putStringArrayListExtra("lists", mData);
        mContext.startActivity(intent);
    }
}
