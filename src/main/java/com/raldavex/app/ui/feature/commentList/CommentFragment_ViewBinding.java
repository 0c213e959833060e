/*
 * Fills CommentFragment's seven view fields from the inflated layout by id, then clears them
 * again. The constructor looks up each view with findRequiredViewAsType, which fails when the id
 * is missing or the view has another type. unbind nulls the same fields and the target, so it can
 * run only once.
 */
package com.raldavex.app.ui.feature.commentList;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // Each lookup passes the field name for its failure message, so a missing id points at the
    // field that needs it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.rbHaoping = Utils.findRequiredViewAsType(source, R.id.rb_haoping, "field 'rbHaoping'", RadioButton.class);
    target.rbZhongping = Utils.findRequiredViewAsType(source, R.id.rb_zhongping, "field 'rbZhongping'", RadioButton.class);
    target.rbChaping = Utils.findRequiredViewAsType(source, R.id.rb_chaping, "field 'rbChaping'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind throws because target is already null. Nulling refreshLayout is what lets
    // the fragment's onFinish check skip UI work after the view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.radio_group = null;
    target.toolbar = null;
    target.rbHaoping = null;
    target.rbZhongping = null;
    target.rbChaping = null;
  }
}
