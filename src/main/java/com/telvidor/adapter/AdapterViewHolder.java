/*
 * Callers fetch a row's views by id through getView, which looks each one up in the row once and
 * serves later calls from the cache; setText builds on it and returns the holder so calls can be
 * chained.
 */
package com.telvidor.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of RecyclerViewAdapter: finds a row's views by id once and keeps them.
 */
public class AdapterViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public AdapterViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id is stored as null, so it is searched for again on every later call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public AdapterViewHolder setText(int viewId, CharSequence text) {
        // The view with this id must be a TextView or the cast fails.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
