/*
 * Shows a side drawer where an order's service fee, deposit and date range are set and then posted
 * to the server. onCreate binds the views, shows the money row only when is_long is 1, prefills
 * the start date from the order and keeps the deposit tied to the fee. Taps on the date fields
 * open a picker whose callback keeps start no later than end. Send runs setPrice, which validates
 * the input and posts it; on success the drawer closes and two EventBus events ask other screens
 * to refresh.
 */
package com.raldavex.app.ui.fragment.orderfragment.setprice;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.OrderListDTO;
import com.raldavex.app.event.RefreshOrderDetailEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.SelectDateUtils;
import com.raldavex.app.helper.SpannableStringUtils;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置价格
 */
public class FilterDrawerPopupViewSetPrice extends DrawerPopupView {
    /**
     * Picker mode codes passed to SelectDateUtils and handed back as pickedType, so
     * onTimeSelect can tell whether the start or the end field was picked.
     */
    private static final int SELECT_START_TIME = 0, SELECT_END_TIME = 1;
    @BindView(R.id.tv_left_service_price)
    TextView mTvLeftServicePrice;
    @BindView(R.id.et_service_price)
    EditText mEtServicePrice;
    @BindView(R.id.tv_left_service_deposit)
    TextView mTvLeftServiceDeposit;
    @BindView(R.id.et_service_deposit)
    EditText mEtServiceDeposit;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    /**
     * Toggled by is_long in onCreate; setPrice requires the fee under the same condition.
     */
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    private Unbinder mUnbinder;
    /**
     * Order being priced; supplies is_long, the prefilled begin_time and the order_id that is
     * sent. onCreate reads it directly, so it must be non-null.
     */
    private OrderListDTO.DataBean.ListBean orderBean;


