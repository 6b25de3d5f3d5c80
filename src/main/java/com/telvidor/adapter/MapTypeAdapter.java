/*
 * Binds a list of entity items to rows inflated from item_mapcity. The text and image lookups are
 * cached in a ViewHolder stored as the row's tag, so recycled rows skip findViewById. Each row
 * shows the item's content. Its tag string decides the highlight: "1" gives red text with the
 * select icon visible, and anything else gives black text with the icon invisible.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.bean.entity;
import com.telvidor.opencard.R;

import java.util.List;

public class MapTypeAdapter extends BaseAdapter {
    /**
     * Held by reference, so a caller that changes this list must call notifyDataSetChanged for the
     * list view to update.
     */
    private List<entity> mList;
    private Context mContext;


    public MapTypeAdapter(List<entity> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_mapcity, null);

            holder.tv_type = (TextView) convertView
                    .findViewById(R.id.tv_city);
            holder.iv_cityselect=(ImageView)convertView.findViewById(R.id.iv_cityselect);
            convertView.setTag(holder);
        } else {// 复用历史缓存
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_type.setText(mList.get(position).getContent());
        // Both branches set color and visibility, so a recycled row never keeps the highlight of
        // the item it showed before.
        if(mList.get(position).getTag().equals("1")){
            holder.tv_type.setTextColor(Color.RED);
            holder.iv_cityselect.setVisibility(View.VISIBLE);
        }else{
            holder.tv_type.setTextColor(Color.BLACK);
            holder.iv_cityselect.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_type;
        ImageView iv_cityselect;

    }

}
