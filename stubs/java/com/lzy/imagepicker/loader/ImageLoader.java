// Stand-in for the ImagePicker library by jeasonlzy (com.lzy.imagepicker, not served): how the
// gallery grid loads its thumbnails.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
