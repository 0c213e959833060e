// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): an image to share (a bitmap, an image
// address or a local resource), with its thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;
    private final String imageUrl;
    private final int imageRes;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this(bitmap, null, 0);
    }

    public UMImage(Context context, String imageUrl) {
        this(null, imageUrl, 0);
    }

    public UMImage(Context context, int imageRes) {
        this(null, null, imageRes);
    }

    private UMImage(Bitmap bitmap, String imageUrl, int imageRes) {
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
        this.imageRes = imageRes;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        String image;
        if (bitmap != null) {
            image = "image " + bitmap.getWidth() + "x" + bitmap.getHeight();
        } else {
            image = imageUrl != null ? "image " + imageUrl : "image res 0x" + Integer.toHexString(imageRes);
        }
        return thumb == null ? image : image + " with thumb";
    }
}
