// Stand-in for the GlideImageLoader of the ImagePicker library by jeasonlzy (com.lzy.imagepicker,
// not served): loads the gallery thumbnails with Glide.
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }
}
