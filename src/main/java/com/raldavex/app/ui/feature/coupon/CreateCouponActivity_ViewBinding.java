/*
 * Wires CreateCouponActivity's nine view fields to the views in its layout, and routes clicks on
 * the four ids listed in its @OnClick to onClick. It keeps references to those four clickable
 * views so unbind can detach their listeners later.
 */
package com.raldavex.app.ui.feature.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;

public class CreateCouponActivity_ViewBinding implements Unbinder {
  private CreateCouponActivity target;

  /**
   * Held only so unbind can remove the click listener. The same holds for the next three view
   * fields.
   */
  private View confirmView;

  private View cancelView;

  private View selectServiceView;

  private View selectTimeView;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's layout are found.
   */
  public CreateCouponActivity_ViewBinding(CreateCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateCouponActivity_ViewBinding(CreateCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TitleBar.class);
    target.mTvLeftCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_left_coupon_price, "field 'mTvLeftCouponPrice'", TextView.class);
    target.mEtCouponPrice = Utils.findRequiredViewAsType(source, R.id.et_coupon_price, "field 'mEtCouponPrice'", EditText.class);
    target.mTvLeftSelectService = Utils.findRequiredViewAsType(source, R.id.tv_left_select_service, "field 'mTvLeftSelectService'", TextView.class);
    // tv_select_service is both a field and a click target, so it is looked up once and then cast.
    // The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_select_service, "field 'mTvSelectService' and method 'onClick'");
    target.mTvSelectService = Utils.castView(view, R.id.tv_select_service, "field 'mTvSelectService'", TextView.class);
    selectServiceView = view;
    // DebouncingOnClickListener lets one click through and ignores others until it re-enables on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvLeftSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_left_select_time, "field 'mTvLeftSelectTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'mTvSelectTime' and method 'onClick'");
    target.mTvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvLeftCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_left_coupon_count, "field 'mTvLeftCouponCount'", TextView.class);
    target.mEtCouponCount = Utils.findRequiredViewAsType(source, R.id.et_coupon_count, "field 'mEtCouponCount'", EditText.class);
    // The cancel and confirm views have no field in the activity. They are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateCouponActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvLeftCouponPrice = null;
    target.mEtCouponPrice = null;
    target.mTvLeftSelectService = null;
    target.mTvSelectService = null;
    target.mTvLeftSelectTime = null;
    target.mTvSelectTime = null;
    target.mTvLeftCouponCount = null;
    target.mEtCouponCount = null;

    // Removing the listeners means the views no longer point back to the activity through these
    // handlers after unbinding.
    selectServiceView.setOnClickListener(null);
    selectServiceView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
