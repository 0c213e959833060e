/*
 * Binds CommentSuccessFragment's four view fields from the layout and routes the send button's
 * clicks to its onClick. The constructor keeps the button view so unbind can remove the listener
 * later. unbind clears the target, the fields and that listener, and it throws on a second call.
 */
package com.raldavex.app.ui.feature.commentSuccess;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;

public class CommentSuccessFragment_ViewBinding implements Unbinder {
  private CommentSuccessFragment target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View btSendView;

  @UiThread
  public CommentSuccessFragment_ViewBinding(CommentSuccessFragment target, View source) {
    this.target = target;

    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", ImageView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    btSendView = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so rapid taps do not
    // open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.one = null;
    target.two = null;
    target.tvThree = null;
    target.btSend = null;

    // Removing the listener drops its reference to the fragment, so the view no longer calls back
    // into it.
    btSendView.setOnClickListener(null);
    btSendView = null;
  }
}
