/*
 * A grid adapter that shows a list of image paths as square cells sized to fill a given container
 * width. initImgSize computes one shared FrameLayout.LayoutParams from the width, the column count
 * and whether delete mode is on; convert applies it to each cell, loads the image and wires taps.
 * A tap opens MultiImgShowActivity with all paths and the tapped position, and in delete mode the
 * delete icon removes the path and reports the new count through OnVisibleCount.
 */
package com.ralrorix.imagespickers.container;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrorix.imagespickers.ImageLoader;
import com.ralrorix.imagespickers.R;
import com.ralrorix.imagespickers.preview.MultiImgShowActivity;
import com.ralrorix.imagespickers.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TopicSimpleImageAdapter extends CommonAdapter<String>
{

    private FrameLayout.LayoutParams fl = null;

    private int rowCount = 3;
    private ImageLoader imageLoader;

    private int containerWidth;

    private boolean isDelete;

    OnVisibleCount mOnVisibleCount;

    public TopicSimpleImageAdapter(ViewGroup viewGroup, boolean isDelete, int rowCount, int containerWidth)
    {
        // The list starts as null; data comes later through refreshData.
        super(viewGroup.getContext(), null, R.layout.activity_gradview_item_topic);
        this.containerWidth = containerWidth;
        this.isDelete = isDelete;
        this.rowCount = rowCount;
        Log.e("====rowCount==", "" + rowCount);
        initImgSize();
    }

    private void initImgSize()
    {
        if (isDelete)
        {
            // Delete mode takes 30 dp plus 10 dp per gap from the width; with rowCount 3 that is
            // 50 dp against 20 dp in plain mode. If those come to 150 and 60 px in a 1080 px
            // container, cells are 930 / 3 = 310 px and 1020 / 3 = 340 px square.
            int widths = containerWidth - Utils.dip2px(mContext, 30 + 10 * (rowCount - 1));
            int perWidth = Math.round((float) widths / (float) rowCount);
            fl = new FrameLayout.LayoutParams(perWidth, perWidth);
            fl.setMargins(0, 0, 0, 0);
        }
        else
        {
            int spaceWidths = Utils.dip2px(mContext, 10 * (rowCount - 1));
            int widths = containerWidth - spaceWidths;
            int perWidth = Math.round((float) widths / (float) rowCount);
            fl = new FrameLayout.LayoutParams(perWidth, perWidth);
        }
    }

    /**
     * Must be called before cells are bound, since convert uses the loader it stores.
     */
    public void refreshData(List<String> list, ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
        onDataChange(list);
    }

    @Override
    public void convert(final ViewHolder holder, final String data)
    {
        ImageView imgView = holder.getView(R.id.activity_item_ivImage);
        // Every cell shares this single LayoutParams object.
        imgView.setLayoutParams(fl);
        imageLoader.displayImage(mContext, data, imgView);
        imgView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(mContext, MultiImgShowActivity.class);
                intent.putStringArrayListExtra("photos", (ArrayList<String>) mDatas);
                intent.putExtra("position", holder.getPostion());
                ((Activity) mContext).startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.zoom_in, 0);
            }
        });
        if (isDelete)
        {
            ImageView imageView = holder.getView(R.id.activity_item_ivDelete);
            imageView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Removal is by value: the first entry equal to this path is taken out of the
                    // shared list.
                    mDatas.remove(data);
                    // setmOnVisibleCount must have been called before a delete tap, as the
                    // listener is used without a null check.
                    mOnVisibleCount.onVisibleSize(mDatas.size());
                    notifyDataSetChanged();
                }
            });
        }
        else
        {
            holder.setVisible(R.id.activity_item_ivDelete, View.GONE);
        }
    }

    public void setmOnVisibleCount(OnVisibleCount mOnVisibleCount)
    {
        this.mOnVisibleCount = mOnVisibleCount;
    }

    public static interface OnVisibleCount
    {
        public void onVisibleSize(int count);
    }

}
