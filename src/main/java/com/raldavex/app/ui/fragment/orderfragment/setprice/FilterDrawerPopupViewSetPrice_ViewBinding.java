/*
 * Butter Knife binding for the set-price drawer: the constructor looks up each annotated view in
 * the root, stores it in the drawer's field and attaches debounced click listeners that forward to
 * the drawer's onClick. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may run only once.
 */
package com.raldavex.app.ui.fragment.orderfragment.setprice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public class FilterDrawerPopupViewSetPrice_ViewBinding implements Unbinder {
  private FilterDrawerPopupViewSetPrice target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, including send and cancel,
   * which have no field in the drawer.
   */
  private View viewTvStartClick;
  private View viewTvEndClick;
  private View viewTvSendClick;
  private View viewTvCancelClick;

  /**
   * The drawer is itself a View, so it serves as both the target and the root that is searched.
   */
  public FilterDrawerPopupViewSetPrice_ViewBinding(FilterDrawerPopupViewSetPrice target) {
    this(target, target);
  }

  public FilterDrawerPopupViewSetPrice_ViewBinding(final FilterDrawerPopupViewSetPrice target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.mTvLeftServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_left_service_price, "field 'mTvLeftServicePrice'", TextView.class);
    target.mEtServicePrice = Utils.findRequiredViewAsType(source, R.id.et_service_price, "field 'mEtServicePrice'", EditText.class);
    target.mTvLeftServiceDeposit = Utils.findRequiredViewAsType(source, R.id.tv_left_service_deposit, "field 'mTvLeftServiceDeposit'", TextView.class);
    target.mEtServiceDeposit = Utils.findRequiredViewAsType(source, R.id.et_service_deposit, "field 'mEtServiceDeposit'", EditText.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // tv_start and tv_end are looked up once and serve both as fields and as click sources.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    viewTvStartClick = view;
    // Debounced so that rapid repeated taps produce a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onClick'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    viewTvEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    viewTvSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterDrawerPopupViewSetPrice target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeftServicePrice = null;
    target.mEtServicePrice = null;
    target.mTvLeftServiceDeposit = null;
    target.mEtServiceDeposit = null;
    target.mTvTime = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mLlTop = null;
    target.ll_money = null;

    // Detaching the listeners drops the views' references back to the drawer.
    viewTvStartClick.setOnClickListener(null);
    viewTvStartClick = null;
    viewTvEndClick.setOnClickListener(null);
    viewTvEndClick = null;
    viewTvSendClick.setOnClickListener(null);
    viewTvSendClick = null;
    viewTvCancelClick.setOnClickListener(null);
    viewTvCancelClick = null;
  }
}
