/*
 * Shows ConvenientBean.DataBean items as rows with a title, a source, a preview image and a view
 * count shortened above 10000. When built with flag 1, each row also shows a delete button whose
 * click passes the row position to the Callback given through setCallback. A null data list makes
 * the adapter report no rows.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.ConvenientBean;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 这是便民信息的适配器
 */

public class CommonConvenientAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ConvenientBean.DataBean> mData;
    /**
     * Stays -1 with the two-argument constructor; only the value 1 makes the delete button
     * visible.
     */
    private int mflag = -1;

    /**
     * Receives the position of the row whose delete button was clicked; the adapter itself neither
     * removes the item nor refreshes.
     */
    public interface Callback {
        public void delete(int position);
    }

    private Callback mCallback;

    public CommonConvenientAdapter(Context context, List<ConvenientBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    public CommonConvenientAdapter(Context context, List<ConvenientBean.DataBean> data, int flag) {
        mContext = context;
        mData = data;
        mflag = flag;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps getView from being called, since getView reads mData
        // without a null check.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (mData != null) {
            return mData.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        if (mData != null) {
            return i;
        }
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ConvenientBean.DataBean mDataSelf = mData.get(position);
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = View.inflate(mContext, R.layout.convenient_item_layout, null);
            holder.mNewsTitleView = view.findViewById(R.id.tv_news_title);
            holder.mNewsLogoView = view.findViewById(R.id.iv_news_logo);
            holder.mNewsCompanyView = view.findViewById(R.id.tv_news_company);
            holder.mRewardView = view.findViewById(R.id.tv_reward);
            holder.btn_delete = (Button) view.findViewById(R.id.btn_delete);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        String str = null;
        // click_count must be an integer string, otherwise parseInt throws while the row is being
        // bound.
        if (Integer.parseInt(mDataSelf.getClick_count()) > 10000) {
            BigDecimal number = new BigDecimal(mDataSelf.getClick_count());
            BigDecimal number1 = new BigDecimal("10000");
            // Divides by 10000, keeps one decimal and rounds up, then adds the 万 suffix: 12345
            // gives 1.2345, which becomes 1.3万. Exactly 10000 is not above the limit and prints as
            // 10000.
            BigDecimal result = number.divide(number1, 1, BigDecimal.ROUND_UP);
            str = result.toString() + "万";
        } else {
            // At or below 10000 the count is printed as given, e.g. "856".
            BigDecimal number = new BigDecimal(mDataSelf.getClick_count());
            str = number.toString();
        }

        //设置数据
        holder.mNewsTitleView.setText(mDataSelf.getTitle());
        holder.mNewsCompanyView.setText(mDataSelf.getSource());
        holder.mRewardView.setText(str + "次浏览");
        ImageLoader.getInstance().displayImage(mDataSelf.getPreviewImage(), holder.mNewsLogoView, CommonUtils.getOptions());
        //变长操作按钮部分
        if (1 == mflag) {
            holder.btn_delete.setVisibility(View.VISIBLE);
        } else {
            holder.btn_delete.setVisibility(View.GONE);
        }
        //操作按钮部分的点击事件处理
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.delete(position);
            }
        });
        return view;
    }
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    private class Holder {
        TextView mNewsTitleView;
        ImageView mNewsLogoView;
        TextView mNewsCompanyView;
        TextView mRewardView;
        Button btn_delete;
    }
}
