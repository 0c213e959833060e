/*
 * Binds the activity's views and click handlers. The constructors find each required view by id,
 * assign it to the activity's fields, and send confirm and cancel clicks to target.onClick through
 * debouncing listeners. unbind clears those fields and listeners, and can run only once.
 */
package com.raldavex.app.ui.feature.selectServiceAunt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;

/**
 * SelectServiceAuntActivity的View控件绑定类
 */
public class SelectServiceAuntActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as already cleared.
     */
    private SelectServiceAuntActivity target;

    /**
     * Kept so unbind can detach the click listeners later.
     */
    private View tvConfirmView;
    private View tvCancelView;

    public SelectServiceAuntActivity_ViewBinding(
            SelectServiceAuntActivity target) {
        // Binds against the window's decor view, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public SelectServiceAuntActivity_ViewBinding(final SelectServiceAuntActivity target
            , View source) {
        this.target = target;

        // A required lookup fails with an error naming the field if the layout lacks this id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View viewTwo = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
        target.tv_confirm = Utils.castView(viewTwo, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        tvConfirmView = viewTwo;
        // Debouncing drops rapid repeated taps, so a double tap does not post the result event
        // twice.
        viewTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_bottom_bar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'll_bottom_bar'", LinearLayout.class);
        // The cancel view has no field; only its click handler is bound.
        View viewThree = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = viewThree;
        viewThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectServiceAuntActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_confirm = null;
        target.ll_bottom_bar = null;

        // Removing listeners stops the views from keeping a reference to the activity after
        // unbind.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
