/*
 * Reads the "photos" list and start position from the launching intent, builds a black full-screen
 * layout in code with a ViewPager and a centred counter at the top, then fills the pager with one
 * ImageView per picture. The pager adapter and the page listener both read the photos field, so it
 * must hold a list before either runs. The counter is written once for the opening page and again
 * by the listener on each page change.
 */
package com.ralrorix.imagespickers.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrorix.imagespickers.utils.Utils;

import java.util.ArrayList;

/**
 * Full-screen preview of the pictures in the "photos" extra (paths or URLs), opened at "position".
 * Swipe between them; "n/total" shows which one; a tap closes the preview.
 */
public class MultiImgShowActivity extends Activity {

    private ArrayList<String> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list so the adapter's size calls never meet null; the
        // pager then has no pages and the counter stays blank.
        photos = getIntent().getStringArrayListExtra("photos");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView index = new TextView(this);
        index.setTextColor(Color.WHITE);
        index.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 20dp from the top; at density 3 that is 60px.
        lp.topMargin = Utils.dip2px(this, 20);
        root.addView(index, lp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so identity is the whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                ImageView imageView = new ImageView(MultiImgShowActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads the string as a file path or URL into the new view.
                Glide.with(MultiImgShowActivity.this).load(photos.get(pos)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on any picture closes the whole preview.
                        finish();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // The returned view is the key that isViewFromObject and destroyItem later
                // receive.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Pages are 0-based and the counter is 1-based: page 2 of 5 shows "3/5".
                index.setText((pos + 1) + "/" + photos.size());
            }
        });
        if (photos.size() > 0) {
            // Clamps the requested start into range: position 7 with 3 photos becomes 2 and shows
            // "3/3", and -1 becomes 0.
            position = Math.max(0, Math.min(position, photos.size() - 1));
            pager.setCurrentItem(position);
            // Set directly here so the opening page has a counter without depending on the
            // listener firing for it.
            index.setText((position + 1) + "/" + photos.size());
        }
    }
}
