/*
 * Looks up the order screen's tab layout, two recycler views, refresh layout and right bar text in
 * an inflated view tree, stores them in the OrderFragment's fields, and sends clicks on the bar
 * text to the fragment's onClick, while unbind clears them again. The constructor must run against
 * the inflated root before the fields are read, and unbind may run only once.
 */
package com.raldavex.app.ui.fragment.orderfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.raldavex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Kept only so unbind can later detach the click listener set on this view.
   */
  private View view7f08037b;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.recycler_view_header, "field 'recyclerViewHeader'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the field and the click method, so the error for a missing view names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tv_bar_right' and method 'onClick'");
    target.tv_bar_right = Utils.castView(view, R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
    view7f08037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
    target.recyclerViewHeader = null;
    target.refreshLayout = null;
    target.tv_bar_right = null;

    // The listener is removed before the reference is dropped, since afterwards nothing could
    // reach the view to remove it.
    view7f08037b.setOnClickListener(null);
    view7f08037b = null;
  }
}
