/*
 * Connects AuntFragment's fields to views inside a given root view and sends clicks on six of
 * those views to the fragment's single onClick method. The constructor looks up each view by id
 * and casts it to the field's type. For each clickable view it keeps the view in a private field
 * and installs a debouncing listener. unbind reverses this: it clears every bound field on the
 * fragment and then detaches each stored listener. The constructor must run first, and unbind may
 * be called only once.
 */
package com.raldavex.app.ui.fragment.auntfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class AuntFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which marks the binding as used
   * up.
   */
  private AuntFragment target;

  /**
   * Each view field below holds a clickable view so unbind can remove its listener after the
   * fragment's own fields are null.
   */
  private View view2131231740;

  private View view2131231177;

  private View view2131231388;

  private View view2131231396;

  private View view2131231404;

  private View view2131231592;

  /**
   * The lookup helpers throw if an id is absent from source or its view is not of the expected
   * class, so the layout and the fields must agree.
   */
  public AuntFragment_ViewBinding(final AuntFragment target, View source) {
    this.target = target;

    View view;
    target.mBarView = Utils.findRequiredView(source, R.id.bar_view, "field 'mBarView'");
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onClick'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    view2131231740 = view;
    // All six listeners pass the clicked view to the same target.onClick, so one handler serves
    // them all and can tell them apart by the view it receives. The debouncing base ignores a
    // further click until the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'll_one' and method 'onClick'");
    target.ll_one = Utils.castView(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_one, iv_two and iv_three get no listener; clicks come in only through the ll_ views.
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'll_two' and method 'onClick'");
    target.ll_two = Utils.castView(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    view2131231388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'll_three' and method 'onClick'");
    target.ll_three = Utils.castView(view, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'll_filter' and method 'onClick'");
    target.ll_filter = Utils.castView(view, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    view2131231404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvServiceFilter = Utils.findRequiredViewAsType(source, R.id.tv_service_filter, "field 'mTvServiceFilter'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_third = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tv_third'", TextView.class);
    target.tv_qianyue = Utils.findRequiredViewAsType(source, R.id.tv_qianyue, "field 'tv_qianyue'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iv_input_aunt is both a bound field and a click source, like the LinearLayouts above.
    view = Utils.findRequiredView(source, R.id.iv_input_aunt, "field 'iv_input_aunt' and method 'onClick'");
    target.iv_input_aunt = Utils.castView(view, R.id.iv_input_aunt, "field 'iv_input_aunt'", ImageView.class);
    view2131231592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuntFragment target = this.target;
    // A second call fails here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarView = null;
    target.mLlSearch = null;
    target.ll_one = null;
    target.iv_one = null;
    target.ll_two = null;
    target.iv_two = null;
    target.ll_three = null;
    target.iv_three = null;
    target.ll_filter = null;
    target.mTvServiceFilter = null;
    target.tv_second = null;
    target.tv_third = null;
    target.tv_qianyue = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.iv_input_aunt = null;

    // Removing each listener drops its reference to target, and nulling the field drops this
    // binding's hold on the view.
    view2131231740.setOnClickListener(null);
    view2131231740 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231388.setOnClickListener(null);
    view2131231388 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
    view2131231404.setOnClickListener(null);
    view2131231404 = null;
    view2131231592.setOnClickListener(null);
    view2131231592 = null;
  }
}
