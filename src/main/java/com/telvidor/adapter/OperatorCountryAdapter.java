/*
 * Fills a grid with one cell per OtherCountryBean, showing the bean's national flag image and its
 * Chinese name. The flag is loaded through the shared ImageLoader singleton with the rounded
 * display options from CommonUtils. The list passed in is kept by reference, so later changes to
 * it appear only after the adapter is told to refresh. Each cell's views are found once and kept
 * in a ViewHolder stored as the view's tag, so recycled cells skip the lookups.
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

import java.util.ArrayList;

public class OperatorCountryAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<OtherCountryBean> mBeans;

    public OperatorCountryAdapter(Context context,ArrayList<OtherCountryBean> beans) {
        mBeans = beans;
        mContext = context;
    }


    @Override
    public int getCount() {
        // A null list counts as zero items, so the grid can be attached before data arrives;
        // getItem and getView read the list without this check and need it non-null.
        return mBeans != null ? mBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the slot, not the country, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        OtherCountryBean otherCountryBean = mBeans.get(position);
        if (convertView == null) {

             // Passing the parent with attachToRoot false lets the item layout's size params be
             // resolved against the grid without adding the view to it here.
             convertView =   LayoutInflater.from(mContext).inflate(R.layout.operator_other_country_grid_item,parent,false);
             holder = new ViewHolder();

             holder.imageView = (ImageView) convertView.findViewById(R.id.other_country_icon);
             holder.textView  = (TextView) convertView.findViewById(R.id.other_country_name);

             convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The flag is requested on every bind, so a recycled cell is pointed at the current
        // country's image instead of keeping the previous one.
        ImageLoader.getInstance().displayImage(otherCountryBean.getNational_flag(), holder.imageView, CommonUtils.getRoundOptions());

        holder.textView.setText(otherCountryBean.getChinese_name());

        return convertView;
    }

    private static class ViewHolder
    {
        ImageView imageView;

        TextView textView;
    }
}
