/*
 * Shows user search results as rows with avatar, nickname, ID and a follow button, recycling row
 * views through the Holder kept in each view's tag. If a user is logged in, tapping the button
 * runs focus; otherwise it calls the OnLoginClickListener. focus posts a follow or unfollow
 * request through the app's API and, on success, flips the entry's eachother flag and refreshes
 * the list so the label is rebound. Tapping the avatar or the row body opens TribalInfoActivity
 * with that user's id.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.BaseBean;
import com.telvidor.bean.UserMineInfo;
import com.telvidor.manager.ProgressBarMannager;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TribalInfoActivity;
import com.telvidor.tool.CommonUtils;

import java.util.HashMap;
import java.util.List;

public class UserSearchAdapter extends BaseAdapter {
    List<UserMineInfo.DataBean> mList;
    private Context mContext;
    /**
     * Called when a logged-out user taps follow, so it has to be set through
     * setmOnLoginClickListener before that can happen.
     */
    OnLoginClickListener mOnLoginClickListener;

    public UserSearchAdapter(List<UserMineInfo.DataBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserMineInfo.DataBean info = mList.get(position);
        View view;
        Holder holder;
        // A recycled convertView already carries its Holder, so view lookups run only for newly
        // inflated rows. Every field is still rebound below because the recycled row showed
        // another user.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.item_attentions, null);
            holder = new Holder();
            holder.mImageView = (ImageView) view.findViewById(R.id.iv_userHead);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            holder.tvAttention = (TextView) view.findViewById(R.id.tvAttention);
            holder.llContent = (LinearLayout) view.findViewById(R.id.llContent);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(info.getHead_photo(), holder.mImageView, CommonUtils.getOptions());
        holder.tvName.setText(info.getNickname());
        holder.tv_detail.setText("ID: " + info.getId());
        // The label follows eachother: true shows the followed label and false shows the follow
        // label.
        if (info.getEachother()) {
            holder.tvAttention.setText("已关注");
        } else {
            holder.tvAttention.setText("关注");
        }
        holder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isLogin()) {
                    // The flag is read at tap time, so focus gets the state the button currently
                    // shows.
                    focus(info.getEachother(), info.getId(), position);
                } else {
                    mOnLoginClickListener.onClick();
                }
            }
        });
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TribalInfoActivity.class);
                intent.putExtra("userId", info.getId());
                mContext.startActivity(intent);
            }
        });
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TribalInfoActivity.class);
                intent.putExtra("userId", info.getId());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    private void focus(final boolean eachother, String userId, final int position) {
        ProgressBarMannager.getInstance().showLoading(mContext);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", CommonUtils.getUerID());
        params.put("follow_user_id", userId);
        // direct is -1 when eachother is true and 1 otherwise, so each tap requests the opposite
        // of the current state.
        params.put("direct", eachother ? "-1" + "" : "1" + "");
        EvveNiaApplication.get().getEvveNiaApi().userFocus(params, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean baseBean) {
                // Only a result equal to true flips the flag; any other result leaves the row
                // unchanged. The loading indicator is dismissed after every response and also on
                // error.
                if (baseBean.result.equals("true")) {
                    if (eachother) {
                        mList.get(position).setEachother(false);
                    } else {
                        mList.get(position).setEachother(true);
                    }
                    notifyDataSetChanged();
                }
                ProgressBarMannager.getInstance().dismissLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressBarMannager.getInstance().dismissLoading();
            }
        });
    }

    public class Holder {
        ImageView mImageView;
        TextView tvName, tv_detail;
        TextView tvAttention;
        LinearLayout llContent;
    }

    public void setmOnLoginClickListener(OnLoginClickListener mOnLoginClickListener) {
        this.mOnLoginClickListener = mOnLoginClickListener;
    }

    public interface OnLoginClickListener {
        public void onClick();
    }
}
