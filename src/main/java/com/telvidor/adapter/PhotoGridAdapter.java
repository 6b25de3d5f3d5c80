/*
 * Shows a list of image URI strings as a grid of photos, one ImageView per string. Each image is
 * loaded through the shared ImageLoader singleton with the default options from CommonUtils. A
 * recycled cell reuses the ViewHolder stored in its tag and only has its image source replaced.
 */
package com.telvidor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvidor.opencard.R;
import com.telvidor.tool.CommonUtils;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter{
    List<String> mList;
    Context mContext;
    public PhotoGridAdapter(List<String> list,Context context){
        mList = list;
        mContext = context;
    }
    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if(convertView ==null){
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_photo,null);
            // The ImageView is looked up once per inflated cell and kept in the holder for later
            // binds.
            holder.ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
            view.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Every bind requests the image for the current position, so a reused cell does not keep
        // the photo of the item it showed before.
        ImageLoader.getInstance().displayImage(mList.get(position),holder.ivPhoto, CommonUtils.getOptions());
    return view;
    }

    class ViewHolder{
        ImageView ivPhoto;
    }
}
