package com.telvidor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvidor.tool.Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chosen media of the publish screen, three to a row: a thumbnail with a "×" that removes it,
 * then a "+" cell (while fewer than selectMax are chosen) that asks the screen to open the picker.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private final Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddCell(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(mContext);
        int side = (parent.getWidth() > 0 ? parent.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels) / 3;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(side, side);
        cell.setLayoutParams(lp);
        int gap = Tool.dp2px(mContext, 4);
        cell.setPadding(gap, gap, gap, gap);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(mContext);
        label.setGravity(Gravity.CENTER);
        cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                viewType == TYPE_CAMERA ? Gravity.CENTER : Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, label);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.image.setImageDrawable(null);
            holder.image.setBackgroundColor(Color.parseColor("#EEEEEE"));
            holder.label.setText("+");
            holder.label.setTextSize(36);
            holder.label.setTextColor(Color.parseColor("#999999"));
            holder.label.setOnClickListener(null);
            holder.label.setClickable(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        holder.image.setBackgroundColor(Color.BLACK);
        // Glide shows a frame of a video file as well as a picture.
        Glide.with(mContext).load(new File(media.getPath())).centerCrop().into(holder.image);
        holder.label.setText("×");
        holder.label.setTextSize(18);
        holder.label.setTextColor(Color.WHITE);
        holder.label.setBackgroundColor(0x99000000);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // A full grid had no add cell: it comes back at the end.
                    if (list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                    notifyItemRangeChanged(index, list.size() + 1);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;

        ViewHolder(View itemView, ImageView image, TextView label) {
            super(itemView);
            this.image = image;
            this.label = label;
        }
    }
}
