/*
 * Connects PoolActivity's annotated fields to views under the given root and sends debounced
 * clicks on tv_bar_right to PoolActivity.onClick. The one-argument constructor uses the window's
 * decor view as that root. unbind nulls every bound field and detaches the click listener, and a
 * second call throws IllegalStateException because target has already been cleared.
 */
package com.raldavex.app.ui.feature.poolactivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PoolActivity_ViewBinding implements Unbinder {
  private PoolActivity target;

  /**
   * Held so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f08037b;

  @UiThread
  public PoolActivity_ViewBinding(PoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoolActivity_ViewBinding(final PoolActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks that id or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
  @CallSuper
  public void unbind() {
    PoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_bar_right = null;

    view7f08037b.setOnClickListener(null);
    view7f08037b = null;
  }
}
