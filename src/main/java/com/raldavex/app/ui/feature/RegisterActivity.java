/*
 * Runs a merchant sign-up screen. Five text fields decide whether submit is enabled, and the code
 * view requests an SMS code, then locks itself behind a 60-second countdown. Submit runs onClick,
 * then checkDataSafe, then sendServer, then loginServer, and each step runs only if the previous
 * check or request succeeded. A successful login opens HomeActivity. The timer field is shared by
 * setDaoJiShi, setEnableBtCode and onDestroy, so whichever countdown was started last is the one
 * that can be cancelled.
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

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hailuoguniang.app.helper.MD5Util;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.UserAgreementDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public final class RegisterActivity extends MyActivity {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_2)
    EditText et_password_2;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    /**
     * Null until the first code is sent, which is why every cancel site checks it first.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setTitle("注册商家");
        initTextWatcher();
        // Hands the register_waring string, the 《 and 》 delimiters and tv_agreement to the dialog
        // helper, which fills that view.
        UserAgreementDialog.setMessageRichClick(RegisterActivity.this, "《", "》", getString(R.string.register_waring), tv_agreement);
    }

    @Override
    protected void initData() {
    }

    /**
     * Each field gets its own watcher, but all of them call checkButtonStatus, so an edit to any
     * field re-evaluates the whole form.
     */
    private void initTextWatcher() {
        et_account.addTextChangedListener(new MyTextWatcher());
        et_number.addTextChangedListener(new MyTextWatcher());
        et_code.addTextChangedListener(new MyTextWatcher());
        et_password.addTextChangedListener(new MyTextWatcher());
        et_password_2.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * Only afterTextChanged acts; the other two callbacks exist because the interface requires
     * them.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkButtonStatus(editable.toString());
        }
    }

    /**
     * Enables submit only when all five trimmed fields are non-empty. If the text just edited is
     * empty, the button is disabled without reading the others. For example, with all fields
     * filled, clearing the code field passes "" and disables the button. Whitespace-only text is
     * not empty here, so it goes on to the full check, where trimming makes that field empty and
     * the button is disabled.
     */
    private void checkButtonStatus(String text) {
        if (TextUtils.isEmpty(text)) {
            bt_submit.setEnabled(false);
        } else {
            String account = et_account.getText().toString().trim();
            String number = et_number.getText().toString().trim();
            String code = et_code.getText().toString().trim();
            String password = et_password.getText().toString().trim();
            String password2 = et_password_2.getText().toString().trim();
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(number) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(password2)) {
                bt_submit.setEnabled(true);
            } else {
                bt_submit.setEnabled(false);
            }
        }
    }

    /**
     * Length is checked before the two entries are compared. For example, "abc" typed twice fails
     * on length, "abcdef" against "abcdeg" fails on the match, and only input passing both checks
     * reaches sendServer.
     */
    private void checkDataSafe() {
        if (et_password.getText().toString().trim().length() < 6) {
            toast("密码最少6位");
        } else if (!et_password.getText().toString().trim().equals(et_password_2.getText().toString().trim())) {
            toast("两次密码输入不一致");
        } else {
            sendServer();
        }
    }

    private void sendServer() {
        // Both passwords are sent here as trimmed plain text, while loginServer sends an MD5 hex
        // string instead.
        HttpParams httpParams = new HttpParams();
        httpParams.put("code",et_code.getText().toString().trim());
        httpParams.put("account",et_account.getText().toString().trim());
        httpParams.put("password",et_password.getText().toString().trim());
        httpParams.put("repassword",et_password_2.getText().toString().trim());
        httpParams.put("principal_tel",et_number.getText().toString().trim());
        Api.post(RegisterActivity.this, ApiUrl.REGISTER, httpParams, new MyCallback<ObjectDTO>() {

            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            // A successful registration goes straight into login with the same account and
            // password fields; the response body itself is not read.
            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                loginServer();
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                // Defers to MyCallback's error handling; login is not attempted after a failed
                // registration.
                super.onError(response);
            }
        });
    }



    private void loginServer() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("account", et_account.getText().toString().trim());
        // EncryptUtils returns uppercase hex, which is lowercased here; for example "123456"
        // becomes "e10adc3949ba59abbe56e057f20f883e".
        httpParams.put("password", EncryptUtils.encryptMD5ToString(et_password.getText().toString().trim()).toLowerCase());
        Api.post(RegisterActivity.this, ApiUrl.LOGIN, httpParams, new MyCallback<LoginDTO>() {

            @Override
            public void onStart(Request<LoginDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(LoginDTO loginDTO) {
                // Checks both levels before dereferencing; if either is null the screen stays open
                // and no message is shown.
                if (loginDTO != null && loginDTO.getData() != null) {
                    LoginActivity.setLoginData(loginDTO, et_account.getText().toString().trim(), loginDTO.getData().getToken());
                    startActivityFinish(HomeActivity.class);
                }
            }

            @Override
            public void onError(Response<LoginDTO> response) {
                super.onError(response);
            }
        });
    }

    /**
     * One handler serves all three ids wired by the binding class and dispatches by view id.
     */
    @OnClick({R.id.tv_to_login, R.id.tv_code, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_login:
                startActivityFinish(LoginActivity.class);
                break;
            case R.id.tv_code:
                sendCode();
                break;
            case R.id.bt_submit:
                checkDataSafe();
                break;
        }
    }

    /**
     * Validates the untrimmed number, first for emptiness and then with RegexUtils.isMobileSimple,
     * so a number with a stray space fails here even though a trimmed copy is what gets sent.
     * tv_code is disabled before the request to block repeat sends while it is pending.
     */
    private void sendCode() {
        if (TextUtils.isEmpty(et_number.getText().toString())) {
            toast("请输入手机号");
        } else if (!RegexUtils.isMobileSimple(et_number.getText().toString())) {
            toast("请输入正确手机号");
        } else {
            tv_code.setEnabled(false);
            HttpParams httpParams = new HttpParams();
            httpParams.put("token", LoginHelper.getToken());
            httpParams.put("company_id", LoginHelper.getCompanyId());
            httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
            String phone = et_number.getText().toString().trim();
            httpParams.put("phone", phone);
            // replaces the login token with a signature: md5(md5(phone) + md5(salt))
            httpParams.put("token", MD5Util.encrypt(MD5Util.encrypt(phone) + MD5Util.encrypt("YOUR_SMS_SALT")));
            Api.post(RegisterActivity.this, ApiUrl.SEND_CODE, httpParams, new MyCallback<ObjectDTO>() {
                @Override
                public void onSuccess(ObjectDTO objectDTO) {
                    // Shows the server's message and starts the countdown, which keeps tv_code
                    // disabled until it ends.
                    ToastUtils.showShort(objectDTO.getMessage());
                    setDaoJiShi();
                }

                @Override
                public void onError(Response<ObjectDTO> response) {
                    super.onError(response);
                    // Re-enables tv_code so the user can retry after a failed send.
                    setEnableBtCode();
                }
            });
        }
    }

    /**
     * Counts down from 60 s in 1 s ticks, and the label shows whole seconds through integer
     * division, so 59400 ms displays 59. Each call creates a new timer and overwrites the field,
     * so only the latest countdown can be cancelled.
     */
    public void setDaoJiShi() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_code.setTextColor(getResources().getColor(R.color.color_959595));
                tv_code.setEnabled(false);
                tv_code.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Restores the active colour and default label once the countdown runs out.
                tv_code.setTextColor(getResources().getColor(R.color.color_D15754));
                tv_code.setEnabled(true);
                tv_code.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Stops any running countdown as well, so a later tick cannot disable tv_code again after it
     * is reset here.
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
        super.onDestroy();
        // Cancels the countdown so its callbacks do not touch the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}
