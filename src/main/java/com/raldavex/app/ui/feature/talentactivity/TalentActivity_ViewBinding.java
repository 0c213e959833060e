/*
 * Butter Knife binding for TalentActivity. It looks up each bound view in the source tree and
 * fails if one is missing or has the wrong type. It also sends taps on both filter rows to onClick
 * through a debouncing listener. The one-argument constructor uses the window's decor view as the
 * source. unbind clears every bound field and both listeners, and a second call throws.
 */
package com.raldavex.app.ui.feature.talentactivity;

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

public final class TalentActivity_ViewBinding implements Unbinder {
  private TalentActivity target;

  /**
   * Kept only so unbind can remove the click listener from this row.
   */
  private View llOneView;

  private View llTwoView;

  public TalentActivity_ViewBinding(TalentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalentActivity_ViewBinding(final TalentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'll_one' and method 'onClick'");
    target.ll_one = Utils.castView(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    llOneView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap does not open two
    // popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'll_two' and method 'onClick'");
    target.ll_two = Utils.castView(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.mTvServiceFilter = Utils.findRequiredViewAsType(source, R.id.tv_service_filter, "field 'mTvServiceFilter'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_third = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tv_third'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TalentActivity target = this.target;
    // Clearing target first makes any later unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_one = null;
    target.iv_one = null;
    target.ll_two = null;
    target.iv_two = null;
    target.mTvServiceFilter = null;
    target.tv_second = null;
    target.tv_third = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
  }
}