    public FilterDrawerPopupViewSetPrice(Context context, OrderListDTO.DataBean.ListBean orderBean) {
        super(context);
        this.orderBean = orderBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.fragment_filter_set_price;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before any bound field is used below; it also wires the clicks to onClick.
        mUnbinder = ButterKnife.bind(this);

        SpannableStringUtils.setTextHeadRed(mTvLeftServiceDeposit);
        SpannableStringUtils.setTextHeadRed(mTvLeftServicePrice);
        SpannableStringUtils.setTextHeadRed(mTvTime);
        if (orderBean.getIs_long() == 1) {
            ll_money.setVisibility(View.VISIBLE);
        } else {
            ll_money.setVisibility(View.GONE);
        }
        // Shown as given; showTimeSelectDialog later parses this text as yyyy-MM-dd, so begin_time
        // needs that form.
        mTvStart.setText(orderBean.getBegin_time());
        mEtServicePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each fee change overwrites the deposit with 20% of the fee to two decimals: fee 150
            // gives 150 × 0.2 = 30, shown as 30.00. An empty fee clears the deposit, and
            // non-numeric text only logs the exception and leaves the deposit unchanged. The
            // deposit can still be edited by hand afterwards.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    try {
                        double defaultPrice = Double.parseDouble(s.toString()) * 0.2;
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        mEtServiceDeposit.setText(decimalFormat.format(defaultPrice));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mEtServiceDeposit.setText("");
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomDrawerPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Releases the views bound in onCreate; the bound fields are null from here on.
        mUnbinder.unbind();
        Log.e("tag", "CustomDrawerPopupView onDismiss");
    }


    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_cancel, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                showTimeSelectDialog(mTvStart, SELECT_START_TIME);
                break;
            case R.id.tv_end:
                showTimeSelectDialog(mTvEnd, SELECT_END_TIME);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_send:
                setPrice();
                break;
        }
    }


    /**
     * Each failed check shows a toast and returns without sending. When is_long is 1, the fee and
     * deposit must both be filled and parse as numbers, and the deposit may not exceed the fee: 40
     * against 30 is refused, while 30 against 30 passes. Otherwise only the deposit is checked.
     * Both dates must be set.
     */
    private void setPrice() {

        String servicePrice = mEtServicePrice.getText().toString();
        String deposit = mEtServiceDeposit.getText().toString();
        if (orderBean.getIs_long() == 1) {
            if (TextUtils.isEmpty(servicePrice)) {
                ToastUtils.showShort("请输入服务费用");
                return;
            }
            if (TextUtils.isEmpty(deposit)) {
                ToastUtils.showShort("请输入定金");
                return;
            }
            try {
                if (Float.parseFloat(deposit) > Float.parseFloat(servicePrice)) {
                    ToastUtils.showShort("定金金额不能大于服务费用");
                    return;
                }
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入正确金额");
                return;
            }
        } else {
            if (TextUtils.isEmpty(deposit)) {
                ToastUtils.showShort("请输入定金");
                return;
            }
        }
        if (TextUtils.isEmpty(mTvStart.getText().toString())) {
            ToastUtils.showShort("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(mTvEnd.getText().toString())) {
            ToastUtils.showShort("请选择结束时间");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("order_id", orderBean.getId());
        // The start day is sent from its first second and the end day up to its last second, both
        // divided by 1000 to give Unix seconds.
        httpParams.put("begin_time", TimeUtils.string2Millis(mTvStart.getText().toString() + " 00:00:00", "yyyy-MM-dd hh:mm:ss") / 1000);
        httpParams.put("end_time", TimeUtils.string2Millis(mTvEnd.getText().toString() + " 23:59:59", "yyyy-MM-dd hh:mm:ss") / 1000);
        httpParams.put("price", servicePrice);
        httpParams.put("earnest_price", deposit);

        // On success the drawer closes first, then posts a tab change with value 1 and an
        // order-detail refresh for subscribers.
        Api.post(getContext(), ApiUrl.SET_MONEY, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                FilterDrawerPopupViewSetPrice.this.dismiss();
                EventBus.getDefault().post(new TabChangedEvent(1));
                EventBus.getDefault().post(new RefreshOrderDetailEvent());
            }

            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }


    /**
     * selectType returns as pickedType, so the shared callback knows which field was picked and
     * checks the other against it.
     */
    private void showTimeSelectDialog(final TextView tvView, int selectType) {
        KeyboardUtils.hideSoftInput(this);
        // 初始时间
        Calendar defaultCalendar;
        // An empty field opens the picker at the current moment; otherwise it opens at the date
        // already shown.
        if (TextUtils.isEmpty(tvView.getText().toString())) {
            defaultCalendar = Calendar.getInstance();
        } else {
            Date defaultDate = TimeUtils.string2Date(tvView.getText().toString(), "yyyy-MM-dd");
            defaultCalendar = Calendar.getInstance();
            defaultCalendar.setTime(defaultDate);
        }
        //开始结束
        Calendar minTimeCalendar = Calendar.getInstance();
        Calendar maxTimeCalendar = Calendar.getInstance();

        maxTimeCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 10);
        SelectDateUtils.getInstance().selectDate(getContext(), defaultCalendar, minTimeCalendar, maxTimeCalendar, selectType, new SelectDateUtils.OnTimeSelectCustomListener() {

            @Override
            public void onTimeSelect(Date date, View v, int pickedType) {
                // Keeps the range ordered by clearing the other field rather than refusing the
                // pick. A start later than the end day's 23:59:59 clears the end, and an end
                // earlier than the start day's 00:00:00 clears the start. For example, with end on
                // day D, a start on D+1 clears the end, while a start on D keeps it.
                if (pickedType == SELECT_START_TIME) {
                    if (!TextUtils.isEmpty(mTvEnd.getText().toString())) {
                        if (date.after(TimeUtils.string2Date(mTvEnd.getText().toString() + " 23:59:59", "yyyy-MM-dd HH:mm:ss"))) {
                            mTvEnd.setText("");
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(mTvStart.getText().toString())) {
                        if (date.before(TimeUtils.string2Date(mTvStart.getText().toString() + " 00:00:00", "yyyy-MM-dd HH:mm:ss"))) {
                            mTvStart.setText("");
                        }
                    }

                }
                // Only the day is kept; the time of day from the picker is dropped.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                tvView.setText(time);

            }
        });
    }


}
