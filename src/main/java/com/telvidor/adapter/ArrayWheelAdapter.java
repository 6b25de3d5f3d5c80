/*
 * The wheel asks getItem for a real index and getEmptyItem for a blank slot; both pass through
 * textView, which reuses the cached view when it is a TextView and otherwise builds a styled one.
 * Observers are only collected in a list.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter over an array: one centred text line per item, the item's toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context mContext;
    private final T[] mItems;
    private final List<DataSetObserver> mObservers = new ArrayList<>();

    public ArrayWheelAdapter(Context context, T[] items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.length;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Any index outside 0 to length-1 yields null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = textView(cachedView);
        // String.valueOf turns a null item into the text "null".
        view.setText(String.valueOf(mItems[index]));
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView view = textView(cachedView);
        view.setText("");
        return view;
    }

    private TextView textView(View cachedView) {
        // A reused TextView keeps whatever style it already has; only new views get the styling
        // below.
        if (cachedView instanceof TextView) {
            return (TextView) cachedView;
        }
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#333333"));
        // 8dp top and bottom padding, 24px at density 3, sets the height of one wheel row.
        int padding = Tool.dp2px(mContext, 8);
        view.setPadding(0, padding, 0, padding);
        view.setLines(1);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list does not check for duplicates, so registering twice stores the observer twice.
        mObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }
}
