/*
 * Butter Knife view binding for the region dialog's builder: the constructor looks up the two
 * buttons, the title and the two lists in the inflated view and assigns them to the builder's
 * fields, and unbind() clears those fields again.
 */
package com.raldavex.app.ui.dialog.citySelect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public final class EditDiQuDialog$Builder_ViewBinding implements Unbinder {
  private EditDiQuDialog.Builder target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent from the source view or the
   * view is not of the given type, and the quoted field name is used in that error message.
   */
  @UiThread
  public EditDiQuDialog$Builder_ViewBinding(EditDiQuDialog.Builder target, View source) {
    this.target = target;

    target.mIvAddressCloser = Utils.findRequiredViewAsType(source, R.id.iv_address_closer, "field 'mIvAddressCloser'", TextView.class);
    target.mIvAddressConfirm = Utils.findRequiredViewAsType(source, R.id.iv_address_confirm, "field 'mIvAddressConfirm'", TextView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", AppCompatTextView.class);
    target.recycler_scrollbar = Utils.findRequiredViewAsType(source, R.id.recycler_scrollbar, "field 'recycler_scrollbar'", RecyclerView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is nulled before the fields are cleared, so a second
    // unbind() call reaches the check below and throws instead of clearing the fields again.
    EditDiQuDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAddressCloser = null;
    target.mIvAddressConfirm = null;
    target.mTvAddressTitle = null;
    target.recycler_scrollbar = null;
    target.recycler_view = null;
  }
}
