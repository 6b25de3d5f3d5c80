/*
 * Shows the tracking history of one shipment in a RecyclerView. Row 0 is a header with the carrier
 * hotline, the tracking number, the item image and a call button. Each later row n shows tracking
 * record n-1 from ShipInfo's data list. When that list is empty, one fixed placeholder row follows
 * the header. The carrier is decided by whether the tracking number at index mPos of the order
 * starts with "el" or "EL".
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.bean.MyOrder;
import com.telvidor.bean.ShipInfo;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//主要用于显示物流信息
public class ShipAdapter extends RecyclerView.Adapter<ShipAdapter.ViewHolder> {
    /**
     * Supplies the shipment state string and the list of tracking records; mInfo supplies the
     * tracking numbers, and mPos selects which one belongs to this shipment.
     */
    ShipInfo mShipInfo;
    Context mContext;
    MyOrder mInfo;
    int mPos;
    public ShipAdapter(ShipInfo shipInfo, Context context,MyOrder info,int pos) {
        mShipInfo = shipInfo;
        mContext = context;
        mInfo = info;
        mPos = pos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attach because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ship_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Shared across all rows and overwritten on every bind; it holds -1 only before the first
     * bind.
     */
    int ship_state = -1;

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //不回收
        holder.setIsRecyclable(false);
        // A null or empty state counts as 0. A non-numeric string makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        if (mShipInfo.getState() != null && !mShipInfo.getState().isEmpty()) {
            ship_state = Integer.parseInt(mShipInfo.getState());
        } else {
            ship_state = 0;
        }
        // States 0 to 2 all show the same label. Values outside 0 to 6 leave both labels with
        // their layout text.
        switch (ship_state) {
            case 0:
                holder.tvState.setText("运输中");
                holder.tvState0.setText("运输中");
                break;
            case 1:
                holder.tvState.setText("运输中");
                holder.tvState0.setText("运输中");
                break;
            case 2:
                holder.tvState.setText("运输中");
                holder.tvState0.setText("运输中");
                break;
            case 3:
                holder.tvState.setText("已签收");
                holder.tvState0.setText("已签收");
                break;
            case 4:
                holder.tvState.setText("退签");
                holder.tvState0.setText("退签");
                break;
            case 5:
                holder.tvState.setText("派件");
                holder.tvState0.setText("派件");
                break;
            case 6:
                holder.tvState.setText("退回");
                holder.tvState0.setText("退回");
                break;
            default:
                break;
        }
        if (position == 0) {
            holder.llContent.setVisibility(View.GONE);//内容信息隐藏
            holder.llHead.setVisibility(View.VISIBLE);//头布局显示
            //快递客服电话 和天天快递单号 需要根据情况显示
            holder.tvPhone.setText("官方热线: "+((mInfo.getShip_info_ship_number().get(mPos).startsWith("el")
                    ||mInfo.getShip_info_ship_number().get(mPos).startsWith("EL"))?"11183":"400-188-8888"));
            // The prefix test is case-sensitive on both letters. For example, "EL123" and "el123"
            // pick the postal label and the first hotline, while "eL123" falls to the other
            // carrier.
            holder.tvOrderNum.setText(((mInfo.getShip_info_ship_number().get(mPos).startsWith("el")
                    ||mInfo.getShip_info_ship_number().get(mPos).startsWith("EL"))?"邮政快递: ":"天天快递: ")+mInfo.getShip_info_ship_number().get(mPos));
            // The image address is Constants.url joined directly to the order's item image path.
            ImageLoader.getInstance().displayImage(Constants.url + mInfo.getItem_image(), holder.ivOrderItemicon, CommonUtils.getOptions());
            holder.tvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_CALL dials without asking the user and needs the CALL_PHONE
                    // permission. The number is written without the hyphens shown in the header
                    // text.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+((mInfo.getShip_info_ship_number().get(mPos).startsWith("el")
                            ||mInfo.getShip_info_ship_number().get(mPos).startsWith("EL"))?"11183":"4001888888")));
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.llHead.setVisibility(View.GONE);//头布局隐藏
            // With records present, row position reads record position-1. For example, row 1 shows
            // record 0.
            if (mShipInfo.getData().size() > 0) {
                try {
                    // Times must match "yyyy-MM-dd HH:mm:ss". On a ParseException the year and
                    // date labels keep their current text, but the content text is still set
                    // below.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date d = sdf.parse(mShipInfo.getData().get(position - 1).getTime());
                    SimpleDateFormat sdfyear = new SimpleDateFormat("yyyy");
                    SimpleDateFormat sdfmonth = new SimpleDateFormat("MM.dd");
                    String year = sdfyear.format(d);
                    String month = sdfmonth.format(d);
                    holder.tvYear.setText(year);
                    holder.tvMonth.setText(month);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.llContent.setVisibility(View.VISIBLE);//内容信息显示
                holder.tvContent.setText(mShipInfo.getData().get(position - 1).getContext());
            }else{
                holder.llContent.setVisibility(View.VISIBLE);//内容信息显示
                holder.tvContent.setText("[西班牙]离开处理中心,发往中国 北京");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is the number of records plus the header, or 2 when there are none. For
        // example, 3 records give 4 rows: the header, then rows 1 to 3 showing records 0 to 2.
        return mShipInfo.getData().size() > 0 ? (mShipInfo.getData().size() + 1) : 2;
    }

    /**
     * Its fields are filled by ButterKnife.bind through ShipAdapter$ViewHolder_ViewBinding, so
     * every id must exist in the ship_item layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvMonth)
        TextView tvMonth;
        @BindView(R.id.tvYear)
        TextView tvYear;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.iv_order_itemicon)
        ImageView ivOrderItemicon;
        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.llContent)
        LinearLayout llContent;
        @BindView(R.id.llHead)
        LinearLayout llHead;
        @BindView(R.id.tvCall)
        TextView tvCall;
        @BindView(R.id.tvState0)
        TextView tvState0;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
