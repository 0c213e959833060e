/*
 * Wraps Glide in a small builder: with() captures a context, load() picks a URL, resource id or
 * file as the model, placeholder() and error() set drawables, and into() builds and starts the
 * Glide request. clear() empties Glide's caches for the whole app.
 */
package com.raldavex.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * <p>描述：图片加载（Glide）</p>
 * {@code ImageLoader.with(context).load(url).placeholder(d).error(d).into(imageView)}.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * Empties Glide's memory cache (on the main thread) and its disk cache (on a worker thread).
     */
    public static void clear(Context context) {
        // Application context, so the Glide singleton is reached without tying anything to an
        // activity.
        final Glide glide = Glide.get(context.getApplicationContext());
        // Glide clears memory only on the main thread and disk only off it; when this is called
        // from a worker thread, only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
        }
        new Thread(glide::clearDiskCache, "ImageLoader-clear").start();
    }

    public static final class Builder {

        private final Context mContext;
        /**
         * The last load() call wins; each one overwrites the model set by any earlier one.
         */
        private Object mModel;
        private Drawable mPlaceholder;
        private Drawable mError;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder load(String url) {
            mModel = url;
            return this;
        }

        public Builder load(int resId) {
            mModel = resId;
            return this;
        }

        public Builder load(File file) {
            mModel = file;
            return this;
        }

        public Builder placeholder(Drawable drawable) {
            mPlaceholder = drawable;
            return this;
        }

        public Builder error(Drawable drawable) {
            mError = drawable;
            return this;
        }

        public void into(ImageView view) {
            // Glide refuses to start a load for an activity that is already gone.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (activity.isDestroyed()) {
                    return;
                }
            }
            RequestManager manager = Glide.with(mContext);
            RequestBuilder<Drawable> request;
            // Dispatch follows the model's runtime type; anything else, including no load() call
            // at all (null), goes to the String overload.
            if (mModel instanceof Integer) {
                request = manager.load((Integer) mModel);
            } else if (mModel instanceof File) {
                request = manager.load((File) mModel);
            } else {
                request = manager.load((String) mModel);
            }
            // Drawables left unset are simply not passed to the request.
            if (mPlaceholder != null) {
                request = request.placeholder(mPlaceholder);
            }
            if (mError != null) {
                request = request.error(mError);
            }
            request.into(view);
        }
    }
}
