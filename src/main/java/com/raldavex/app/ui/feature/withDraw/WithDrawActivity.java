/*
 * Shows a withdrawal request prefilled by the launching screen and submits it. start packs the
 * amount, bank card and payee into the Intent, and initView reads them back into fields and puts
 * them into the three text fields. Pressing send runs checkDataNull, which validates the stored
 * strings rather than the field text, then postTiXian posts them with the login token and company
 * ids. The request callback shows a loading state and then a result dialog. Confirming the success
 * dialog closes the screen and posts a TiXianEvent on the default EventBus, and the toolbar's
 * right action opens the history list.
 */
package com.raldavex.app.ui.feature.withDraw;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.event.TiXianEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.base.BaseDialog;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;

public class WithDrawActivity extends MyActivity {

    @BindView(R.id.toolbar)
    TitleBar mToolbar;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.bt_send)
    Button mBtSend;

    /**
     * Plain numeric string from the Intent: this is what gets validated and sent, while the field
     * shows it wrapped, e.g. 100 appears as "¥ 100元".
     */
    private String tixianMoney;//提现金额
    private String tixianBankCard;//银行卡
    /**
     * Payee is only displayed; it is not part of the submit request.
     */
    private String payee;

    /**
     * These extra keys must match the ones initView reads back.
     */
    public static void start(Context context, String tixianMoney, String tixianBankCard, String payee) {
        Intent intent = new Intent(context, WithDrawActivity.class);
        intent.putExtra("intent_tixian_money", tixianMoney);
        intent.putExtra("intent_tixian_card", tixianBankCard);
        intent.putExtra("intent_pyee", payee);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initView() {
        // A missing extra comes back null; a null amount then displays as "¥ null元" and fails the
        // empty check on submit.
        tixianMoney = getIntent().getStringExtra("intent_tixian_money");
        tixianBankCard = getIntent().getStringExtra("intent_tixian_card");
        payee = getIntent().getStringExtra("intent_pyee");
        setTitle("提现");
        mEtMoney.setText("¥ " + tixianMoney+"元");
        mEtAccount.setText(tixianBankCard);
        mEtCompany.setText(payee);
    }

    @Override
    protected void initData() {
    }

    private void setOnFocusChange(){
        mEtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String content = mEtMoney.getText().toString();
                if(hasFocus){
                    if(content.length() == 0){
                        return;
                    }
                    if(content.contains("¥ ")){
                        content.replace("¥ ","");
                    }
                    if(content.contains("元")){
                        content.replace("元","");
                    }
                    mEtMoney.setText(content);
                }else{
                    mEtMoney.setText("¥ "+content+"元");
                }
            }
        });
    }

    /**
     * Override of the base activity's right-click hook; it opens the withdrawal history list.
     */
    @Override
    public void onRightClick(View v) {
        startActivity(WithDrawListActivity.class);
    }

    @OnClick(R.id.bt_send)
    public void onClick(View view) {
        switch (view.getId()) {
            // Only bt_send is bound to this handler, so this is the one case taken.
            case R.id.bt_send:
                checkDataNull();
                break;
        }
    }

    /**
     * Checks run in order, stop at the first failure and show a toast: empty amount, then zero
     * amount, then empty card. For example "0.00" parses to 0 and is rejected, while "12.5" passes
     * on to the request.
     */
    private void checkDataNull() {
        if (TextUtils.isEmpty(tixianMoney)) {
            toast("提现金额为空");
            return;
        }
        if (Float.parseFloat(tixianMoney) == 0f) {
            toast("提现金额必须大于0");
            return;
        }
        if (TextUtils.isEmpty(tixianBankCard)) {
            toast("提现账号为空");
            return;
        }
        postTiXian();
    }

    private void postTiXian() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("bank_card", tixianBankCard);
        // The amount goes out as the original Intent string, not the field text with its currency
        // marks.
        params.put("money", tixianMoney);
        Api.post(getActivity(), ApiUrl.TIXIAN_INITIATION, params, new MyCallback<ObjectDTO>(){
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                // onFinish runs after either success or error, so the loading state from onStart
                // is cleared in both cases.
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                showSuccessDialog();
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                // The base callback's error handling runs before the failure dialog is shown.
                super.onError(response);
                showFailureDialog();
            }
        });
    }

    /**
     * Both buttons do nothing, so the user stays on this screen and can submit again.
     */
    private void showFailureDialog() {
        DialogHelper.showDefaultDialog("温馨提示","提现提交失败请检查网络后重新提交",null,"我知道了",new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {

            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        });
    }

    private void showSuccessDialog() {
        DialogHelper.showDefaultDialog("温馨提示","提现提交成功客服审核通过后会立即转账",null,"我知道了",new MessageDialog.OnListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                // finish() only schedules closing, so the event post that follows still runs and
                // listeners elsewhere can react to the new request.
                finish();
                EventBus.getDefault().post(new TiXianEvent());
            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        });
    }
}
