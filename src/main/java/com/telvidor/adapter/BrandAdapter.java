/*
 * Binds a list of brand entries to RecyclerView rows, each showing the brand name and a logo that
 * Universal Image Loader fetches from Constants.url plus the entry's logo path. The flag passed to
 * the constructor picks one row layout for every row. A single optional listener, shared by all
 * holders, receives clicks on any row's root view. The list is held by reference, so the caller's
 * later changes appear after the usual notify calls.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.HotboomBannerInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表
 *
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {
    /**
     * Kept as the same list object given to the constructor; getItemCount reads its size on every
     * call.
     */
    List<HotboomBannerInfo> mBrandList;
    /**
     * 1-品牌列表
     * 2-品牌列表
     */
    private int mFlag;
    private Context mContext;
    OnItemClickListener mOnItemClickListener;

    /**
     * 自定义RecyclerView的Item的监听器
     */
    public interface OnItemClickListener {
        /**
         * Receives only the clicked row view, not its adapter position, so a caller that needs the
         * item must work it out from the view.
         */
        void onItemClick(View view);
    }

    /**
     * 设置RecyclerView的ItemClick监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public BrandAdapter(ArrayList<HotboomBannerInfo> mBrandList, Context mContext, int mFlag) {
        this.mBrandList = mBrandList;
        this.mContext = mContext;
        this.mFlag = mFlag;
    }

    /**
     * Registers itself as the click handler of the row root, so a tap anywhere in the row is
     * forwarded.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBrand;
        ImageView ivBrand;

        public BrandViewHolder(View itemView) {
            super(itemView);
            tvBrand = (TextView) itemView.findViewById(R.id.tvBrand);
            ivBrand = (ImageView) itemView.findViewById(R.id.iv_brand);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is read at click time, so one set after rows are built still gets
            // clicks; with none set, taps do nothing.
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(view);
            }
        }
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        BrandViewHolder viewHolder = null;
        // Flag 1 inflates brand_item_new and flag 2 inflates brand_list_item; both layouts need
        // the tvBrand and iv_brand views that the holder looks up.
        if (mFlag == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.brand_item_new, parent, false);
            viewHolder = new BrandViewHolder(view);
        } else if (mFlag == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.brand_list_item, parent, false);
            viewHolder = new BrandViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        // Concatenating with "" turns a null name into the text "null".
        holder.tvBrand.setText(mBrandList.get(position).getName() + "");
        ImageLoader.getInstance().displayImage(Constants.url + mBrandList.get(position).getLogo_image(),
                holder.ivBrand, CommonUtils.getOptions());
    }

    @Override
    public int getItemCount() {
        return mBrandList.size();
    }
}
