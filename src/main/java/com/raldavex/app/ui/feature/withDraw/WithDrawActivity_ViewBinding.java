/*
 * Binds WithDrawActivity's views by id into its fields and routes send-button clicks to its
 * onClick, and unbind reverses both. The one-argument constructor looks the views up under the
 * window's decor view. Every lookup is required, so a layout without one of these ids fails at
 * bind time with a message naming the field.
 */
package com.raldavex.app.ui.feature.withDraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.hjq.bar.TitleBar;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View btSendView;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TitleBar.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onClick'");
    target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'", Button.class);
    btSendView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind is rejected because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mEtMoney = null;
    target.mEtAccount = null;
    target.mEtCompany = null;
    target.mBtSend = null;

    // Detaching the listener drops its reference to the activity through target.
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
