/*
 * Builds a company order from one form: the user picks a service and an aunt on other screens,
 * picks a start time, and types a phone number, an address and two amounts. Each pick arrives as
 * an event-bus event whose handler stores the chosen bean and shows its name. Tapping confirm runs
 * checkDataNull, which calls postServer only when the form is valid; postServer sends the stored
 * ids, the typed text and the login ids. The deposit field follows the service fee at 20 percent.
 * After a successful post, the user either clears the form for another order or closes the screen.
 */
package com.raldavex.app.ui.feature.addorder;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.AuntListDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.ServiceAuntListDTO;
import com.raldavex.app.event.AuntSelectEvent;
import com.raldavex.app.event.DanXuanServerSelectEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.app.ui.feature.selectServiceAunt.SelectServiceAuntActivity;
import com.raldavex.base.BaseDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;

public class AddOrderActivity extends MyActivity {

    @BindView(R.id.tv_left_service_name)
    TextView mTvLeftServiceName;
    @BindView(R.id.tv_service_name_select)
    TextView mTvServiceNameSelect;
    @BindView(R.id.tv_left_aunt)
    TextView mTvLeftAunt;
    @BindView(R.id.tv_aunt_select)
    TextView mTvAuntSelect;
    @BindView(R.id.tv_left_start_time)
    TextView mTvLeftStartTime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_left_user_phone)
    TextView mTvLeftUserPhone;
    @BindView(R.id.et_user_phone)
    EditText mEtUserPhone;
    @BindView(R.id.tv_left_service_address)
    TextView mTvLeftServiceAddress;
    @BindView(R.id.et_service_address)
    EditText mEtServiceAddress;
    @BindView(R.id.tv_left_service_money)
    TextView mTvLeftServiceMoney;
    @BindView(R.id.et_service_money)
    EditText mEtServiceMoney;
    @BindView(R.id.tv_left_service_money_dingjin)
    TextView mTvLeftServiceMoneyDingjin;
    @BindView(R.id.et_service_money_dingjin)
    EditText mEtServiceMoneyDingjin;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    public static void start(Context context, int auntId) {
        Intent intent = new Intent(context, AddOrderActivity.class);
        intent.putExtra("intent_aunt_id", auntId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order;
    }

    @Override
    protected void initView() {
        setTitle("企业录单");
        initListener();
        initChangeListener();
    }

    private void initChangeListener() {
        mEtServiceMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit of the fee and overwrites the deposit with 20 percent of the
            // fee, formatted to two decimals. Typing 150 sets the deposit to 30.00, and 99.99
            // gives 19.998, which shows as 20.00. Clearing the fee clears the deposit. Text that
            // does not parse as a double is caught and leaves the deposit unchanged. A deposit
            // typed by hand is replaced on the next fee edit.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    //服务费用改变， 自动更新定金金额
                    mEtServiceMoneyDingjin.setText("");
                } else {
                    try {
                        double serviceMoney = Double.parseDouble(s.toString());
                        double dingjinMoney = serviceMoney * 0.2;
                        DecimalFormat moneyFormat = new DecimalFormat("0.00");
                        mEtServiceMoneyDingjin.setText(moneyFormat.format(dingjinMoney));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initListener() {
        // While the address field is touched, its parent is told not to intercept the events, so a
        // multi-line field inside a scrolling container can scroll its own text. Interception is
        // allowed again on ACTION_UP.
        mEtServiceAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking keeps only the action code, so the comparison does not depend on
                // pointer-index bits.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the field itself, so focus, cursor placement
                // and scrolling still work.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_service_name_select, R.id.tv_aunt_select, R.id.tv_start_time, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_name_select:
                // A DanXuanServerSelectEvent, handled by onDanXuanServerSelectEvent below, is what
                // fills the service field and currentSelectService.
                SelectServiceAuntActivity.start(getActivity(), -1, SelectServiceAuntActivity.MODE_DAN_XUAN);
                break;
            case R.id.tv_aunt_select:
                // The aunt list is requested for the chosen service id, so a service must be
                // picked first.
                if (currentSelectService == null) {
                    toast("请先选择服务");
                } else {
                    SelectAuntActivity.start(getActivity(), currentSelectService.getId());
                }
                break;
            case R.id.tv_start_time:
                // mTvStartTime is handed to the dialog. Its text is what checkDataNull tests for
                // emptiness and what postServer parses as yyyy-MM-dd.
                DialogHelper.showTimeDialog(getActivity(), mTvStartTime);
                break;
            case R.id.tv_cancel:
                AddOrderActivity.this.finish();
                break;
            case R.id.tv_confirm:
                checkDataNull();
                break;

        }
    }

    /**
     * Checks the form top to bottom and stops at the first problem with a toast, so one tap shows
     * at most one message. Required texts are trimmed before the emptiness test, so
     * whitespace-only input counts as empty.
     */
    private void checkDataNull() {
        if (TextUtils.isEmpty(mTvServiceNameSelect.getText().toString().trim())) {
            toast("请选择服务名称");
            return;
        }
        if (TextUtils.isEmpty(mTvAuntSelect.getText().toString().trim())) {
            toast("请选择意向阿姨");
            return;
        }
        if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
            toast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(mEtUserPhone.getText().toString().trim())) {
            toast("请输入用户手机号码");
            return;
        }
        // The untrimmed phone text is matched here, so a number with leading or trailing spaces
        // passes the emptiness test above but fails this check.
        if (!RegexUtils.isMobileSimple(mEtUserPhone.getText().toString())) {
            toast("输入的手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(mEtServiceAddress.getText().toString().trim())) {
            toast("请输入服务地址");
            return;
        }
        if (TextUtils.isEmpty(mEtServiceMoney.getText().toString().trim())) {
            toast("请输入服务金额");
            return;
        }
        if (TextUtils.isEmpty(mEtServiceMoneyDingjin.getText().toString().trim())) {
            toast("请输入定金金额");
            return;
        }
        String serviceMoney = mEtServiceMoney.getText().toString();
        float dingjinMoney;
        float totalMoney;
        // The amounts are parsed as floats only for the comparison below; postServer sends the raw
        // strings. Input such as 12a lands in the catch.
        try {
            dingjinMoney = Float.parseFloat(mEtServiceMoneyDingjin.getText().toString());
            totalMoney = Float.parseFloat(serviceMoney);
        } catch (NumberFormatException e) {
            toast("请输入正确金额");
            return;
        }
        // A deposit equal to the fee passes. A deposit of 50 against a fee of 40 is rejected.
        if (dingjinMoney > totalMoney) {
            ToastUtils.showShort("定金金额不能大于服务费用");
            return;
        }
        postServer();
    }

    private void postServer() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        // The aunt and service ids come from the beans stored by the event handlers, not from the
        // texts that checkDataNull tested.
        httpParams.put("aunt_id", currentSelectAunt.getAunt_id());
        httpParams.put("phone", mEtUserPhone.getText().toString());
        httpParams.put("address", mEtServiceAddress.getText().toString());
        httpParams.put("serve_id", currentSelectService.getId());
        // The start text is parsed with the yyyy-MM-dd pattern and converted from milliseconds to
        // whole seconds before the int cast. For example, 1,700,000,000,000 ms becomes
        // 1,700,000,000.
        long beginMillis = TimeUtils.string2Millis(mTvStartTime.getText().toString(), "yyyy-MM-dd");
        int beginTime = (int) (beginMillis / 1000);
        httpParams.put("begin_time", beginTime);
        httpParams.put("earnest_price", mEtServiceMoneyDingjin.getText().toString());
        httpParams.put("price", mEtServiceMoney.getText().toString());
        // The loading indicator is shown when the request starts and hidden when it finishes,
        // whether it succeeds or fails.
        Api.post(getActivity(), ApiUrl.SET_COMPANY_ORDER, httpParams, new MyCallback<ObjectDTO>() {

            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO dto) {
                // onConfirm clears the form for another order, and onCancel closes this screen.
                DialogHelper.showDefaultDialog("温馨提示", "录入订单成功", "不录了", "再录一单",
                        new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                clearInputData();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                AddOrderActivity.this.finish();
                            }
                        });
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                // Only the shared MyCallback error handling runs, so the form keeps its input for
                // another try.
                super.onError(response);
            }
        });
    }

    /**
     * Resetting both beans matters because the aunt button checks currentSelectService. Clearing
     * the fee last fires the watcher, which empties the deposit again.
     */
    private void clearInputData() {
        currentSelectService = null;
        currentSelectAunt = null;
        mTvServiceNameSelect.setText("");
        mTvAuntSelect.setText("");
        mTvStartTime.setText("");
        mEtUserPhone.setText("");
        mEtServiceAddress.setText("");
        mEtServiceMoneyDingjin.setText("");
        mEtServiceMoney.setText("");
    }

    /**
     * Null until a service event arrives and again after clearInputData. Its id is passed to the
     * aunt picker and posted as serve_id.
     */
    private ServiceAuntListDTO.ServerBean currentSelectService;
    /**
     * Set by onAuntSelectEvent; its aunt_id is posted with the order.
     */
    private AuntListDTO.DataBean.AuntListBean currentSelectAunt;

    @Subscribe
    public void onDanXuanServerSelectEvent(DanXuanServerSelectEvent event) {
        // The text and the bean are updated together, so the name shown matches the id that is
        // posted. A previously picked aunt stays in place when the service changes.
        mTvServiceNameSelect.setText(event.getServerBean().getName());
        currentSelectService = event.getServerBean();
    }

    @Subscribe
    public void onAuntSelectEvent(AuntSelectEvent event) {
        mTvAuntSelect.setText(event.getAuntBean().getName());
        currentSelectAunt = event.getAuntBean();
    }
}
