/*
 * Shows one recommendation card per brand in a RecyclerView: the brand logo and name, plus up to
 * two goods tiles with prices and a red-prefixed title. The constructor measures the screen once
 * and builds one LayoutParams that every tile of every card uses. onBindViewHolder reads the brand
 * at the bound position from mInfo and wires the clicks. The brand link opens BrandActivityNew
 * with the whole brand data and the position, and each tile opens CommodityDetailsActivity with
 * its item's id.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.BrandInfo;
import com.telvidor.bean.HotMailRecommendInfo;
import com.telvidor.opencard.BrandActivityNew;
import com.telvidor.opencard.CommodityDetailsActivity;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Tool;

public class HotMailRecommendAdapter extends RecyclerView.Adapter<HotMailRecommendAdapter.ViewHolder> {
    private HotMailRecommendInfo mInfo;
    BrandInfo mBrandData;
    private Context mContext;


    public HotMailRecommendAdapter(Context context, HotMailRecommendInfo info, BrandInfo mBrandData) {
        this.mContext = context;
        this.mInfo = info;
        this.mBrandData = mBrandData;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        display.getMetrics(dm);
        // Each tile gets half of the screen width left after 50 dp, and its height is 1.6 times
        // its width. For example, on a 1080 px screen where dp2px(50) returns 150, the width is
        // (1080 - 150) / 2 = 465 and the height is (int) (465 * 1.6) = 744.
        width = (dm.widthPixels - Tool.dp2px(mContext,50))/2;
        height = (int) (width*1.6);
        // This single LayoutParams object is set on both tiles of every card, so any change to it
        // affects them all.
        params = new LinearLayout.LayoutParams(width,height);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotmail_recommend_item,parent, false);
        return new ViewHolder(view);
    }

    /**
     * These fields are filled by the constructor, although they are declared after it.
     */
    int width;
    int height;
    LinearLayout.LayoutParams params;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A view holds only one click listener, so the listener set later in this method replaces
        // this one before any tap can reach it.
        holder.toBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrandActivityNew.class);
                mInfo.getData().get(position).getBrand_id();
                mContext.startActivity(intent);
            }
        });

        // Only the first entry of the HotBoomCommodity string array is used, as the label placed
        // after each item's amount.
        String[] labels = mContext.getResources().getStringArray(R.array.HotBoomCommodity);

        holder.ll_recommend1.setLayoutParams(params);
        holder.ll_recommend2.setLayoutParams(params);
        holder.tv_origin_price1.getPaint().setAntiAlias(true);
        holder.tv_origin_price2.getPaint().setAntiAlias(true);
        // 中划线
        holder.tv_origin_price1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces all paint flags, so anti-aliasing is listed again alongside the
        // strike-through.
        holder.tv_origin_price2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoader.getInstance().displayImage(mInfo.getData().get(position).getBrand_logo_image(), holder.iv_brand, CommonUtils.getOptions());

        // Index 0 loads into the first goods image and every later index loads into the second.
        // With no items nothing loads, and a recycled card keeps its earlier images behind the
        // hidden tiles.
        for (int i = 0; i < mInfo.getData().get(position).getItems().size() ; i++) {
            ImageView imageView = i==0?holder.iv_goods1:holder.iv_goods2;
            ImageLoader.getInstance().displayImage(mInfo.getData().get(position).getItems().get(i)
                    .getLogo_image(), imageView, CommonUtils.getOptions());
        }
        // Two or more items fill both tiles from items 0 and 1. Exactly one item fills only the
        // first tile and hides the second. None hides both tiles. Each branch sets the
        // visibility of the tiles it fills or hides.
        if (mInfo.getData().get(position).getItems().size() > 1) {
          holder.ll_recommend1.setVisibility(View.VISIBLE);
          holder.ll_recommend2.setVisibility(View.VISIBLE);
            holder.tv_currentPrice1.setText(mInfo.getData().get(position).getItems().get(0).getPrice() + "€");
            holder.tv_origin_price1.setText(mInfo.getData().get(position).getItems().get(0).getOrigin_price() + "€");
            SpannableStringBuilder builder1 = new SpannableStringBuilder(mInfo.getData().get(position).getItems().get(0).getAmount() + labels[0] + " ");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(255, 0, 0));
            // The red span covers only the amount, label and trailing space. Because the span is
            // exclusive at both ends, the title appended after it stays in the default color. For
            // example, amount 3 with label L gives "3L " in red, followed by the title in the
            // normal color.
            builder1.setSpan(foregroundColorSpan, 0, builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.append(mInfo.getData().get(position).getItems().get(0).getTitle());
            holder.tv_introduce1.setText(builder1);
            holder.tv_currentPrice2.setText(mInfo.getData().get(position).getItems().get(1).getPrice() + "€");
            holder.tv_origin_price2.setText(mInfo.getData().get(position).getItems().get(1).getOrigin_price() + "€");
            SpannableStringBuilder builder2 = new SpannableStringBuilder(mInfo.getData().get(position).getItems().get(1).getAmount() + labels[0] + " ");
            builder2.setSpan(foregroundColorSpan, 0, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder2.append(mInfo.getData().get(position).getItems().get(1).getTitle());
            holder.tv_introduce2.setText(builder2);
        }else if(mInfo.getData().get(position).getItems().size()==1){
            holder.ll_recommend1.setVisibility(View.VISIBLE);
            holder.ll_recommend2.setVisibility(View.GONE);
            holder.tv_currentPrice1.setText(mInfo.getData().get(position).getItems().get(0).getPrice() + "€");
            holder.tv_origin_price1.setText(mInfo.getData().get(position).getItems().get(0).getOrigin_price() + "€");
            SpannableStringBuilder builder1 = new SpannableStringBuilder(mInfo.getData().get(position).getItems().get(0).getAmount() + labels[0] + " ");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(255, 0, 0));
            builder1.setSpan(foregroundColorSpan, 0, builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.append(mInfo.getData().get(position).getItems().get(0).getTitle());
            holder.tv_introduce1.setText(builder1);
        } else{
            holder.ll_recommend1.setVisibility(View.GONE);
            holder.ll_recommend2.setVisibility(View.GONE);
        }
        // The brand name is set whatever the number of items, so it also shows on a card whose
        // tiles are both hidden.
        holder.tv_brandName.setText(mInfo.getData().get(position).getBrand_name());

        holder.toBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens while mBrandData is null. Otherwise the brand data and this
                // card's position travel in a Bundle under "mBrandData" and "brandPosition". The
                // position is the one captured at bind time.
                if (mBrandData != null) {
                    Intent intent = new Intent(mContext, BrandActivityNew.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mBrandData",mBrandData);
                    bundle.putInt("brandPosition",position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        // The first tile opens the details of item 0 by passing its id in the "id" extra.
        holder.ll_recommend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityDetailsActivity.class);
                intent.putExtra("id",mInfo.getData().get(position).getItems().get(0).getId());
                mContext.startActivity(intent);
            }
        });

        // The second tile reads item 1. It can only be tapped while the tile is visible, which
        // requires two or more items, because a GONE view receives no clicks.
        holder.ll_recommend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityDetailsActivity.class);
                intent.putExtra("id",mInfo.getData().get(position).getItems().get(1).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per entry of mInfo.getData().
        return mInfo.getData().size();
    }

    /**
     * Looks up every child view once when a card view is created; RecyclerView then reuses the
     * holder for other positions.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_brandName;
        TextView toBrand;
        LinearLayout ll_recommend1;
        LinearLayout ll_recommend2;
        TextView tv_import1;
        TextView tv_import2;
        TextView tv_introduce1;
        TextView tv_introduce2;
        TextView tv_currentPrice1;
        TextView tv_currentPrice2;
        TextView tv_origin_price1;
        TextView tv_origin_price2;
        ImageView iv_brand;
        ImageView iv_goods1;
        ImageView iv_goods2;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_brandName = (TextView)itemView.findViewById(R.id.tv_brandname);
            toBrand = (TextView)itemView.findViewById(R.id.toBrand);
            ll_recommend1 = (LinearLayout) itemView.findViewById(R.id.ll_recommend1);
            ll_recommend2 = (LinearLayout) itemView.findViewById(R.id.ll_recommend2);
            tv_import1 = (TextView)itemView.findViewById(R.id.tv_import1);
            tv_import2 = (TextView)itemView.findViewById(R.id.tv_import2);
            tv_introduce1 = (TextView)itemView.findViewById(R.id.tv_introduce1);
            tv_introduce2 = (TextView)itemView.findViewById(R.id.tv_introduce2);
            tv_currentPrice1 = (TextView)itemView.findViewById(R.id.tv_currentPrice1);
            tv_currentPrice2 = (TextView)itemView.findViewById(R.id.tv_currentPrice2);
            tv_origin_price1 = (TextView)itemView.findViewById(R.id.tv_origin_price1);
            tv_origin_price2 = (TextView)itemView.findViewById(R.id.tv_origin_price2);
            iv_brand = (ImageView)itemView.findViewById(R.id.iv_brand);
            iv_goods1 = (ImageView)itemView.findViewById(R.id.iv_good1);
            iv_goods2 = (ImageView)itemView.findViewById(R.id.iv_good2);

        }
    }
}
