/*
 * Shows the user's delivery addresses in a RecyclerView, each row with name, spaced phone number,
 * city and detail, a default-address check icon and edit and delete buttons. Editing and choosing
 * a new default are handed to listeners set from outside, while deleting is done here: a request
 * through the activity's API object sends the user and address ids, and on a successful result the
 * row is removed from the adapter's list and the list is redrawn. A loading indicator is shown for
 * the request and dismissed on both response and error.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvidor.bean.Receive;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.manager.ToastManager;
import com.telvidor.opencard.ManagerAddressActivity;
import com.telvidor.opencard.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerAddressAdapter extends RecyclerView.Adapter<ManagerAddressAdapter.ViewHolder> {
    private Context mContext;
    private List<Receive> mList;
    /**
     * Provides the API object used for deletion requests.
     */
    ManagerAddressActivity mActivity;
    private String mUserId;
    /**
     * Both listeners must be set before the user taps a check icon or edit button, as the click
     * handlers call them without a null check.
     */
    OnCheckClickListener mOnCheckClickListener;
    OnModifyClickListenr onModifyClickListenr;

    public ManagerAddressAdapter(Context context, List<Receive> data, ManagerAddressActivity activity, String userId) {
        this.mContext = context;
        this.mList = data;
        this.mActivity = activity;
        this.mUserId = userId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false so the row gets the RecyclerView's
        // layout parameters without being added twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_item_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvReceiveName.setText(mList.get(position).getName());
        String mobilephone = mList.get(position).getPhone_number();
        // Splits the phone number into groups of three, four and the rest, e.g. "12345678901"
        // becomes "123 4567 8901"; numbers shorter than seven characters make substring throw.
        String mobile = mobilephone.substring(0, 3) + " " + mobilephone.substring(3, 7) + " " + mobilephone.substring(7, mobilephone.length());
        holder.tvReceiveNumber.setText(mobile);
        holder.tvReceiveAddress.setText(mList.get(position).getCity() + " " + mList.get(position).getAddress_detail());
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the check on the current default does nothing; any other row reports its
                // position and the whole list so the listener can change defaults.
                if (!mList.get(position).is_default_address()) {
                    mOnCheckClickListener.onCheckClickListener(position, mList);
                }
            }
        });
        // Both branches set an icon so a recycled row never keeps the previous address's check
        // state.
        if (mList.get(position).is_default_address()) {
            holder.ivCheck.setImageResource(R.drawable.comment_checked);
        } else {
            holder.ivCheck.setImageResource(R.drawable.comment_uncheck);

        }
        holder.btModeification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onModifyClickListenr.onModifyClickLister(mList.get(position));
            }
        });
        holder.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound; notifyDataSetChanged after a
                // delete rebinds every row, refreshing those captured positions.
                deleReceiveAddress(mList.get(position),position);
            }
        });
    }

    public void deleReceiveAddress(final Receive receive,final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mUserId);
        params.put("address_id", receive.getId());
        ProgressBarMannager.getInstance().showLoading(mContext);
        mActivity.getEvveNiaApi().deleteReceiveAddress(params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ProgressBarMannager.getInstance().dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.optString("msg");
                    // getBoolean throws when "result" is missing or not boolean, which lands in
                    // the catch below and leaves the list unchanged; the message toast is shown
                    // for both true and false results.
                    Boolean result = jsonObject.getBoolean("result");
                    ToastManager.getInstance().show(mContext, msg, Toast.LENGTH_SHORT);

                    if (result) {
                        // Read before removal, since after remove the index points at the next
                        // address.
                        boolean isDefault = mList.get(position).is_default_address();
                        mList.remove(position);
                        // When the default address was removed, the first remaining entry is
                        // marked default locally. An empty list is left as is.
                        if (isDefault && mList.size()>0){
                            mList.get(0).setIs_default_address(true);
                        }
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressBarMannager.getInstance().dismissLoading();
                ToastManager.getInstance().show(mContext, "删除失败", Toast.LENGTH_SHORT);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.mOnCheckClickListener = listener;
    }

    public void setOnModifyClickListenr(OnModifyClickListenr listener) {
        this.onModifyClickListenr = listener;
    }

    public interface OnCheckClickListener {
        void onCheckClickListener(int position, List<Receive> receives);
    }
    public interface OnModifyClickListenr {
        void onModifyClickLister(Receive receives);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_first)
        LinearLayout llFirst;
        @BindView(R.id.tv_receive_name)
        TextView tvReceiveName;
        @BindView(R.id.tv_receive_number)
        TextView tvReceiveNumber;
        @BindView(R.id.tv_receive_address)
        TextView tvReceiveAddress;
        @BindView(R.id.ll_receive)
        LinearLayout llReceive;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.bt_modeification)
        TextView btModeification;
        @BindView(R.id.bt_delete)
        TextView btDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
