/*
 * Binds a list of AiTaoItemInfo records to recycled rows of one item layout: an image loaded
 * through ImageLoader, a title with an optional badge, a countdown and one of two body styles
 * chosen by item_type. Rows of type "1" show a shop name and phone, and tapping them calls
 * showSellerInfo, which opens a bottom popup of shop details. The adapter itself is the click
 * listener for that popup's views, and onClick reads mShopData and mPopupWindow, which
 * showSellerInfo sets, so those clicks only work after a popup has been shown. Tapping the address
 * opens Google Maps if it is installed, otherwise a dialog offering its store page.
 */
package com.telvidor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.AiTaoItemInfo;
import com.telvidor.bean.NewShopInfo;
import com.telvidor.customview.CustomDialog;
import com.telvidor.myView.TimerTextView;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class AiTaoItemAdapter extends BaseAdapter implements OnClickListener {

    /**
     * 爱淘折扣数据
     */
    private List<AiTaoItemInfo> mData;
    /**
     * Display options from CommonUtils.getOptions, passed to every image load in getView.
     */
    private DisplayImageOptions mOptions;
    /**
     * Used for inflating, resources and starting activities; showSellerInfo casts it to Activity,
     * so the popup needs an Activity context.
     */
    private Context mContext;
    /**
     * The popup most recently built by showSellerInfo; each row tap replaces it, and onClick
     * dismisses it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Shop behind the popup now showing; onClick dials its numbers or opens its coordinates.
     */
    private NewShopInfo mShopData;
    RealTime mRealTime;
    /**
     * Confirm handler for showDialog: opens the store page of the Google Maps app so the user can
     * install it.
     */
    private DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialogInterface, int i) {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
            mContext.startActivity(intent);
        }
    };

    public void setmRealTime(RealTime mRealTime) {
        this.mRealTime = mRealTime;
    }

    /**
     * Callback taking a time split into hour, minute and second parts; being package-private, it
     * can only be implemented inside this package.
     */
    interface RealTime {
        void giveRealTime(int minute, int hour, int seconds);
    }

    /**
     * Leaves mData and mContext null, so getCount reports 0 rows.
     */
    public AiTaoItemAdapter() {
        super();
    }

    /**
     * Keeps the caller's list reference itself, so edits to that list appear after
     * notifyDataSetChanged.
     */
    public AiTaoItemAdapter(Context context, List<AiTaoItemInfo> data) {
        this.mContext = context;
        this.mData = data;
        mOptions = CommonUtils.getOptions();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return ((mData != null) ? mData.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return ((mData != null) ? mData.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return ((mData != null) ? position : 0);
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated, not on
     * every rebind.
     */
    public class Holder {
        //折扣Item的图片
        public ImageView mImageView;
        //折扣Item的名字
        public TextView mCommodityNameView;
        //折扣item的原价
        public TextView mOrginPricView;
        //折扣item的现价
        public TextView mPriceView;
        //折扣的预约人数
        public TextView mNumberView;
        //折扣的点击查看，或者立即电询
        public TextView mCilckView;
        //liner item布局
        public LinearLayout mLinearCilckView;
        //倒计时
        public TimerTextView mTimerTextView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AiTaoItemInfo itemData = (AiTaoItemInfo) getItem(position);
        Holder holder = null;
        // No recycled view: inflate one and store its Holder as the tag; otherwise reuse the
        // Holder from the recycled view.
        if (null == convertView) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.aitao_commodity_item_layout, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.mCommodityNameView = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            holder.mOrginPricView = (TextView) convertView.findViewById(R.id.tv_orgin_price);
            holder.mPriceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.mNumberView = (TextView) convertView.findViewById(R.id.tv_number);
            holder.mCilckView = (TextView) convertView.findViewById(R.id.tv_cilck);
            holder.mLinearCilckView = (LinearLayout) convertView.findViewById(R.id.ll_click);
            holder.mTimerTextView = (TimerTextView) convertView.findViewById(R.id.timer_text_view);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The countdown only appears for a positive number of seconds, and it is passed to the
        // timer as an hour, minute, second array.
        if (itemData.getCount_down_seconds()>0){
            holder.mTimerTextView.setVisibility(View.VISIBLE);
            // Splits the remaining seconds into hours, minutes and seconds; for example 3725 gives
            // 1 h, 125 s left over, then 2 min and 5 s. When the count is zero or below, the timer
            // view is hidden.
            long seconds = itemData.getCount_down_seconds();
            long hour = seconds / 3600;//总小时
            long ls_hour =  seconds % 3600;
            long minute = ls_hour / 60;//总分钟
            long sed = ls_hour % 60;
            long[] times = {hour,minute,sed};
            holder.mTimerTextView.setTimes(times);
            // Starts the countdown; the ItemReset callback below hides the timer view once
            // TimerTextView calls IsReset.
            holder.mTimerTextView.beginRun();
            // holder is assigned twice above, so the anonymous class needs this final copy to
            // capture it.
            final Holder finalHolder = holder;
            holder.mTimerTextView.setItemReset(new TimerTextView.ItemReset() {
                @Override
                public void IsReset() {
                    finalHolder.mTimerTextView.setVisibility(View.GONE);
                }
            });
        } else {
            holder.mTimerTextView.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(itemData.getImage(), holder.mImageView, mOptions);
        // The tag selects a badge: "1" hot, "2" new, "3" the icon_not drawable; any other value
        // gives the plain title with no icon.
        switch (itemData.getTag()){
            case "1":
                Drawable drawhot = mContext.getResources().getDrawable(R.drawable.icon_hot);
                // ImageSpan draws a drawable at its bounds, so they are set to its intrinsic size
                // or the icon would have no size.
                drawhot.setBounds(0, 0, drawhot.getIntrinsicWidth(), drawhot.getIntrinsicHeight());
                ImageSpan spanhot = new ImageSpan(drawhot, DynamicDrawableSpan.ALIGN_BOTTOM);
                // Spaces are stripped from the title, then three spaces are prefixed; the span
                // over index 0 to 1 turns the first space into the icon, and the other two
                // separate it from the title.
                SpannableString spannableStringhot = new SpannableString("   "+CommonUtils.ToDBC(itemData.getTitle().replace(" ","")));
                spannableStringhot.setSpan(spanhot,0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mCommodityNameView.setText(spannableStringhot);
                break;
            case "2":
                Drawable drawhnew = mContext.getResources().getDrawable(R.drawable.icon_new);
                drawhnew.setBounds(0, 0, drawhnew.getIntrinsicWidth(), drawhnew.getIntrinsicHeight());
                ImageSpan spannew = new ImageSpan(drawhnew, DynamicDrawableSpan.ALIGN_BOTTOM);
                SpannableString spannableStringnew = new SpannableString("   "+CommonUtils.ToDBC(itemData.getTitle().replace(" ","")));
                spannableStringnew.setSpan(spannew,0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mCommodityNameView.setText(spannableStringnew);
                break;
            case "3":
                Drawable drawhnot = mContext.getResources().getDrawable(R.drawable.icon_not);
                drawhnot.setBounds(0, 0, drawhnot.getIntrinsicWidth(), drawhnot.getIntrinsicHeight());
                ImageSpan spannot = new ImageSpan(drawhnot, DynamicDrawableSpan.ALIGN_BOTTOM);
                SpannableString spannableStringnot = new SpannableString("   "+CommonUtils.ToDBC(itemData.getTitle().replace(" ","")));
                spannableStringnot.setSpan(spannot,0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mCommodityNameView.setText(spannableStringnot);
                break;
            default:
                holder.mCommodityNameView.setText(CommonUtils.ToDBC(itemData.getTitle().replace(" ","")));
        }
        // Type "1" is a shop-contact row; every other type is a booking row with prices and a
        // booked count.
        if ("1".equals(itemData.getItem_type())) {
            // The shop goes in the tag so the listener reads it when clicked, which stays correct
            // when the view is recycled for another row.
            holder.mLinearCilckView.setTag(itemData.getShop_data());
            holder.mLinearCilckView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewShopInfo newShopInfo = (NewShopInfo) v.getTag();
                    showSellerInfo(newShopInfo);
                }
            });
            //1无预约
            holder.mOrginPricView.setText(itemData.getShop_data().getName());
            holder.mNumberView.setVisibility(View.GONE);
            // The shop's first contact number fills the price slot at 16sp.
            SpannableString spanPrice = new SpannableString(itemData.getShop_data().getContract1());
            spanPrice.setSpan(new AbsoluteSizeSpan(16, true), 0, spanPrice.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mPriceView.setText(spanPrice);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_immediately_phone);
            //设置图标在文字左边
            holder.mPriceView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            holder.mCilckView.setText("立即电询");
        } else {
            // A recycled row may still carry a shop's tag and listener, so both are cleared;
            // setOnClickListener makes a view clickable even when given null, which is why
            // setClickable(false) follows.
            holder.mLinearCilckView.setTag(null);
            holder.mLinearCilckView.setOnClickListener(null);
            holder.mLinearCilckView.setClickable(false);
            //有预约
            SpannableString spannableString = new SpannableString("原价 " + itemData.getOrigin_price() + "€");
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mOrginPricView.setText(spannableString);
            // For "12.50" the text is "12.50 €" with length 7: " €" at 5 to 7 gets 9sp, the dot is
            // at 2 so 0 to 3 ("12.") gets 16sp, then 3 to 7 gets 9sp. For "12" the text is "12 €",
            // and only 0 to 2 gets 16sp.
            SpannableString spanPrice = new SpannableString(itemData.getCurrent_price().replaceAll(" ", "") + " €");
            spanPrice.setSpan(new AbsoluteSizeSpan(9, true), spanPrice.length() - 2, spanPrice.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanPrice.setSpan(new AbsoluteSizeSpan(16, true), 0,
                    (itemData.getCurrent_price().indexOf(".") == -1) ?
                            spanPrice.length() - 2 : itemData.getCurrent_price().indexOf(".") + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (itemData.getCurrent_price().indexOf(".") != -1) {
                spanPrice.setSpan(new AbsoluteSizeSpan(9, true), itemData.getCurrent_price()
                                .indexOf(".") + 1, spanPrice.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            // The whole price is bold on top of the size spans.
            spanPrice.setSpan(new StyleSpan(Typeface.BOLD), 0, spanPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mNumberView.setVisibility(View.VISIBLE);
            holder.mPriceView.setText(spanPrice);

            // Removes the phone icon and padding that a type "1" row may have left on this
            // recycled view.
            holder.mPriceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            holder.mPriceView.setCompoundDrawablePadding(0);

            // For "25 已预订" with length 6, the last three characters (the label) are grey Color_7c
            // and "25 " at 0 to 3 uses the theme colour; all of it is bold.
            SpannableString spanTxt = new SpannableString(itemData.getSelled() + " 已预订");
            spanTxt.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.Color_7c)), spanTxt.length() - 3,
                    spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.Theme_Color)), 0, spanTxt.length() - 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mNumberView.setText(spanTxt);
            holder.mCilckView.setText("查看详情");

        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the popup built in showSellerInfo, dispatched by view id.
        switch (v.getId()) {
            case R.id.tv_phone: {
                // ACTION_CALL dials at once rather than opening the dialer, which needs the
                // CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mShopData.getContract1()));
                mContext.startActivity(intent);
                mPopupWindow.dismiss();
                break;
            }
            case R.id.tv_phone_1: {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mShopData.getContract2()));
                mContext.startActivity(intent);
                mPopupWindow.dismiss();
                break;
            }
            case R.id.tv_cancel: {
                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                }
                break;
            }
            case R.id.tv_address: {
                if (CommonUtils.isGoogleMapsInstalled(mContext)) {
                    // Sends the shop's latitude and longitude as a map query straight to the
                    // Google Maps activity, named by its class, when the app is installed.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=" + mShopData.getLatitude() + ", " + mShopData.getLongitude()));
                    intent.addFlags(0);
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    mContext.startActivity(intent);
                } else {
                    showDialog();
                }
                // The popup closes whether maps opened or the install dialog appeared.
                mPopupWindow.dismiss();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The negative slot, labelled confirm, runs mListener to open the store page; the positive
     * slot, labelled cancel, only dismisses. It cannot be cancelled, so the user must pick one.
     */
    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(R.string.prompt);
        builder.setMessage("是否安装谷歌地图 ?");
        builder.setNegativeButton(R.string.confirm, mListener);
        builder.setPositiveButton(R.string.exit_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Stores the shop in mShopData for onClick, fills the popup's views and shows it at the bottom
     * of the screen.
     */
    private void showSellerInfo(NewShopInfo shopData) {
        mShopData = shopData;
        //显示联系人信息
        View view = View.inflate(mContext, R.layout.show_seller_pop_layout, null);
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        TextView addressView = (TextView) view.findViewById(R.id.tv_address);
        TextView openView = (TextView) view.findViewById(R.id.tv_open_time);
        addressView.setText(shopData.getAddress());
        addressView.setOnClickListener(this);
        nameView.setText(shopData.getName());
        //信息
        TextView phoneView = (TextView) view.findViewById(R.id.tv_phone);
        // Only this code sets the phone rows to VISIBLE, so when a number is empty the row keeps
        // its visibility from the layout.
        if (!TextUtils.isEmpty(shopData.getContract1())) {
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(shopData.getContract1());
        }
        phoneView.setOnClickListener(this);
        TextView phoneView1 = (TextView) view.findViewById(R.id.tv_phone_1);
        if (!TextUtils.isEmpty(shopData.getContract2())) {
            phoneView1.setVisibility(View.VISIBLE);
            phoneView1.setText(shopData.getContract2());
        }
        if (!TextUtils.isEmpty(shopData.getOpen_time())) {
            openView.setVisibility(View.VISIBLE);
            // The address background changes only when an opening time is shown beneath it.
            addressView.setBackgroundResource(R.drawable.white_under_bg);
            openView.setText(shopData.getOpen_time());
        }
        phoneView1.setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        //显示
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.translucent)));
        CommonUtils.addScreenBg(mPopupWindow, (Activity) mContext);
        // Anchored to the activity's decor view with Gravity.BOTTOM, so the y offset of 20 lifts
        // the popup 20 px above the bottom edge.
        mPopupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 20);
    }
}
