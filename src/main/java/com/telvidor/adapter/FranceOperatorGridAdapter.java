/*
 * The grid asks getView for each visible cell; the first time a cell view is inflated its image
 * and text views are stored in a ViewHolder set as its tag, and recycled cells read them back from
 * that tag. Every call then loads the operator's logo asynchronously through Universal Image
 * Loader with the rounded options from CommonUtils and sets the name.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.OtherCountryBean;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.List;

/**
 * 其他国家（法国等）的运营商. One cell per operator, with its logo and name, in the country grid's cell layout.
 */
public class FranceOperatorGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<OtherCountryBean.DetailsBean> mBeans;

    public FranceOperatorGridAdapter(Context context, List<OtherCountryBean.DetailsBean> beans) {
        mContext = context;
        mBeans = beans;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return mBeans != null ? mBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the operator bean at that position, the same one getView displays.
        return mBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup run only for a new cell; recycled cells already carry their
        // holder as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.operator_other_country_grid_item, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.other_country_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.other_country_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OtherCountryBean.DetailsBean bean = mBeans.get(position);
        // Uses the shared ImageLoader instance, which must have been configured before any cell is
        // shown.
        ImageLoader.getInstance().displayImage(bean.getLogo(), holder.imageView, CommonUtils.getRoundOptions());
        holder.textView.setText(bean.getName());
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
