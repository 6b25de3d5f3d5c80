/*
 * Shows the whole country list as a single list row that holds a grid, and the grid's own
 * CountryItemAdapter draws each country. A tap on a grid cell goes through onItemClick to the
 * CountryListener given to the constructor. The listener receives the country's id as text and its
 * name.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvidor.bean.CountryInfo;
import com.telvidor.customview.HotboomGridView;
import com.telvidor.opencard.R;

import java.util.List;

public class HomeCountryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context mContext;
    private List<CountryInfo.DataBean> mList;

    private CountryItemAdapter mContentAdapter;

    CountryListener mCountryListener;

    public HomeCountryAdapter(Context context, List<CountryInfo.DataBean> mList, CountryListener countryListener) {
        mContext = context;
        this.mList = mList;
        mCountryListener = countryListener;
    }

    @Override
    public int getCount() {
        // Any non-null list, even an empty one, makes exactly one row, because that single row
        // holds the grid for every country.
        if (mList != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder nolder = null;
        if (view != null) {
            nolder = (Holder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.country_layout, null);
            nolder = new Holder();
            nolder.mContentView = (HotboomGridView) view.findViewById(R.id.gd_commodity);
            nolder.tvLand = (TextView) view.findViewById(R.id.tvLand);
            nolder.mContentView.setOnItemClickListener(this);
            view.setTag(nolder);
        }
        // A new grid adapter is built on every bind, so the grid reflects the current list; the
        // field keeps only the latest adapter.
        mContentAdapter = new CountryItemAdapter(mContext, mList);
        nolder.mContentView.setAdapter(mContentAdapter);
        nolder.mContentView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast needs the grid adapter's getItem to return a CountryInfo.DataBean. The id
        // becomes text by string concatenation, so id 34 is sent as "34". The listener is called
        // without a null check.
        CountryInfo.DataBean bean = (CountryInfo.DataBean) parent.getAdapter().getItem(position);
        mCountryListener.onCountryChangeListener(bean.getId() + "", bean.getCountry_name());
    }

    class Holder {
        private HotboomGridView mContentView;
        private TextView tvLand;
    }


    public interface CountryListener {
        public void onCountryChangeListener(String countryid, String countryname);
    }
}
