/*
 * Connects AuntSearchActivity's annotated fields and click handler to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required id in source, casts the view to
 * the field's type and stores it on target. iv_back and tv_search also get listeners that forward
 * to target.onClick. The references to those two views are kept so unbind can detach their
 * listeners after clearing the target's fields.
 */
package com.raldavex.app.ui.fragment.auntfragment.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.raldavex.widget.view.ClearEditText;

public class AuntSearchActivity_ViewBinding implements Unbinder {
    private AuntSearchActivity target;

    private View ivBackView;
    private View tvSearchView;

    @UiThread
    public AuntSearchActivity_ViewBinding(AuntSearchActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuntSearchActivity_ViewBinding(final AuntSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so a layout missing a bound view fails here
        // rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a rapid double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AuntSearchActivity target = this.target;
        // A second unbind fails fast, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.etSearch = null;
        target.mTvSearch = null;
        target.recyclerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
