/*
 * Login screen that keeps the login button enabled only while both the phone and password fields
 * hold non-blank text, and lets the user toggle password visibility. On submit it posts the
 * session values, the trimmed account and a lowercase MD5 hex of the trimmed password to the login
 * endpoint. A response with data goes through setLoginData, which saves it, stores the service
 * phone, resumes push and registers the company id as the JPush alias, and then HomeActivity is
 * started. Clicks on login, forget and register reach onClick through the ButterKnife binding.
 */
package com.raldavex.app.ui.feature;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.LoginDTO;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.UserAgreementDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.Set;

/**
 * 登录页面
 */
public final class LoginActivity extends MyActivity {

    @BindView(R.id.et_phone)
    EditText etLoginPhone;

    @BindView(R.id.bt_login)
    Button btnLoginCommit;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.tv_register)
    TextView tv_register;

    @BindView(R.id.cb_show_pass)
    CheckBox cb_show_pass;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Listeners are attached before the agreement dialog is shown. The agreement text is then
        // passed with 《 and 》 as the delimiters for its clickable part.
        setLoginUserListener();
        setPasswordListener();
        setShowPasswordListener();
        DialogHelper.showUserAgreementDialog();
        UserAgreementDialog.setMessageRichClick(this,"《","》",getString(R.string.login_waring),tv_agreement);
    }

    @Override
    protected void initData() {


    }

    private void setLoginUserListener() {
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Passes only whether this field is now empty. checkButtonStatus then checks both
                // fields itself, so the button reflects the pair.
                checkButtonStatus(TextUtils.isEmpty(editable.toString()));
            }
        });
    }

    private void setPasswordListener() {
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the phone field: clearing either field disables the button.
                checkButtonStatus(TextUtils.isEmpty(editable.toString()));

            }
        });
    }

    private void setShowPasswordListener() {
        cb_show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the typed characters, and
                // PasswordTransformationMethod masks them.
                if (isChecked) {
                    //显示密码
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }

    /**
     * 根据账号和密码是否输入 控制按钮是否可用
     *
     * @param isEmpty
     *            刚改动的输入框是否为Empty
     */
    private void checkButtonStatus(boolean isEmpty) {
        // An empty changed field disables the button at once. Otherwise both fields are trimmed
        // and checked, so whitespace-only input also disables it. Example: phone "abc" with
        // password "   " trims to an empty password, so the button stays disabled.
        if (isEmpty) {
            btnLoginCommit.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(etLoginPhone.getText().toString().trim())
                    && !TextUtils.isEmpty(et_password.getText().toString().trim())) {
                btnLoginCommit.setEnabled(true);
            } else {
                btnLoginCommit.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.bt_login, R.id.tv_forget, R.id.tv_register})
    public void onClick(View view) {
        // Only the ids listed in @OnClick arrive here. Any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.bt_login:
                loginServer();
                break;
            case R.id.tv_forget:
                startActivity(PasswordForgetActivity.class);
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
        }
    }

    private void loginServer() {
        HttpParams httpParams = new HttpParams();
        // Session values from LoginHelper go with every request, alongside the typed account.
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("account", etLoginPhone.getText().toString().trim());
        // The password is trimmed, MD5-hashed to a hex string and lowercased. Spaces typed around
        // it therefore do not change what is sent.
        String pass = EncryptUtils.encryptMD5ToString(et_password.getText().toString().trim()).toLowerCase();
        httpParams.put("password", pass);
        Api.post(this, ApiUrl.LOGIN, httpParams, new MyCallback<LoginDTO>() {
            @Override
            public void onStart(Request<LoginDTO, ? extends Request> request) {
                // showLoading here is paired with showComplete in onFinish, which OkGo calls after
                // either success or error.
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(final LoginDTO result) {
                // A response with no data is ignored: nothing is stored and the user stays on this
                // screen.
                if (result != null && result.getData() != null) {
                  // The account is re-read from the field when the response arrives, and the token
                  // comes from the response.
                  setLoginData(result,etLoginPhone.getText().toString().trim(),result.getData().getToken());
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
     * Static, and it reads no state of this activity; the account and token are passed in. A null
     * bean, or one without data, does nothing.
     */
    public static void setLoginData(final LoginDTO bean, String account, String token) {

        if (null != bean && bean.getData() != null) {
            LoginHelper.setServerPhone(bean.getData().getServe_phone());
            // The account and token are written into the data object before it is saved, so the
            // stored copy carries the passed values.
            bean.getData().setAccount(account);
            bean.getData().setToken(token);
            LoginHelper.setLoginData(bean);
            // Push calls use ActivityUtils.getTopActivity() as the context because this static
            // method has no activity reference of its own.
            JPushInterface.resumePush(ActivityUtils.getTopActivity());
            LogUtils.e("极光注册:id" + bean.getData().getCompany_id());
            // An alias is registered only when the company id is non-empty.
            if (!TextUtils.isEmpty(bean.getData().getCompany_id())) {
                TagAliasCallback jMessageAliasCallback = new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                        LogUtils.e("极光注册:code" + responseCode);
                        // Code 0 ends the chain. Any other code calls setAlias again with this
                        // same callback, so registration repeats until a result with code 0
                        // arrives.
                        switch (responseCode){
                            case 0 :
                                break;
                            default :
                                JPushInterface.setAlias(ActivityUtils.getTopActivity(),bean.getData().getCompany_id(),this);
                                break;
                        }
                    }
                };
                JPushInterface.setAlias(ActivityUtils.getTopActivity(),bean.getData().getCompany_id(),jMessageAliasCallback);
            }
        }


    }


}
