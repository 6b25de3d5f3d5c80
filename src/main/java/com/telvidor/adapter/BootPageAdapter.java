/*
 * ViewPager asks instantiateItem for each page it needs and hands the same object back to
 * destroyItem, so a page is built fresh each time it scrolls into range. Only the last position
 * gets the button and the page-wide click; the same listener is set on both, so it receives either
 * view.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvidor.tool.Tool;

import java.util.List;

/**
 * 引导页. One full-screen image a page; the last page also has a "立即体验" button, and tapping that
 * page or its button calls the listener (the boot screen then opens the main screen).
 */
public class BootPageAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<Integer> mImages;
    private final View.OnClickListener mListener;

    public BootPageAdapter(Context context, List<Integer> images, View.OnClickListener listener) {
        mContext = context;
        mImages = images;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never reached.
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        // FIT_XY stretches each picture to the page, ignoring its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(mImages.get(position));
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With a single image, that one page is also the last and gets the button.
        if (position == getCount() - 1) {
            Button start = new Button(mContext);
            start.setText("立即体验");
            start.setTextColor(Color.WHITE);
            start.setBackgroundColor(Color.parseColor("#3198F2"));
            start.setOnClickListener(mListener);
            // A 160x44dp button placed 60dp above the bottom edge, centred horizontally.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Tool.dp2px(mContext, 160), Tool.dp2px(mContext, 44),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = Tool.dp2px(mContext, 60);
            page.addView(start, lp);
            page.setOnClickListener(mListener);
        }
        // The page is both added to the pager and returned as its key, matching isViewFromObject.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
