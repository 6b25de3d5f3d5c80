/*
 * Builds the home tab: a toolbar with a SearchView that hands queries to NewSearchActivity, and a
 * ViewPager of news category pages under a tab indicator. initCategory parses the category JSON
 * cached under "categorieslist" into parseObject. Each category name then becomes one NewItemPager
 * in pagerList, and ArticleTypeAdapter shows those pages' root views by position. The root view,
 * the search view and pagerList survive later onCreateView calls, which reuse them and restart the
 * first page's roll instead of rebuilding. Page 0 loads its data when built, and any page loads
 * again each time it is selected.
 */
package com.telvidor.fragment;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SearchView.OnCloseListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.telvidor.adapter.NewAdapter;
import com.telvidor.base.BasePager;
import com.telvidor.base.NewItemPager;
import com.telvidor.bean.ArticleTypeInfo;
import com.telvidor.bean.HomeImageItem;
import com.telvidor.bean.NewItem;
import com.telvidor.customview.HomeViewpager;
import com.telvidor.customview.PullToRefreshListView;
import com.telvidor.customview.pagerindicator.TabPageIndicator;
import com.telvidor.opencard.NewSearchActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FragMentPageHomeNew extends Fragment implements OnClickListener {
	private ViewPager pager;			//整体的viewpager
	private TabPageIndicator indicator;
	private ImageView[] imageViews;  //存放广告条的圆点
	private TextView bar_text; //信息顶部的title
	RelativeLayout rl_toolbar ;
	SearchView srv;
	private View rootView;
	private ImageView bar_complite,bar_back;
	HomeViewpager viewpager;
	List<HomeImageItem> listpager;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	private ListView mListView;  //显示循环的listview
	private PullToRefreshListView mPullListView;
	
	NewAdapter adapter;
	private ArticleTypeAdapter gadapter;
 

	ViewGroup group;
	int viewmagin;
	boolean msg = true;
	boolean boo1 = false,boo2=false;
 	//网络请求
  	String urlroot,url;
 	private SharedPreferences sp; 
 	List<NewItem> lists = new ArrayList<NewItem>();
 	int id = 0;
 	
 	/**
 	 * One page per category in cached order, built only while empty; the adapter takes its count
 	 * and titles from parseObject.data, so both lists must keep the same length and order.
 	 */
 	private List<BasePager> pagerList = new ArrayList<BasePager>();
 	/**
 	 * Stays null until a non-empty cached string is parsed; while null, onCreateView returns the
 	 * layout without wiring the pager.
 	 */
 	private ArticleTypeInfo parseObject;
 	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once and kept, so returning to the tab reuses the same views and state.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home1, null);
		}
		// A kept view may still sit in its previous container, and adding a view that already has
		// a parent throws, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
	 
		sp =getActivity().getSharedPreferences("config",Context.MODE_PRIVATE);
		
		//初始化顶部的组件
		rl_toolbar =  (RelativeLayout)rootView.findViewById(R.id.rl_toolbar);
		bar_complite =  (ImageView)rootView.findViewById(R.id.bar_complite);
		bar_back = (ImageView)rootView.findViewById(R.id.bar_back);
		bar_complite.setVisibility(View.GONE);
		bar_back.setVisibility(View.GONE);
		
		// Created and added only once, since rl_toolbar lives in the kept rootView and a second
		// pass would add a second search view.
		if(srv==null)
		{
			srv = new SearchView(getActivity()); 
               //下面是修改searchview的字体和hint颜色
			int id = srv.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
			int closebtnid = srv.getContext().getResources()
					.getIdentifier("android:id/search_close_btn", null, null);
			int frameid = srv.getContext().getResources()
					.getIdentifier("android:id/search_edit_frame", null, null);
			TextView textView = (TextView) srv.findViewById(id);
			ImageView view = (ImageView) srv.findViewById(closebtnid); 
			textView.setTextColor(getResources().getColor(R.color.white));
			textView.setHintTextColor(getResources().getColor(R.color.white));
 			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Expanding the search field clears the title and closing restores it, so the two
			// never share the bar.
			srv.setOnSearchClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					bar_text.setText("");
					
				}
			});

			/**
			 * 设置监听 该监听是当用户按下紧右边的x时触发的。
			 */
			srv.setOnCloseListener(new OnCloseListener() {
				@Override
				public boolean onClose() {
					bar_text.setText("首   页");
					// Returning false keeps SearchView's default close handling, which collapses
					// it back to the icon.
					return false;
				}
			});
			  
			// Inserted as the toolbar's third child, aligned to its right edge.
			rl_toolbar.addView(srv, 2, rlp);
		}
		 
			
		       /**
                 * 获取searchManager服务，这是一个系统服务，在使用时要通过getSystemService()方法去访问。
                 * 该类用于与SearchView交互，它负责启用应用程序搜索后端、并且可以提供建议、
                 * 以及每次调用后续搜索所需的各种信息。
                 */
                SearchManager srcm = (SearchManager) getActivity().getSystemService(
                                Context.SEARCH_SERVICE);
                /**
                 * 获取指定searchable配置的SearchableInfo 类。 searchManager
                 * 利用ComponentName（使用当前运行Context中），指定Searchable配置，
                 * 它的getSearchableInfo方法可以获取到SearchableInfo。
                 */
                srv.setSearchableInfo(srcm.getSearchableInfo(new ComponentName(
                                getActivity(), NewSearchActivity.class)));
                
        // The title follows the search view's current state, because a kept search view may still
        // be expanded.
        bar_text = (TextView)rootView.findViewById(R.id.bar_text);  
        if(!srv.isIconified())
			   {bar_text.setText("");}
		   else
			   {bar_text.setText("首   页");} 
        
        initCategory();
       
        
        pager = (ViewPager)rootView.findViewById(R.id.pager);
		indicator = (TabPageIndicator)rootView.findViewById(R.id.indicator);
		// The first pass with categories builds one page per category and loads only page 0; later
		// passes go to the else branch.
		if (pagerList.size() ==0 && parseObject != null) {
			for (int i = 0; i < parseObject.data.size(); i++) {
				String name = parseObject.data.get(i).getType_name();
				// NewsTypeInfo carries no id: the category goes by its name, as NewItemsPager sends it
				pagerList.add(new NewItemPager(getActivity(), java.util.Collections.singletonList(name), name));
			}
			indicator.setVisibility(View.VISIBLE);
			if (!pagerList.isEmpty()) {
				pagerList.get(0).initData();
			}
		} else {
			// Without parsed categories the bare layout is returned, leaving the pager without an
			// adapter.
			if (parseObject == null) {
				return rootView;
			}
			// Reached only when pages already exist; the cast holds because each entry added above
			// is a NewItemPager.
			NewItemPager rp = (NewItemPager) pagerList.get(0);
			rp.getRollViewPager().startRoll();
		}
        
		// A fresh adapter is set on every view creation, over the kept pages.
		gadapter = new ArticleTypeAdapter();
		pager.setAdapter(gadapter);
		indicator.setViewPager(pager);
		indicator.setCurrentItem(0);
		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				indicator.setCurrentItem(arg0);
				// initData runs on every selection, including a return to an already loaded page.
				pagerList.get(arg0).initData();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) { 

			}

			@Override
			public void onPageScrollStateChanged(int arg0) { 

			}
		});

		return rootView;
	}


	//初始化栏目分类数据
	private void initCategory() {
		// An empty result means nothing is cached, and parseObject then keeps its previous value,
		// which is null on the first run.
		String data = SharedPreferencesUtils.getStringData(getActivity(), "categorieslist", "");
		if (!TextUtils.isEmpty(data)) {
			parseObject = JSON.parseObject(data, ArticleTypeInfo.class);
		}
	}


	@Override
	public void onClick(View arg0) {

	}

	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	class ArticleTypeAdapter extends PagerAdapter {
		List<TextView>  tvlist = new ArrayList<TextView>();
		List<String> titleList = new ArrayList<String>();
		
		
		
		@Override
		public CharSequence getPageTitle(int position) {
			return parseObject.data.get(position).getType_name(); 
			 
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) { 
			return arg0 == arg1;
		}

		@Override
		public int getCount() { 
			return parseObject.data.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) { 
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) { 
		 
			// Each page keeps one root view, added here and removed in destroyItem; that view is
			// also the key object, so isViewFromObject compares by identity.
			container.addView(pagerList.get(position).getRootView());
			return pagerList.get(position).getRootView();
		}

	}
 
	
	 

}
