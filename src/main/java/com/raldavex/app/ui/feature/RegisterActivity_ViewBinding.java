/*
 * Binds the registration screen's views into RegisterActivity's fields and sends taps on the code,
 * submit and to-login views to its single onClick, which tells them apart by id. Lookups go
 * through ButterKnife's Utils, which throws if a required id is missing or of the wrong type.
 * unbind clears every bound field and detaches all three listeners, and it may run only once per
 * binding.
 */
package com.raldavex.app.ui.feature;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public final class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvCodeView;

  private View btSubmitView;

  /**
   * tv_to_login has no field in the activity; this reference exists only so unbind can detach its
   * listener.
   */
  private View tvToLoginView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'et_password_2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_agreement is bound as a field only and gets no click handler here.
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Needed only for its click, so the view is not cast to any type.
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'onClick'");
    tvToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_number = null;
    target.et_code = null;
    target.et_password = null;
    target.et_password_2 = null;
    target.tv_code = null;
    target.tv_agreement = null;
    target.bt_submit = null;

    // Listeners are removed through the stored views, since the activity's own fields were nulled
    // above.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;
  }
}
