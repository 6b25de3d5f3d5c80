/*
 * Shows a whole product list as a single list row containing a grid. getCount reports one row
 * whenever the list is non-null, and getView puts an AiTaoItemAdapter over the whole list into
 * that row's grid. A tap on a grid cell is handled here: the item is read from the grid's adapter
 * and its detail screen is opened.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.bean.AiTaoItemInfo;
import com.telvidor.customview.HotboomGridView;
import com.telvidor.opencard.R;

import java.util.List;

/**
 * @类说明：全部商品列表适配器
 */
public class NewSearchAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context mContext;
    // 带显示条目内容
    private final List<AiTaoItemInfo> mData;
    /**
     * Replaced with a new adapter over mData on each getView call, so it holds the latest one.
     */
    public AiTaoItemAdapter mContentAdapter;
    /**
     * A quarter of the screen width in pixels, recomputed on every getView.
     */
    float view_move_width;

    public NewSearchAdapter(Context context, List<AiTaoItemInfo> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // Always one row, since the grid inside it shows every item.
        if (mData != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // The single row has no item of its own; grid items are reached through the grid's adapter
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (mData != null) {
            return position;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            // 加载商品内容网格
            convertView = View.inflate(mContext,
                    R.layout.aitao_content_layout, null);
            holder = new Holder();
            holder.mContentView = (HotboomGridView) convertView
                    .findViewById(R.id.gd_commodity);
            holder.mContentView.setOnItemClickListener(this);
            convertView.setTag(holder);
        }

        // 获取屏幕的宽度信息
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        view_move_width = wm.getDefaultDisplay().getWidth() / 4.0F;
        // A fresh grid adapter on each bind picks up the current contents of mData.
        mContentAdapter = new AiTaoItemAdapter(mContext, mData);
        holder.mContentView.setAdapter(mContentAdapter);
        holder.mContentView.setOnItemClickListener(this);
        return convertView;
    }

    /**
     * 商品视图管理器
     */
    class Holder {
        public HotboomGridView mContentView;
    }

    /**
     * 点击商品跳转到商品详情界面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The grid's own adapter supplies the tapped item, so position is a grid index, not a row
        // of this adapter.
        AiTaoItemInfo info = (AiTaoItemInfo) parent.getAdapter().getItem(
                position);
        Intent intent = new Intent(mContext,
                CustormersDetailActivity.class);
        // 跳转到商品详情界面
        intent.putExtra("id", "" + info.getId());
        // The id travels as a string extra and the shop data as a Serializable under the key data.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info.getShop_data());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
