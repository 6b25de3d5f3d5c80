/*
 * The constructor builds every page's text up front as string arrays, and instantiateItem wraps
 * one array in a seven-column GridView each time the pager needs that page. Clicks are resolved
 * against the same array, so the cell index alone tells emoji, blank or delete. The listener is
 * read when a cell is tapped, so it may be set after the adapter is created. setupWithPagerPoint
 * is separate: it builds dots from getCount and registers its own page listener on the given
 * pager.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板. Pages of 7 x 4 emoji cells (EmojiGvAdapter); cell 27 of each page is the delete key.
 * A tap reports the emoji text, or "del" for the delete key. setupWithPagerPoint draws one dot a
 * page under the pager and follows the page.
 */
public class EmojiVpAdapter extends PagerAdapter {

    /**
     * 27 emoji slots plus one delete slot make 28 cells, exactly 7 columns by 4 rows.
     */
    private static final int PAGE_EMOJIS = 27;
    private final Context mContext;
    private final List<String[]> mPages = new ArrayList<>();
    private OnEmojiClickListener mOnEmojiClickListener;

    public EmojiVpAdapter(Context context) {
        mContext = context;
        // The smileys block U+1F600 to U+1F64F, 27 to a page; the last page is padded with blanks.
        List<String> emojis = new ArrayList<>();
        // 80 code points; each lies above U+FFFF, so toChars yields a two-char surrogate pair.
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            emojis.add(new String(Character.toChars(cp)));
        }
        // Starts 0, 27 and 54 give 3 pages; the last holds the final 26 emojis.
        for (int start = 0; start < emojis.size(); start += PAGE_EMOJIS) {
            String[] page = new String[PAGE_EMOJIS + 1];
            for (int i = 0; i <= PAGE_EMOJIS; i++) {
                // Index 27 is always blank text, and past the end of the list slots are blank too;
                // on the last page that is index 26.
                page[i] = (i < PAGE_EMOJIS && start + i < emojis.size()) ? emojis.get(start + i) : "";
            }
            mPages.add(page);
        }
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        mOnEmojiClickListener = listener;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String[] page = mPages.get(position);
        GridView gridView = new GridView(mContext);
        gridView.setNumColumns(7);
        // A transparent selector keeps tapped cells from showing a highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(Tool.dp2px(mContext, 8));
        gridView.setAdapter(new EmojiGvAdapter(mContext, page));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // With no listener set, taps are ignored.
                if (mOnEmojiClickListener == null) {
                    return;
                }
                // The last cell of every page reports "del" whatever text it holds.
                if (pos == PAGE_EMOJIS) {
                    mOnEmojiClickListener.onClick("del");
                } else if (page[pos].length() > 0) {
                    mOnEmojiClickListener.onClick(page[pos]);
                }
            }
        });
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Fills pointContainer with one dot a page and highlights the dot of the shown page.
     */
    public void setupWithPagerPoint(ViewPager viewPager, final LinearLayout pointContainer) {
        // Earlier dots are cleared so a repeat call does not add a second row of dots.
        pointContainer.removeAllViews();
        // 6dp dots with 6dp margins on each side, so dot centres sit 18dp apart.
        int size = Tool.dp2px(mContext, 6);
        for (int i = 0; i < getCount(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size, 0, size, 0);
            pointContainer.addView(dot, lp);
        }
        // Highlights the current page at once, since the listener only reacts to later changes.
        selectPoint(pointContainer, viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(pointContainer, position);
            }
        });
    }

    private void selectPoint(LinearLayout pointContainer, int selected) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            // A new oval drawable per dot each time, coloured blue for the selected page and grey
            // otherwise.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.parseColor("#3198F2") : Color.parseColor("#CCCCCC"));
            pointContainer.getChildAt(i).setBackground(dot);
        }
    }

    public interface OnEmojiClickListener {
        void onClick(String content);
    }
}
