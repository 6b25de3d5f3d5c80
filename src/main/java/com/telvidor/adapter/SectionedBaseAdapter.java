/*
 * Presents sections as one flat list in which each section takes a header row followed by its item
 * rows. Every flat method maps a position to (section, position in section) by walking the
 * sections in order, then calls the subclass's header or item callback. Headers have their own
 * view type, so a header row is only recycled as a header, and they are not enabled for clicks.
 */
package com.telvidor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list of sections, each a header row followed by its item rows. Subclasses describe the sections
 * and their rows; this class maps a flat list position to (section, position in section).
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The + 1 is the section's header row; for sections of 2 and 3 items the count is 3 +
            // 4 = 7.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    /**
     * The section that holds the flat position.
     */
    public int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            // Each section covers positions start to end - 1; any position below getCount is found
            // here, because the loop adds the same sizes as getCount.
            if (position < end) {
                return i;
            }
            start = end;
        }
        return 0;
    }

    /**
     * The position within its section, or -1 for the section's header.
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                // The header sits at start, so it yields -1 and the first item 0; with sections of
                // 2 and 3 items, position 3 is section 1's header (3 - 3 - 1 = -1) and position 5
                // is its item 1.
                return position - start - 1;
            }
            start = end;
        }
        return 0;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public Object getItem(int position) {
        return isSectionHeader(position) ? null
                : getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return isSectionHeader(position) ? 0
                : getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSectionHeader(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }
}
