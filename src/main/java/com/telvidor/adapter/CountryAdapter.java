/*
 * A RecyclerView adapter that shows country names from a list of CountryInfo.DataBean. Each holder
 * gets its three views bound by ButterKnife when it is constructed, and binding sets only the name
 * text.
 */
package com.telvidor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvidor.bean.CountryInfo;
import com.telvidor.customview.CircleImageView;
import com.telvidor.opencard.R;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    List<CountryInfo.DataBean> mCountryList;
    public CountryAdapter(List<CountryInfo.DataBean> list) {
        mCountryList = list;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent with attachToRoot false, so it takes its layout
        // params from the RecyclerView but is left for the RecyclerView to attach.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
        CountryViewHolder viewHolder = new CountryViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        holder.tvCountry.setText(mCountryList.get(position).getCountry_name());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is read directly.
        return mCountryList.size();
    }

    class CountryViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_country)
        LinearLayout llCountry;
        @BindView(R.id.iv_country)
        CircleImageView ivCountry;
        @BindView(R.id.tv_country)
        TextView tvCountry;

        public CountryViewHolder(View view) {
            super(view);
            // Binding runs in the constructor, so tvCountry is set before onBindViewHolder first
            // reads it.
            ButterKnife.bind(this,view);
        }
    }
}
