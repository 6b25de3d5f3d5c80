/*
 * Shows an eight-page swipeable guide in a ViewPager, with a row of dot indicators and a title bar
 * whose back button closes the screen. onCreate sets the layout and then calls init. init fills
 * listviews in initPageView before the IntentPagerAdapter and initCirclePoint read it, so the
 * order of steps in init matters. The page change listener keeps the highlighted dot in step with
 * the page on screen.
 */
package com.telvidor.opencard;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.adapter.IntentPagerAdapter;
import com.telvidor.base.BaseActivity;
import com.telvidor.tool.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ManualIntentActivity extends BaseActivity implements View.OnClickListener{

	ViewPager viewpager;
	ViewGroup group;
	/**
	 * Holds one dot per page, indexed like listviews; onPageSelected indexes it by page position,
	 * so its length must match the adapter's page count.
	 */
	private ImageView[] imageViews;
	List<View> listviews;
	LayoutInflater mInflater;
	/**
	 * Horizontal margin in pixels for each side of every dot; getDimension returns a float that
	 * the int cast truncates.
	 */
	int viewmagin;
	
	IntentPagerAdapter adapter;
	ImageView back,complete;
	TextView bartext;
	private View rootView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manualset);
		CommonUtils.setStatuColor(this);
		init();
	}
	
	public void init(){
		// Must run after setContentView, since every findViewById here needs the inflated layout.
		group = (ViewGroup) findViewById(R.id.intent_viewGroup);                                                                                   
		viewmagin = (int) getResources().getDimension(R.dimen.home_viewpage_viewmagin);
		
		back = (ImageView) findViewById(R.id.bar_back);
		complete = (ImageView) findViewById(R.id.bar_complite);
		bartext = (TextView) findViewById(R.id.bar_text);
		back.setOnClickListener(this);
		// INVISIBLE rather than GONE keeps the button's space in the bar layout.
		complete.setVisibility(View.INVISIBLE);
		bartext.setText("手动设置网络");
		
		viewpager = (ViewPager) findViewById(R.id.intent_viewpager);
		// Builds listviews first; the adapter and initCirclePoint below both read it and would
		// find it null otherwise.
		initPageView();
		adapter = new IntentPagerAdapter(this, listviews);
		viewpager.setAdapter(adapter);
		viewpager.setOnPageChangeListener(new AdPageChangeListener());
		initCirclePoint();
	}
	
	private void initCirclePoint() {
        // Clears any existing dots so that a second call does not append a duplicate row.
        group.removeAllViews();
        
        imageViews = new ImageView[listviews.size()];;
        for (int i = 0; i < listviews.size(); i++) {
            ImageView imageView = new ImageView(this);
            
            LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Left and right margins both equal viewmagin, so neighbouring dots sit 2 × viewmagin
            // apart; a value of 6 px gives a 12 px gap.
            alp.setMargins(viewmagin,0,viewmagin, 0);
            imageView.setLayoutParams(alp);
            
            imageViews[i] = imageView;

            // 初始，第一个ImageView为选中状态
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.point_focused);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
            }
            
            group.addView(imageViews[i]);
        }
    }
	
	  // 指引页面更改事件监听器
    private final class AdPageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // 载入第几个页面
        @Override
        public void onPageSelected(int position) {
            // Highlights the dot at position and resets every other dot; with 8 pages and position
            // 3, dot 3 ends focused and dots 0–2 and 4–7 unfocused.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setBackgroundResource(R.drawable.point_focused);
                if (position != i) {
                    imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
                }
            }
        }

    }
	
	/**
	 * Inflates the eight guide layouts with no parent, in display order; this list order is both
	 * the pager's page order and the dot order.
	 */
	private void initPageView() {
		mInflater = getLayoutInflater();
		listviews = new ArrayList<View>();
		listviews.add(mInflater.inflate(R.layout.intent_view1, null));
		listviews.add(mInflater.inflate(R.layout.intent_view2, null));
		listviews.add(mInflater.inflate(R.layout.intent_view3, null));
		listviews.add(mInflater.inflate(R.layout.intent_view4, null));
		listviews.add(mInflater.inflate(R.layout.intent_view5, null));
		listviews.add(mInflater.inflate(R.layout.intent_view6, null));
		listviews.add(mInflater.inflate(R.layout.intent_view7, null));
		listviews.add(mInflater.inflate(R.layout.intent_view8, null));
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any other id falls through to
		// default.
		switch (v.getId()) {
		case R.id.bar_back:
			finish();
			break;

		default:
			break;
		}
	}
	
}
