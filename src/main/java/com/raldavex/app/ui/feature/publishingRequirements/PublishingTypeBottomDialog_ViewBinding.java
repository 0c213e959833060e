/*
 * Connects the type dialog's cancel, confirm and grid fields to views found in its layout, and
 * nulls them again on unbind. Each lookup fails at once if the id is absent or the view has the
 * wrong type. A second unbind throws instead of clearing twice.
 */
package com.raldavex.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public class PublishingTypeBottomDialog_ViewBinding implements Unbinder {
  private PublishingTypeBottomDialog target;

  public PublishingTypeBottomDialog_ViewBinding(PublishingTypeBottomDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishingTypeBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.recyclerView = null;
  }
}
