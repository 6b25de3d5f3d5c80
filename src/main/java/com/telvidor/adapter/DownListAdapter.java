/*
 * Backs a sectioned list in which section i shows the title sectionTitles.get(i) followed by the
 * strings in sectionItems[i]. Header and item views both reuse convertView when it is given, and
 * both write into a view with id item_county_title. The section count comes from the titles list,
 * so sectionItems needs at least that many rows.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvidor.opencard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownListAdapter extends SectionedBaseAdapter {

    /**
     * Row i holds the item strings of section i.
     */
    private String[][] sectionItems;

    private ArrayList<String> sectionTitles;

    private LayoutInflater inflater;

    List<String> listpos;
    public static HashMap<Integer, Boolean> isSelected;
    /**
     * Set by each getItemView call to the view it returns.
     */
    LinearLayout layout = null;

    /**
     * Keeps the given array and list as they are; later changes to them show up on the next
     * redraw.
     */
    public DownListAdapter(String[][] sectionItems, Context context, ArrayList<String> listtit) {
        super();
        this.context = context;
        sectionTitles = listtit;
        this.sectionItems = sectionItems;
    }

    private Context context;

    @Override
    public Object getItem(int section, int position) {
        // Items carry no data object or id here; only their text from sectionItems is used.
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        // The titles decide the count, so an extra row in sectionItems is never shown.
        return sectionTitles.size();
    }

    @Override
    public int getCountForSection(int section) {
        // Throws ArrayIndexOutOfBoundsException if a section has a title but no matching row in
        // sectionItems.
        return sectionItems[section].length;
    }

    @Override
    public View getItemView(int section, int position, View convertView,
                            ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the list supplies default layout params when the view
            // is attached.
            layout = (LinearLayout) inflater.inflate(R.layout.conumty_item,
                    null);
            convertView = layout;
        } else {

            layout = ((LinearLayout) convertView);
        }
        TextView check = (TextView) layout.findViewById(R.id.item_county_title);
        check.setText(sectionItems[section][position]);
        return layout;
    }

    // ListView分组标题
    @Override
    public View getSectionHeaderView(int section, View convertView,
                                     ViewGroup parent) {
        // A local variable, so drawing headers does not change the layout field used by item
        // views.
        LinearLayout layout = null;
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.conumty_title,
                    null);
        } else {

            layout = ((LinearLayout) convertView);
        }
        ((TextView) layout.findViewById(R.id.item_county_title))
                .setText(sectionTitles.get(section));

        return layout;
    }
}
