/*
 * Lists users with avatar, name, details and a follow toggle, reusing row views through Holder.
 * Tapping the toggle while logged in calls focus, which sends a userFocus request and, on a "true"
 * result, flips the row's eachother flag and refreshes the list. When logged out it calls
 * mOnLoginClickListener instead. Tapping the avatar or content area opens TribalInfoActivity with
 * the user's id.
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

public class AttentionsAdapter extends BaseAdapter {
    /**
     * Mutated in place by focus when a request succeeds.
     */
    List<UserMineInfo.DataBean> mList;
    private Context mContext;

    public AttentionsAdapter(List<UserMineInfo.DataBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(final int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listeners below capture this row's user and position.
        final UserMineInfo.DataBean info = mList.get(position);
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.item_attentions, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_userHead);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.tvAttention = (TextView) convertView.findViewById(R.id.tvAttention);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(info.getHead_photo(), holder.mImageView, CommonUtils.getOptions());
        holder.tvName.setText(info.getNickname());
        // Gender, age and constellation joined by three spaces.
        holder.tv_detail.setText(info.getGender() + "   " + info.getAge() + "   " + info.getConstellation());
        // eachother drives both the label ("已关注" versus "关注") and the direction sent by focus.
        if (info.getEachother()) {
            holder.tvAttention.setText("已关注");
        } else {
            holder.tvAttention.setText("关注");
        }
        // Listeners are reattached on every bind so a recycled row never acts on an earlier user.
        holder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isLogin()) {
                    focus(info.getEachother(), info.getId(), position);
                } else {
                    // The login listener must be set via the setter before a logged-out tap, or
                    // this call fails on null.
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
        return convertView;
    }

    private void focus(final boolean eachother, String followUserId,
                       final int position) {
        // The loading indicator is dismissed in both the success and error callbacks.
        ProgressBarMannager.getInstance().showLoading(mContext);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", CommonUtils.getUerID());
        map.put("follow_user_id", followUserId);
        // "-1" is sent when the row is currently marked eachother, "1" otherwise.
        map.put("direct", eachother ? "-1" + "" : "1" + "");
        EvveNiaApplication.get().getEvveNiaApi().userFocus(map, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Any result other than "true" leaves the flag unchanged.
                if (response.result.equals("true")) {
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
    OnLoginClickListener mOnLoginClickListener;
    public void setmOnLoginClickListener(OnLoginClickListener mOnLoginClickListener) {
        this.mOnLoginClickListener = mOnLoginClickListener;
    }
    public interface OnLoginClickListener{
        void onClick();
    }
    public class Holder {
        ImageView mImageView;
        TextView tvName, tv_detail, tvAttention;
        LinearLayout llContent;
    }
}
