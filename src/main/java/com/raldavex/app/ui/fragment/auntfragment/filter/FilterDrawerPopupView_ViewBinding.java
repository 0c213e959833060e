/*
 * Fills the popup's four bound view fields from a root view and sends clicks on the send, close
 * and cancel views to the popup's onClick. Those three views have no field in the popup, so each
 * is kept here only so unbind can remove its listener. unbind nulls the four fields and detaches
 * the listeners, and it throws if called a second time.
 */
package com.raldavex.app.ui.fragment.auntfragment.filter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public class FilterDrawerPopupView_ViewBinding implements Unbinder {
  private FilterDrawerPopupView target;

  private View view2131231627;

  private View view2131231616;

  private View view2131231814;

  /**
   * The popup itself is the root, so the ids are looked up in its own inflated layout.
   */
  public FilterDrawerPopupView_ViewBinding(FilterDrawerPopupView target) {
    this(target, target);
  }

  public FilterDrawerPopupView_ViewBinding(final FilterDrawerPopupView target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, so the layout must already be inflated.
    target.recycler_view_type = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view_type'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.et_min = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'et_min'", EditText.class);
    target.et_max = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'et_max'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    view2131231814 = view;
    // A repeat click is ignored until the main thread has processed the previous one; each
    // listener forwards to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view2131231627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131231616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterDrawerPopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_type = null;
    target.ll_top = null;
    target.et_min = null;
    target.et_max = null;

    view2131231814.setOnClickListener(null);
    view2131231814 = null;
    view2131231627.setOnClickListener(null);
    view2131231627 = null;
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
  }
}
