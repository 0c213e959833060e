/*
 * Lets a logged-in user change their password. The submit button stays disabled until all three
 * fields hold non-blank text. A click checks the new password's length and that both copies match,
 * and only then posts the change request. All three fields share one button-state check on every
 * edit, and the request callback shows a loading state while the call runs and closes the screen
 * on success.
 */
package com.raldavex.app.ui.fragment.minefragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.EncryptUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.widget.view.ClearEditText;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class ChangePasswordActivity extends MyActivity {

    @BindView(R.id.toolbar)
    TitleBar mToolbar;
    @BindView(R.id.et_password_old)
    ClearEditText mEtPasswordOld;
    @BindView(R.id.et_password_new)
    ClearEditText mEtPasswordNew;
    @BindView(R.id.et_password_new_2)
    ClearEditText mEtPasswordNew2;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        // Sets the toolbar title to "change password" before the watchers and click listener are
        // attached, so the button state reacts to the first edit.
        setTitle("修改密码");
        initTextWatcher();
        mBtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDataSafe();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure. The old password is not checked here,
     * because the button cannot be enabled while any field is blank.
     */
    private void checkDataSafe() {

        // Length is measured after trimming, so "  12345 " counts as 5 characters and shows the
        // minimum-6 toast.
        if (mEtPasswordNew.getText().toString().trim().length() < 6) {
            toast("密码最少6位");
        } else if (!mEtPasswordNew.getText().toString().trim().equals(mEtPasswordNew2.getText().toString().trim())) {
            toast("两次密码输入不一致");
        } else {
            changedPasswordServer();
        }
    }

    /**
     * Each field gets its own watcher instance, but all of them end in checkButtonStatus, so
     * whichever field was edited last decides the button state.
     */
    private void initTextWatcher() {
        mEtPasswordOld.addTextChangedListener(new MyTextWatcher());
        mEtPasswordNew.addTextChangedListener(new MyTextWatcher());
        mEtPasswordNew2.addTextChangedListener(new MyTextWatcher());
    }

    @Override
    protected void initData() {
    }

    private void changedPasswordServer() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        // The old password is sent as its MD5 hex digest forced to lower case; the hashing
        // utility's own case is not relied on.
        params.put("password", EncryptUtils.encryptMD5ToString(mEtPasswordOld.getText().toString().trim()).toLowerCase());
        // The confirmation field is the one sent. checkDataSafe has already made it equal to the
        // trimmed new-password field, so either value would give the same string.
        params.put("init_password", mEtPasswordNew2.getText().toString().trim());
        Api.post(this, ApiUrl.UP_PASSWORD, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                // The loading indicator starts when the request starts, and onFinish dismisses it
                // whether the call succeeded or failed.
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                toast("修改成功");
                // The activity only closes after a successful response; on failure it stays open
                // with the fields as typed.
                finish();
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                // Errors are left to MyCallback's default handling; nothing here clears the fields
                // or changes the button.
                super.onError(response);
            }
        });
    }

    /**
     * 检查按钮状态是否可点击
     */
    private void checkButtonStatus(String s) {
        // s is the untrimmed text of the field that just changed, so emptying any field disables
        // the button at once. Whitespace-only text gets past this check but fails the trimmed
        // checks below.
        if (TextUtils.isEmpty(s)) {
            mBtSubmit.setEnabled(false);
        } else {
            // Example: old "abc", new "123456" and confirm "" leaves the button disabled; typing
            // any non-blank confirm enables it.
            if (!TextUtils.isEmpty(mEtPasswordOld.getText().toString().trim()) &&
                    !TextUtils.isEmpty(mEtPasswordNew.getText().toString().trim()) &&
                    !TextUtils.isEmpty(mEtPasswordNew2.getText().toString().trim())) {
                mBtSubmit.setEnabled(true);
            } else {
                mBtSubmit.setEnabled(false);
            }
        }
    }

    /**
     * 文本框内容改变监听器
     */

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the final text matters, so the other two callbacks are left empty.
            checkButtonStatus(s.toString());
        }
    }
}
