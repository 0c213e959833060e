/*
 * Connects the three views that OrderMsgFragment marks with BindView to the views inflated from
 * its layout, and clears them again. The constructor does the lookup by id, and unbind nulls the
 * fields so the fragment no longer holds the views.
 */
package com.raldavex.app.ui.message.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderMsgFragment_ViewBinding implements Unbinder {
    private OrderMsgFragment target;

    @UiThread
    public OrderMsgFragment_ViewBinding(OrderMsgFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the source view or the view is
        // not of the given class. The field name string is used only in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMsgFragment target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
