/*
 * Shows one page of a category list in a grid: the index and page size given to the constructor
 * pick which slice of the list this adapter covers, and every position is shifted by index times
 * page size before it reaches the list. Tapping a cell serialises that category to JSON and opens
 * the online mall screen with it as the "cat" extra.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.aitao.ActivityOnLineMall;
import com.telvidor.bean.MallGoodCat;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class MallCatGridAdapter extends BaseAdapter {
    private Context mContext;

    private List<MallGoodCat.DataBean> lists;
    private int mIndex;
    private int mPargerSize;
    private DisplayImageOptions mOptions;
    private int mflag = -1;

    public MallCatGridAdapter(Context context, List<MallGoodCat.DataBean> data, int index, int pagersize) {
        this.mContext = context;
        this.lists = data;
        this.mIndex = index;
        this.mPargerSize = pagersize;
        mOptions = CommonUtils.getOptions();
    }

    public MallCatGridAdapter(Context context, List<MallGoodCat.DataBean> data, int index, int pagersize, int flag) {
        this.mContext = context;
        this.lists = data;
        this.mIndex = index;
        this.mPargerSize = pagersize;
        this.mflag = flag;
        mOptions = CommonUtils.getOptions();
    }

    @Override
    public int getCount() {
        // A page holds a full page-size count of items unless the list ends inside it. Example: 10
        // items with page size 8 give 8 cells for index 0 and 10 - 8 = 2 for index 1.
        return (lists.size() > (mIndex + 1) * mPargerSize) ? mPargerSize : (lists.size() - mIndex * mPargerSize);
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        if (convertView == null) {
            mHolder = new Holder();
            convertView = View.inflate(mContext, R.layout.aitao_cat_item, null);
            mHolder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            mHolder.mLogoView = (ImageView) convertView.findViewById(R.id.iv_logo);
            mHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }

        // Position within the whole list, not within the page; the click handler captures this
        // value.
        final int pos = position + mIndex * mPargerSize;
        ImageLoader.getInstance().displayImage(lists.get(pos).getLogo(), mHolder.mLogoView, mOptions);
        mHolder.mTitle.setText(lists.get(pos).getTitle());

        // The listener is replaced on each bind, so a recycled cell always opens the category it
        // currently shows.
        mHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallGoodCat.DataBean dataBean = lists.get(pos);
                Intent it = new Intent(mContext, ActivityOnLineMall.class);
                // The bean travels as a JSON string, so the receiving screen must parse it back
                // from the "cat" key.
                it.putExtra("cat", JSON.toJSONString(dataBean));
                mContext.startActivity(it);
            }
        });

        return convertView;
    }

    class Holder {
        LinearLayout llItem;
        public TextView mTitle;
        ImageView mLogoView;
    }
}
