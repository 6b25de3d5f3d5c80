/*
 * Lets the user type a search word or pick one from the stored history, then opens
 * AitaoSearchResultActivity. The history is read from DataBaseManager on each resume. It feeds
 * both the drop-down of the input box and a row of tappable word chips, and every path ends in
 * toSearch.
 */
package com.telvidor.opencard;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvidor.base.BaseActivity;
import com.telvidor.db.DataBaseManager;
import com.telvidor.manager.ToastManager;
import com.telvidor.tool.CommonUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Search box for the shops (爱淘). It lists the earlier search words; a typed or tapped word opens
 * AitaoSearchResultActivity with it as "shareContent". The optional "distance" extra (a radius the
 * caller picked, 0 when none) is handed on.
 */
public class AiTaoSearchActivity extends BaseActivity implements TextView.OnEditorActionListener,
        AdapterView.OnItemClickListener {
    private AutoCompleteTextView mSearchView;
    private FlowLayout mHistoryView;
    private int mDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        CommonUtils.setStatuColor(this);
        // Stays 0 when the caller gave no radius; toSearch only forwards a positive value.
        mDistance = getIntent().getIntExtra("distance", 0);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        mSearchView = (AutoCompleteTextView) findViewById(R.id.et_search);
        mSearchView.setOnEditorActionListener(this);
        mHistoryView = (FlowLayout) findViewById(R.id.fl_history);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each return, so a word searched from the result screen shows up here.
        showHistory(DataBaseManager.getInstance().getAitaoSearchHistory());
    }

    private void showHistory(final List<String> history) {
        // The chips are cleared first, so each resume rebuilds them without duplicates; a null
        // history leaves the row empty.
        mHistoryView.removeAllViews();
        if (history == null) {
            return;
        }
        // The same list backs the input's drop-down, so typed text is completed from earlier
        // words.
        mSearchView.setAdapter(new ArrayAdapter<String>(this, R.layout.searchhistory_item_layout, R.id.tv_content, history));
        mSearchView.setOnItemClickListener(this);
        for (final String word : history) {
            TextView textView = new TextView(this);
            textView.setText(word);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The padding is in raw pixels, not dp.
            textView.setPadding(10, 3, 10, 3);
            textView.setBackgroundResource(R.drawable.search_history_item_bg);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toSearch(word);
                }
            });
            mHistoryView.addView(textView);
        }
    }

    private void toSearch(String word) {
        // Null or whitespace-only words only show a toast. Any other word is passed on without
        // trimming.
        if (word == null || word.trim().length() == 0) {
            ToastManager.getInstance().show(this, "请输入搜索内容", Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(this, AitaoSearchResultActivity.class);
        intent.putExtra("shareContent", word);
        if (mDistance > 0) {
            intent.putExtra("distance", mDistance);
        }
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            toSearch(mSearchView.getText().toString());
            // Returning true consumes the action, so the keyboard's default handling does not run.
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped drop-down entry is searched right away, without waiting for the search key.
        toSearch((String) adapterView.getItemAtPosition(i));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        } else {
            // Views other than the cancel button go to the base activity's click handling.
            super.onClick(v);
        }
    }
}
