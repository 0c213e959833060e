/*
 * Copies ten views from the payment dialog's layout into PayBottomDialog's fields, and unbind sets
 * each one back to null. No listeners are attached here, as the dialog wires its own after
 * binding. Each lookup fails with an exception naming the field if its id is absent from the
 * layout or the view has another type, so the layout and these fields must change together.
 */
package com.raldavex.app.ui.fragment.orderfragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public class PayBottomDialog_ViewBinding implements Unbinder {
  private PayBottomDialog target;

  public PayBottomDialog_ViewBinding(PayBottomDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_youhuiquan_money = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan_money, "field 'tv_youhuiquan_money'", TextView.class);
    target.bt_send = Utils.findRequiredViewAsType(source, R.id.bt_send, "field 'bt_send'", Button.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    // The divider is read as a plain View, so no type check applies to it.
    target.view_divider_youhuiquan = Utils.findRequiredView(source, R.id.view_divider_youhuiquan, "field 'view_divider_youhuiquan'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvYiyouhui = Utils.findRequiredViewAsType(source, R.id.tv_yiyouhui, "field 'tvYiyouhui'", TextView.class);
    target.tvYouhuiquanName = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan_name, "field 'tvYouhuiquanName'", TextView.class);
    target.rlYouhuiquanBar = Utils.findRequiredViewAsType(source, R.id.rl_youhuiquan_bar, "field 'rlYouhuiquanBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayBottomDialog target = this.target;
    // PayBottomDialog.onDestroy is the caller; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing tv_youhuiquan_money is what lets the coupon request callback detect a closed dialog
    // and stop.
    target.iv_close = null;
    target.tv_youhuiquan_money = null;
    target.bt_send = null;
    target.radio_group = null;
    target.view_divider_youhuiquan = null;
    target.tvTitle = null;
    target.tvPayMoney = null;
    target.tvYiyouhui = null;
    target.tvYouhuiquanName = null;
    target.rlYouhuiquanBar = null;
  }
}
