/*
 * Password reset screen with five inputs: account, phone, code, password and confirmation. All
 * five must be non-blank to enable submit. The code button sends a verification code to the phone
 * and then counts down for 60 seconds, and submit posts the reset after local length and match
 * checks. The countdown timer is shared by sendCode's success path, the error reset in
 * setEnableBtCode and onDestroy, which cancels it so ticks stop updating the views.
 */
package com.raldavex.app.ui.feature;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hailuoguniang.app.helper.MD5Util;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public final class PasswordForgetActivity extends MyActivity {
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password_2)
    EditText et_password_2;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * Assigned only when a code request succeeds, so it stays null until then; hence the null
     * checks before cancel.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_forget;
    }

    @Override
    protected void initView() {
        setTitle("忘记密码");
        initTextWatcher();
    }

    @Override
    protected void initData() {
    }

    private void initTextWatcher() {
        // Each field gets its own watcher, and each one reruns the full five-field check.
        et_account.addTextChangedListener(new MyTextWatcher());
        et_number.addTextChangedListener(new MyTextWatcher());
        et_code.addTextChangedListener(new MyTextWatcher());
        et_password.addTextChangedListener(new MyTextWatcher());
        et_password_2.addTextChangedListener(new MyTextWatcher());
    }

    private void checkButtonStatus(String text) {
        // The changed field's text is tested untrimmed first. The full check then trims every
        // field, so a field of spaces passes this test but still leaves the button disabled.
        if (TextUtils.isEmpty(text)) {
            bt_submit.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(et_account.getText().toString().trim())
                    && !TextUtils.isEmpty(et_number.getText().toString().trim())
                    && !TextUtils.isEmpty(et_code.getText().toString().trim())
                    && !TextUtils.isEmpty(et_password.getText().toString().trim())
                    && !TextUtils.isEmpty(et_password_2.getText().toString().trim())
            ) {
                bt_submit.setEnabled(true);
            } else {
                bt_submit.setEnabled(false);
            }
        }
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Passes the changed field's text to checkButtonStatus, which then reads all five
            // fields itself.
            checkButtonStatus(s.toString());
        }
    }

    @OnClick({R.id.bt_submit, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                checkDataSafe();
                break;
            case R.id.tv_code:
                sendCode();
                break;
        }
    }


    private void checkDataSafe() {
        // Length is measured after trimming. Example: " 12345 " counts as 5 and is rejected. Only
        // at 6 or more are the two trimmed entries compared.
        if (et_password.getText().toString().trim().length() < 6) {
            toast("密码最少6位");
        } else {
            if (et_password.getText().toString().trim().equals(et_password_2.getText().toString().trim())) {
                sendServer();
            } else {
                toast("两次密码输入不一致");
            }
        }
    }

    private void sendServer() {
        // Session values go first, then the trimmed account, phone, code and new password as
        // typed.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("account", et_account.getText().toString().trim());
        httpParams.put("phone", et_number.getText().toString().trim());
        httpParams.put("code", et_code.getText().toString().trim());
        httpParams.put("password", et_password.getText().toString().trim());

        Api.post(this, ApiUrl.FORGET_PASS, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(final ObjectDTO result) {
                // Shown for any successful callback, whatever the body says; failures go through
                // onError instead.
                DialogHelper.showPasswordSuccessDialog(PasswordForgetActivity.this, "密码重置成功!", "确定");
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }


    private void sendCode() {
        // The empty and format checks use the untrimmed text, while the value sent is trimmed.
        if (TextUtils.isEmpty(et_number.getText().toString())) {
            toast("请输入手机号");
        } else {
            if (!RegexUtils.isMobileSimple(et_number.getText().toString())) {
                toast("请输入正确手机号");
            } else {
                // Disabled before the request so it cannot be pressed again while the request
                // runs. Success keeps it disabled through the countdown, and onError re-enables
                // it.
                tv_code.setEnabled(false);
                HttpParams httpParams = new HttpParams();
                httpParams.put("token", LoginHelper.getToken());
                httpParams.put("company_id", LoginHelper.getCompanyId());
                httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
                String phone = et_number.getText().toString().trim();
                httpParams.put("phone", phone);
                //token= MD5(MD5(phone) + MD5(salt))
                String token = MD5Util.encrypt(MD5Util.encrypt(phone) + MD5Util.encrypt("YOUR_SIGN_SALT"));
                // put replaces the session token added above, so this request carries the
                // phone-derived value instead.
                httpParams.put("token", token);
                Api.post(this, ApiUrl.FO_SEND_CODE, httpParams, new MyCallback<ObjectDTO>() {

                    @Override
                    public void onSuccess(final ObjectDTO result) {
                        // Shows the server's message and then starts the countdown.
                        ToastUtils.showShort(result.getMessage());
                        setDaoJiShi();
                    }

                    @Override
                    public void onError(Response<ObjectDTO> response) {
                        super.onError(response);
                        setEnableBtCode();
                    }
                });
            }
        }


    }

    public void setDaoJiShi() {
        // Ticks every 1000 ms over 60000 ms. onTick shows the whole seconds left by integer
        // division. Example: 42500 ms remaining displays "42s".
        timer = new CountDownTimer(60000, 1000) {     //验证码60s之内不能重新点击
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick reapplies the grey color and disabled state, so the button stays
                // locked for the whole countdown.
                tv_code.setTextColor(getResources().getColor(R.color.color_959595));
                tv_code.setEnabled(false);
                tv_code.setText("重新发送(" + millisUntilFinished / 1000 + "s)");

            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button gets its active color, is enabled again and
                // shows its original label.
                tv_code.setTextColor(getResources().getColor(R.color.color_D15754));
                tv_code.setEnabled(true);
                tv_code.setText("获取验证码");

            }
        }.start();

    }

    /**
     * Restores the code button to its idle look and cancels any running countdown; called when the
     * code request fails.
     */
    public void setEnableBtCode() {
        tv_code.setTextColor(getResources().getColor(R.color.color_D15754));
        tv_code.setEnabled(true);
        tv_code.setText("获取验证码");
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching tv_code after the activity is
        // destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
