/*
 * Lists city entries whose tag string "1" marks the selected city: that row gets red text and a
 * visible indicator icon, every other row black text and a hidden icon. Rows are recycled through
 * a ViewHolder kept in the view tag.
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

public class MapCityAdapter extends BaseAdapter {
    private List<entity> mList;
    private Context mContext;

    public MapCityAdapter(List<entity> data, Context context) {
        mContext = context;
        mList = data;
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
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_mapcity, null);
            mHolder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            mHolder.iv_cityselect = (ImageView) convertView.findViewById(R.id.iv_cityselect);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tv_city.setText(mList.get(position).getContent());
        // The tag must be non-null, as equals is called on it; both branches set colour and
        // visibility so a recycled row drops an earlier selection.
        if (mList.get(position).getTag().equals("1")) {
            mHolder.tv_city.setTextColor(Color.RED);
            mHolder.iv_cityselect.setVisibility(View.VISIBLE);
        } else {
            mHolder.tv_city.setTextColor(Color.BLACK);
            // INVISIBLE rather than GONE keeps the icon's space, so the city text stays aligned
            // across rows.
            mHolder.iv_cityselect.setVisibility(View.INVISIBLE);

        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_city;
        ImageView iv_cityselect;
    }
}
