/*
 * Fills the image grid of a post: each cell is a square ImageView sized from the screen width that
 * shows one image URL or, in video mode, a frame taken from the first entry. The type string given
 * at construction decides both how cells load and what a tap opens: the image viewer at that
 * cell's index, or the video player with the first entry.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.opencard.R;
import com.telvidor.opencard.TradeShoeTribalActivity;
import com.telvidor.opencard.TribalVideoActivity;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TribalPhotoAdapter extends BaseAdapter {
    List<String> mList;
    Context mContext;
    int width;
    String mType = "images";

    public TribalPhotoAdapter(List<String> list, Context context, String type) {
        mList = list;
        mContext = context;
        mType = type;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Cell side in pixels: with two or more entries, three cells share the screen width minus
        // dp2px(46), so a 1080-pixel screen where dp2px(46) is 138 gives (1080 - 138) / 3 = 314;
        // one entry gets dp2px(218), and an empty list leaves width at 0.
        if (list.size() > 1) {
            width = (dm.widthPixels - Tool.dp2px(mContext, 46)) / 3;
        } else if (list.size() == 1) {
            width = Tool.dp2px(mContext, 218);
        }

    }

    @Override
    public int getCount() {
        return mList.size();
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
        View view = null;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.tribal_item_photo, null);
            holder.ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
            holder.ivVideo = (ImageView) view.findViewById(R.id.ivVideo);
            // The play overlay is set only when the cell is created, which is enough because mType
            // is fixed for the adapter's life and so is shared by recycled cells.
            if (mType.equals("video")) {
                holder.ivVideo.setVisibility(View.VISIBLE);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The cast needs ivPhoto's parent in tribal_item_photo to be a FrameLayout; the square
        // size is applied again on every bind.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.ivPhoto.getLayoutParams();
        lp.width = width;
        lp.height = width;
        holder.ivPhoto.setLayoutParams(lp);
        if (mType.equals("video")) {
            // Video mode reads mList.get(0) for every cell whatever the position, and takes a
            // representative frame off the main thread with MediaMetadataRetriever.
            new Thread() {
                public void run() {
                    String uri = mList.get(0);
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    final Bitmap bitmap;
                    try {
                        mmr.setDataSource(uri, new HashMap<String, String>());
                        bitmap = mmr.getFrameAtTime();//这里获得的bitmap就是缩略图了
                    } finally {
                        try {
                            // Release runs even when setDataSource or getFrameAtTime throws; such
                            // an exception then ends the thread before anything is posted.
                            mmr.release();
                        } catch (Exception e) {
                        }
                    }
                    // Posted to the view so that Glide runs on the UI thread.
                    holder.ivPhoto.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                Glide.with(mContext).load(bitmap).into(holder.ivPhoto);
                            }
                        }
                    });
                }
            }.start();
        } else if (mType.equals("images")) {
            ImageLoader.getInstance().displayImage(mList.get(position), holder.ivPhoto, CommonUtils.getOptions());
        }

        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType.equals("video")) {
                    Intent intent = new Intent(mContext, TribalVideoActivity.class);
                    intent.putExtra("url", mList.get(0));
                    mContext.startActivity(intent);
                } else if (mType.equals("images")) {
                    Intent intent = new Intent(mContext, TradeShoeTribalActivity.class);
                    // The cast needs the list to be an ArrayList; curPos is this cell's index, so
                    // the viewer opens on the tapped image.
                    intent.putStringArrayListExtra("lists", (ArrayList<String>) mList);
                    intent.putExtra("curPos", position);
                    mContext.startActivity(intent);
                }

            }
        });
        return view;
    }


    class ViewHolder {
        ImageView ivPhoto, ivVideo;
    }


}
