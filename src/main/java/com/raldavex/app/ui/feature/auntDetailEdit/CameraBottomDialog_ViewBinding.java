/*
 * Fills and clears the three TextView fields of a CameraBottomDialog. The constructor looks each
 * one up by id in the given view, and unbind nulls them so the dialog drops its view references.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public class CameraBottomDialog_ViewBinding implements Unbinder {
    private CameraBottomDialog target;

    public CameraBottomDialog_ViewBinding(CameraBottomDialog target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view isn't
        // a TextView.
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tv_camera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tv_camera'", TextView.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    }

    @Override
    public void unbind() {
        CameraBottomDialog target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tv_camera = null;
        target.tv_select = null;
    }
}
