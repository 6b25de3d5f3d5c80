/*
 * Lets the image picker show its pictures through Glide, with loading tied to the caller's
 * context.
 */
package com.telvidor.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrorix.imagespickers.ImageLoader;
import com.telvidor.opencard.R;

/**
 * Loads the picker's pictures with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // The placeholder shows while the picture at path loads; centerCrop then scales it to fill
        // the view, cutting off what overflows.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.home_default_image)
                .centerCrop()
                .into(imageView);
    }
}
