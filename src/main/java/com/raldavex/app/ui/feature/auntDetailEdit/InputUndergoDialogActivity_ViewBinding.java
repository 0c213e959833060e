/*
 * Wires the dialog activity's fields and click handlers to views found in its layout, and undoes
 * that wiring on unbind. Every lookup is required, so a missing id or wrong view type fails at
 * bind time with a message naming the field. The three clickable views all route to the activity's
 * single onClick, which switches on the view id. Those views are also kept here so unbind can
 * detach their listeners. Unbind may run only once.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.raldavex.widget.view.SmartTextView;

public final class InputUndergoDialogActivity_ViewBinding implements Unbinder {
  private InputUndergoDialogActivity target;

  private View tvSelectTimeView;
  private View tvInputCancelView;
  private View tvInputConfirmView;

  public InputUndergoDialogActivity_ViewBinding(InputUndergoDialogActivity target) {
    // This uses the window's decor view as the search root, so the content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public InputUndergoDialogActivity_ViewBinding(final InputUndergoDialogActivity target, View source) {
    this.target = target;

    target.mTvInputTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_title, "field 'mTvInputTitle'", SmartTextView.class);
    target.mTvInputMessage = Utils.findRequiredViewAsType(source, R.id.tv_input_message, "field 'mTvInputMessage'", EditText.class);
    View view;
    // One lookup both fills the field and keeps the raw view for its listener. The description
    // string appears in the error if the id is missing or the type doesn't match.
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'mTvSelectTime' and method 'onClick'");
    target.mTvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'mTvSelectTime'", TextView.class);
    tvSelectTimeView = view;
    // The debouncing listener ignores further clicks until the main thread has moved on from this
    // one. This keeps a fast double tap from running onClick twice, for example posting two
    // confirm events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_cancel, "field 'mTvInputCancel' and method 'onClick'");
    target.mTvInputCancel = Utils.castView(view, R.id.tv_input_cancel, "field 'mTvInputCancel'", SmartTextView.class);
    tvInputCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The divider has no handler, so it is looked up without keeping a separate view reference.
    target.mVMessageLine = Utils.findRequiredView(source, R.id.v_message_line, "field 'mVMessageLine'");
    view = Utils.findRequiredView(source, R.id.tv_input_confirm, "field 'mTvInputConfirm' and method 'onClick'");
    target.mTvInputConfirm = Utils.castView(view, R.id.tv_input_confirm, "field 'mTvInputConfirm'", AppCompatTextView.class);
    tvInputConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InputUndergoDialogActivity target = this.target;
    // A second unbind fails fast with IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInputTitle = null;
    target.mTvInputMessage = null;
    target.mTvSelectTime = null;
    target.mTvInputCancel = null;
    target.mVMessageLine = null;
    target.mTvInputConfirm = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    tvInputCancelView.setOnClickListener(null);
    tvInputCancelView = null;
    tvInputConfirmView.setOnClickListener(null);
    tvInputConfirmView = null;
  }
}
