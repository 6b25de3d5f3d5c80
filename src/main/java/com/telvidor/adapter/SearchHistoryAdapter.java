/*
 * Supplies a list widget with one TextView row per previously searched keyword, reading directly
 * from the caller's string list. Rows are reused through a holder stored in each view's tag, so
 * only the text is reset on each call.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.opencard.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {


    private final Context mContext;
    /**
     * Held by reference, so caller edits appear only after the adapter is notified.
     */
    private final List<String> mDatas;

    public SearchHistoryAdapter(Context context, List<String> list_title) {
        mContext = context;
        mDatas = list_title;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = (String) getItem(position);
        SearchHistoryHolder holder;
        // A new row is inflated and its holder attached as the tag. A recycled row reuses that
        // tag, which avoids another findViewById call.
        if (convertView==null){
            holder=new SearchHistoryHolder();
            convertView = View.inflate(mContext, R.layout.searchhistory_item_layout, null);
            holder.mSearchContext = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        }else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }
        //显示出搜索过的关键字
        holder.mSearchContext.setText(item);
        return convertView;
    }

    class SearchHistoryHolder {
        public TextView mSearchContext;
    }
}
