/*
 * Shows one coupon in two steps. initView fills the name and status from the intent extras, and
 * then initData asks DISCOUNT_INFO for the full record, which setCoupon writes over every field.
 * The 下线 button shows only while the status is TYPE_UP. It asks for confirmation and then posts
 * OFF_DISCOUNT, and on success the screen switches to TYPE_DOWN locally and posts
 * RefreshCouponListEvent. Both requests send the logged-in token and company ids with discount_id,
 * and they show the loading view from onStart to onFinish.
 */
package com.raldavex.app.ui.feature.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.MyStringCallback;
import com.raldavex.app.dataRespone.http.dto.CouponDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.event.RefreshCouponListEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.JsonParseHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.dialog.MessageDialog;
import com.raldavex.base.BaseDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券详情: one coupon from DISCOUNT_INFO. While it is online it can be taken offline here as in
 * the list; the list then reloads through RefreshCouponListEvent.
 */
public final class CouponDetailActivity extends MyActivity {

    /**
     * These extra keys are written only by start and read only by initView.
     */
    private static final String INTENT_COUPON_ID = "intent_coupon_id";
    private static final String INTENT_COUPON_STATUS = "intent_coupon_status";
    private static final String INTENT_COUPON_NAME = "intent_coupon_name";

    /**
     * id, status and name come from the list row, so the screen shows name and status before the
     * details arrive.
     */
    public static void start(Context context, int couponId, int status, String name) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra(INTENT_COUPON_ID, couponId);
        intent.putExtra(INTENT_COUPON_STATUS, status);
        intent.putExtra(INTENT_COUPON_NAME, name);
        context.startActivity(intent);
    }

    private TextView mTvMoney;
    private TextView mTvName;
    private TextView mTvNumber;
    private TextView mTvTime;
    private TextView mTvStatus;
    private TextView mTvDown;

    /**
     * This is -1 when the extra is missing, and it is sent to the server as is.
     */
    private int couponId;
    /**
     * Set by every setStatus call, so it follows the status on screen.
     */
    private int couponStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle("优惠券详情");
        mTvMoney = findViewById(R.id.tv_coupon_money);
        mTvName = findViewById(R.id.tv_coupon_name);
        mTvNumber = findViewById(R.id.tv_coupon_number);
        mTvTime = findViewById(R.id.tv_coupon_time);
        mTvStatus = findViewById(R.id.tv_coupon_status);
        mTvDown = findViewById(R.id.tv_down);

        couponId = getIntent().getIntExtra(INTENT_COUPON_ID, -1);
        // A missing status falls back to TYPE_DOWN, which keeps the 下线 button hidden until the
        // server sends the real one.
        couponStatus = getIntent().getIntExtra(INTENT_COUPON_STATUS, CouponFragment.TYPE_DOWN);
        mTvName.setText(getIntent().getStringExtra(INTENT_COUPON_NAME));
        // Set before the request so the screen is not blank while it loads.
        setStatus(couponStatus);

        mTvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showDefaultDialog("温馨提示",
                        "下线后该券将不可再领取",
                        "暂不下线",
                        "确认下线", new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Only the confirm button sends the request. Cancel leaves the
                                // coupon as it is.
                                postDownCoupon();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        getServerData();
    }

    private void setStatus(int status) {
        couponStatus = status;
        // Uses the same texts as the list rows, so an unknown code shows 未知状态.
        mTvStatus.setText(CouponAdapter.getStatusText(status));
        // GONE rather than INVISIBLE, so the hidden button takes up no space.
        mTvDown.setVisibility(status == CouponFragment.TYPE_UP ? View.VISIBLE : View.GONE);
    }

    private void setCoupon(CouponDTO.DataBean bean) {
        mTvMoney.setText("¥" + bean.getMoney());
        mTvName.setText(bean.getName());
        mTvNumber.setText("发放数量：" + bean.getNumber());
        // String.valueOf lets end_time of any type go through getEndDay. A null object becomes
        // "null", which is shown as an empty date.
        mTvTime.setText("有效期至：" + CouponAdapter.getEndDay(String.valueOf(bean.getEnd_time())));
        setStatus(bean.getStatus());
    }

    /**
     * The answer carries the coupon as "data", in the same shape as a row of DISCOUNT_LIST. Any
     * code other than 1001 shows the server's message.
     */
    private void getServerData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("discount_id", couponId);
        Api.post(getActivity(), ApiUrl.DISCOUNT_INFO, httpParams, new MyStringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(String content) {
                // The code is checked before the body is read, so an error answer never reaches
                // setCoupon.
                int code = JsonParseHelper.getInstant().getCode(content);
                if (code != 1001) {
                    toast(JsonParseHelper.getInstant().getMessage(content));
                    return;
                }
                // The body arrives as raw text, so "data" is pulled out by hand. If it is missing
                // or is not an object, the screen keeps what the extras put there.
                JsonElement data = JsonParser.parseString(content).getAsJsonObject().get("data");
                if (data != null && data.isJsonObject()) {
                    // Gson maps the object by field name onto CouponDTO.DataBean, the same type
                    // the list rows use.
                    setCoupon(new Gson().fromJson(data, CouponDTO.DataBean.class));
                }
            }
        });
    }

    private void postDownCoupon() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", LoginHelper.getToken());
        httpParams.put("company_id", LoginHelper.getCompanyId());
        httpParams.put("company_info_id", LoginHelper.getCompanyInfoId());
        httpParams.put("discount_id", couponId);
        Api.post(getActivity(), ApiUrl.OFF_DISCOUNT, httpParams, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                toast("已下线");
                setStatus(CouponFragment.TYPE_DOWN);
                // The status changes locally without asking DISCOUNT_INFO again, and the event
                // makes the coupon list reload.
                EventBus.getDefault().post(new RefreshCouponListEvent());
            }
        });
    }
}
