/*
 * RecyclerView creates one holder per row from the shared manager layout, and onBindViewHolder
 * fills it from the Receive at that position. The hosting Activity and the "from" string are
 * passed in so that a row's tap can end that Activity with a result. Only the exact string
 * "CommitOrderActivity" turns rows into choices; with any other value, including null, tapping a
 * row does nothing.
 */
package com.telvidor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvidor.bean.Receive;
import com.telvidor.opencard.R;

import java.util.List;

/**
 * 选择收货地址. Shows the receive addresses in the manager's row layout without its edit and delete
 * buttons; the tick marks the default address. When the screen was opened to pick an address
 * ("from" = CommitOrderActivity), a tap returns that address as the Serializable extra "data" with
 * RESULT_OK and closes the screen.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private final Activity mActivity;
    private final List<Receive> mList;
    private final String mWhereFrom;

    public AddressAdapter(Activity activity, List<Receive> list, String whereFrom) {
        mActivity = activity;
        mList = list;
        mWhereFrom = whereFrom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The manager's row layout is reused, so its edit and delete buttons exist in every row
        // and are hidden on bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below returns the address of this bind, not of a later one.
        final Receive receive = mList.get(position);
        holder.tvReceiveName.setText(receive.getName());
        // A missing phone number shows as empty text instead of failing the length check.
        String phone = receive.getPhone_number() == null ? "" : receive.getPhone_number();
        // "612345678" shows as "612 3456 78"; shorter numbers show as they are.
        if (phone.length() > 7) {
            phone = phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
        }
        holder.tvReceiveNumber.setText(phone);
        // City and street detail joined by one space.
        holder.tvReceiveAddress.setText(receive.getCity() + " " + receive.getAddress_detail());
        holder.ivCheck.setImageResource(receive.is_default_address() ? R.drawable.comment_checked : R.drawable.comment_uncheck);
        // Hidden on every bind because the row layout shows them by default.
        holder.btModeification.setVisibility(View.GONE);
        holder.btDelete.setVisibility(View.GONE);
        // A fresh listener on each bind keeps a recycled row pointing at the address it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the literal means a null whereFrom is simply not a match.
                if ("CommitOrderActivity".equals(mWhereFrom)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", receive);
                    intent.putExtras(bundle);
                    // The result is set before finish so the caller receives it in
                    // onActivityResult.
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvReceiveName;
        TextView tvReceiveNumber;
        TextView tvReceiveAddress;
        ImageView ivCheck;
        View btModeification;
        View btDelete;

        ViewHolder(View view) {
            super(view);
            tvReceiveName = (TextView) view.findViewById(R.id.tv_receive_name);
            tvReceiveNumber = (TextView) view.findViewById(R.id.tv_receive_number);
            tvReceiveAddress = (TextView) view.findViewById(R.id.tv_receive_address);
            ivCheck = (ImageView) view.findViewById(R.id.iv_check);
            btModeification = view.findViewById(R.id.bt_modeification);
            btDelete = view.findViewById(R.id.bt_delete);
        }
    }
}
