/*
 * Shows one pool order loaded from ApiUrl.POND_INFO and lets the merchant confirm taking it. The
 * order id and the isAuth and isOne flags arrive as intent extras set by start. getServerData
 * fills the views and stores serverId and beginTime, which the confirm click needs. Confirming
 * opens MatchAuntActivity, or the dialog when the merchant lacks the rights, and a later matching
 * PaySuccessEvent grants isAuth and reloads. A MatchAuntSuccessEvent posts TabChangedEvent(0) and
 * closes this screen.
 */
package com.raldavex.app.ui.feature.poolactivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.OrderDetailPoolDTO;
import com.raldavex.app.event.MatchAuntSuccessEvent;
import com.raldavex.app.event.PaySuccessEvent;
import com.raldavex.app.event.TabChangedEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.TextHelper;
import com.raldavex.app.ui.feature.poolactivity.matchaunt.MatchAuntActivity;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 抢单池订单详情
 */
public class PoolOrderDetailActivity extends MyActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    TitleBar mToolbar;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;
    @BindView(R.id.cv_mid)
    CardView mCvMid;
    @BindView(R.id.tv_order_note)
    TextView mTvOrderNote;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_down_order_time)
    TextView mTvDownOrderTime;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @BindView(R.id.tv_service_address)
    TextView mTvServiceAddress;
    @BindView(R.id.rl_button_bar)
    RelativeLayout mRlButtonBar;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * serverId and beginTime stay 0 until the first successful detail response, and a beginTime of
     * 0 is what blocks the confirm click.
     */
    private int orderId,serverId,beginTime;
    private boolean isAuth;
    private boolean isOne;

    /**
     * The extra keys used here must match those read in initView.
     */
    public static void start(Context context,int orderId,boolean isAuth,boolean isOne) {
        Intent intent = new Intent(context, PoolOrderDetailActivity.class);
        intent.putExtra("intent_order_id", orderId);
        intent.putExtra("intent_isauth", isAuth);
        intent.putExtra("intent_is_one", isOne);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pool_order_detail;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        // A missing id falls back to -1, which is still sent as order_id.
        orderId = getIntent().getIntExtra("intent_order_id", -1);
        isAuth  = getIntent().getBooleanExtra("intent_isauth",false);
        isOne   = getIntent().getBooleanExtra("intent_is_one",false);
        setRefreshListener();

    }

    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServerData();
            }
        });

    }

    @Override
    protected void initData() {
        // showComplete in the request's onFinish hides this loading state; pull-to-refresh skips
        // showLoading and only stops the refresh animation.
        showLoading();
        getServerData();
    }

    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("order_id", orderId);

        Api.post(getActivity(), ApiUrl.POND_INFO, params, new MyCallback<OrderDetailPoolDTO>() {
            @Override
            public void onFinish() {
                // Called when the request ends, so the loading view and the refresh animation stop
                // after an error as well as after success.
                super.onFinish();
                showComplete();
                refreshLayout.finishRefresh();//顶部刷新动画停止刷新
            }

            @Override
            public void onSuccess(OrderDetailPoolDTO orderDTO) {
                if (orderDTO != null && orderDTO.getData() != null) {
                    OrderDetailPoolDTO.DataBean dataBean = orderDTO.getData();
                    serverId=dataBean.getServe_id();
                    // The server's serve time is kept as beginTime and later handed to
                    // MatchAuntActivity.
                    beginTime=dataBean.getServe_time();

                    mTvServiceName.setText(dataBean.getServe_name());
                    // Seconds become milliseconds by appending "000", so 90 becomes 90000, before
                    // formatting.
                    mTvServiceTime.setText(TimeUtils.millis2String(Long.parseLong(dataBean.getServe_time() + "000"), "yyyy-MM-dd HH:mm:ss"));

                    // A null or empty need is shown as the fixed placeholder text.
                    if (TextUtils.isEmpty(dataBean.getNeed())) {
                        mTvOrderNote.setText("暂无");
                    } else {
                        mTvOrderNote.setText(dataBean.getNeed());
                    }
                    mTvOrderNumber.setText(dataBean.getOrder_number());
                    mTvDownOrderTime.setText(TimeUtils.millis2String(Long.parseLong(dataBean.getCreate_time() + "000"), "yyyy-MM-dd HH:mm:ss"));
                    // Contact name and phone are not filled from the response on this screen; both
                    // get a placeholder.
                    mTvContact.setText("确认接单后可见");
                    tv_contact_phone.setText("确认接单后可见");
                    mTvServiceAddress.setText(dataBean.getArea());

                }

            }

            @Override
            public void onError(Response<OrderDetailPoolDTO> response) {
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // Ignores the click until the detail has loaded, because MatchAuntActivity needs the
            // begin time.
            if (beginTime==0){
                return;
            }
            if (isAuth) {
                MatchAuntActivity.startMatchAunt(getActivity(), orderId,beginTime,2,serverId);
            } else {
                //一单主商家可以直接抢单
                if (isOne){
                    MatchAuntActivity.startMatchAunt(getActivity(), orderId,beginTime,2,serverId);
                }else {
                    // The 3 is the value onWeiPayEvent compares with
                    // DialogHelper.CURRENT_EVENT_FLAG.
                    DialogHelper.showNoHuiYuanDialog((MyActivity) getActivity(), 3);

                }
            }
        }
    }

    @Subscribe
    public void onMatchAuntSuccessEvent(MatchAuntSuccessEvent event) {
        LogUtils.d("抢单池确认接单回调");
        // When delivered, TabChangedEvent(0) makes PoolActivity reload from page 1, and this
        // screen then closes.
        EventBus.getDefault().post(new TabChangedEvent(0));
        finish();
    }

    @Subscribe
    public void onWeiPayEvent(PaySuccessEvent event) {
        if (DialogHelper.CURRENT_EVENT_FLAG == 3) {
            // After payment the merchant counts as authorised here, so the next confirm goes
            // straight to MatchAuntActivity.
            isAuth = true;
            getServerData();
            DialogHelper.showDefaultDialog("温馨提示",
                    "交费成功，到期时间为" + TextHelper.getCurrentMemberString(),
                    null,
                    "我知道了",
                    null);
        }
    }
}
