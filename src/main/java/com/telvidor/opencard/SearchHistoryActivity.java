/*
 * Runs the news search screen. On creation it loads stored search terms and read history from the
 * database and asks the API for hot search terms, which appear as tappable tags. A search can
 * start from the keyboard action, a dropdown suggestion or a hot tag. Each path sets
 * mSearchContent and then calls getSearchResult, which saves the term, sends the request and swaps
 * the results list against the normal view. Item clicks from the result list, the read-history
 * list and the suggestion dropdown all arrive in one onItemClick, which tells them apart by the
 * list's view id.
 */
package com.telvidor.opencard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.adapter.NewSAdapter;
import com.telvidor.adapter.ReadHistoryAdapter;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.HotSearchInfo;
import com.telvidor.bean.NewsInfo;
import com.telvidor.bean.NewsListInfo;
import com.telvidor.customview.HotSearchFlowView;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Function: 搜索页面
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SearchHistoryActivity extends BaseActivity implements TextView.OnEditorActionListener,
        AdapterView.OnItemClickListener {
    private ListView mListView;
    private AutoCompleteTextView mSearchView;
    // Holds the current query. Every search path writes it before calling getSearchResult, which
    // reads it and not the text box.
    private String mSearchContent;
    private FlowLayout mSearchHistoryView;
    private ArrayAdapter mHistoryAdapter;
    private NewSAdapter mAdapter;
    // Holds the latest results. It is cleared and refilled in place, so the same list object stays
    // bound to mAdapter and notifyDataSetChanged is enough on later searches.
    private List<NewsInfo> mDatas = new ArrayList<>();
    // Stored search terms that feed the search box's suggestions. When this is null the box gets
    // no adapter and no dropdown.
    private List<String> mSearchHistoryData;
    private List<NewsInfo> mReadHistoryData;
    private ListView mReadHistoryView;
    private HotSearchFlowView mHotSearchView;
    // Shown instead of the results list when a search returns nothing or fails.
    private LinearLayout mNormalView;
    // Set true at the end of onCreate, so the entrance animation plays on the first onResume only
    // and not when returning from a detail screen.
    private boolean isFirst;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        // Binding must follow setContentView, because ButterKnife looks up llSearch in the
        // inflated layout.
        ButterKnife.bind(this);
        CommonUtils.setStatuColor(this);
        // initData must run before initView, which checks both history lists for null to decide
        // whether to attach adapters and listeners.
        initData();
        initView();
        CommonUtils.setStatuColor(this);
        isFirst = true;
    }

    private void initData() {
        mSearchHistoryData = DataBaseManager.getInstance().getAllSearchHistory();
        mReadHistoryData = DataBaseManager.getInstance().getReadHistory();

    }

    /**
     * Function:初始化
     */
    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mSearchView = findViewById(R.id.et_search);
        mSearchHistoryView = findViewById(R.id.fl_history);
        mSearchView.setOnEditorActionListener(this);
        mListView = findViewById(R.id.lv_search);
        mNormalView = findViewById(R.id.ll_normal);
        mReadHistoryView = findViewById(R.id.lv_read_history);
        mHotSearchView = findViewById(R.id.hf_hot_search);
        mHotSearchView.setHorizontalSpacing(20);
        mHotSearchView.setVerticalSpacing(20);
        // With no read history the list gets neither an adapter nor a click listener, so it stays
        // empty and inert.
        if (mReadHistoryData != null) {
            mReadHistoryView.setAdapter(new ReadHistoryAdapter(this, mReadHistoryData));
            mReadHistoryView.setOnItemClickListener(this);
        }
        // The results list and the read-history list share this activity as their item listener,
        // and onItemClick separates them by view id.
        mListView.setOnItemClickListener(this);
        if (mSearchHistoryData != null) {
            // Each suggestion row shows its text in tv_content. ArrayAdapter's built-in filter
            // narrows the rows as the user types.
            mHistoryAdapter = new ArrayAdapter(this, R.layout.searchhistory_item_layout, R.id.tv_content, mSearchHistoryData);
            mSearchView.setAdapter(mHistoryAdapter);
            // Dropdown clicks come from a list that is neither lv_search nor lv_read_history, so
            // they reach the default branch of onItemClick.
            mSearchView.setOnItemClickListener(this);
        }
        // Hot terms are fetched at once, and a loading indicator stays up until a response or
        // error arrives.
        getHotReadNews();

    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                hintKeyboard();// 关闭键盘
                finish();
                break;
        }
    }

    /**
     * Function:监听输入法的搜索按钮
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the IME search action or a hardware Enter key. The event can be null for
        // IME actions, which is why it is checked first.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            mSearchContent = mSearchView.getText().toString();
            // Only a completely empty box is rejected with a toast. Whitespace-only text is not
            // empty, so it is still sent as a search.
            if ("".equals(mSearchContent)) {
                ToastManager.getInstance().show(this, "请输入搜索内容", Toast.LENGTH_SHORT);
            } else {
                getSearchResult();// 搜索新闻
            }
            // Returning true consumes the action so the editor does no further handling of it.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Function:搜索
     */
    private void getSearchResult() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key_word", mSearchContent);
        // When no CountryId has been stored, the default given here is sent.
        params.put("country", SharedPreferencesUtils.getNoClearStringData(this, "CountryId", "1"));
        // The term is saved before the request, so it enters the search history even when the
        // request fails.
        DataBaseManager.getInstance().insertSearchContent(mSearchContent);
        ((InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE)))
                .hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
        // The loading indicator is dismissed by whichever callback runs.
        ProgressBarMannager.getInstance().showLoading(this);
        EvveNiaApplication.get().getEvveNiaApi().searchInfo(params, new Response.Listener<NewsListInfo>() {

            @Override
            public void onResponse(NewsListInfo newsListInfo) {
                ProgressBarMannager.getInstance().dismissLoading();
                // Example: a previous search showed 5 items and the new one returns none. The list
                // is emptied to 0, the results view is hidden, the normal view comes back and the
                // no-results toast appears.
                mDatas.clear();
                mDatas.addAll(newsListInfo.getData());
                if (mDatas == null || mDatas.size() == 0) {
                    mListView.setVisibility(View.GONE);
                    mNormalView.setVisibility(View.VISIBLE);
                    ToastManager.getInstance().show(SearchHistoryActivity.this, "对不起，无结果", Toast.LENGTH_SHORT);
                    return;
                }
                mListView.setVisibility(View.VISIBLE);
                mNormalView.setVisibility(View.GONE);
                // The adapter is created on the first non-empty result and reused afterwards.
                if (mAdapter == null) {
                    mAdapter = new NewSAdapter(SearchHistoryActivity.this, mDatas);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
                // A failed request falls back to the normal view without showing any message.
                mListView.setVisibility(View.GONE);
                mNormalView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Function: 隐藏输入法键盘
     */
    private void hintKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and some view holds focus
        // with a window token; otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with the forced flag.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void onResume() {
        super.onResume();
        if(isFirst){
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.home_search);
            llSearch.startAnimation(animation);
            isFirst = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.lv_search:
                // Position i indexes mDatas directly because the results adapter was built on that
                // same list.
                NewsInfo news = mDatas.get(i);
                // Video items open VideoNewsActivity, using the first preview image as mediaUrl
                // and passing the comment count. All other types open the web detail page with the
                // content as its url.
                if (news.getType().equals("视频")) {
                    // In both branches the item is recorded in read history before the screen
                    // opens.
                    DataBaseManager.getInstance().insertReadHistory(news);
                    Intent intent = new Intent(this, VideoNewsActivity.class);
                    intent.putExtra("mediaUrl", news.getPreviewImages().get(0));
                    intent.putExtra("media_type", "2");
                    intent.putExtra("commentsNum", news.getComments().size());
                    intent.putExtra("id", news.getId() + "");
                    intent.putExtra("share_icon", news.getShare_icon());
                    intent.putExtra("share_content", news.getPreviewContent());
                    intent.putExtra("share_url", news.getContent_share());
                    intent.putExtra("share_title", news.getTitle());
                    startActivity(intent);
                } else {
                    DataBaseManager.getInstance().insertReadHistory(news);
                    Intent intent = new Intent(this, NewNewsDetailsWebActivity.class);
                    intent.putExtra("id", news.getId() + "");
                    intent.putExtra("url", news.getContent());
                    intent.putExtra("share_icon", news.getShare_icon());
                    intent.putExtra("share_content", news.getPreviewContent());
                    intent.putExtra("share_url", news.getContent_share());
                    intent.putExtra("share_title", news.getTitle());
                    startActivity(intent);
                }
                break;
            case R.id.lv_read_history:
                // Read-history items always open the web detail page, whatever their type.
                NewsInfo requestNews = mReadHistoryData.get(i);
                DataBaseManager.getInstance().insertReadHistory(requestNews);
                Intent intent = new Intent(SearchHistoryActivity.this, NewNewsDetailsWebActivity.class);
                intent.putExtra("id", requestNews.getId() + "");
                intent.putExtra("url", requestNews.getContent());
                intent.putExtra("share_icon", requestNews.getShare_icon());
                intent.putExtra("share_content", requestNews.getPreviewContent());
                intent.putExtra("share_url", requestNews.getContent_share());
                intent.putExtra("share_title", requestNews.getTitle());
                startActivity(intent);
                break;
            default:
                // the dropdown shows the filtered history, so take the item from the clicked list
                mSearchContent = (String) adapterView.getItemAtPosition(i);
                // A suggestion click starts the search without writing the term into the box,
                // unlike a hot-tag click.
                getSearchResult();// 搜索新闻
                break;
        }

    }
    /**
     * Function: 获取热门搜索
     *
     */
    public void getHotReadNews() {
        ProgressBarMannager.getInstance().showLoading(this);
        EvveNiaApplication.get().getEvveNiaApi().getHotSearchNews(new Response.Listener<HotSearchInfo>() {

            @Override
            public void onResponse(HotSearchInfo requestInfo) {
                // Tags are added only when the result flag is true. The loading indicator is
                // dismissed either way.
                if (requestInfo.isResult()) {
                    setHotSearch(requestInfo.getData());
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(SearchHistoryActivity.this, getString(R.string.request_error_hint), Toast.LENGTH_SHORT);
            }
        });
    }
    /**
     * Function: 显示热门搜索词，点击即搜索
     */
    private void setHotSearch(final List<String> data) {
        // Each term becomes a styled TextView tagged with its index. The click handler reads that
        // tag back to look up the term in the captured list.
        for (int i = 0; i < data.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(data.get(i));
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTag(i);
            textView.setPadding(10,3,10,3);
            textView.setBackgroundResource(R.drawable.search_history_item_bg);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    mSearchContent = data.get(index);
                    // The term is copied into the search box with the cursor at its end, so the
                    // box shows what was searched.
                    mSearchView.setText(mSearchContent);
                    mSearchView.setSelection(mSearchContent.length());
                    getSearchResult();
                }
            });
            // Each call appends views, so the tags build up in list order inside the flow view.
            mHotSearchView.addView(textView);
        }

    }
}
