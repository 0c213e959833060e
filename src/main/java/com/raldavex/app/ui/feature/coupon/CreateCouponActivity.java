/*
 * A form screen for creating a coupon from four inputs: an amount, one chosen service, an end date
 * and a quantity. The service arrives from SelectServiceAuntActivity as a
 * DanXuanServerSelectEvent, which stores the bean in currentSelectService and shows its name. The
 * end date is read from mTvSelectTime's text. Confirm runs checkDataNull, which needs all four
 * inputs non-empty before postServer sends them. On success the screen closes and posts
 * RefreshCouponListEvent so the coupon list reloads.
 */
package com.raldavex.app.ui.feature.coupon;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.ServiceAuntListDTO;
import com.raldavex.app.event.DanXuanServerSelectEvent;
import com.raldavex.app.event.RefreshCouponListEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.feature.selectServiceAunt.SelectServiceAuntActivity;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreateCouponActivity extends MyActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, CreateCouponActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_coupon;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @BindView(R.id.toolbar)
    TitleBar mToolbar;
    @BindView(R.id.tv_left_coupon_price)
    TextView mTvLeftCouponPrice;
    @BindView(R.id.et_coupon_price)
    EditText mEtCouponPrice;
    @BindView(R.id.tv_left_select_service)
    TextView mTvLeftSelectService;
    @BindView(R.id.tv_select_service)
    TextView mTvSelectService;
    @BindView(R.id.tv_left_select_time)
    TextView mTvLeftSelectTime;
    @BindView(R.id.tv_select_time)
    TextView mTvSelectTime;
    @BindView(R.id.tv_left_coupon_count)
    TextView mTvLeftCouponCount;
    @BindView(R.id.et_coupon_count)
    EditText mEtCouponCount;

    @Override
    protected void initView() {
        setTitle("创建优惠券");
        mEtCouponPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the amount at 5000. Typing 6000 parses to 6000, which is over 5000, so the
                // text is reset to "5000". That setText fires this method again, but 5000 is not
                // over 5000, so it stops. Text that cannot be parsed, such as ".", is caught and
                // left as typed.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        float price = Float.parseFloat(s.toString());

                        if (price > 5000) {
                            mEtCouponPrice.setText("5000");
                            toast("优惠券最大金额5000");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {


    }

    /**
     * 发布请求
     */
    private void postServer() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("money", mEtCouponPrice.getText().toString());
        // currentSelectService is set in onDanXuanServerSelectEvent together with
        // mTvSelectService's text, which is the field checkDataNull checks.
        httpParams.put("serve_id", currentSelectService.getId());
        // Appending a midnight time lets the date text parse as a full timestamp, so the deadline
        // is the start of the chosen day. Dividing by 1000 sends seconds, so 1,700,000,000,000 ms
        // becomes 1,700,000,000.
        long endTime = TimeUtils.string2Millis(mTvSelectTime.getText().toString() + " 00:00:00") / 1000;
        httpParams.put("end_time", endTime);
        httpParams.put("number", mEtCouponCount.getText().toString());

        Api.post(getActivity(), ApiUrl.ADD_DISCOUNT, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                // Closes the form, then notifies the listening coupon list to reload.
                finish();

                EventBus.getDefault().post(new RefreshCouponListEvent());
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);

            }
        });

    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm,R.id.tv_select_time,R.id.tv_select_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                checkDataNull();

                break;
            case R.id.tv_select_service:
                // Opens the single-select service picker. Its choice comes back through
                // onDanXuanServerSelectEvent.
                SelectServiceAuntActivity.start(getActivity(),-1,SelectServiceAuntActivity.MODE_DAN_XUAN);
                break;
            case R.id.tv_select_time:
                // Hides the keyboard before the date dialog opens. The dialog is given
                // mTvSelectTime, whose text postServer later reads as the end date.
                KeyboardUtils.hideSoftInput(getActivity());
                DialogHelper.showFutureTimeDialog(this,mTvSelectTime);
                break;
        }
    }

    /**
     * 检查数据是否有空
     */
    private void checkDataNull() {
        // Checks run in this order, and the first empty input shows a toast and stops. Only
        // emptiness is checked, so a count of "0" still passes.
        if (TextUtils.isEmpty(mEtCouponPrice.getText().toString())) {
            toast("请输入金额");
            return;
        }
        if (TextUtils.isEmpty(mTvSelectService.getText().toString())) {
            toast("请选择服务");
            return;
        }
        if (TextUtils.isEmpty(mTvSelectTime.getText().toString())) {
            toast("请选择截止时间");
            return;
        }
        if (TextUtils.isEmpty(mEtCouponCount.getText().toString())) {
            toast("请输入发放数量");
            return;
        }
        postServer();
    }

    /**
     * Null until a service is picked in SelectServiceAuntActivity.
     */
    private ServiceAuntListDTO.ServerBean currentSelectService;

    /**
     * Receives the picker's choice. It updates both the visible name and the bean whose id
     * postServer sends.
     */
    @Subscribe
    public void onDanXuanServerSelectEvent(DanXuanServerSelectEvent event) {
        mTvSelectService.setText(event.getServerBean().getName());
        currentSelectService = event.getServerBean();
    }
}
