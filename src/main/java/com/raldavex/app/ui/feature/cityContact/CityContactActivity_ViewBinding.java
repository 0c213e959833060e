/*
 * Binds CityContactActivity's annotated fields to views found by id under a root view, and
 * forwards clicks on the back and search views to the activity's onClick through debounced
 * listeners. The single-argument constructor uses the window's decor view as that root. unbind
 * undoes the work by clearing the fields and removing the click listeners, and it can run only
 * once.
 */
package com.raldavex.app.ui.feature.cityContact;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class CityContactActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private CityContactActivity target;
    /**
     * Kept so unbind can detach the listener set on this view.
     */
    private View ivBackView;
    private View tvSearchView;

    public CityContactActivity_ViewBinding(CityContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CityContactActivity_ViewBinding(final CityContactActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of the wrong type fails here instead of
        // leaving the field null.
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tv_side_bar_hint, "field 'mTvSideBarHint'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.recycler_view_search = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'recycler_view_search'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        // The debouncing listener guards against repeated taps before the call is forwarded to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CityContactActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;
        target.recycler_view = null;
        target.recycler_view_search = null;
        target.et_search = null;
        target.frame_content = null;
        // The listeners are removed before the view references are dropped, so the views no longer
        // point back at the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
