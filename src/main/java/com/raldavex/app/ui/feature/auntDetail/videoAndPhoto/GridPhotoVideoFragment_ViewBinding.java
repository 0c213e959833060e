/*
 * Looks up the fragment's RecyclerView in the given root view and stores it in the fragment's
 * field; unbind clears that field again.
 */
package com.raldavex.app.ui.feature.auntDetail.videoAndPhoto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;

/**
 * Binds GridPhotoVideoFragment's photo grid from fragment_grid_video_photo.
 */
public final class GridPhotoVideoFragment_ViewBinding implements Unbinder {
    private GridPhotoVideoFragment target;

    public GridPhotoVideoFragment_ViewBinding(GridPhotoVideoFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type; the quoted name goes into that error
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GridPhotoVideoFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
