/*
 * Provides four fixed banner pages for a ViewPager, each showing an image from mobiles; tapping a
 * page starts the activity that matches its index. Pages are inflated and added at index 0 in
 * instantiateItem and removed in destroyItem, with the page view as its own key.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvidor.opencard.DreamHomeActivity;
import com.telvidor.opencard.FoodActivity;
import com.telvidor.opencard.MobileActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.WatchShopActivity;

public class NewHomeViewpagerAdapter extends PagerAdapter {

    Context mcontext;
    /**
     * The order matters. In the click switch, index 0 leads to MobileActivity, 1 to
     * DreamHomeActivity, 2 to WatchShopActivity and 3 to FoodActivity, so reordering these
     * drawables without reordering the cases sends taps to the wrong screen.
     */
    int[] mobiles = {R.drawable.home_evvenia, R.drawable.home_dreamhome,
            R.drawable.home_swatch, R.drawable.home_food};

    public NewHomeViewpagerAdapter(Context context) {
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        return mobiles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(mcontext, R.layout.item_home_viewpager, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.home_viewpgeritem);
        imageView.setImageResource(mobiles[position]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when the page was built, so each page
                // always opens the same screen. With four pages the default case is never reached.
                switch (position) {
                    case 0:
                        Intent in = new Intent(mcontext, MobileActivity.class);
                        mcontext.startActivity(in);
                        break;
                    case 1:
                        Intent in1 = new Intent(mcontext, DreamHomeActivity.class);
                        mcontext.startActivity(in1);
                        break;
                    case 2:
                        Intent in2 = new Intent(mcontext, WatchShopActivity.class);
                        mcontext.startActivity(in2);
                        break;
                    case 3:
                        Intent in3 = new Intent(mcontext, FoodActivity.class);
                        mcontext.startActivity(in3);
                        break;
                    default:
                        break;
                }
            }
        });
        ((ViewPager) container).addView(view, 0);
        return view;
    }


}
