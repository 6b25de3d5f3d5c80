/*
 * Backs a two-row list: row 0 holds a grid of eight category shortcuts and a search button, and
 * row 1 holds a grid of commodities built from the supplied item list. getView inflates each row
 * once, keeps its grid in a tag holder, then binds the grid's adapter and sends both grids' item
 * clicks to onItemClick, which tells them apart by view id. The category grid keeps at most one
 * selected entry in mOtherCurrent. It flips the selected entry's icon with a two-stage 3D rotation
 * and reports the chosen title, or an empty string on deselect, to the registered
 * TypeChooseListenter. Tapping entry 0 or a commodity starts another activity instead.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telvidor.aitao.CustormersDetailActivity;
import com.telvidor.aitao.MyOrderListActivity;
import com.telvidor.anima.Rotate3dAnimation;
import com.telvidor.bean.AiTaoItemInfo;
import com.telvidor.customview.HotboomGridView;
import com.telvidor.opencard.AiTaoSearchActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.UserLoginActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.viewinterface.TypeChooseListenter;

import java.util.List;

public class AiTaoCommodityAdapter extends BaseAdapter implements OnItemClickListener, OnClickListener {
    private AiTaoItemAdapter mContentAdapter;
    private AitaoOtherAdapter mOtherAdapter;
    private final Context mContext;
    private final List<AiTaoItemInfo> mData;
    private final DisplayImageOptions mOptions;
    /**
     * Grid position of the category showing its checked side, or -1 when none is; entry 0 never
     * becomes selected.
     */
    private int mOtherCurrent = -1;
    /**
     * Reset to null at the start of every getView call and filled only when the row being bound is
     * the commodity row.
     */
    Holder holder;
    /**
     * A quarter of the screen width, recomputed each time the commodity row is bound.
     */
    float view_move_width;

    /**
     * Gets the selected category title, or an empty string when the selection is cleared; calls
     * are skipped while this is null.
     */
    private TypeChooseListenter mListenter;
    /**
     * The two view types must be 0 and 1, within the count from getViewTypeCount, so the list
     * recycles each row only as its own kind.
     */
    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = TYPE_1 + 1;

    /**
     * mImages, mCheckedImages and mTitles are parallel, indexed by category grid position; entry 0
     * has no checked image because it opens orders and never flips.
     */
    private int[] mImages = {R.drawable.icon_aitao_order, R.drawable.icon_aitao_electronics,
            R.drawable.icon_aitao_food, R.drawable.icon_aitao_travel, R.drawable.icon_aitao_curriculum,
            R.drawable.icon_aitao_package, R.drawable.icon_aitao_ticket, R.drawable.icon_aitao_more};

    private int[] mCheckedImages = {0, R.drawable.icon_aitao_electronics_checked,
            R.drawable.icon_aitao_food_checked, R.drawable.icon_aitao_travel_checked,
            R.drawable.icon_aitao_curriculum_checked, R.drawable.icon_aitao_package_checked,
            R.drawable.icon_aitao_ticket_checked, R.drawable.icon_aitao_more_checked};

    private String[] mTitles = {"我的订单", "手机电子", "餐馆美食", "旅游出行", "课程学习", "名牌箱包", "演出门票", "更多精品"};

    public AiTaoCommodityAdapter(Context context, List<AiTaoItemInfo> data) {
        mContext = context;
        mData = data;
        mOptions = CommonUtils.getOptions();
    }

    @Override
    public int getCount() {
        // A null list shows nothing; otherwise there are exactly two rows however many items mData
        // holds, since all items live inside the row-1 grid.
        return mData != null ? 2 : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return mData != null ? position : 0;
    }

    @Override
    public int getViewTypeCount() {
        return mData != null ? 2 : super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is the category row, and every other position is the commodity row.
        if (position == 0) {
            return TYPE_1;
        } else
            return TYPE_2;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherHolder holderOther = null;
        holder = null;
        // A recycled view already carries the holder that matches its type, so only the tag is
        // read back.
        if (convertView != null) {
            switch (getItemViewType(position)) {
                case TYPE_1:
                    holderOther = (OtherHolder) convertView.getTag();
                    break;
                case TYPE_2:
                    holder = (Holder) convertView.getTag();
                    break;
            }
        } else {
            switch (getItemViewType(position)) {
                case TYPE_1:
                    convertView = View.inflate(mContext, R.layout.aitao_other_function, null);
                    holderOther = new OtherHolder();
                    holderOther.mOtherView = (GridView) convertView.findViewById(R.id.gd_other);
                    convertView.findViewById(R.id.ib_search).setOnClickListener(this);
                    convertView.setTag(holderOther);
                    break;
                case TYPE_2:
                    convertView = View.inflate(mContext, R.layout.aitao_content_layout, null);
                    holder = new Holder();
                    holder.mContentView = (HotboomGridView) convertView.findViewById(R.id.gd_commodity);
                    holder.view_move = (TextView) convertView.findViewById(R.id.view_move);
                    convertView.setTag(holder);
                    break;
            }
        }

        switch (getItemViewType(position)) {
            case TYPE_1:
                setOtherData(holderOther);
                break;
            case TYPE_2:
                // The display width is read on every bind, so for example a 1080 px screen gives
                // view_move_width 270.
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                view_move_width = width / 4f;
                // A new item adapter over the same mData is created each time this row is bound,
                // so the grid reflects the current contents of the shared list.
                mContentAdapter = new AiTaoItemAdapter(mContext, mData);
                holder.mContentView.setAdapter(mContentAdapter);
                holder.mContentView.setOnItemClickListener(this);
                break;
        }

        return convertView;
    }

    private void setOtherData(OtherHolder holderOther) {

        // One category adapter is shared across binds, so the icon data is built only once.
        if (mOtherAdapter == null) {
            mOtherAdapter = new AitaoOtherAdapter(mContext, mTitles, mImages, mCheckedImages);
        }
        // Reattaching only when the grid holds another adapter keeps a recycled grid, and its
        // flipped icons, unchanged.
        if (holderOther.mOtherView.getAdapter() != mOtherAdapter) {
            holderOther.mOtherView.setAdapter(mOtherAdapter);
            // A newly attached grid shows every icon on its plain side.
            mOtherCurrent = -1;
        }
        holderOther.mOtherView.setOnItemClickListener(this);

    }

    class Holder {
        public HotboomGridView mContentView;
        public TextView view_move;
    }

    class OtherHolder {
        public GridView mOtherView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids report here, so the parent's id decides which grid was tapped.
        if (parent.getId() == R.id.gd_other) {
            if (position != 0) {
                // Toggle rules, traced: with nothing selected, tapping 3 flips 3 in and reports
                // mTitles[3]; tapping 3 again flips it out, reports "" and resets to -1; tapping 5
                // while 3 is selected flips 5 in, flips 3 out and reports mTitles[5].
                if (mOtherCurrent == -1) {

                    inAnimation(view);
                    if (mListenter != null) {
                        mListenter.chooseType(mTitles[position]);
                    }
                    mOtherCurrent = position;
                } else {
                    if (position == mOtherCurrent) {

                        outAnimation(view);
                        if (mListenter != null) {
                            mListenter.chooseType("");
                        }
                        mOtherCurrent = -1;
                    } else {

                        inAnimation(view);
                        // The old selection's cell is fetched by child index, using the stored
                        // grid position.
                        outAnimation(parent.getChildAt(mOtherCurrent));
                        if (mListenter != null) {
                            mListenter.chooseType(mTitles[position]);
                        }
                        mOtherCurrent = position;
                    }
                }
            } else {
                // The orders entry needs a signed-in user, so without one the login screen opens
                // instead.
                if (CommonUtils.isLogin()) {
                    Intent intent = new Intent(mContext, MyOrderListActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, UserLoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        } else {
            if (parent.getId() == R.id.gd_commodity) {
                // The item comes from the grid's own adapter, and its id is passed as a string
                // together with its shop data under "data".
                AiTaoItemInfo item = (AiTaoItemInfo) parent.getAdapter().getItem(position);

                Intent intent = new Intent(mContext, CustormersDetailActivity.class);
                intent.putExtra("id", item.getId() + "");
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("data", item.getShop_data());
                intent.putExtras(mBundle);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Flips a category cell to its checked side in two 500 ms stages, about one second in all: the
     * plain icon turns from 0 to 90, then the checked icon turns from 90 to 180.
     */
    private void inAnimation(View view) {

        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_logo);
        final ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_logo2);
        final TextView textView = (TextView) view.findViewById(R.id.tv_lable);

        // The pivot is the icon's centre, so a 96 px icon turns about (48, 48).
        float centerX = imageView.getWidth() / 2.0f;
        float centerY = imageView.getHeight() / 2.0f;
        // 创建3dRotateAnimation对象
        Rotate3dAnimation r3dAnimation = new Rotate3dAnimation(0f, 90f, centerX, centerY, 100f, true);
        // 设置变换的时间
        r3dAnimation.setDuration(500);
        // view停留在动画结束时的状态
        r3dAnimation.setFillAfter(true);
        r3dAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 获取view的中心坐标
                float centerX = imageView.getWidth() / 2.0f;
                float centerY = imageView.getHeight() / 2.0f;
                // The swap happens at the halfway point, hiding the plain icon and showing the
                // label and checked icon before the second stage.
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                imageView2.requestFocus();
                Rotate3dAnimation r3dAnimation1 = new Rotate3dAnimation(90, 180, centerX, centerY, 100f, true);
                r3dAnimation1.setDuration(500);
                // view停留在动画结束时的状态
                r3dAnimation1.setFillAfter(true);
                imageView2.startAnimation(r3dAnimation1);
            }
        });
        imageView.startAnimation(r3dAnimation);

    }

    /**
     * Reverse of inAnimation: the checked icon turns first, then the label and checked icon hide
     * and the plain icon turns back in; this uses 0f where inAnimation passes 100f.
     */
    private void outAnimation(View view) {

        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_logo);
        final ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_logo2);
        final TextView textView = (TextView) view.findViewById(R.id.tv_lable);
        // 获取view的中心坐标
        float centerX = imageView.getWidth() / 2.0f;
        float centerY = imageView.getHeight() / 2.0f;
        // 创建3dRotateAnimation对象
        Rotate3dAnimation r3dAnimation = new Rotate3dAnimation(0f, 90f, centerX, centerY, 0f, true);
        // 设置变换的时间
        r3dAnimation.setDuration(500);
        // view停留在动画结束时的状态
        r3dAnimation.setFillAfter(true);

        r3dAnimation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // 获取view的中心坐标
                float centerX = imageView.getWidth() / 2.0f;
                float centerY = imageView.getHeight() / 2.0f;
                imageView2.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.requestFocus();
                Rotate3dAnimation r3dAnimation1 = new Rotate3dAnimation(90, 180, centerX, centerY, 0f, true);
                r3dAnimation1.setDuration(500);
                // view停留在动画结束时的状态
                r3dAnimation1.setFillAfter(true);
                imageView.startAnimation(r3dAnimation1);

            }
        });
        // The first stage runs on the checked icon because it is the one showing while selected.
        imageView2.startAnimation(r3dAnimation);
    }

    @Override
    public void onClick(View v) {

        // Only the search button in the category row registers this listener, and it opens the
        // search screen.
        if (v.getId() == R.id.ib_search) {
            Intent intent = new Intent(mContext, AiTaoSearchActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the category reports.
     */
    public void setChooseTypeListenter(TypeChooseListenter listenter) {
        mListenter = listenter;
    }

}
