/*
 * Builds the home screen as a ViewPager of NewItemsPager pages, one per title in the show-tab list
 * that DataBaseManager returns, tied to a TabPageIndicator for the tab strip. A popup lets the
 * user add titles from the all-tab list, or remove and reorder shown ones through DragAdapter;
 * each change is written to DataBaseManager and applied to mShowTabList and mPagers, which must
 * stay index-aligned. The inflated view is cached and reused across onCreateView calls, and
 * onResume rebuilds every page when the stored country name changes. Pages report their news
 * counts back through sendNewsNum, which shows a banner for two seconds.
 */
package com.telvidor.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.telvidor.adapter.AllTabAdapter;
import com.telvidor.adapter.ArticleTypeAdapter;
import com.telvidor.adapter.DragAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.NewItemsPager;
import com.telvidor.customview.DragGridView;
import com.telvidor.customview.pagerindicator.TabPageIndicator;
import com.telvidor.db.DataBaseManager;
import com.telvidor.opencard.NewSearchActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.SearchHistoryActivity;
import com.telvidor.opencard.SwitchCountryActivity;
import com.telvidor.tool.SharedPreferencesUtils;
import com.telvidor.viewinterface.ChangeTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class FragMentPageHome extends Fragment implements View.OnClickListener, ChangeTabView, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PopupWindow.OnDismissListener, NewItemsPager.NewsNum {

    private View mRootView;//最外层布局
    private ImageButton mAddTabView;//添加按钮
    private TabPageIndicator mTabIndicator;//标题指示器
    private ViewPager mPager;//滑动页面

    /**
     * Only set once the popup has been inflated, so it is null until the add button is first
     * pressed.
     */
    private ImageButton mCloseView;//关闭按钮
    private DragGridView mShowTabView;//标题显示区域
    private GridView mAllTabView;//标题选择区域
    /**
     * Parallel to mPagers: title i belongs to page i, so every add or remove must touch both lists
     * at the same index.
     */
    private List<String> mShowTabList;//显示标题列表
    /**
     * Filled only when the popup opens; a title moves between this list and mShowTabList as it is
     * hidden or shown.
     */
    private List<String> mALLTabList;//所有标题列表
    private DragAdapter mDragAdapter;//拖拽Adapter
    private AllTabAdapter mAllTabAdapter;//所有标题的Adapter
    /**
     * Null whenever no popup is open, because onDismiss clears it; the add button uses that null
     * as its test for opening a new one.
     */
    private PopupWindow mPopupWindow;//用于显示标题操作
    /**
     * Null means the pages must be built again; update only creates pages and a new adapter while
     * this is null.
     */
    private ArticleTypeAdapter mAdapter;
    private Context mContext;
    /**
     * Raw list holding NewItemsPager objects, so every read casts the element.
     */
    private List mPagers = new ArrayList<>();
    private NewItemsPager mNewItemsPager;
    /**
     * Cached root layout, kept between onCreateView calls so the pages are not rebuilt each time
     * the fragment is shown.
     */
    private View mView;
    TextView switchCountry;
    private TextView tv_newsN;
    LinearLayout llHomeSearch;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Views are found and wired only on the first call; later calls return the same tree.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, null);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        // Status bar colour and dark font are applied only on Lollipop and above, matching the
        // release in onDestroyView.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this).statusBarColor(com.luck.picture.lib.R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();  // 状态栏字体是深色，不写默认为亮色
        }
        // The label is refreshed on every creation from non-clearing preferences, with a fixed
        // default name when nothing is stored.
        switchCountry.setText(SharedPreferencesUtils.getNoClearStringData(getActivity().getApplicationContext(), "CountryName", "西班牙"));
        return mView;
    }


    private void initView() {
        // The tab list must be loaded before update runs at the end of this method, since update
        // builds one page per title.
        initCategory();
        llHomeSearch=(LinearLayout)mView.findViewById(R.id.ll_homeSearch);
        switchCountry = (TextView) mView.findViewById(R.id.switch_country);
        switchCountry.setOnClickListener(this);
        llHomeSearch.setOnClickListener(this);
        tv_newsN=(TextView)mView.findViewById(R.id.tv_newsN);
        mPager = (ViewPager) mView.findViewById(R.id.pager);
        mTabIndicator = (TabPageIndicator) mView.findViewById(R.id.tb_indicator);
        View ib_menu = mView.findViewById(R.id.ib_menu);
        ib_menu.setOnClickListener(this);
        mAddTabView = (ImageButton) mView.findViewById(R.id.ib_add_tab);
        mRootView = mView.findViewById(R.id.ll_root);
        mAddTabView.setOnClickListener(this);
        mPager.setOffscreenPageLimit(0);
        // Builds the pages, or reattaches the existing adapter if one is still kept.
        update();
    }

    /**
     * 更新Viewpager
     */
    private void setViewPager() {
        // Both the pager adapter and the indicator are notified so the tab strip matches the pages
        // after a list change.
        mAdapter.notifyDataSetChanged();
        mTabIndicator.notifyDataSetChanged();
    }


    /**
     * 初始化数据
     */
    private void initCategory() {
        mShowTabList = null;
        // Reloads the list from the database; this list object is later handed to DragAdapter,
        // which therefore edits the same list.
        mShowTabList = DataBaseManager.getInstance().getShowTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the application flag is set and the stored name differs from the label,
        // e.g. label Spain with stored France; the page list and adapter are then dropped so
        // initView reloads tabs and update rebuilds all pages.
        if (EvveNiaApplication.ChangeCountry) {
            if (!switchCountry.getText().toString().equals(SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryName", "西班牙"))) {
                switchCountry.setText(SharedPreferencesUtils.getNoClearStringData(getActivity(), "CountryName", "西班牙"));
                initChangeCountry();
                initView();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void initChangeCountry() {
        // A fresh list and a null adapter make update build new pages instead of reattaching the
        // old ones.
        mPagers = new ArrayList();
        mAdapter = null;
    }

    /**
     * 更新当前界面
     */

    public void update() {
        // Runs only on first build or after a country change; each page gets its index i, which
        // sendNewsNum later compares with the current page.
        if (mAdapter == null && mShowTabList != null) {
            for (int i = 0; i < mShowTabList.size(); i++) {
                mNewItemsPager = new NewItemsPager(getActivity(), mShowTabList.get(i),i);
                mPagers.add(mNewItemsPager);
                mNewItemsPager.setNewsNum(this);
            }
            mAdapter = new ArticleTypeAdapter(mShowTabList, getActivity(), mPagers);
        }
        mPager.setAdapter(mAdapter);
        mTabIndicator.setViewPager(mPager);

        ((NewItemsPager) mPagers.get(0)).firstData();
        // The first page is loaded directly before this; the listener below loads each page when
        // it is later selected.
        setViewPager();
        mTabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the indicator in step and asks the newly visible page to load its first data.
            @Override
            public void onPageSelected(int position) {
                mTabIndicator.setCurrentItem(position);
                ((NewItemsPager) mPagers.get(position)).firstData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });


    }


    @Override
    public void onClick(View v) {

        // Clicks from the home layout and from the popup's go-search and close views all come
        // through here, told apart by view id.
        switch (v.getId()) {
            case R.id.ll_homeSearch:
                    Intent intent=new Intent(getActivity(),NewSearchActivity.class);
                    intent.putExtra("from","HomeFragment");
                    startActivity(intent);
                break;
            // This view belongs to the popup, so the popup has been created by the time it can be
            // clicked.
            case R.id.ll_go_search:
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                startActivity(new Intent(getActivity(), SearchHistoryActivity.class));
                break;
            case R.id.ib_add_tab:
                // Opens a popup only when none is held; a dismissed popup has already set the
                // field back to null.
                if (mPopupWindow == null) {
                    showPopupWindow(v);
                }
                break;
            case R.id.ib_menu:
                // Uses the drawer in the hosting activity: shows the home menu section, hides the
                // other one, then opens or closes the drawer.
                DrawerLayout drawerlayout = (DrawerLayout) getActivity().findViewById(R.id.dl_layout);
                View view = getActivity().findViewById(R.id.ll_menu);
                view.setBackgroundColor(getResources().getColor(R.color.Theme_Color));
                View ll_home = view.findViewById(R.id.ll_home);
                ll_home.setVisibility(View.VISIBLE);
                View ll_youyi = view.findViewById(R.id.ll_youyi);
                ll_youyi.setVisibility(View.GONE);
                if (drawerlayout.isDrawerOpen(view)) {
                    drawerlayout.closeDrawer(view);
                } else {
                    drawerlayout.openDrawer(view);
                }
                break;

            case R.id.ib_close:
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                break;

            case R.id.switch_country:
                Intent intent1 = new Intent(getActivity(), SwitchCountryActivity.class);
                // The current label goes to the country picker; the chosen country is read back
                // from preferences in onResume.
                intent1.putExtra("country", switchCountry.getText().toString());
                startActivity(intent1);
                break;
            default:
                break;
        }
    }


    /**
     * 显示标题操作窗口
     *
     * @param view 显示窗口的View
     */
    private void showPopupWindow(View view) {
        final Animation mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.add_tab_open_anim); //加载动画资源文件(向下展开)
        mAnimation.setFillAfter(true);                  //设置动画执行后保持动画后的状态（不恢复动画前的状态）
        View mView = View.inflate(mContext, R.layout.add_tab_pop_layout, null);
        // Full-screen popup that takes focus, drawn over a translucent background.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.translucent));
        mPopupWindow.setBackgroundDrawable(dw);
        initPopupWindowView(mView);
        // The dismiss listener resets mPopupWindow to null so the next add click can open a new
        // popup.
        mPopupWindow.setOnDismissListener(this);
        mPopupWindow.showAsDropDown(view);
    }


    /**
     * 初始化PopupWindow布局
     *
     * @param view 显示PopupWindow的View
     */
    private void initPopupWindowView(View view) {
        mShowTabView = (DragGridView) view.findViewById(R.id.gd_show_tab);
        mAllTabView = (GridView) view.findViewById(R.id.gd_all_tab);
        mCloseView = (ImageButton) view.findViewById(R.id.ib_close);
        View go_search = view.findViewById(R.id.ll_go_search);
        go_search.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        // The all-tab list is reloaded from the database each time the popup opens.
        mALLTabList = DataBaseManager.getInstance().getAllTab();
        mAllTabAdapter = new AllTabAdapter(getActivity(), mALLTabList);
        // DragAdapter gets the same title and page lists plus this fragment as ChangeTabView, so
        // its reorders act on the shared lists and it calls removeShowTab and changeTabPosition
        // back here.
        mDragAdapter = new DragAdapter(getActivity(), mShowTabList, this, mPagers);
        mDragAdapter.setIsShowDelete(true);
        mAllTabView.setAdapter(mAllTabAdapter);
        mAllTabView.setOnItemClickListener(this);
        mShowTabView.setAdapter(mDragAdapter);
        mShowTabView.setOnItemLongClickListener(this);
        mShowTabView.setOnItemClickListener(this);
    }


    /**
     * Moves the title at the position back to the all-tab list, marks it hidden, then removes
     * title and page at the same index; removing position 2 from A, B, C, D leaves A, B, D in both
     * lists.
     */
    @Override
    public void removeShowTab(int position) {
        mShowTabView.removeDragImage();
        mALLTabList.add(mShowTabList.get(position));
        DataBaseManager.getInstance().updateShowTab(mShowTabList.get(position), false);
        mShowTabList.remove(position);
        mPagers.remove(position);
        mAllTabAdapter.notifyDataSetChanged();
        mDragAdapter.setViewPager(mPagers);
        mDragAdapter.notifyDataSetChanged();
        setViewPager();
    }

    /**
     * The reorder has already been made in the shared lists, so only the pager and indicator need
     * refreshing.
     */
    @Override
    public void changeTabPosition(List<NewItemsPager> pager) {
        setViewPager();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            // Tapping a shown title jumps to its page and closes the popup.
            case R.id.gd_show_tab:
                mTabIndicator.setCurrentItem(position);
                mPopupWindow.dismiss();
                break;
            // Adding appends the title, marks it shown, and gives the new page the last index:
            // with four shown tabs it gets index 4. The title is then removed from the all-tab
            // list by value.
            case R.id.gd_all_tab:
                mShowTabView.removeDragImage();
                mShowTabList.add((String) parent.getAdapter().getItem(position));
                DataBaseManager.getInstance().updateShowTab((String) parent.getAdapter().getItem(position), true);
                NewItemsPager pager = new NewItemsPager(getActivity(), (String) parent.getAdapter().getItem(position),mShowTabList.size()-1);
                mPagers.add(pager);
                pager.setNewsNum(this);
                setViewPager();
                mALLTabList.remove(parent.getAdapter().getItem(position));
                mAllTabAdapter.notifyDataSetChanged();
                mDragAdapter.setViewPager(mPagers);
                mDragAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Long-press shows the close button and keeps delete mode on; returning true consumes the
     * press so no item click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        mCloseView.setVisibility(View.VISIBLE);
        mDragAdapter.setIsShowDelete(true);
        return true;
    }

    @Override
    public void onDismiss() {
        mPopupWindow = null;
    }

    /**
     * 关闭PopupWIndow
     */
    public void closePopUpWindow() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * The banner text is shown only when the reporting page is the current one, but the hide step
     * is always scheduled two seconds later.
     */
    @Override
    public void sendNewsNum(int newsNum,int pageIndex) {
        if (mPager.getCurrentItem() == pageIndex){
            tv_newsN.setText("成功推荐"+newsNum+"条新闻");
            tv_newsN.setVisibility(View.VISIBLE);
        }
        new Thread(){
            @Override
            public void run() {
                // The Runnable is posted to a Handler created with the fragment, so it runs on
                // that thread's looper rather than on the background thread that posts it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_newsN.setVisibility(View.GONE);
                        tv_newsN.setText("");
                    }
                }, 2000);
            }
        }.start();

    }

    Handler handler=new Handler();


    /**
     * Releases the status bar setup made in onCreateView, under the same version check.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (ImmersionBar.with(this)!=null){
                ImmersionBar.with(this).destroy();
            }
        }
    }
}
