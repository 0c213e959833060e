/*
 * Binds the service picker's grid, title bar and confirm button to their views and clears them on
 * unbind. The one-argument constructor looks them up in the activity window's decor view, and the
 * two-argument one searches a given root. A missing view or a wrong type fails at once, and a
 * second unbind throws.
 */
package com.raldavex.app.ui.feature.selectService;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;

public final class SelectServiceActivity_ViewBinding implements Unbinder {
  private SelectServiceActivity target;

  public SelectServiceActivity_ViewBinding(SelectServiceActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectServiceActivity_ViewBinding(SelectServiceActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'toolbar'", TitleBar.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.tv_confirm = null;
  }
}
