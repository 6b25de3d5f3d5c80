/*
 * Binds RecruitSearch.DataBean results into rows of new_1_item_layout, showing each item's title,
 * its preview image and its source in the company field. Display options are fetched once in the
 * constructor and reused for every row. Rows are recycled through a NewsHolder_1 stored as the
 * view's tag, and the tag view is hidden and cleared on every bind.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.RecruitSearch;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class RecruitSearchAdapter extends BaseAdapter {
    List<RecruitSearch.DataBean> mList;
    Context mContext;
    /**
     * Read once in the constructor, so each bind reuses the same options object instead of calling
     * CommonUtils.getOptions per row.
     */
    private DisplayImageOptions mOptions;
    public RecruitSearchAdapter(Context context,List<RecruitSearch.DataBean> list){
        mList = list;
        mContext = context;
        mOptions = CommonUtils.getOptions();
    }
    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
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
        RecruitSearch.DataBean newsBean = mList.get(position);
        NewsHolder_1 newsHolder_1 =null;
        if(convertView == null){
            newsHolder_1 = new NewsHolder_1();
            convertView = View.inflate(mContext, R.layout.new_1_item_layout, null);
            newsHolder_1.mNewsTitleView = (TextView) convertView.findViewById(R.id.tv_news_title);
            newsHolder_1.mNewsLogoView = (ImageView) convertView.findViewById(R.id.iv_news_logo);
            newsHolder_1.mNewsCompanyView = (TextView) convertView.findViewById(R.id.tv_news_company);
            newsHolder_1.mNewTagView = (TextView) convertView.findViewById(R.id.tv_tag);
            newsHolder_1.mRewardView = (TextView) convertView.findViewById(R.id.tv_reward);

            convertView.setTag(newsHolder_1);
        } else {
            newsHolder_1 = (NewsHolder_1) convertView.getTag();
        }

        newsHolder_1.mNewsTitleView.setText(newsBean.getTitle());
        // The image is requested on every bind, so a recycled row is switched to the current
        // item's preview.
        ImageLoader.getInstance().displayImage(newsBean.getPreviewImage(), newsHolder_1.mNewsLogoView, mOptions);
        // Hidden and emptied on each bind, so a recycled row cannot show tag text left from
        // another item.
        newsHolder_1.mNewTagView.setVisibility(View.GONE);
        newsHolder_1.mNewTagView.setText(null);
        // The item's source is written into the view held as the company field.
        newsHolder_1.mNewsCompanyView.setText(newsBean.getSource());

        return convertView;
    }

    private class NewsHolder_1 {

        ImageView mNewsLogoView;
        TextView mNewsTitleView;
        TextView mNewTagView;
        TextView mNewsCompanyView;
        TextView mRewardView;

    }
}
