/*
 * Binds each view field of OrderDetailFragment to a view in its layout by id, and later clears
 * those bindings. The constructor looks up each id in the source view, checks its type and assigns
 * it to the fragment's field. Only tv_chakan_xufei also gets a click listener, which forwards to
 * the fragment's onClick. unbind reverses all of this once: it nulls every bound field, detaches
 * that listener and drops the held references. The fragment must therefore call it exactly once,
 * and must not touch the bound fields after that.
 */
package com.raldavex.app.ui.feature.orderDetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are written. unbind sets it to null, and that is how a
   * second unbind is detected.
   */
  private OrderDetailFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this same view.
   */
  private View tvChakanXufeiView;

  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // source view or the view has a different class. The layout and the types listed here must
    // stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.cvTop = Utils.findRequiredViewAsType(source, R.id.cv_top, "field 'cvTop'", CardView.class);
    target.tv_order_note = Utils.findRequiredViewAsType(source, R.id.tv_order_note, "field 'tv_order_note'", TextView.class);
    target.tvChakanAunt = Utils.findRequiredViewAsType(source, R.id.tv_chakan_aunt, "field 'tvChakanAunt'", TextView.class);
    target.tvCompanyService = Utils.findRequiredViewAsType(source, R.id.tv_company_service, "field 'tvCompanyService'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvDownOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_down_order_time, "field 'tvDownOrderTime'", TextView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.cvMid = Utils.findRequiredViewAsType(source, R.id.cv_mid, "field 'cvMid'", CardView.class);
    target.tvPayDingjin = Utils.findRequiredViewAsType(source, R.id.tv_pay_dingjin, "field 'tvPayDingjin'", TextView.class);
    target.tvYouhuiquanMoney = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan_money, "field 'tvYouhuiquanMoney'", TextView.class);
    target.tv_weikuan = Utils.findRequiredViewAsType(source, R.id.tv_weikuan, "field 'tv_weikuan'", TextView.class);
    target.tvTuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tvTuikuan'", TextView.class);
    target.tvYixufei = Utils.findRequiredViewAsType(source, R.id.tv_yixufei, "field 'tvYixufei'", TextView.class);
    // The view is first found untyped because it serves both the field and the click binding. The
    // description text names both, so an error message identifies either use.
    View view = Utils.findRequiredView(source, R.id.tv_chakan_xufei, "field 'tvChakanXufei' and method 'onClick'");
    target.tvChakanXufei = Utils.castView(view, R.id.tv_chakan_xufei, "field 'tvChakanXufei'", TextView.class);
    tvChakanXufeiView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the constructor parameter captured by the listener, not this.target. A click
        // would still reach the fragment after unbind nulls the field, which is why unbind also
        // detaches the listener.
        target.onClick(p0);
      }
    });
    target.tv_pay_dingjin_real = Utils.findRequiredViewAsType(source, R.id.tv_pay_dingjin_real, "field 'tv_pay_dingjin_real'", TextView.class);
    target.tv_weikuan_real = Utils.findRequiredViewAsType(source, R.id.tv_weikuan_real, "field 'tv_weikuan_real'", TextView.class);
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cv_bottom, "field 'cvBottom'", CardView.class);
    target.tv_a = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tv_a'", TextView.class);
    target.tv_b = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tv_b'", TextView.class);
    target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);
    // The field countdownView is bound from the id tv_count_down, not an id matching its name, so
    // renaming that id means changing this line.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'countdownView'", CountdownView.class);
    target.tv_count_down_text = Utils.findRequiredViewAsType(source, R.id.tv_count_down_text, "field 'tv_count_down_text'", TextView.class);
    target.iv_photo_0 = Utils.findRequiredViewAsType(source, R.id.iv_photo_0, "field 'iv_photo_0'", CircleImageView.class);
    target.iv_photo_1 = Utils.findRequiredViewAsType(source, R.id.iv_photo_1, "field 'iv_photo_1'", CircleImageView.class);
    target.iv_photo_2 = Utils.findRequiredViewAsType(source, R.id.iv_photo_2, "field 'iv_photo_2'", CircleImageView.class);
    target.iv_photo_3 = Utils.findRequiredViewAsType(source, R.id.iv_photo_3, "field 'iv_photo_3'", CircleImageView.class);
    // The view with id rl_button_bar is bound as a CardView, so the layout element with that id
    // must be a CardView.
    target.rl_button_bar = Utils.findRequiredViewAsType(source, R.id.rl_button_bar, "field 'rl_button_bar'", CardView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to its views, so the views are not
    // kept alive through these fields after the view hierarchy is gone.
    target.toolbar = null;
    target.tvStatus = null;
    target.rlHead = null;
    target.tvNamePhone = null;
    target.llName = null;
    target.tvAddress = null;
    target.cvTop = null;
    target.tv_order_note = null;
    target.tvChakanAunt = null;
    target.tvCompanyService = null;
    target.tvServiceTime = null;
    target.tvOrderNumber = null;
    target.tvDownOrderTime = null;
    target.tvServiceMoney = null;
    target.cvMid = null;
    target.tvPayDingjin = null;
    target.tvYouhuiquanMoney = null;
    target.tv_weikuan = null;
    target.tvTuikuan = null;
    target.tvYixufei = null;
    target.tvChakanXufei = null;
    target.tv_pay_dingjin_real = null;
    target.tv_weikuan_real = null;
    target.cvBottom = null;
    target.tv_a = null;
    target.tv_b = null;
    target.tv_c = null;
    target.countdownView = null;
    target.tv_count_down_text = null;
    target.iv_photo_0 = null;
    target.iv_photo_1 = null;
    target.iv_photo_2 = null;
    target.iv_photo_3 = null;
    target.rl_button_bar = null;
    target.refreshLayout = null;

    // Removing the listener cuts the path from this view back to the fragment through the
    // anonymous listener.
    tvChakanXufeiView.setOnClickListener(null);
    tvChakanXufeiView = null;
  }
}
