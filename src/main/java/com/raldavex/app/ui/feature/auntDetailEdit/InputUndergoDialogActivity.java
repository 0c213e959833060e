/*
 * Shows a dialog-styled screen where the user types a training item and picks a time. Both values
 * are handed back as an UndergoConfirmEvent on the default EventBus, not through an activity
 * result, so the caller must be subscribed to that event before this screen confirms. The time is
 * read back from the time text view, which is passed to the time dialog when it opens. Cancel
 * simply finishes without posting anything.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.ui.dialog.UndergoConfirmEvent;
import com.raldavex.widget.view.SmartTextView;

import org.greenrobot.eventbus.EventBus;

public final class InputUndergoDialogActivity extends MyActivity  {

    @BindView(R.id.tv_input_title)
    SmartTextView mTvInputTitle;
    @BindView(R.id.tv_input_message)
    EditText mTvInputMessage;
    @BindView(R.id.tv_select_time)
    TextView mTvSelectTime;
    @BindView(R.id.tv_input_cancel)
    SmartTextView mTvInputCancel;
    @BindView(R.id.v_message_line)
    View mVMessageLine;
    @BindView(R.id.tv_input_confirm)
    AppCompatTextView mTvInputConfirm;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_undergo;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_input_cancel, R.id.tv_input_confirm, R.id.tv_select_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_input_cancel:
                finish();
                break;
            case R.id.tv_input_confirm:
                // Both checks run before posting, so an event always carries a non-empty item and
                // time. Only empty text is rejected, so whitespace-only input passes.
                if (TextUtils.isEmpty(mTvInputMessage.getText().toString())) {
                    toast("请输入培训项目");
                    return;
                }
                if (TextUtils.isEmpty(mTvSelectTime.getText().toString())) {
                    toast("请选择培训时间");
                    return;
                }
                // The values travel only inside the event; finish() follows so the dialog closes
                // once the event is posted.
                EventBus.getDefault().post(new UndergoConfirmEvent(mTvInputMessage.getText().toString(), mTvSelectTime.getText().toString()));
                finish();
                break;
            case R.id.tv_select_time:
                // The keyboard is hidden first so it doesn't sit over the time picker.
                KeyboardUtils.hideSoftInput(getActivity());
                DialogHelper.showTimeDialog(getActivity(), mTvSelectTime);
                break;
        }
    }
}
