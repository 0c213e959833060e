/*
 * Binds a publishing-requirements fragment's view fields and click handlers to its inflated
 * layout, and clears them again on unbind. The constructor finds each required view by id, stores
 * it on the fragment, and sends clicks from five views to the fragment's single onClick. The
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the fragment's fields are nulled.
 */
package com.raldavex.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public final class PublishingRequirementsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already cleared.
   */
  private PublishingRequirementsFragment target;

  /**
   * The clickable views are kept here, not only on the target, so unbind can still reach them to
   * remove their listeners.
   */
  private View llRightView;

  private View tvServiceSelectView;

  private View tvTimeSelectView;

  private View tvAfterSaleSelectView;

  private View btSendView;

  public PublishingRequirementsFragment_ViewBinding(final PublishingRequirementsFragment target,
      View source) {
    this.target = target;

    target.tvNameNumber = Utils.findRequiredViewAsType(source, R.id.tv_name_number, "field 'tvNameNumber'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    View view;
    // A missing view fails at once, and the description string names both the field and the
    // onClick method that need it.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", RelativeLayout.class);
    llRightView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // calls onClick only once. The fragment's onClick must tell the five sources apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_select, "field 'tvServiceSelect' and method 'onClick'");
    target.tvServiceSelect = Utils.castView(view, R.id.tv_service_select, "field 'tvServiceSelect'", TextView.class);
    tvServiceSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_select, "field 'tvTimeSelect' and method 'onClick'");
    target.tvTimeSelect = Utils.castView(view, R.id.tv_time_select, "field 'tvTimeSelect'", TextView.class);
    tvTimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale_select, "field 'tvAfterSaleSelect' and method 'onClick'");
    target.tvAfterSaleSelect = Utils.castView(view, R.id.tv_after_sale_select, "field 'tvAfterSaleSelect'", TextView.class);
    tvAfterSaleSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_select_name = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tv_select_name'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    // The send button is wired only for its click. It has no field on the fragment, so unbind
    // detaches its listener but has no target field to clear.
    view = Utils.findRequiredView(source, R.id.bt_send, "method 'onClick'");
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishingRequirementsFragment target = this.target;
    // A second call to unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameNumber = null;
    target.tv_address = null;
    target.ivRight = null;
    target.llRight = null;
    target.tvServiceSelect = null;
    target.tvTimeSelect = null;
    target.tvAfterSaleSelect = null;
    target.tv_select_name = null;
    target.tvCount = null;
    target.etOther = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the fragment reachable.
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvServiceSelectView.setOnClickListener(null);
    tvServiceSelectView = null;
    tvTimeSelectView.setOnClickListener(null);
    tvTimeSelectView = null;
    tvAfterSaleSelectView.setOnClickListener(null);
    tvAfterSaleSelectView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
