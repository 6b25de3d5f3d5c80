package com.ralrorix.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * How the picker shows a picture: the app hands in its own loader (GlideLoader) through
 * ImageConfig.Builder, and the picker, the preview grid and the container use it for every image.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
