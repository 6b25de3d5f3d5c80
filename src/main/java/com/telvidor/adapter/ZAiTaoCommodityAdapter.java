/*
 * Wraps the whole commodity list in a single outer row that holds a HotboomGridView. The outer
 * list shows one row whenever the data list is non-null and none when it is null. Each getView
 * binds a fresh AiTaoItemAdapter over the same list to the grid and registers this class as the
 * grid's item click handler. That handler opens CustormersDetailActivity for the tapped item.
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

public class ZAiTaoCommodityAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public AiTaoItemAdapter mContentAdapter;
    float view_move_width;
    private final Context mContext;
    private final List<AiTaoItemInfo> mData;

    public ZAiTaoCommodityAdapter(Context context, List<AiTaoItemInfo> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (mData != null) {
            return position;
        } else {
            return 0;
        }
    }

    class Holder {
        public HotboomGridView mContentView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.aitao_content_layout, null);
            holder = new Holder();
            holder.mContentView = (HotboomGridView) convertView.findViewById(R.id.gd_commodity);
            holder.mContentView.setOnItemClickListener(this);
            convertView.setTag(holder);
        }
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // A quarter of the default display width; for example, 1080 px gives 270.0.
        view_move_width = width / 4.0f;
        mContentAdapter = new AiTaoItemAdapter(mContext, mData);
        holder.mContentView.setAdapter(mContentAdapter);
        holder.mContentView.setOnItemClickListener(this);

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the grid's own adapter and is cast to AiTaoItemInfo, so that
        // adapter's getItem must return the AiTaoItemInfo at the position.
        AiTaoItemInfo info = (AiTaoItemInfo) parent.getAdapter().getItem(position);
        Intent intent = new Intent(mContext, CustormersDetailActivity.class);
        // The id goes in as a string extra, and the item's shop data travels as a Serializable
        // under the data key.
        intent.putExtra("id", "" + info.getId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info.getShop_data());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

}
