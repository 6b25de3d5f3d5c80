/*
 * Runs a search screen that shows the stored search history and a list of popular terms fetched
 * from the server, then switches to a tabbed ViewPager of result fragments. The "from" intent
 * extra chooses one of two fragment sets, its matching tab titles, and the starting tab. A search
 * can start from the keyboard action, the search button, or a tap on a history or popular term.
 * The shared isFirst flag makes the first of these only reveal the results area, while later
 * button or keyboard searches reload a single fragment. Every button or keyboard search is written
 * to the history database, and onResume reloads that history into the flow layout.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.telvidor.adapter.CollectionTabAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseFragmentActivity;
import com.telvidor.bean.HotSearchInfo;
import com.telvidor.customview.pagerindicator.TabPageIndicator;
import com.telvidor.db.DataBaseManager;
import com.telvidor.fragment.FragmentAuditeDynamicSearchResult;
import com.telvidor.fragment.FragmentAuditeLifeSearchResult;
import com.telvidor.fragment.FragmentAuditeServiceSearchResult;
import com.telvidor.fragment.FragmentAuxiliaryNewsSearchResult;
import com.telvidor.fragment.FragmentGoodsSearchResult;
import com.telvidor.fragment.FragmentLifeSearchResult;
import com.telvidor.fragment.FragmentNewsSearchResult;
import com.telvidor.fragment.FragmentRecruitSearchResult;
import com.telvidor.fragment.FragmentUserSearchResult;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.myView.FlowLayout;
import com.telvidor.tool.Tool;

import java.util.List;

public class NewSearchActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.mflowLayout)
    FlowLayout mflowLayout;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.tb_indicator)
    TabPageIndicator tbIndicator;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.hf_hot_search)
    LinearLayout hfHotSearch;
    /**
     * History terms read from DataBaseManager in initData and again in each onResume; may be null
     * when the database returns nothing.
     */
    private List<String> mSearchHistoryData;
    /**
     * Most recent term, set by searchTypedText or by tapping a term; toSearch stores it in
     * history.
     */
    private String mSearchContent;
    private Context mContext;
    /**
     * The "from" intent extra, read in onCreate and again in toSearch to pick the fragment set and
     * the fragment to reload.
     */
    private String from;
    /**
     * Stays true until the first search or tap hides llNormal and shows llResult; after that,
     * toSearch reloads a fragment instead of switching areas.
     */
    boolean isFirst=true;
    /**
     * Kept in step with the selected tab by onPageSelected; in this class only toSearch reads it,
     * and only for the four-tab set.
     */
    public int currentPage;

    /**
     * All nine fragments are created with the activity, but only those placed in fragments are
     * paged; toSearch calls them directly, bypassing the adapter.
     */
    FragmentNewsSearchResult fragmentNews = new FragmentNewsSearchResult();
    FragmentAuxiliaryNewsSearchResult auxiliaryNews = new FragmentAuxiliaryNewsSearchResult();
    FragmentGoodsSearchResult fragmentGoods = new FragmentGoodsSearchResult();
    FragmentAuditeLifeSearchResult lifeSearchResult = new FragmentAuditeLifeSearchResult();
    FragmentLifeSearchResult fragmentLifes = new FragmentLifeSearchResult();
    FragmentAuditeDynamicSearchResult dynamicSearchResult = new FragmentAuditeDynamicSearchResult();
    FragmentRecruitSearchResult fragmentRecruitSearchResult = new FragmentRecruitSearchResult();
    FragmentUserSearchResult fragmentUserSearchResult = new FragmentUserSearchResult();
    FragmentAuditeServiceSearchResult serviceSearchResult = new FragmentAuditeServiceSearchResult();
    Fragment[] fragments;

    /**
     * Titles pair with fragments by position: titles with the four-fragment set, titles2 with the
     * five-fragment set.
     */
    public String[] titles = new String[]{"新闻","生活","服务", "用户"};
    public String[] titles2 = new String[]{"新闻","商品","生活","动态","服务"};

    private FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_search);
        // The status bar styling applies on API 21 and above: first a white bar, then a dark font
        // so the status icons stay visible on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .init();
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }
        // Binding has to run after setContentView and before any bound view below is used, or
        // those fields are still null.
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");
        mContext = this;
        // These five "from" values use the five-tab set; any other value, such as "HomeFragment",
        // uses the four-tab set.
        if(from.equals("auxiliary")||from.equals("commodity")||from.equals("life")||from.equals("dynamic")||from.equals("service")){
            fragments = new Fragment[]{auxiliaryNews,fragmentGoods,lifeSearchResult,dynamicSearchResult,serviceSearchResult};
            mAdapter = new CollectionTabAdapter(getSupportFragmentManager(), fragments, titles2);
        }else{
            fragments = new Fragment[]{fragmentNews, fragmentLifes, fragmentRecruitSearchResult, fragmentUserSearchResult};
            mAdapter = new CollectionTabAdapter(getSupportFragmentManager(), fragments, titles);
        }
        pager.setAdapter(mAdapter);
        pager.addOnPageChangeListener(this);
        // The indicator is attached at tab 0 first, and setCurrentItem below then moves both the
        // pager and the indicator.
        tbIndicator.setViewPager(pager, 0);

        // Starting tab by source: "life" gives index 2, lifeSearchResult in the five-tab set;
        // "AitaoFragment" gives 1, fragmentLifes in the four-tab set; "auxiliary" and unknown
        // values start at 0.
        if (from.equals("HomeFragment")) {
            pager.setCurrentItem(0);
        } else if (from.equals("AitaoFragment")) {
            pager.setCurrentItem(1);
        }else if (from.equals("commodity")) {
            pager.setCurrentItem(1);
        }else if (from.equals("life")) {
            pager.setCurrentItem(2);
        }else if (from.equals("dynamic")) {
            pager.setCurrentItem(3);
        }else if (from.equals("service")) {
            pager.setCurrentItem(4);
        }else {
            pager.setCurrentItem(0);
        }

        // Handles the keyboard search action and the hardware Enter key, both routed to
        // searchTypedText.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME_NULL also covers the hardware Enter key, which reports no editor action.
                // A hardware Enter key reports both key down and key up; only key down searches.
                if (i == EditorInfo.IME_NULL && keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
                    // Blank input returns false, leaving the key to default handling.
                    return searchTypedText();
                }
                // Other editor actions are not consumed, so the default handling still applies to
                // them.
                return false;
            }
        });

        initData();
    }

    /**
     * Fills the history only when the database returns a list, then requests the popular terms;
     * onResume, which runs after onCreate, clears and refills the same history layout.
     */
    private void initData() {
        mSearchHistoryData = DataBaseManager.getInstance().getAitaoSearchHistory();
        if (mSearchHistoryData != null) {

            setHistorySearch(mSearchHistoryData);
        }
        getHotReadNews();
    }

    /**
     * 获取大家都在搜索
     */
    public void getHotReadNews() {
        // The loading indicator is shown before the request, and both the success and error
        // callbacks dismiss it.
        ProgressBarMannager.getInstance().showLoading(this);
        EvveNiaApplication.get().getEvveNiaApi().getHotSearchNews(new Response.Listener<HotSearchInfo>() {
            @Override
            public void onResponse(HotSearchInfo hotSearchInfo) {
                // When the result flag is false, no terms are added, but the indicator is still
                // dismissed below.
                if (hotSearchInfo.isResult()) {
                    setHotSearch(hotSearchInfo.getData());
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(NewSearchActivity.this, getString(R.string.request_error_hint), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Appends one TextView per term to hfHotSearch without clearing it first, so every call adds
     * to the views already there.
     */
    private void setHotSearch(final List<String> data) {
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(data.get(i));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);
            // The tag holds the term's index; the click reads it back, so tag 2 selects
            // data.get(2).
            textView.setTag(i);
            textView.setPadding(Tool.dp2px(mContext, 15), Tool.dp2px(mContext, 7),
                    Tool.dp2px(mContext, 15), Tool.dp2px(mContext, 7));
            textView.setTextColor(getResources().getColor(R.color.home_black));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap only fills the box and reveals the results area the first time; unlike
                    // toSearch, it neither reloads a fragment nor records history.
                    int position = (int) view.getTag();
                    mSearchContent = data.get(position);
                    etSearch.setText(mSearchContent);
                    // Placing the selection at the text length puts the cursor after the last
                    // character.
                    etSearch.setSelection(mSearchContent.length());
                    if (isFirst){
                        llNormal.setVisibility(View.GONE);
                        llResult.setVisibility(View.VISIBLE);
                        isFirst=false;
                    }
                }
            });
            hfHotSearch.addView(textView);
        }
    }

    /**
     * 填充搜索记录
     */
    private void setHistorySearch(final List<String> data) {
        // Builds the same clickable items as setHotSearch, but adds margins, a background, and a
        // single line ellipsized at the end; the click behaves exactly like a popular-term tap.
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(data.get(i));
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(Tool.dp2px(mContext, 7), Tool.dp2px(mContext, 7), Tool.dp2px(mContext, 7), Tool.dp2px(mContext, 7));
            textView.setLayoutParams(lp);
            textView.setTag(i);
            textView.setPadding(Tool.dp2px(mContext, 15), Tool.dp2px(mContext, 7),
                    Tool.dp2px(mContext, 15), Tool.dp2px(mContext, 7));
            textView.setBackgroundResource(R.drawable.search_history_item_bg);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(getResources().getColor(R.color.home_black));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    mSearchContent = data.get(position);
                    etSearch.setText(mSearchContent);
                    etSearch.setSelection(mSearchContent.length());
                    if (isFirst){
                        llNormal.setVisibility(View.GONE);
                        llResult.setVisibility(View.VISIBLE);
                        isFirst=false;
                    }

                }
            });
            mflowLayout.addView(textView);
            // The flow layout is asked to lay out again after each added item.
            mflowLayout.requestLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up terms stored by toSearch, which writes to the
        // database but never updates the flow layout itself.
        mSearchHistoryData = DataBaseManager.getInstance().getAitaoSearchHistory();
        // All items are removed first so the rebuild does not duplicate the ones already shown.
        mflowLayout.removeAllViews();
        if (mSearchHistoryData != null && mSearchHistoryData.size() > 0) {
            setHistorySearch(mSearchHistoryData);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * The binding class routes clicks on these three ids here.
     */
    @OnClick({R.id.tv_search, R.id.iv_del, R.id.bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                searchTypedText();
                break;
            case R.id.iv_del:
                // The database and the displayed items are cleared together so they stay in step
                // until the next onResume.
                DataBaseManager.getInstance().clearAitaoSearchHistory();
                mflowLayout.removeAllViews();
                break;
            case R.id.bar_back:
                finish();
                break;
        }
    }

    /**
     * Searches the typed text. Blank or whitespace-only input shows a toast, searches nothing and
     * returns false.
     */
    private boolean searchTypedText() {
        // The check uses trimmed text, but the untrimmed text is stored, so " abc " passes and is
        // searched and saved with its spaces.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            ToastManager.getInstance().show(NewSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT);
            return false;
        }
        mSearchContent = etSearch.getText().toString();
        toSearch();
        return true;
    }

    /**
     * On the first call this only switches to the results area; on later calls it reloads one
     * fragment. For the five-tab set, the fragment is chosen by "from" rather than by the visible
     * tab, so from "life" always reloads lifeSearchResult. For the four-tab set, it follows
     * currentPage, and page 3 calls refresh instead of initData.
     */
    private void toSearch(){
        if (isFirst){
            llNormal.setVisibility(View.GONE);
            llResult.setVisibility(View.VISIBLE);
            isFirst=false;
        }else{
            if(from.equals("auxiliary")){
                auxiliaryNews.initData();
            }else if(from.equals("commodity")){
                fragmentGoods.initData();
            }else if(from.equals("life")){
                lifeSearchResult.initData();
            }else if(from.equals("dynamic")){
                dynamicSearchResult.initData();
            }else if(from.equals("service")){
                serviceSearchResult.initData();
            }else {
                switch (currentPage) {
                    case 0:
                        fragmentNews.initData();
                        break;
                    case 1:
                        fragmentLifes.initData();
                        break;
                    case 2:
                        fragmentRecruitSearchResult.initData();
                        break;
                    case 3:
                        fragmentUserSearchResult.refresh();
                        break;
                }
            }
        }
        // Runs after either branch, so the first search is recorded too.
        DataBaseManager.getInstance().insertAitaoSearchContent(mSearchContent);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the newly selected tab for toSearch; the listener also fires when onCreate calls
        // setCurrentItem.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
