/*
 * Looks up WithDrawListActivity's recycler and refresh layout by id and stores them in its fields,
 * and unbind clears them. No click handlers are bound here, so there is no listener to detach.
 */
package com.raldavex.app.ui.feature.withDraw;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithDrawListActivity_ViewBinding implements Unbinder {
  private WithDrawListActivity target;

  public WithDrawListActivity_ViewBinding(WithDrawListActivity target) {
    // Views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawListActivity_ViewBinding(WithDrawListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WithDrawListActivity target = this.target;
    // A second unbind is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
