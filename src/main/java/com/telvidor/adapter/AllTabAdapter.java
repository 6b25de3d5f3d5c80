/*
 * Supplies tab name strings to an AdapterView as a BaseAdapter, reusing row views through a holder
 * stored in each view's tag. removeTab and addTab change the same list and then notify the view to
 * redraw.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.opencard.R;

import java.util.List;

/**
 * 数据适配器
 * Tab的适配器继承自BaseAdapter.
 */
public class AllTabAdapter extends BaseAdapter {
    /**
     * 持有tab名的数据集
     */
    private final List<String> mDatas;
    /**
     * 持有Activity的上下文环境
     */
    private final Context mContext;

    /**
     * @param mDatas   tab-name的list
     * @param mContext Activity的上下文环境
     */
    public AllTabAdapter(Context mContext, List<String> mDatas) {
        this.mDatas = mDatas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (mDatas != null)
            return mDatas.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mDatas != null)
            return mDatas.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (mDatas != null)
        return position;
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllTabHolder holder = null;

        // Only a new row is inflated; a recycled one brings its holder back from the tag.
        if (convertView == null) {

            holder = new AllTabHolder();
            convertView = View.inflate(mContext, R.layout.show_tab_layout, null);
            holder.mTabName = (TextView) convertView.findViewById(R.id.tv_tab_name);
            convertView.setTag(holder);
        } else {
            holder = (AllTabHolder) convertView.getTag();
        }
        // The list is read here without a null check, which holds because getCount reports zero
        // rows when it is null.
        holder.mTabName.setText(mDatas.get(position));
        return convertView;
    }

    /*****
     * 移除指定位置的tab
     * @param position tab的位置
     */
    public void removeTab(int position) {
        // Removes by index, so the supplied list must be mutable.
        mDatas.remove(position);
        notifyDataSetChanged();
    }
    public void addTab(String str){
        mDatas.add(str);
        notifyDataSetChanged();
    }

    /**
     * 多个条目的容器类
     */
    class AllTabHolder {
        /******
         * Tab的名字
         */
        public TextView mTabName;

    }

}
