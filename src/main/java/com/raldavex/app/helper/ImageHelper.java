package com.raldavex.app.helper;

import android.content.Context;
import android.widget.ImageView;

import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.OrderDetailDTO;
import com.raldavex.image.ImageLoader;

import java.util.List;

/**
 * Fills one thumbnail slot from a list of photo keys. The keys are the ones BigPhotoActivity
 * shows, so the same host is used here.
 */
public final class ImageHelper {

    private static final String PHOTO_HOST = "http://oss.photos.example/";

    private ImageHelper() {
    }

    /**
     * Loads photos.get(index) into imageView. A missing list or an index past its end leaves the
     * view as it is.
     */
    public static void setViewImageUrl(Context context, List<String> photos, int index, ImageView imageView) {
        if (photos == null || index < 0 || index >= photos.size()) {
            return;
        }
        load(context, photos.get(index), R.mipmap.default_img, imageView);
    }

    /**
     * Same as setViewImageUrl for the aunts of an order, shown with the head-photo placeholder.
     */
    public static void setViewPhotoImageUrl(Context context, List<OrderDetailDTO.DataBean.AuntPhotoBean> photos, int index, ImageView imageView) {
        if (photos == null || index < 0 || index >= photos.size() || photos.get(index) == null) {
            return;
        }
        load(context, photos.get(index).getPhoto(), R.mipmap.default_photo, imageView);
    }

    private static void load(Context context, String key, int placeholder, ImageView imageView) {
        ImageLoader.with(context)
                .load(PHOTO_HOST + key)
                .placeholder(context.getResources().getDrawable(placeholder))
                .error(context.getResources().getDrawable(placeholder))
                .into(imageView);
    }
}
