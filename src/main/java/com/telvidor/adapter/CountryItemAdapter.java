/*
 * A BaseAdapter that renders the same country_item layout as CountryAdapter for an AdapterView,
 * loading each row's icon from getCountry_icon_url and setting the country name. The constructor
 * is package-private, so only code in com.telvidor.adapter can create it. A null list counts as
 * empty.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.CountryInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class CountryItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<CountryInfo.DataBean> mList;

    CountryItemAdapter(Context mContext, List<CountryInfo.DataBean> list) {
        this.mContext = mContext;
        mList = list;
    }

    @Override
    public int getCount() {
        // Guards against a null list so getView, which does not check, is never reached.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList != null ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return mList != null ? i : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // Rows are inflated once and then reused, with the holder stored as the view's tag.
        if(view==null){
            holder = new Holder();
            view = View.inflate(mContext, R.layout.country_item,null);
            holder.llCountry = view.findViewById(R.id.ll_country);
            holder.ivCountry = view.findViewById(R.id.iv_country);
            holder.tvCountry= view.findViewById(R.id.tv_country);
            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        // Options are fetched from CommonUtils.getOptions on every bind rather than kept in a
        // field.
        ImageLoader.getInstance().displayImage(mList.get(i).getCountry_icon_url(),holder.ivCountry, CommonUtils.getOptions());
        holder.tvCountry.setText(mList.get(i).getCountry_name());
        return view;
    }

    /**
     * llCountry is looked up but not used by getView.
     */
    public class Holder{
        LinearLayout llCountry;
        ImageView ivCountry;
        TextView tvCountry;
    }
}
