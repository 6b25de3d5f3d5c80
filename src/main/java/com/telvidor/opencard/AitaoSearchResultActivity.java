/*
 * Runs one search for the word passed in the launching intent and shows the matches in a grid.
 * onCreate sets up the title bar and back button, then calls getSearchResult. getSearchResult
 * saves the word to the local search history, sends it with location, distance and country
 * parameters through the app's API, and fills mDatas from the response. The grid adapter and its
 * item-click listener are attached only when a non-empty result arrives. Tapping a cell opens the
 * detail screen for that item.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.adapter.AiTaoItemAdapter;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.base.BaseActivity;
import com.telvidor.bean.AiTaoItemInfo;
import com.telvidor.bean.AiTaoItemsInfo;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AitaoSearchResultActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private GridView mSearchHistoryView;
    private AiTaoItemAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<AiTaoItemInfo> mDatas = new ArrayList<AiTaoItemInfo>();
    ImageView back;
    ImageView complete;
    TextView bartext;
    private String mSearchContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aitao_search_result);
        mSearchHistoryView = (GridView) findViewById(R.id.gd_search_history);
        back = (ImageView) findViewById(R.id.bar_back);
        complete = (ImageView) findViewById(R.id.bar_complite);
        complete.setVisibility(View.INVISIBLE);
        bartext = (TextView) findViewById(R.id.bar_text);
        bartext.setText("搜索结果");
        back.setOnClickListener(this);
        // The search word comes from the shareContent extra and is read once, before the search
        // starts.
        mSearchContent = getIntent().getStringExtra("shareContent");
        getSearchResult();
    }

    private void getSearchResult() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("search_word", mSearchContent);
        // One timestamp feeds both the time and key parameters, so the key is computed from
        // exactly the time value that is sent.
        long times = System.currentTimeMillis();
        map.put("time", times + "");
        map.put("key", CommonUtils.getKey(times));
        // Location and country fall back to defaults when never stored: 0 for latitude and
        // longitude, and 1 for country.
        map.put("latitude", SharedPreferencesUtils.getNoClearStringData(this, "latitude", "0"));
        map.put("longitude", SharedPreferencesUtils.getNoClearStringData(this, "longitude", "0"));
        // Without a distance extra the request uses 100000000.
        map.put("distance", getIntent().getIntExtra("distance", 100000000) + "");
        map.put("country", SharedPreferencesUtils.getNoClearStringData(this, "CountryId", "1"));
        // The word is saved to history before the request is sent, so it is recorded even if the
        // search fails.
        DataBaseManager.getInstance().insertAitaoSearchContent(mSearchContent);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Both the success and the error callback dismiss this loading indicator.
        ProgressBarMannager.getInstance().showLoading(AitaoSearchResultActivity.this);
        EvveNiaApplication.get().getEvveNiaApi().aitaoSearch(map,
                new Response.Listener<AiTaoItemsInfo>() {
                    @Override
                    public void onResponse(AiTaoItemsInfo info) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        // A response whose result flag is false leaves mDatas as it was, so the
                        // empty check below sees the earlier contents.
                        if (info.isResult()) {
                            mDatas.clear();
                            mDatas.addAll(info.getData());
                        }
                        if (mDatas != null && mDatas.size() != 0) {
                            // The adapter and click listener are created only once, on the first
                            // non-empty result.
                            if (mAdapter == null) {
                                mAdapter = new AiTaoItemAdapter(AitaoSearchResultActivity.this, mDatas);
                                mSearchHistoryView.setAdapter(mAdapter);
                                mSearchHistoryView.setOnItemClickListener(AitaoSearchResultActivity.this);
                            }
                        } else {
                            ToastManager.getInstance().show(AitaoSearchResultActivity.this, "对不起，无结果", Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ProgressBarMannager.getInstance().dismissLoading();
                        ToastManager.getInstance().show(AitaoSearchResultActivity.this, "查询失败", Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Takes the item from the adapter rather than from mDatas; the id goes as a String extra
        // and the shop data as a Serializable under data.
        AiTaoItemInfo info = (AiTaoItemInfo) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent(this, CustormersDetailActivity.class);
        intent.putExtra("id", info.getId() + "");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info.getShop_data());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
