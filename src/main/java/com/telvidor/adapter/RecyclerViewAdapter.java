package com.telvidor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout. It keeps its own copy of the items (addAll copies, clear
 * empties it), so the caller's list can be re-sorted and handed in again. Subclasses bind a row in
 * convert.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<AdapterViewHolder> {

    private final int mLayoutId;
    private final List<T> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public RecyclerViewAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    public abstract void convert(T t, AdapterViewHolder holder, int position);

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new AdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterViewHolder holder, int position) {
        convert(mDatas.get(position), holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Appends the items; a null list adds nothing.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
