/*
 * Wires a SelectAuntActivity's views to its fields and click handling, and later undoes that. The
 * constructor looks up the recycler list, the search text view and the refresh layout inside a
 * source view. It routes clicks on the search and back views to the activity's onClick through
 * debouncing listeners. unbind clears those fields and listeners, and can run only once per
 * binding.
 */
package com.raldavex.app.ui.feature.addorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectAuntActivity_ViewBinding implements Unbinder {
  private SelectAuntActivity target;

  /**
   * Kept only so unbind can detach the click listeners these views were given.
   */
  private View etSearchView;
  private View ivBackView;

  public SelectAuntActivity_ViewBinding(SelectAuntActivity target) {
    // With no source view given, lookups run in the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAuntActivity_ViewBinding(final SelectAuntActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAuntActivity target = this.target;
    // A second unbind call throws, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_search = null;
    target.refreshLayout = null;

    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
