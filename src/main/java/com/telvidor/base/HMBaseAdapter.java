package com.telvidor.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a caller-owned list. Subclasses write getView; the list is read directly, so
 * a caller that changes it in place only needs notifyDataSetChanged.
 *
 * @param <T> item type
 * @param <Q> type of the view that scrolls the rows (for example a ListView)
 */
public abstract class HMBaseAdapter<T, Q extends View> extends BaseAdapter {

    public Context context;
    public List<T> list;
    /**
     * The scrolling view that shows the rows.
     */
    public View scrollComponent;

    public HMBaseAdapter(Context context, List<T> list, View scrollComponent) {
        this.context = context;
        this.list = list;
        this.scrollComponent = scrollComponent;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
